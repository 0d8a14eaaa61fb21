/*
 * Reports a completed down request to the list view's humanResourceDownSuccess and ignores the
 * response body.
 */
package com.gb.meltetia.modules.main.humanResources.myHumanResource

import com.gb.meltetia.retrofit.BaseObserver

class ListHumanResourceDownObserver(private val presenter: MyHumanResourcePresenter, view: MyHumanResourcesContact.View?)
    :BaseObserver<Any>(presenter, view) {
    override fun onSuccess(t: Any?) {
        presenter.View?.humanResourceDownSuccess()
    }
}
