/*
 * Defines the contract for cancelling an order: the view gathers the order id, a type code and the
 * reasons and calls cancelOrder, and the presenter answers through cancelOrderSuccess.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order.orderDetail.cancelOrder

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface CancelOrderContact {
    interface Presenter : BasePresenter {
        /**
         * 取消订单
         * @param reason 取消订单理由
         * @param orderId 待取消订单Id
         */
        fun cancelOrder(orderId: String, typeId: Int, reason: String, reasonDetail:String )
    }

    interface View : BaseView {
        /**
         * 取消订单
         */
        fun cancelOrderSuccess()
    }
}
