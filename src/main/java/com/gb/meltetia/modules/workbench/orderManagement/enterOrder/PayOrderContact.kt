/*
 * Declares the contract between the pay screen and its presenter. The presenter fetches the pay
 * configuration and submits the payment, and the view receives each result, which may be null.
 */
package com.gb.meltetia.modules.workbench.orderManagement.enterOrder

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface PayOrderContact {

    interface View : BaseView {
        fun aliPayOrderSuccess(info: PayOrderInfo?)
        fun getPayOrderInfoSuccess(info: PayConfigInfo?)

    }

    interface Presenter : BasePresenter {

        /**
         * The activity passes its selected mPayType as payType and its paySource as pageType.
         */
        fun aliPayOrder(
            orderId: String,
            payType: Int,
            pageType: Int
        )

        fun getPayOrderInfo(orderNumber: String, pageType: Int)
    }
}
