/*
 * Declares the two sides of deposit payment. The presenter loads project details and submits the
 * payment; the view receives the details and the outcome.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.onlinePay

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView
import com.gb.meltetia.modules.workbench.cooperativeManagement.myDeman.demanDetails.DemandDetailsBean

class PostDemandContact {

    interface Presenter : BasePresenter {

        /**
         * `randomKey` must be the key from the same random result that was used to initialize the
         * password field.
         */
        fun submitDemand(projectId: String, payPassword: String, randomKey: String)

        fun getDemandDetails(projectId: String)
    }

    interface View : BaseView {

        /**
         * 发布项目成功
         */
        fun submitDemandSuccess()

        /**
         * 发布项目失败
         */
        fun submitDemandFailed(msg: String)

        /**
         * 项目详情
         */
        fun loadDemandDetails(data: DemandDetailsBean)
    }
}
