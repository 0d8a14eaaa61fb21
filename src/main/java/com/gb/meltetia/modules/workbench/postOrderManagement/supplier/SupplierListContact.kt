/*
 * Declares the supplier list contract: the presenter loads suppliers for a user id, and the view
 * receives a possibly null list.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.supplier

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface SupplierListContact {
    interface View : BaseView {
        //获取服务商列表成功
        fun getSupplierListSuccess(list: List<SupplierInfo>?)
    }

    interface Presenter : BasePresenter {
        //获取服务商列表
        fun getSupplierList(enterpriseUserId: String?)
    }
}
