/*
 * Implements the cooperation factory list contract by calling FactoryServices through Retrofit
 * with RxSchedulers, then reporting success to the view; failures are left to BaseObserver.
 */
package com.gb.meltetia.modules.workbench.factoryManagement

import android.content.Context

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class CooperationFactoryListPresenter constructor(
    view: CooperationFactoryListContact.View,
    context: Context
) :
    BasePresenterImpl<CooperationFactoryListContact.View>(view, context),
    CooperationFactoryListContact.Presenter {
    override fun getFactoryList(pageIndex: Int, pageSize: Int, keyword: String?) {
        // A new service proxy is built on each call.
        RetrofitManagerV2.getInstance().buildServices(FactoryServices::class.java)
            .getCooperationFactoryList(pageIndex, pageSize, keyword)
            .compose(RxSchedulers.compose())
            .subscribe(object :
                BaseObserver<BaseListResponse<FactoryInfo>?>(this,view) {
                override fun onSuccess(t: BaseListResponse<FactoryInfo>?) {
                    // A null response gives a null list and a null hasNext flag rather than an
                    // empty page.
                    view?.getFactoryListSuccess(t?.list, t?.isHasNextPage)
                }
            })
    }

    override fun addFactory(id: String) {
        RetrofitManagerV2.getInstance().buildServices(FactoryServices::class.java).addFactory(id)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any?>(this,view) {
                override fun onSuccess(t: Any?) {
                    // Reports an empty id instead of the added one; the fragment does not read it.
                    view?.addSuccess("")
                }
            })
    }
}
