/*
 * Sends the two network calls of the remark step through the post-order service and reports each
 * success back to the view. submitRemark posts the remark, which may be null, and submitOrder
 * submits the order by id. Both calls run with the schedulers from RxSchedulers.compose(). Only
 * the success path is handled here; BaseObserver receives every other outcome.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder

import android.content.Context
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class AddOrderRemarkPresenter(view: AddOrderRemarkContact.View, context: Context) :
    BasePresenterImpl<AddOrderRemarkContact.View>(view, context),
    AddOrderRemarkContact.Presenter {
    override fun submitRemark(id: String, remark: String?) {
        RetrofitManagerV2.getInstance()
            .buildServices(PostOrderManagerServices::class.java)
            .postOrderRemark(id, remark)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any>(this, View) {
                override fun onSuccess(data: Any) {
                    // When View is null, the callback is skipped.
                    View?.submitRemarkSuccess()
                }
            })
    }

    override fun submitOrder(id: String) {
        RetrofitManagerV2.getInstance()
            .buildServices(PostOrderManagerServices::class.java)
            .orderSubmit(id)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any>(this, View) {
                override fun onSuccess(t: Any?) {
                    View?.submitOrderSuccess()
                }
            })
    }
}
