/*
 * Contract for checking account audit status; checkAccountSuccess always receives a non-null
 * AccountStatusInfo.
 */
package com.gb.meltetia.modules.common.userInfo.checkAccount

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface CheckAccountContact {
    interface Presenter : BasePresenter {
        fun checkAccount()
    }

    interface View : BaseView {
        fun checkAccountSuccess(t: AccountStatusInfo)
    }
}
