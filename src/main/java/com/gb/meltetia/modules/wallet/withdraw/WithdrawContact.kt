/*
 * Pairs a withdraw request taking amount, password and random key with the view callbacks for
 * success or a failure message.
 */
package com.gb.meltetia.modules.wallet.withdraw

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface WithdrawContact {

    interface Presenter : BasePresenter {
        fun withdraw(amount: Double, password: String,randomkey:String)
    }

    interface View : BaseView {
        fun withdrawSuccess()
        fun withdrawFailed(message: String?)
    }
}
