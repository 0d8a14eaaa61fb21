/*
 * Defines the contract for changing one supplier's status: the presenter sends the change, and the
 * view is told when it succeeds.
 */
package com.gb.meltetia.modules.workbench.supplierManagement

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface SupplierManagementActionContact {
    interface View : BaseView {
        fun updateStatusSuccess()
    }

    interface Presenter : BasePresenter {
        fun updateStatus(id: String, status: Int)
    }
}
