/*
 * Fetches the user's status on the schedulers from RxSchedulers.compose() and forwards the parsed
 * UserStatusInfo to the view as is, with nothing cached. The observer is built without the
 * presenter or view, and only onSuccess is overridden, so failures get BaseObserver's default
 * handling.
 */
package com.gb.meltetia.modules.common.userInfo

import android.content.Context

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.mine.UserServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class UserStatusPresenter constructor(view: UserStatusContact.View, context: Context) :
    BasePresenterImpl<UserStatusContact.View>(view, context), UserStatusContact.Presenter {
    override fun getUserStatus() {
        RetrofitManagerV2.getInstance().buildServices(UserServices::class.java)
            .getUserStatus().compose(RxSchedulers.compose()).subscribe(
                object : BaseObserver<UserStatusInfo>() {
                    override fun onSuccess(t: UserStatusInfo?) {
                        // The value may be null and is not checked here.
                        this@UserStatusPresenter.View?.getUserStatusSuccess(t)
                    }

                })
    }
}
