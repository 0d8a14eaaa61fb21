/*
 * Defines the contract between the order info screen and its presenter. The presenter starts the
 * config, detail and submit requests, and the view gets each result through a matching success
 * callback.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderInfo

interface AddOrderInfoContact {
    interface View : BaseView {
        fun getConfigSuccess(orderInfoConfig: OrderInfoConfig)
        fun submitInfoSuccess(id: String)
        fun getOrderDetailsSuccess(data: PostOrderInfo)
    }

    interface Presenter : BasePresenter {
        fun getConfig()
        fun getOrderDetails(id: String)
        /**
         * Each form field travels as its own nullable argument, and only isDraft is required.
         */
        fun submitInfo(
            id: String?,
            isDraft: Boolean,
            title: String?,
            plantId: String?,
            channelType: String?,
            recruitQuantity: Int?,
            provinceCode: String?,
            cityCode: String?,
            districtCode: String?,
            address: String?,
            deadLine: String?,
            dispatchType: String?,
            visibleType: String?,
            unitPriceFrom: Double?,
            unitPriceTo: Double?,
        )
    }
}
