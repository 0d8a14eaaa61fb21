/*
 * Defines the contract between the cooperation application screen and its presenter. The
 * presenter's apply takes the form values as strings, with the optional fields nullable, and the
 * view receives applySuccess with the new order id.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v3

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface PostOrderApplyCooperationContact {
    interface View : BaseView {
        fun applySuccess(orderId: String)
    }

    interface Presenter : BasePresenter {
        fun apply(
            id: String,
            cooperationNum: String,
            latestDeliveryRate: String,
            latestDeliveryTime: String,
            isAssure: String,
            performAmount: String?,
            peopleBl: String?,
            ageRange: String?,
            nation: String?,
            remarks: String?,
            orderNo: String?,
        )
    }
}
