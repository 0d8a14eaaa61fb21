/*
 * For the list presenter, passes the page's records and its has-next-page flag to the view's
 * getHumanResourceSuccess. Both values arrive as null when the response itself is null.
 */
package com.gb.meltetia.modules.main.humanResources.myHumanResource

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.modules.main.humanResources.HumanResource
import com.gb.meltetia.retrofit.BaseObserver

/**
 * 获取意向人才列表
 */
class ListGetHumanResourceObserver(private val presenter: MyHumanResourcePresenter, view: MyHumanResourcesContact.View?) :
        BaseObserver<BaseListResponse<HumanResource>>(presenter, view) {
    override fun onSuccess(t: BaseListResponse<HumanResource>?) {
        presenter.View?.getHumanResourceSuccess(t?.list, t?.isHasNextPage)
    }
}
