/*
 * Defines the contract for loading one page of suppliers, filtered by status, type and an optional
 * name, and delivering it to the list view.
 */
package com.gb.meltetia.modules.workbench.supplierManagement

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView
import com.gb.meltetia.modules.workbench.supplierManagement.v2.SupplierInfo

interface SupplierManagementListContact {
    interface Presenter : BasePresenter {
        fun getSupplierList(
            pageIndex: Int,
            pageSize: Int,
            status: Int,
            type: Int,
            name: String?
        )
    }

    interface View : BaseView {
        /**
         * Both arguments can be null. `hasNext` tells the view whether another page exists for
         * load-more.
         */
        fun getSupplierListSuccess(list: List<SupplierInfo>?, hasNext: Boolean?)
    }
}
