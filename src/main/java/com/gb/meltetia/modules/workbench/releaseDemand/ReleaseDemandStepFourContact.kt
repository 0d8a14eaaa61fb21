package com.gb.meltetia.modules.workbench.releaseDemand

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

/**
 * Contract for the fourth step: the presenter saves a project's job requirements, optionally as a
 * draft, and submits the finished demand with payment credentials. The view receives one success
 * callback for each operation.
 */
interface ReleaseDemandStepFourContact {

    interface View : BaseView {

        fun postProjectJobSuccess(msg: String)

        fun submitDemandSuccess()
    }

    interface Presenter : BasePresenter {

        fun postProjectJob(isDraft: Boolean, projectId: String, workShifts: String?, workNature: String?, dressRequire: String?, trainPeriod: String?, tattoo: String?, eyesight: String?, colorBlindness: String?, languages: String?, isPhysical: Boolean?)

        fun submitDemand(projectId: String, payPassword: String?, randomKey: String?)
    }
}
