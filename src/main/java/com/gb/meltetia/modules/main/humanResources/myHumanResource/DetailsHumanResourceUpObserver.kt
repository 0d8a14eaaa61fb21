/*
 * Reports a completed up request to the details view's humanResourceUpSuccess and ignores the
 * response body.
 */
package com.gb.meltetia.modules.main.humanResources.myHumanResource

import com.gb.meltetia.retrofit.BaseObserver

class DetailsHumanResourceUpObserver(private val presenter: MyHumanResourceDetailsPresenter, view: MyHumanResourcesContact.View?)
    :BaseObserver<Any>(presenter, view) {
    override fun onSuccess(t: Any?) {
        presenter.View?.humanResourceUpSuccess()
    }
}
