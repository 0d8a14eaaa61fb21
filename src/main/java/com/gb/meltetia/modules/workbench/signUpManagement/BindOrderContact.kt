/*
 * Defines the contract between the order-binding screen and its presenter: each Presenter request
 * reports back through the matching View method, a supplier lookup first and then the sign-up
 * confirmation.
 */
package com.gb.meltetia.modules.workbench.signUpManagement

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView
import com.gb.meltetia.modules.workbench.postOrderManagement.supplier.SupplierInfo

interface BindOrderContact {
    interface Presenter : BasePresenter {
        fun confirmSignUp(orderId: String, supplierId: String?, userName: String, idCard: String, nation: String?, mobile: String?)

        fun getSupplierInfo(servicesId: String?, userId: String)
    }

    interface View : BaseView {
        fun confirmSignUpSuccess(message: String?)

        fun getSupplierInfoSuccess(data: SupplierInfo?)
    }
}
