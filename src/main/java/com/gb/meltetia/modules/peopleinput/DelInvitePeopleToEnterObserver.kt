/*
 * Reports a finished deletion to the view that is attached when the reply arrives, ignoring the
 * response body.
 */
package com.gb.meltetia.modules.peopleinput

import com.gb.meltetia.retrofit.BaseObserver

class DelInvitePeopleToEnterObserver(private val presenter: PeopleInputPresenter,
                                     view: PeopleInputContact.View?)
    : BaseObserver<Any>(presenter, view) {

    override fun onSuccess(data: Any?) {
        presenter.currentView()?.delInvitePeopleToEnterSuccess()
    }
}
