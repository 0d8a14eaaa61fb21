/*
 * Contract for loading one staff member's details: the presenter takes an id, and the view gets
 * the untyped result with it.
 */
package com.gb.meltetia.modules.workbench.staffmanagement

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface CheckStaffDetailsContact {
    interface Presenter : BasePresenter {
        fun getStaffDetails(id: String)
    }

    interface View : BaseView {
        fun getStaffDetails(
            any: Any?,
            id: String
        )
    }
}
