/*
 * Drives the password-reset requests for ForgotPwdContact.View. Each public method runs the same
 * two-stage chain. It first fetches a SecretRandom from SecretServices and copies its values into
 * static fields of AppConfig. Only inside that success callback does it issue the UserServices
 * call. Results reach the view only through the nested observer, so nothing is reported to it if
 * the first stage fails.
 */
package com.gb.meltetia.modules.login.forgotPassword

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.base.BaseResponse
import com.gb.meltetia.constants.AppConfig
import com.gb.meltetia.modules.common.security.SecretRandom
import com.gb.meltetia.modules.common.security.SecretServices
import com.gb.meltetia.modules.mine.UserServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class ForgotPwdPresenter(view: ForgotPwdContact.View) : BasePresenterImpl<ForgotPwdContact.View>(view), ForgotPwdContact.Presenter {

    override fun getSmsCode(mobile: String) {
        RetrofitManagerV2.getInstance().buildServices(SecretServices::class.java).getRandom()
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<SecretRandom>(this@ForgotPwdPresenter, View) {
                override fun onSuccess(t: SecretRandom?) {
                    AppConfig.RANDOM_KEY = t!!.key
                    AppConfig.RANDOM_X = t!!.x
                    // RANDOM_Y keeps only the text after the last dot of x: "12.345" gives "345",
                    // and an x without any dot is kept whole.
                    AppConfig.RANDOM_Y = t!!.x.split(".").last()
                    AppConfig.TIMESTAMP = t!!.timestamp

                    // The SMS request starts only after AppConfig holds this round's values. There
                    // is no onFailed override here, so the view hears only of success.
                    RetrofitManagerV2.getInstance().buildServices(UserServices::class.java)
                        .getCode4ForgotPwd(mobile)
                        .compose(RxSchedulers.compose())
                        .subscribe(object : BaseObserver<Any>(this@ForgotPwdPresenter, View) {
                            override fun onSuccess(t: Any?) {
                                View?.getSmsCodeSuccess()
                            }
                        })
                }
            })
    }

    override fun forgotPwd(mobile: String, smsCode: String, pwd: String) {
        RetrofitManagerV2.getInstance().buildServices(SecretServices::class.java).getRandom()
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<SecretRandom>(this@ForgotPwdPresenter, View) {
                override fun onSuccess(t: SecretRandom?) {
                    AppConfig.RANDOM_KEY = t!!.key
                    AppConfig.RANDOM_X = t!!.x
                    AppConfig.RANDOM_Y = t!!.x.split(".").last()
                    AppConfig.TIMESTAMP = t!!.timestamp

                    RetrofitManagerV2.getInstance().buildServices(UserServices::class.java)
                        .forgotPassword(mobile, smsCode, pwd)
                        .compose(RxSchedulers.compose())
                        .subscribe(object : BaseObserver<Any>(this@ForgotPwdPresenter, View) {
                            override fun onSuccess(t: Any?) {
                                View?.forgotPwdSuccess()
                            }

                            // Unlike the SMS path, a failed reset is forwarded to the view. The
                            // response must be non-null, or the !! throws instead of reporting the
                            // failure.
                            override fun onFailed(baseResponse: BaseResponse<*>?) {
                                View?.resetPwdFailed(baseResponse!!)
                            }
                        })
                }
            })
    }
}
