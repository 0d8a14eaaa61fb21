/*
 * Registration presenter that sends requests through Retrofit services from RetrofitManagerV2 and
 * passes the results back to the view. Each request goes through RxSchedulers.compose() before it
 * is subscribed. Getting an SMS code takes two steps. First it fetches random values and stores
 * them in static AppConfig fields. The SMS request is sent only from that first call's success
 * callback. Registration builds a request body from the given fields and reports success or
 * failure to the view.
 */
package com.gb.meltetia.modules.login

import android.content.Context

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.base.BaseResponse
import com.gb.meltetia.constants.AppConfig
import com.gb.meltetia.modules.common.security.SecretRandom
import com.gb.meltetia.modules.common.security.SecretServices
import com.gb.meltetia.modules.mine.UserServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers
import com.gb.meltetia.util.ParamsManager

import okhttp3.RequestBody

class RegisterPresenter(view: RegisterContact.View, context: Context)
    : BasePresenterImpl<RegisterContact.View>(view, context), RegisterContact.Presenter {

    /**
     * Only success is passed to the view. This observer is built without the presenter and view
     * arguments that the other observers get.
     */
    override fun getConfigParams() {
        RetrofitManagerV2.getInstance().buildServices(UserServices::class.java)
            .getRegisterParams()
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<RegisterConfigParams>() {
                override fun onSuccess(t: RegisterConfigParams) {
                    this@RegisterPresenter.View?.getConfigParamsSuccess(t)
                }
            })
    }

    override fun getSmsCode(mobile: String) {
        RetrofitManagerV2.getInstance().buildServices(SecretServices::class.java)
            .getRandom()
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<SecretRandom>(this@RegisterPresenter, View) {
                override fun onSuccess(t: SecretRandom?) {
                    // The response is written into shared static AppConfig fields before the SMS
                    // request starts, so a second call to getSmsCode overwrites the values from
                    // the first.
                    AppConfig.RANDOM_KEY = t!!.key
                    AppConfig.RANDOM_X = t.x
                    // The last dot-separated segment of x
                    AppConfig.RANDOM_Y = t.x.split(".").last()
                    AppConfig.TIMESTAMP = t.timestamp

                    // Because this call is nested, no SMS request is sent if fetching the random
                    // values fails.
                    RetrofitManagerV2.getInstance().buildServices(UserServices::class.java)
                        .getRegisterSmsCode(mobile)
                        .compose(RxSchedulers.compose())
                        .subscribe(object : BaseObserver<Any>(this@RegisterPresenter, this@RegisterPresenter.View) {
                            override fun onSuccess(t: Any?) {
                                this@RegisterPresenter.View?.getSmsCodeSuccess()
                            }

                            override fun onFailed(baseResponse: BaseResponse<*>?) {
                                // Status code 6 goes to the view's failure callback with the full
                                // response. Every other code falls back to BaseObserver's default
                                // failure handling.
                                when (baseResponse!!.statusCode) {
                                    6 -> this@RegisterPresenter.View?.getSmsCodeFailed(baseResponse)
                                    else -> super.onFailed(baseResponse)
                                }
                            }
                        })
                }
            })
    }

    override fun doRegister(openAccountTypes: String, userRole: String, account: String, pwd: String, code: String, agentMobile: String, extra1: String?, extra6: String?, extra7: String?, extra8: String?) {
        // ParentId is filled from extra1, which may be null. The body is turned into a RequestBody
        // before the register call.
        val body: RequestBody = ParamsManager()
            .addParams("OpenAccountTypes", "2")
            .addParams("UserRole", userRole)
            .addParams("Account", account)
            .addParams("Pwd", pwd)
            .addParams("VerifyCode", code)
            .addParams("AgentMobile", agentMobile)
            .addParams("ParentId", extra1)
            .convert2RequestBody()

        RetrofitManagerV2.getInstance().buildServices(UserServices::class.java)
            .register(body)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<LoginInfo>(this, View) {
                override fun onSuccess(t: LoginInfo?) {
                    this@RegisterPresenter.View?.doRegisterSuccess(t!!)
                }

                // Every failed registration response goes to doRegisterFile without the response
                // itself, so the view never sees the status code.
                override fun onFailed(baseResponse: BaseResponse<*>?) {
                    this@RegisterPresenter.View?.doRegisterFile()
                }
            })
    }

}
