/*
 * Defines the contract for the transaction-password screen: the presenter sends an SMS code and
 * submits the new password, then reports back through the view callbacks.
 */
package com.gb.meltetia.modules.mine.transactionPassword

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface PayPasswordContact {
    interface View : BaseView {
        fun sendSmsSuccess()
        fun setPasswordSuccess(message: String?)
        fun setPasswordFailed(message: String?)
    }

    interface Presenter : BasePresenter {
        fun sendSms(bankNo: String)
        fun setPassword(password: String, password_new: String, random_key: String, verifyCode: String, linked_acctno: String)
    }
}
