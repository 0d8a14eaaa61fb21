/*
 * Sends an order review to the server and reports success back to the screen. review passes all
 * twenty arguments unchanged and in the same order to OrderManagementServices.reviewOrder, applies
 * RxSchedulers.compose() and subscribes with a BaseObserver tied to this presenter and its View.
 * Only onSuccess is overridden here, and the response body is ignored.
 */
package com.gb.meltetia.modules.workbench.orderManagement.orderReview

import android.content.Context

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.orderManagement.OrderManagementServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class OrderReviewPresenter(view: OrderReviewContact.View, context: Context) :
    BasePresenterImpl<OrderReviewContact.View>(view, context),
    OrderReviewContact.Presenter {

    override fun review(
        flag: String,
        orderNo: String,
        cooperationNum: String,
        enterpriseCode: String,
        latestDeliveryRate: String,
        latestDeliveryTime: String,
        isAssure: String,
        performAmount: String?,
        workMode: String?,
        workBc: String?,
        peopleBl: String?,
        ageRange: String?,
        nation: String?,
        remarks: String?,
        unitPrice: String, //实际计费单价
        unitType: String,
        provinceCode: String,
        provinceName: String,
        cityCode: String,
        cityName: String
    ) {
        // The request chain is built again on each call and only sent when subscribe runs at the
        // end. Nothing is returned, so callers learn the outcome only through the view.
        RetrofitManagerV2.getInstance()
            .buildServices(OrderManagementServices::class.java)
            .reviewOrder(
                flag,
                orderNo,
                cooperationNum,
                enterpriseCode,
                latestDeliveryRate,
                latestDeliveryTime,
                isAssure,
                performAmount,
                workMode,
                workBc,
                peopleBl,
                ageRange,
                nation,
                remarks,
                unitPrice,
                unitType,
                provinceCode,
                provinceName,
                cityCode,
                cityName
            )
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any>(this, View) {
                override fun onSuccess(data: Any?) {
                    // Skips the callback when View is null rather than calling into a screen that
                    // is gone.
                    if (View != null) {
                        View.reviewSuccess()
                    }
                }
            })
    }
}
