/*
 * Reports a completed down request to the details view's humanResourceDownSuccess and ignores the
 * response body.
 */
package com.gb.meltetia.modules.main.humanResources.myHumanResource

import com.gb.meltetia.retrofit.BaseObserver

class DetailsHumanResourceDownObserver(private val presenter: MyHumanResourceDetailsPresenter, view: MyHumanResourcesContact.View?)
    :BaseObserver<Any>(presenter, view) {
    override fun onSuccess(t: Any?) {
        presenter.View?.humanResourceDownSuccess()
    }
}
