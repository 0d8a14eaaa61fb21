/*
 * Links the supplier detail screen with its presenter: the presenter loads or updates a supplier,
 * and the view gets the result through two success callbacks.
 */
package com.gb.meltetia.modules.workbench.supplierManagement.details

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView
import com.gb.meltetia.modules.workbench.supplierManagement.SupplierManagementInfo

interface SupplierDetailContact {

    interface View : BaseView {

        fun getSupplierDetailsSuccess(data: SupplierManagementInfo?)

        fun updateSupplierDetailsSuccess(message: String?)
    }

    interface Presenter : BasePresenter {

        fun getSupplierDetails(id: String)

        /**
         * The update sends the whole supplier object, not single fields.
         */
        fun updateSupplierDetails(data: SupplierManagementInfo?)
    }
}
