/*
 * Pairs the leave presenter and view. confirmLeave sends the ids, leave flag, resign time and
 * reason, and confirmLeaveSuccess receives the message.
 */
package com.gb.meltetia.modules.workbench.signUpManagement

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

/**
 * @描述: 确认离职
 */
interface ConfirmLeaveContact {
    interface View : BaseView {
        fun confirmLeaveSuccess(message: String?)
    }

    interface Presenter : BasePresenter {
        fun confirmLeave(idList: MutableList<String>?, isLeave: Boolean?, resignTime: String?, resignReason: String?)
    }
}
