/*
 * Sends a review request to the order-management service's reviewFdOrder call through the shared
 * Retrofit manager, and tells the view when it succeeds. All twelve arguments are passed on
 * unchanged and in the same order they arrive, including any null optional fields. The request
 * goes through RxSchedulers.compose() before it is subscribed, and the BaseObserver is given this
 * presenter and the view. Only onSuccess is overridden here, so every other outcome is handled by
 * BaseObserver.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v3.zrOrderReview

import android.content.Context

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.orderManagement.OrderManagementServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class ZrOrderReviewPresenter(view: ZrOrderReviewContact.View, context: Context) : BasePresenterImpl<ZrOrderReviewContact.View>(view, context), ZrOrderReviewContact.Presenter {
    override fun review(
        flag: String,
        orderNo: String,
        cooperationNum: String,
        enterpriseCode: String,
        latestDeliveryRate: String,
        latestDeliveryTime: String,
        isAssure: String,
        performAmount: String?,
        peopleBl: String?,
        ageRange: String?,
        nation: String?,
        remarks: String?
    ) {
        RetrofitManagerV2.getInstance()
            .buildServices(OrderManagementServices::class.java)
            .reviewFdOrder(
                flag,
                orderNo,
                cooperationNum,
                enterpriseCode,
                latestDeliveryRate,
                latestDeliveryTime,
                isAssure,
                performAmount,
                peopleBl,
                ageRange,
                nation,
                remarks
            )
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any>(this, View) {
                // The response body is ignored, and the safe call means nothing happens if the
                // view reference is null by the time the response arrives.
                override fun onSuccess(data: Any?) {
                    View?.reviewSuccess()
                }
            })
    }

}
