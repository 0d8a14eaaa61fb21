/*
 * Defines the contract for the order details screen: the presenter fetches details by id and order
 * type or binds two parties, and the view receives each result through a matching success
 * callback.
 */
package com.gb.meltetia.modules.workbench.orderManagement.details

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView
import com.gb.meltetia.modules.workbench.orderManagement.OrderManagementInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.AxAutoBindInfo

interface OrderManagementDetailsContact {
    interface Presenter : BasePresenter {
        fun getDetails(id: String, orderType: Int)
        fun axAutoBind(aparty: String, bparty: String)
    }

    interface View : BaseView {
        fun getDetailsSuccess(orderManagementInfo: OrderManagementInfo?)
        fun axAutoBindSuccess(data: AxAutoBindInfo)
    }
}
