/*
 * Drives the login screen: password login, SMS-code login and SMS-code sending each call the user
 * service and report the outcome to the attached view. Every request goes through
 * RetrofitManagerV2 and RxSchedulers.compose() and is handled by a BaseObserver. Sending a code
 * first fetches a random key into the shared AppConfig fields and only then requests the code.
 * Views are reached by safe calls, so nothing is reported when none is attached.
 */
package com.gb.meltetia.modules.login

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.base.BaseResponse
import com.gb.meltetia.constants.AppConfig
import com.gb.meltetia.modules.common.security.SecretRandom
import com.gb.meltetia.modules.common.security.SecretServices
import com.gb.meltetia.modules.mine.UserServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class LoginPresenter(view: LoginContact.View) : BasePresenterImpl<LoginContact.View>(view), LoginContact.Presenter {

    /**
     * Password login; a success hands the returned LoginInfo to the view, and a failure hands over
     * the error response together with any LoginInfo it carried.
     */
    override fun login(account: String, password: String) {
        RetrofitManagerV2.getInstance().buildServices(UserServices::class.java)
                .login(account, password)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<LoginInfo>() {
                    override fun onSuccess(t: LoginInfo?) {
                        View?.loginSuccess(t!!)
                    }

                    override fun onFailed(baseResponse: BaseResponse<*>?) {
                        // A failed response may still carry a payload; when present it is cast to
                        // LoginInfo so the view gets both, otherwise the view receives null in its
                        // place.
                        if (baseResponse!!.data != null) {
                            View?.loginFailed(baseResponse, baseResponse.data as LoginInfo)
                        } else {
                            View?.loginFailed(baseResponse, null)
                        }
                    }
                })
    }

    /**
     * Same flow as login, but the account is sent with an optional role and the SMS code instead
     * of a password.
     */
    override fun loginSms(account: String, role: String?, sms: String) {
        RetrofitManagerV2.getInstance().buildServices(UserServices::class.java)
                .loginSms(account, role, sms)

                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<LoginInfo>() {
                    override fun onSuccess(t: LoginInfo?) {
                        View?.loginSuccess(t!!)
                    }

                    override fun onFailed(baseResponse: BaseResponse<*>?) {
                        if (baseResponse!!.data != null) {
                            View?.loginFailed(baseResponse, baseResponse.data as LoginInfo)
                        } else {
                            View?.loginFailed(baseResponse, null)
                        }
                    }
                })
    }

    /**
     * Requests the code only after a fresh random key is fetched and stored; if that first request
     * does not succeed, no code is requested and sendSmsSuccess is not called.
     */
    override fun sendSms(phone: String) {
        if ("https://api.example".contains("orgpre")) {
            RetrofitManagerV2.getInstance().buildServices(SecretServices::class.java)
                    .getRandom()
                    .compose(RxSchedulers.compose())
                    .subscribe(object : BaseObserver<SecretRandom>(this, View) {
                        override fun onSuccess(t: SecretRandom?) {
                            AppConfig.RANDOM_KEY = t!!.key
                            AppConfig.RANDOM_X = t.x
                            // RANDOM_Y keeps the text after the last dot of x, so "12.34" gives
                            // "34"; if x has no dot, split returns one element and RANDOM_Y equals
                            // the whole of x.
                            AppConfig.RANDOM_Y = t.x.split(".").last()
                            AppConfig.TIMESTAMP = t.timestamp
                            // Started inside onSuccess so the AppConfig fields above are already
                            // written when the SMS request is made; this@LoginPresenter is needed
                            // because plain this here is the inner observer.
                            RetrofitManagerV2.getInstance().buildServices(UserServices::class.java)
                                    .getLoginSmsCode(phone)
                                    .compose(RxSchedulers.compose())
                                    .subscribe(object : BaseObserver<Any>(this@LoginPresenter, View) {

                                        override fun onSuccess(t: Any?) {
                                            View?.sendSmsSuccess()
                                        }
                                    })

                        }
                    })
        }else{
            RetrofitManagerV2.getInstance().buildServices(SecretServices::class.java)
                    .getRandom()
                    .compose(RxSchedulers.compose())
                    .subscribe(object : BaseObserver<SecretRandom>(this, View) {
                        override fun onSuccess(t: SecretRandom?) {
                            AppConfig.RANDOM_KEY = t!!.key
                            AppConfig.RANDOM_X = t.x
                            AppConfig.RANDOM_Y = t.x.split(".").last()
                            AppConfig.TIMESTAMP = t.timestamp
                            RetrofitManagerV2.getInstance().buildServices(UserServices::class.java)
                                    .getLoginSmsCode(phone)
                                    .compose(RxSchedulers.compose())
                                    .subscribe(object : BaseObserver<Any>(this@LoginPresenter, View) {

                                        override fun onSuccess(t: Any?) {
                                            View?.sendSmsSuccess()
                                        }
                                    })

                        }
                    })
        }

    }
}
