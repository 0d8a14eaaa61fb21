/*
 * Works like the dieOut presenter but for passSignUp: the mutable id list goes to the service
 * unchanged, and the success message reaches the view's passSignUpSuccess.
 */
package com.gb.meltetia.modules.workbench.signUpManagement

import android.content.Context
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class PassPresenter(view: PassContact.View,
                    context: Context) : BasePresenterImpl<PassContact.View>(view, context), PassContact.Presenter {
    override fun passSignUp(idList: MutableList<String>) {
        RetrofitManagerV2.getInstance()
                .buildServices(SignUpManagementServices::class.java)
                .passSignUp(idList)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    override fun onSuccess(message: String?, t: Any?) {
                        this@PassPresenter.View?.passSignUpSuccess(message)
                    }

                    // This overload is empty, so a success delivered through it does not reach the
                    // view at all.
                    override fun onSuccess(t: Any?) {
                    }
                })
    }
}
