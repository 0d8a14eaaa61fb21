/*
 * Defines the contract for submitting an activist application on an order with a reason and detail
 * text, and for signalling success.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order.orderDetail.applyActivist

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface ApplyActivistContact {

    interface Presenter : BasePresenter {

        fun applyActivist(orderId: String, reason: String, reasonDetail: String)

    }

    interface View : BaseView {

        fun applyActivistSuccess()

    }
}
