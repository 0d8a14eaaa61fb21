/*
 * Pairs a view contract that is told when a review succeeds with a presenter contract whose review
 * call takes twelve strings, the last five of which may be null.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v3.zrOrderReview

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface ZrOrderReviewContact {
    interface View : BaseView{
        /**
         * Called by the presenter after the review request succeeds; no response data is passed
         * along.
         */
        fun reviewSuccess()
    }
    interface Presenter : BasePresenter{
        fun review(
            flag: String,
            orderNo: String,
            cooperationNum: String,
            enterpriseCode: String,
            latestDeliveryRate: String,
            latestDeliveryTime: String,
            isAssure: String,
            performAmount: String?,
            peopleBl: String?,
            ageRange: String?,
            nation: String?,
            remarks: String?
        )
    }
}
