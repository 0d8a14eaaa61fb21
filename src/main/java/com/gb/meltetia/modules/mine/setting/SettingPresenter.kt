/*
 * Sends the settings screen's logout and account-cancellation requests over RetrofitManagerV2's
 * UserServices. Both chains apply RxSchedulers.compose() and subscribe with a BaseObserver bound
 * to this presenter and its view. Only onSuccess is overridden; any error handling is left to
 * BaseObserver.
 */
package com.gb.meltetia.modules.mine.setting

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.mine.UserServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class SettingPresenter(view: SettingContact.View) : BasePresenterImpl<SettingContact.View>(view), SettingContact.Presenter {
    override fun logout() {
        RetrofitManagerV2.getInstance()
            .buildServices(UserServices::class.java)
            .logout()
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any>(this, View) {
                override fun onSuccess(response: Any?) {
                    // The safe call skips the callback when the view reference is null.
                    View?.logoutSuccess()
                }
            })
    }

    override fun cancelAccount(pwd: String) {
        RetrofitManagerV2.getInstance()
            .buildServices(UserServices::class.java)
            .cancelAccount(pwd)
            .compose(RxSchedulers.compose())
            .subscribe(object :BaseObserver<Any>(this,View){
                override fun onSuccess(response: Any?) {
                    // The view is notified only on success; it then performs the local logout.
                    View?.cancelAccountSuccess()
                }

            })
    }
}
