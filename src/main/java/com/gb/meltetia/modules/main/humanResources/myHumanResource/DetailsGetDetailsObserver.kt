/*
 * Passes a fetched human resource record, possibly null, from the details presenter to the view's
 * getDetailsSuccess, and is skipped when the view is null.
 */
package com.gb.meltetia.modules.main.humanResources.myHumanResource

import com.gb.meltetia.modules.main.humanResources.HumanResource
import com.gb.meltetia.retrofit.BaseObserver

class DetailsGetDetailsObserver(private val presenter: MyHumanResourceDetailsPresenter, view: MyHumanResourcesContact.View?) :
        BaseObserver<HumanResource>(presenter, view) {
    override fun onSuccess(t: HumanResource?) {
        presenter.View?.getDetailsSuccess(t)
    }
}
