/*
 * Contract for one request: the presenter sends an id and a date, and the view receives the
 * success message.
 */
package com.gb.meltetia.modules.workbench.signUpManagement.turnRight

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface TurnRightContact {
    interface Presenter : BasePresenter {
        fun turnRight(
            id: String,
            date: String
        )
    }

    interface View : BaseView {
        fun turnRightSuccess(message: String)
    }
}
