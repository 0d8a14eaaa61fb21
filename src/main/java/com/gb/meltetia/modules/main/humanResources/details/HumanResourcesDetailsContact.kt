/*
 * Pairs the details screen's requests with its result callbacks: HumanResourcesDetailsActivity
 * calls the Presenter methods and renders each answer in the matching View method.
 */
package com.gb.meltetia.modules.main.humanResources.details

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView
import com.gb.meltetia.modules.main.humanResources.HumanResource
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.AxAutoBindInfo

interface HumanResourcesDetailsContact {
    interface View : BaseView {
        fun getDetailsSuccess(data: HumanResource?)
        fun getSupplierInfoSuccess(data: HumanResourceSupplierInfo?)
        fun cooperationSuccess(message: String?)
        fun axAutoBindSuccess(data:AxAutoBindInfo)
    }

    interface Presenter : BasePresenter {
        fun getDetails(id: String)
        fun getSupplierInfo(enterpriseId: String)
        fun cooperation(enterpriseId: String)
        /**
         * The activity passes the logged-in user's mobile as aparty and the supplier's mobile as
         * bparty.
         */
        fun axAutoBind(aparty :String, bparty:String)
    }
}
