/*
 * Backs the order-binding screen with two network calls made through the same post-order service.
 * One call loads supplier details, and the other posts the sign-up form. Each call is switched
 * onto the schedulers from RxSchedulers, and its result is handed to the view's success callback.
 */
package com.gb.meltetia.modules.workbench.signUpManagement

import android.content.Context
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerServices
import com.gb.meltetia.modules.workbench.postOrderManagement.supplier.SupplierInfo
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers
import com.gb.meltetia.util.ParamsManager

class BindOrderPresenter(view: BindOrderContact.View, context: Context) : BasePresenterImpl<BindOrderContact.View>(view, context), BindOrderContact.Presenter {

    /**
     * The view may be gone by the time the reply arrives, so it is reached with a safe call and a
     * detached view simply gets nothing.
     */
    override fun getSupplierInfo(servicesId: String?, userId: String) {
        RetrofitManagerV2.getInstance().buildServices(PostOrderManagerServices::class.java).getSupplierInfo(servicesId, userId)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<SupplierInfo>(this, View) {
                    override fun onSuccess(t: SupplierInfo?) {
                        View?.getSupplierInfoSuccess(t)
                    }
                })
    }

    override fun confirmSignUp(orderId: String, supplierId: String?, userName: String, idCard: String, nation: String?, mobile: String?) {
        // The six fields are sent as one request body; "id" carries the order id.
        val requestBody = ParamsManager().addParams("id", orderId)
                .addParams("supplierId", supplierId)
                .addParams("userName", userName)
                .addParams("idCard", idCard)
                .addParams("nation", nation)
                .addParams("mobile", mobile)
                .convert2RequestBody()

        RetrofitManagerV2.getInstance().buildServices(PostOrderManagerServices::class.java).confirmSignUp(requestBody)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View){
                    // Only the message text reaches the view; the response body t is not passed
                    // on.
                    override fun onSuccess(msg: String?, t: Any?) {
                        View?.confirmSignUpSuccess(msg)
                    }

                    override fun onSuccess(t: Any?) {
                    }

                })
    }
}
