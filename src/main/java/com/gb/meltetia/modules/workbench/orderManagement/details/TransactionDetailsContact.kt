/*
 * Contract for the transaction details screen: the presenter fetches details by id, and the view
 * receives them non-null.
 */
package com.gb.meltetia.modules.workbench.orderManagement.details

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface TransactionDetailsContact {
    interface Presenter : BasePresenter {
        fun getDetails(id: String)
    }

    interface View : BaseView {
        fun getDetailsSuccess(data: TransactionDetailsInfo)
    }
}
