/*
 * Sends the two pay-screen requests and hands their results back to the view. Each method builds
 * OrderManagementServices through RetrofitManagerV2, applies RxSchedulers.compose(), and
 * subscribes a BaseObserver bound to this presenter and View. Only onSuccess is overridden here,
 * and it passes the result, which may be null, straight to the matching view callback.
 */
package com.gb.meltetia.modules.workbench.orderManagement.enterOrder

import android.content.Context

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.orderManagement.OrderManagementServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class PayOrderPresenter(view: PayOrderContact.View, context: Context) :
    BasePresenterImpl<PayOrderContact.View>(view, context), PayOrderContact.Presenter {

    override fun aliPayOrder(
        orderId: String,
        payType: Int,
        pageType: Int
    ) {
        // All three arguments are forwarded to alPayOrder unchanged.
        RetrofitManagerV2.getInstance().buildServices(OrderManagementServices::class.java)
            .alPayOrder(orderId, payType, pageType).compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<PayOrderInfo?>(this, View) {
                override fun onSuccess(t: PayOrderInfo?) {
                    // When View is null the result is dropped without a callback.
                    View?.aliPayOrderSuccess(t)
                }
            })
    }

    override fun getPayOrderInfo(orderNumber: String, pageType: Int) {
        RetrofitManagerV2.getInstance().buildServices(OrderManagementServices::class.java)
            .payOrderInfo(orderNumber, pageType).compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<PayConfigInfo?>(this, View) {
                override fun onSuccess(t: PayConfigInfo?) {
                    View?.getPayOrderInfoSuccess(t)
                }
            })
    }

}
