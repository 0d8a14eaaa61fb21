/*
 * Sends the id list for dieOut straight to the service, without building a ParamsManager body, and
 * forwards the success message to the view's dieOutSuccess.
 */
package com.gb.meltetia.modules.workbench.signUpManagement

import android.content.Context
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class DieOutPresenter(view: DieOutContact.View,
                      context: Context) : BasePresenterImpl<DieOutContact.View>(view, context), DieOutContact.Presenter {
    override fun dieOut(idList: List<String>) {
        RetrofitManagerV2.getInstance()
                .buildServices(SignUpManagementServices::class.java)
                .dieOut(idList)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    override fun onSuccess(message: String?, t: Any?) {
                        // The view is read through a null-safe call, so if the view is gone when
                        // the response arrives, the message is skipped.
                        this@DieOutPresenter.View?.dieOutSuccess(message)
                    }

                    override fun onSuccess(t: Any?) {
                    }
                })
    }
}
