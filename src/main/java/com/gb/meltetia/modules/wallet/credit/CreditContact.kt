/*
 * Contract between the credit screen and its presenter. The view calls the Presenter methods, and
 * the results come back through the View callbacks.
 */
package com.gb.meltetia.modules.wallet.credit

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface CreditContact {

    interface Presenter : BasePresenter {
        fun getCreditData()
        fun applyQuota()
    }

    interface View : BaseView {
        fun getCreditDataSuccess(data: CreditInfo?)
        fun applyQuotaSuccess(status:Int)
        {

        }
    }

}
