/*
 * Fetches order pages from the Retrofit service and forwards them to the view. Each method builds
 * the request for one order type, applies RxSchedulers.compose, and subscribes a BaseObserver
 * built with this presenter and the view. onSuccess then passes the list and isHasNextPage to the
 * matching view callback.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManager
import com.gb.meltetia.retrofit.RxSchedulers

class MyOrderListPresenter(view: MyOrderListContact.View) :
    BasePresenterImpl<MyOrderListContact.View>(view),
    MyOrderListContact.Presenter {
    override fun getButtOrderList(status: String, index: Int, size: Int) {
        RetrofitManager.getInstance().service.getButtOrderList(status, index, size)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<BaseListResponse<MyOrder>>(this, view) {
                override fun onSuccess(t: BaseListResponse<MyOrder>?) {
                    // When view is null the page is dropped; t itself is asserted non-null before
                    // its list and flag are read.
                    view?.getButtOrderListSuccess(t!!.list, t.isHasNextPage)
                }
            })

    }

    override fun getMyOrderList(status: String, index: Int, size: Int) {
        RetrofitManager.getInstance().service.getMyOrderList(status, index, size)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<BaseListResponse<MyOrder>>(this, view) {
                override fun onSuccess(t: BaseListResponse<MyOrder>?) {
                    // Same flow as getButtOrderList, but it reports through getMyOrderListSuccess.
                    view?.getMyOrderListSuccess(t!!.list, t.isHasNextPage)
                }
            })
    }

}
