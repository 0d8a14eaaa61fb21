/*
 * Defines the contract between ChangePwdActivity and its presenter: there are three presenter
 * requests, and each one is answered on success by its matching View callback.
 */
package com.gb.meltetia.modules.mine.setting.changePassword

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface ChangePwdContact {
    interface View : BaseView {
        fun changePasswordSuccess()

        fun sendSmsSuccess()

        fun setPasswordSuccess()
    }

    interface Presenter : BasePresenter {
        fun confirmChangePassword(oldPwd: String, newPwd: String, newPwdConfirm: String)

        fun sendSms(phone: String)

        fun setPassword(phone: String,code: String,pwd:String)
    }
}
