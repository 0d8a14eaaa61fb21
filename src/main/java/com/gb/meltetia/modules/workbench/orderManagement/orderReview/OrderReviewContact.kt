/*
 * Declares the view and presenter pair for reviewing an order. The screen passes the order's
 * review fields to Presenter.review, and the presenter answers through View.reviewSuccess once the
 * review request succeeds.
 */
package com.gb.meltetia.modules.workbench.orderManagement.orderReview

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface OrderReviewContact {

    interface View : BaseView {
        fun reviewSuccess()
    }

    interface Presenter : BasePresenter {
        /**
         * Nullable parameters are the optional review fields and may be passed as null; the rest
         * are required.
         */
        fun review(
            flag: String,
            orderNo: String,
            cooperationNum: String,
            enterpriseCode: String,
            latestDeliveryRate: String,
            latestDeliveryTime: String,
            isAssure: String,
            performAmount: String?,
            workMode: String?,
            workBc: String?,//班次
            peopleBl: String?,
            ageRange: String?,
            nation: String?,
            remarks: String?,
            unitPrice: String, //实际计费单价
            unitType: String, //计费单位 小时 天 月 年
            provinceCode: String,
            provinceName: String,
            cityCode: String,
            cityName: String
        )
    }
}
