/*
 * Pairs the view and presenter contracts for generating a job share image: the presenter sends six
 * text fields, and the view receives the raw response body when the request succeeds.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionDetail.v2

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView
import okhttp3.ResponseBody

interface JobShareImgContact {
    interface View : BaseView {
        fun buildJobImageSuccess(response: ResponseBody)
    }

    interface Presenter : BasePresenter {
        fun buildJobImage(jobName: String, cityName: String, pay: String, welfare: String, imgUrl: String, company: String)
    }
}
