/*
 * Pairs the order search screen with its presenter, which loads pages by index, size and optional
 * keyword.
 */
package com.gb.meltetia.modules.workbench.signUpManagement

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface BindOrderSearchContact {
    interface Presenter : BasePresenter{
        fun getOrderList(pageIndex: Int, pageSize: Int, keyword: String?)

    }
    interface View : BaseView {
        fun getOrderListSuccess(list: List<BindOrderBean>?, hasNext: Boolean?)
    }
}
