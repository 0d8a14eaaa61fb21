/*
 * Contract for the step that saves a project's employee criteria (age range, nation, education),
 * with one success callback to the view.
 */
package com.gb.meltetia.modules.workbench.releaseDemand

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface ReleaseDemandStepSecondContact {

    interface View : BaseView {

        fun postProjectEmployeeSuccess(msg: String)
    }

    interface Presenter : BasePresenter {

        fun postProjectEmployee(isDraft: Boolean, projectId: String, ageFrom: Int?, ageTo: Int?, nation: String?, education: String?)
    }
}
