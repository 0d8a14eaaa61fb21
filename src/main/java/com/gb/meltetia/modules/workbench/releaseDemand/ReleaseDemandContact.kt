/*
 * Contract between the release screen and its presenter: the view receives the config, the saved
 * details and the new project id, and the presenter loads the config, loads details for an id and
 * posts the form. The screen requests the config first and asks for details only after the config
 * arrives.
 */
package com.gb.meltetia.modules.workbench.releaseDemand

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface ReleaseDemandContact {
    interface View : BaseView {
        fun loadConfig(config: DemandConfig)
        fun loadDemandDetails(data: DemandAllDetailsBean)
        fun postInfoSuccess(msg: String)
    }

    interface Presenter : BasePresenter {
        fun getConfig()
        fun getDemandDetails(projectId: String)
        /**
         * Parameters follow the form order; null codes or types mean nothing was selected, and
         * isDraft separates saving from moving on.
         */
        fun postInfo(
            isDraft: Boolean, projectId: String?, title: String, maleQuantity: Int,
            femaleQuantity: Int, provinceCode: String?, cityCode: String?,
            districtCode: String?, address: String, deadLine: String,
            finishRate: String, unitPrice: Int, dispatchType: String?,
            payType: String?, commissPrize: String, projectType: String?,
            remark: String?, commissType: String?, salary: String,
            dispatchImages: List<String>?, hasUnitPrice: Boolean
        )
    }
}
