/*
 * Defines the contract between the detail screen and its presenter: the view asks getDetails to
 * load, and the presenter answers through getDetailsSuccess with a record that may be null.
 */
package com.gb.meltetia.modules.workbench.jobApply.jobApplyDetail

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface JobApplyDetailContact {
    interface Presenter : BasePresenter {
        fun getDetails(jobId: String, userNo: String, shopId: String?, type: Int)
    }

    interface View : BaseView {
        fun getDetailsSuccess(data: JobApplyDetail?)
    }
}
