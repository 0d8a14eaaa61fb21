/*
 * Sends a cancel-order request and reports success to the view. cancelOrder packs its four
 * arguments into a request body, posts it through the shared Retrofit service on the schedulers
 * from RxSchedulers, and on success calls the view's cancelOrderSuccess.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order.orderDetail.cancelOrder

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManager
import com.gb.meltetia.retrofit.RxSchedulers
import com.gb.meltetia.util.ParamsManager

class CancelOrderPresenter(view: CancelOrderContact.View) : BasePresenterImpl<CancelOrderContact.View>(view),
    CancelOrderContact.Presenter {
    override fun cancelOrder(orderId: String, typeId: Int, reason: String, reasonDetail: String) {
        // Arguments map to the keys subscribeId, typeId, reason and remark; orderId goes out as
        // subscribeId.
        val requestBody = ParamsManager()
            .addParams("subscribeId", orderId)
            .addParams("typeId", typeId)
            .addParams("reason", reason)
            .addParams("remark", reasonDetail)
            .convert2RequestBody()
        RetrofitManager
            .getInstance()
            .service
            .cancelOrder(requestBody)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any>(this, View) {
                override fun onSuccess(`object`: Any) {
                    val view = this@CancelOrderPresenter.View
                    // The view is read again when the response arrives and skipped if null.
                    if (view != null) {
                        view.cancelOrderSuccess()
                    }
                }
            })
    }
}
