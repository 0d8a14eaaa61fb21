/*
 * Defines the contract between an order-management screen and its presenter: the view calls
 * Presenter methods with list filters or an order id, and the presenter answers through the
 * matching View success callback.
 */
package com.gb.meltetia.modules.workbench.orderManagement

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface OrderManagementContact {


    interface Presenter: BasePresenter {
        fun getList(status: Int, orderType: Int, mFdOrderId: String?, index: Int, size: Int)
        fun applyCompensation(id: String)
        fun cancelOrder(id: String)
        fun confirmDelivery(id: String, confirmType: String)
        fun cancelApplyCompensation(id: String)
        fun deleteOrder(id: String)
    }

    interface View: BaseView {
        fun cancelOrderSuccess()
        fun deleteOrderSuccess()
        fun confirmDeliverySuccess()

        /**
         * This is the only View callback with a default empty body, so an implementation may leave
         * it out and list results are then dropped.
         */
        fun getListSuccess(list: MutableList<OrderManagementInfo>?, hasNext: Boolean) { }

        fun applyCompensationSuccess()

        fun cancelApplyCompensationSuccess()


    }
}
