/*
 * Contract for saving a project's meals, accommodation and car allowance, optionally as a draft,
 * with one success callback to the view.
 */
package com.gb.meltetia.modules.workbench.releaseDemand

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface ReleaseDemandStepThirdContact {

    interface View : BaseView {

        fun postProjectMealsSuccess(msg: String)
    }

    interface Presenter : BasePresenter {

        fun postProjectMeals(isDraft: Boolean, projectId: String, meals: String?, accommodation: String?, carAllowance: String?)
    }
}
