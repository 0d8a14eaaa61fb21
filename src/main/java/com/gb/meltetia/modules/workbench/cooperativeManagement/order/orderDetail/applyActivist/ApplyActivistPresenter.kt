/*
 * Submits an activist application for an order. It packs the order id, reason and remark into a
 * request body, sends it through Retrofit with the shared scheduler transform, and tells the view
 * on success.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order.orderDetail.applyActivist

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManager
import com.gb.meltetia.retrofit.RxSchedulers
import com.gb.meltetia.util.ParamsManager

class ApplyActivistPresenter(view: ApplyActivistContact.View) : BasePresenterImpl<ApplyActivistContact.View>(view), ApplyActivistContact.Presenter {
    override fun applyActivist(orderId: String, reason: String, reasonDetail: String) {
        // The order id is sent under the key "subscribeId" and the detail text under "remark".
        val body = ParamsManager()
                .addParams("subscribeId", orderId)
                .addParams("reason", reason)
                .addParams("remark", reasonDetail)
                .convert2RequestBody()
        RetrofitManager.getInstance().service.applyActivist(body)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, mView) {
                    // The response payload is ignored; only completion matters to the view.
                    override fun onSuccess(t: Any?) {
                        mView?.applyActivistSuccess()
                    }
                })
    }
}
