/*
 * Submits a cooperation application for an order by passing every form field unchanged to the
 * order service's placeOrder request. The request goes through the shared scheduler transform, and
 * the id it returns is handed back to the view.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v3

import android.content.Context
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.orderManagement.OrderManagementServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class PostOrderApplyCooperationPresenter(view: PostOrderApplyCooperationContact.View, context: Context) : BasePresenterImpl<PostOrderApplyCooperationContact.View>(view, context), PostOrderApplyCooperationContact.Presenter{
    override fun apply(
        id: String,
        cooperationNum: String,
        latestDeliveryRate: String,
        latestDeliveryTime: String,
        isAssure: String,
        performAmount: String?,
        peopleBl: String?,
        ageRange: String?,
        nation: String?,
        remarks: String?,
        orderNo: String?
    ) {
        // The service is built from the shared RetrofitManagerV2 instance on every call, and the
        // arguments keep the same order as the method parameters. The BaseObserver is given this
        // presenter and its View, so only the success path is handled here.
        RetrofitManagerV2.getInstance().buildServices(OrderManagementServices::class.java).placeOrder(
            id,
            cooperationNum,
            latestDeliveryRate,
            latestDeliveryTime,
            isAssure,
            performAmount,
            peopleBl,
            ageRange,
            nation,
            remarks,
            orderNo
        ).compose(RxSchedulers.compose()).subscribe(object: BaseObserver<String>(this, View){
            // The id the server returns goes straight to applySuccess; if the view is already
            // gone, the safe call skips it.
            override fun onSuccess(id: String) {
                this@PostOrderApplyCooperationPresenter.View?.applySuccess(id)
            }

        })
    }
}
