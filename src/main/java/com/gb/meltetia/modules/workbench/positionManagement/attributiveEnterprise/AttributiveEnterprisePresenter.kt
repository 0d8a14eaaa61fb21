/*
 * Loads one page of factories through FactoryServices and passes the list and the next-page flag
 * from the response straight to the view.
 */
package com.gb.meltetia.modules.workbench.positionManagement.attributiveEnterprise

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryInfo
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class AttributiveEnterprisePresenter(view: AttributiveEnterpriseContact.View?) :
    BasePresenterImpl<AttributiveEnterpriseContact.View>(view), AttributiveEnterpriseContact.Presenter {

    override fun getFactoryList(pageIndex: Int, pageSize: Int, keyword: String?) {
        // buildServices is called on every request, and keyword is passed through unchanged,
        // including null.
        RetrofitManagerV2.getInstance().buildServices(FactoryServices::class.java)
            .getFactoryList(pageIndex, pageSize,keyword)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<BaseListResponse<FactoryInfo>>(this, View) {
                override fun onSuccess(t: BaseListResponse<FactoryInfo>?) {
                    View?.let {
                        // A null response still reaches the view as two nulls, while a null View
                        // skips the call entirely.
                        it.getFactoryListSuccess(t?.list, t?.isHasNextPage)
                    }
                }
            })
    }
}
