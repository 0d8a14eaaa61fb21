/*
 * Hands the list inside a QrScanInfo response to the attached view. When the response has no list,
 * it passes a new empty list.
 */
package com.gb.meltetia.modules.peopleinput

import com.gb.meltetia.retrofit.BaseObserver

class InvitePeopleToEnterListObserver(private val presenter: PeopleInputPresenter,
                                      view: PeopleInputContact.View?)
    : BaseObserver<QrScanInfo>(presenter, view) {

    override fun onSuccess(data: QrScanInfo) {
        presenter.currentView()?.getInvitePeopleToEnterListSuccess(data.list?: arrayListOf())
    }
}
