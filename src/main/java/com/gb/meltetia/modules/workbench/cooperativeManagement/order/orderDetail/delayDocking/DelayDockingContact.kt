/*
 * Contract for extending an order's docking deadline: the presenter sends the request, and the
 * view hears of success.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order.orderDetail.delayDocking

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface DelayDockingContact{
    interface View : BaseView{
        fun delayDockingSuccess()
    }

    interface Presenter : BasePresenter{
        fun delayDocking(orderId:String,deadLine:String)
    }
}
