/*
 * Declares the view callbacks and presenter calls for the order remark step: saving a remark, then
 * optionally submitting the order.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface AddOrderRemarkContact {
    interface View : BaseView {
        fun submitOrderSuccess()
        fun submitRemarkSuccess()
    }

    interface Presenter : BasePresenter {
        fun submitOrder(id: String)
        fun submitRemark(id: String, remark: String?)
    }
}
