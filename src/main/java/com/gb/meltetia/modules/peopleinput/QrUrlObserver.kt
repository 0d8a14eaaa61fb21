/*
 * Passes the URL string from the request to the attached view, or an empty string when the result
 * is null.
 */
package com.gb.meltetia.modules.peopleinput

import com.gb.meltetia.retrofit.BaseObserver

class QrUrlObserver(private val presenter: PeopleInputPresenter,
                    view: PeopleInputContact.View?)
    : BaseObserver<String>(presenter, view) {

    override fun onSuccess(url: String?) {
        presenter.currentView()?.getQRUrlSuccess(url ?: "")
    }
}
