/*
 * Contract for loading one page of sign-up records: the presenter takes paging, a keyword filter,
 * an order id and a status, and hands the page back to the view.
 */
package com.gb.meltetia.modules.workbench.signUpManagement

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface SignUpListContact {
    interface Presenter : BasePresenter {
        fun getSignUpManagementList(
            pageIndex: Int,
            pageSize: Int,
            keywordType: String?,
            keyword: String?,
            orderId: String?,
            status: Int,
        )
    }

    interface View : BaseView {
        fun getSignUpManagementListSuccess(list: List<SignUpInfo>?, hasNext: Boolean?)
    }
}
