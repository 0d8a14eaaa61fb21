/*
 * Declares the contract between the add-supplier screen and its presenter: the presenter creates,
 * loads or deletes a supplier by id, and the view receives the loaded record or a success
 * callback.
 */
package com.gb.meltetia.modules.workbench.supplierManagement.v2.addsupplier

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView
import com.gb.meltetia.modules.workbench.supplierManagement.v2.SupplierInfo

import okhttp3.RequestBody

class AddSupplierContact {
    interface View: BaseView {
        fun operateSuccess()
        fun getSupplierInfoSuccess(supplierInfo: SupplierInfo?)
    }

    interface Presenter: BasePresenter {
        fun createSupplier(entity: RequestBody, id: String?)
        fun getSupplierInfo(id: String)
        fun delSupplierInfo(id: String)
    }
}
