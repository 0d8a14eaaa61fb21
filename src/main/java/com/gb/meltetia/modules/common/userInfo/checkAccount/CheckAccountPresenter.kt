/*
 * Asks the server for the account's audit status, stores the audit state through UserInfoManager,
 * then passes the result to the view. The observer is given the presenter and its view. A failed
 * response and a thrown error both run BaseObserver's own handling first and then call
 * LoginManager.logout, so any unsuccessful check ends the session.
 */
package com.gb.meltetia.modules.common.userInfo.checkAccount

import android.content.Context

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.base.BaseResponse
import com.gb.meltetia.modules.mine.UserServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers
import com.gb.meltetia.util.LoginManager
import com.gb.meltetia.util.UserInfoManager

class CheckAccountPresenter constructor(view: CheckAccountContact.View, context: Context) :
    BasePresenterImpl<CheckAccountContact.View>(view, context), CheckAccountContact.Presenter {
    override fun checkAccount() {
        RetrofitManagerV2.getInstance().buildServices(UserServices::class.java)
            .checkAccountStatus().compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<AccountStatusInfo>(this, View) {
                override fun onSuccess(t: AccountStatusInfo?) {
                    // t!! throws on a null body before anything is saved or shown.
                    UserInfoManager.saveAccountStatus(t!!.auditState)
                    this@CheckAccountPresenter.View?.checkAccountSuccess(t)
                }

                override fun onFailed(baseResponse: BaseResponse<*>) {
                    super.onFailed(baseResponse)
                    // Logout runs after the base handling, so that handling still sees the
                    // logged-in state.
                    LoginManager.logout()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    LoginManager.logout()
                }
            })
    }
}
