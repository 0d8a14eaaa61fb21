/*
 * Contract for the order detail screen. Each presenter call takes an order id, and confirming also
 * takes male and female counts. Results come back through the matching view callback, and
 * reminding has separate success and failure callbacks, each carrying a message.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order.orderDetail

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView
import com.gb.meltetia.modules.workbench.cooperativeManagement.order.MyOrder

interface OrderDetailContact {
    interface View : BaseView {
        fun getOrderDetailSuccess(data :MyOrder)
        fun cancelActivistSuccess()
        fun confirmOrderSuccess()
        fun remind2ConfirmSuccess(message: String?)
        fun remind2ConfirmFailed(message: String?)
    }

    interface Presenter : BasePresenter {
        fun getOrderDetail(orderId :String)
        fun cancelActivist(orderId :String)
        fun confirmOrder(orderId :String, maleCount :Int, femaleCount :Int)
        fun remind2Confirm(orderId: String)
    }
}
