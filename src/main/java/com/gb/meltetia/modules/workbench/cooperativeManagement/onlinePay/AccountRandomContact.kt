/*
 * Pairs a presenter that asks for random account data with a view that either shows that data or
 * reacts to a lack of permission.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.onlinePay

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

class AccountRandomContact {
    interface View : BaseView {
        fun loadRandom(data: RandomInfo)
        fun noPermission()
    }

    interface Presenter : BasePresenter {
        fun getLoadRandom()
    }
}
