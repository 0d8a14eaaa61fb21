/*
 * Empty presenter and view contracts for the order-result list; they only extend BasePresenter and
 * BaseView.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order.orderDetail.orderResult

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface OrderResultListContact {
    interface Presenter : BasePresenter

    interface View : BaseView
}
