/*
 * Contract for the password-reset flow: the presenter requests an SMS code or submits the reset,
 * and reports each outcome back through the view callbacks.
 */
package com.gb.meltetia.modules.login.forgotPassword

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseResponse
import com.gb.meltetia.base.BaseView

interface ForgotPwdContact {

    interface View: BaseView {

        fun getSmsCodeSuccess()

        fun forgotPwdSuccess()

        fun resetPwdFailed(response: BaseResponse<*>)
    }

    interface Presenter: BasePresenter {

        fun getSmsCode(mobile: String)

        fun forgotPwd(mobile: String, smsCode: String, pwd: String)

    }
}
