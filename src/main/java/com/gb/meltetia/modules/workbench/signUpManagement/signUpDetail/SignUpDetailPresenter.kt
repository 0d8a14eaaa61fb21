/*
 * Loads one sign-up record by id through the Retrofit service built by RetrofitManagerV2 and
 * passes it to the view. The request goes through the RxSchedulers transformer, and BaseObserver
 * receives both this presenter and the view.
 */
package com.gb.meltetia.modules.workbench.signUpManagement.signUpDetail

import android.content.Context
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.signUpManagement.SignUpInfo
import com.gb.meltetia.modules.workbench.signUpManagement.SignUpManagementServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class SignUpDetailPresenter(view: SignUpDetailContact.View,context: Context)
    : BasePresenterImpl<SignUpDetailContact.View>(view,context), SignUpDetailContact.Presenter {

    override fun getDetail(id: String) {
        RetrofitManagerV2.getInstance()
                .buildServices(SignUpManagementServices::class.java)
                .getSignUpDetails(id)
                .compose(RxSchedulers.compose())
                .subscribe(object :BaseObserver<SignUpInfo>(this,View){
                    // The data goes through unchanged even when null, and the view decides what to
                    // show. The safe call skips delivery when the View reference is null.
                    override fun onSuccess(data: SignUpInfo?) {
                        this@SignUpDetailPresenter.View?.getDetailSuccess(data)
                    }
                })
    }
}
