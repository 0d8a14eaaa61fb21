/*
 * Pairs a presenter call that takes a list of ids with the view callback that receives dieOut's
 * result message.
 */
package com.gb.meltetia.modules.workbench.signUpManagement

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface DieOutContact {
    interface View : BaseView {
        fun dieOutSuccess(message: String?)
    }

    interface Presenter : BasePresenter {
        fun dieOut(idList: List<String>)
    }
}
