/*
 * Unwraps the list from a list response for the details presenter and hands it to the view's
 * getHumanResourceJdSuccess. A null response yields a null list, and a null view drops the result.
 */
package com.gb.meltetia.modules.main.humanResources.myHumanResource

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.modules.main.humanResources.myHumanResource.v2.JdHumanResourceInfo
import com.gb.meltetia.retrofit.BaseObserver

class DetailsGetJdHumanResourceObserver(private val presenter: MyHumanResourceDetailsPresenter, view: MyHumanResourcesContact.View?) :
        BaseObserver<BaseListResponse<JdHumanResourceInfo>>(presenter, view) {
    override fun onSuccess(t: BaseListResponse<JdHumanResourceInfo>?) {
        val data = t?.list
        presenter.View?.getHumanResourceJdSuccess(data)
    }
}
