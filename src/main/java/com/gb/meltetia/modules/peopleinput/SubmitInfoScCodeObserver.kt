/*
 * Passes the SaveInfo returned by the Sc submission straight to the attached view, null included.
 * It does not build one from the message.
 */
package com.gb.meltetia.modules.peopleinput

import com.gb.meltetia.modules.peopleinput.peopleinputconfirm.SaveInfo
import com.gb.meltetia.retrofit.BaseObserver

class SubmitInfoScCodeObserver(private val presenter: PeopleInputPresenter,
                               view: PeopleInputContact.View?)
    : BaseObserver<SaveInfo>(presenter, view) {

    override fun onSuccess(data: SaveInfo?) {
        presenter.currentView()?.submitInfoSuccess(data)
    }
}
