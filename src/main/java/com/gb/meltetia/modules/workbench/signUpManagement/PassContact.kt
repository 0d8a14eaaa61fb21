/*
 * Pairs a presenter call that passes a list of sign-up ids with the view callback that receives
 * the success message.
 */
package com.gb.meltetia.modules.workbench.signUpManagement

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface PassContact {
    interface Presenter : BasePresenter {
        fun passSignUp(idList: MutableList<String>)
    }

    interface View : BaseView {
        fun passSignUpSuccess(message: String?)
    }
}
