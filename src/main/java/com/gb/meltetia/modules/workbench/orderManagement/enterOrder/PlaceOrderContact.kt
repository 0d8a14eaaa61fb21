/*
 * Declares the place-order MVP contract: the presenter takes an order id, a quantity and a
 * deposit, and the view receives a SubmitFdInfo on success.
 */
package com.gb.meltetia.modules.workbench.orderManagement.enterOrder

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v2.SubmitFdInfo

interface PlaceOrderContact {
    interface View : BaseView {
        fun placeOrderSuccess(placeOrderInfo: SubmitFdInfo)
    }

    interface Presenter : BasePresenter {
        fun placeOrder(orderId: String, num: Int,deposit:Double)
    }
}
