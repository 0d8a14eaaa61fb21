/*
 * Implements the order details contract by making network requests and passing each successful
 * response to the view. Each method builds a service from the shared Retrofit manager, applies the
 * shared scheduler transformer, and subscribes with a BaseObserver that is given both this
 * presenter and the view. Only onSuccess is overridden, so every other outcome is left to
 * BaseObserver. The view is reached through a safe call, so a result that arrives while View is
 * null does nothing.
 */
package com.gb.meltetia.modules.workbench.orderManagement.details

import android.content.Context

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.orderManagement.OrderManagementInfo
import com.gb.meltetia.modules.workbench.orderManagement.OrderManagementServices
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerServices
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.AxAutoBindInfo
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers
import com.gb.meltetia.util.ParamsManager

class OrderManagementDetailsPresenter(view: OrderManagementDetailsContact.View, context: Context) :
        BasePresenterImpl<OrderManagementDetailsContact.View>(view, context),
        OrderManagementDetailsContact.Presenter {
    override fun getDetails(id: String, orderType: Int) {
        RetrofitManagerV2.getInstance().buildServices(OrderManagementServices::class.java)
                .getOrderManagementDetails(id, orderType)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<OrderManagementInfo>(this, View) {
                    override fun onSuccess(t: OrderManagementInfo?) {
                        // The details result is nullable and is passed on unchanged, so the view
                        // has to handle a null body.
                        View?.getDetailsSuccess(t)
                    }
                })
    }

    override fun axAutoBind(aparty: String,bparty:String) {
        // The two parties go under the keys aparty and bparty and are turned into a request body
        // rather than sent as plain call arguments.
        val requestBody = ParamsManager().addParams("aparty", aparty).addParams("bparty", bparty)
                .convert2RequestBody()
        RetrofitManagerV2.getInstance().buildServices(PostOrderManagerServices::class.java)
                .axAutoBind(requestBody)
                .compose(RxSchedulers.compose())
                .subscribe(object :BaseObserver<AxAutoBindInfo>(this,View){
                    override fun onSuccess(data: AxAutoBindInfo) {
                        View?.axAutoBindSuccess(data)
                    }
                })
    }
}
