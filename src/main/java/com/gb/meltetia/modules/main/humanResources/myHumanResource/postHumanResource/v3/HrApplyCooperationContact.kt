/*
 * Declares the view and presenter pair for submitting a cooperation application. The presenter's
 * apply takes the application fields and the view's applySuccess receives the result. Parameters
 * typed String? may be null; all the others must be supplied.
 */
package com.gb.meltetia.modules.main.humanResources.myHumanResource.postHumanResource.v3

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface HrApplyCooperationContact {

    interface View : BaseView {

        /**
         * Receives the string the server returns; HrApplyCooperationPresenter passes the response
         * data straight through.
         */
        fun applySuccess(id: String)

    }

    interface Presenter : BasePresenter {

        fun apply(
            id: String,
            cooperationNum: String,
            enterpriseCode: String,
            latestDeliveryRate: String,
            latestDeliveryTime: String,
            isAssure: String,
            performAmount: String?,
            workMode: String?,
            workBc: String?,
            peopleBl: String?,
            ageRange: String?,
            nation: String?,
            remarks: String?,
            orderNo: String,
            unitPrice: String,
            unitType: String?,
            provinceCode: String,
            provinceName: String,
            cityCode: String,
            cityName: String
        )

    }

}
