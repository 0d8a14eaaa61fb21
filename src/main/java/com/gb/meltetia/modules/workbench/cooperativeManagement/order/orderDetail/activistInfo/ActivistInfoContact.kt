/*
 * Defines the contract between the screen that shows an order's existing activist details and the
 * presenter that fetches them by order id.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order.orderDetail.activistInfo

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface ActivistInfoContact {

    interface Presenter : BasePresenter {
        fun getActivistInfo(orderId: String)
    }

    interface View : BaseView {
        fun getActivistInfoSuccess(data: ActivistInfo?)
    }
}
