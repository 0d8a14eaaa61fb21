/*
 * Pairs the view and presenter contracts for the requirement table: the presenter takes the id,
 * the rows and a step number, and reports back through submitTableSuccess.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface AddOrderTableContact {

    interface View : BaseView {
        fun submitTableSuccess()
    }

    interface Presenter : BasePresenter {
        fun submitTable(id: String, orderPolicies: MutableList<TableItemInfo>, step: Int)
    }

}
