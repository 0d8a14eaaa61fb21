/*
 * Runs the password requests for the settings screens and reports each success to the view:
 * changing the password with the old one, sending a reset SMS code, and setting a new password
 * from a phone and code. Each call builds its service through RetrofitManagerV2, applies
 * RxSchedulers.compose(), and subscribes a BaseObserver whose onSuccess calls the matching view
 * callback. Sending the SMS takes two chained requests: a random value is fetched and stored in
 * AppConfig first, and only inside that success is the SMS request started.
 */
package com.gb.meltetia.modules.mine.setting.changePassword

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.constants.AppConfig
import com.gb.meltetia.modules.common.security.SecretRandom
import com.gb.meltetia.modules.common.security.SecretServices
import com.gb.meltetia.modules.mine.UserServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

/**
 * 修改密码
 */
class ChangePwdPresenter(view: ChangePwdContact.View) : BasePresenterImpl<ChangePwdContact.View>(view), ChangePwdContact.Presenter {

    override fun confirmChangePassword(oldPwd: String, newPwd: String, newPwdConfirm: String) {
        RetrofitManagerV2.getInstance().buildServices(UserServices::class.java).updatePassword(oldPwd, newPwd, newPwdConfirm)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    override fun onSuccess(t: Any?) {
                        View?.changePasswordSuccess()
                    }
                })

    }

    override fun sendSms(phone: String) {
        RetrofitManagerV2.getInstance().buildServices(SecretServices::class.java).getRandom()
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<SecretRandom>(this, View) {
                    override fun onSuccess(it: SecretRandom?) {
                        // A null response body throws here, so nothing is stored and the SMS
                        // request is never made.
                        it!!
                        AppConfig.RANDOM_KEY = it.key
                        AppConfig.RANDOM_X = it.x
                        // RANDOM_Y keeps the text after the last dot in x, so "a.b.c" yields "c",
                        // and an x with no dot is kept whole.
                        AppConfig.RANDOM_Y = it.x.split(".").last()
                        AppConfig.TIMESTAMP = it.timestamp

                        // Nested inside the first onSuccess so AppConfig already holds the new
                        // values when this request is issued; this@ChangePwdPresenter is needed
                        // because plain this here is the outer observer.
                        RetrofitManagerV2.getInstance().buildServices(UserServices::class.java).getSetPwdSmsCode("26", phone)
                                .compose(RxSchedulers.compose())
                                .subscribe(object : BaseObserver<Any>(this@ChangePwdPresenter, View) {
                                    override fun onSuccess(t: Any?) {
                                        View?.sendSmsSuccess()
                                    }
                                })
                    }
                })
    }

    override fun setPassword(phone: String, code: String, pwd: String) {

        // The service takes pwd, code, phone in that order, unlike this method's phone, code, pwd.
        RetrofitManagerV2.getInstance().buildServices(UserServices::class.java).setPassword(pwd, code, phone)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    override fun onSuccess(t: Any?) {
                        View?.setPasswordSuccess()
                    }
                })
    }

}
