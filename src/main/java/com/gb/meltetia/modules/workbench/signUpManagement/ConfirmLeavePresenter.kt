/*
 * Sends one confirm-leave request and passes the server's success message back to the view.
 * confirmLeave packs its four arguments into a request body and posts it through the
 * SignUpManagementServices client. Only the onSuccess overload that carries a message forwards to
 * the view; the other success overload does nothing.
 */
package com.gb.meltetia.modules.workbench.signUpManagement

import android.content.Context
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers
import com.gb.meltetia.util.ParamsManager

class ConfirmLeavePresenter(view: ConfirmLeaveContact.View,
                            context: Context) : BasePresenterImpl<ConfirmLeaveContact.View>(view, context), ConfirmLeaveContact.Presenter {
    override fun confirmLeave(idList: MutableList<String>?, isLeave: Boolean?, resignTime: String?, resignReason: String?) {
        // ParamsManager receives the arguments as given, so a reason the fragment left empty
        // arrives here as null.
        val params = ParamsManager()
                .addParams("idList", idList)
                .addParams("isLeave", isLeave)
                .addParams("resignTime", resignTime)
                .addParams("resignReason", resignReason)
                .convert2RequestBody()
        RetrofitManagerV2.getInstance()
                .buildServices(SignUpManagementServices::class.java)
                .confirmLeave(params)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    override fun onSuccess(message: String?, t: Any?) {
                        this@ConfirmLeavePresenter.View?.confirmLeaveSuccess(message)
                    }

                    override fun onSuccess(t: Any?) {
                    }
                })
    }
}
