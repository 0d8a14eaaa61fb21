/*
 * Implements the signature contract. getUserSig answers the view at once without any request.
 * getImUserInfo fetches IM user info through UserServices and tells the view only when both the
 * view and the response data are present.
 */
package com.gb.meltetia.modules.login

import android.content.Context

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.mine.UserServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class UserSigPresenter(view: UserSigContact.View, context: Context) :
    BasePresenterImpl<UserSigContact.View>(view, context), UserSigContact.Presenter {
    override fun getUserSig() {
        View.getUserSigSuccess(UserSigInfo(""))
    }
    override fun getImUserInfo(userNo: String) {
        RetrofitManagerV2.getInstance().buildServices(UserServices::class.java)
            .getImUserInfo(userNo)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any>() {
                override fun onSuccess(data: Any?) {
                    // A null response counts as no result, so the view is not told.
                    if (View != null && data != null) {
                        View.getImUserInfoSuccess()
                    }
                }
            })
    }
}
