package com.gb.meltetia.modules.login

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseResponse
import com.gb.meltetia.base.BaseView

/**
 * Contract between the login screens and LoginPresenter: login answers through loginSuccess or
 * loginFailed, sendSms through sendSmsSuccess.
 */
interface LoginContact {

    interface Presenter : BasePresenter {
        /**
         * @description 账号密码登录
         */
        fun login(account: String, password: String)

        /**
         * @description 短信验证码登录，role 为空时不指定身份
         */
        fun loginSms(account: String, role: String?, sms: String)

        /**
         * @description 获取登录短信验证码
         */
        fun sendSms(phone: String)
    }

    interface View : BaseView {
        fun loginSuccess(data: LoginInfo)

        fun loginFailed(response: BaseResponse<*>, data: LoginInfo?)

        fun sendSmsSuccess()
    }
}
