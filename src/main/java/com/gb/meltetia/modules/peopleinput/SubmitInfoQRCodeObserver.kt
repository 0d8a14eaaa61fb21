/*
 * Ignores the typed result. It reports success from the message overload, sending the view a
 * SaveInfo whose third value is the server message, or empty when there is none.
 */
package com.gb.meltetia.modules.peopleinput

import com.gb.meltetia.modules.peopleinput.peopleinputconfirm.SaveInfo
import com.gb.meltetia.retrofit.BaseObserver

class SubmitInfoQRCodeObserver(private val presenter: PeopleInputPresenter,
                               view: PeopleInputContact.View?)
    : BaseObserver<Any?>(presenter, view) {

    override fun onSuccess(t: Any?) {
    }

    override fun onSuccess(message: String?, t: Any?) {
        // The base handling runs first, before the view is told.
        super.onSuccess(message, t)
        presenter.currentView()?.submitInfoSuccess(SaveInfo(1, "", message?:"", 1))
    }
}
