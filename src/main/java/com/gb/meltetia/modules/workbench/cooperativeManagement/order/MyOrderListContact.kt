/*
 * Declares the view-presenter contract for paged order lists: each fetch takes a status, a page
 * index and a page size, and answers through the matching view callback with items and a has-next
 * flag.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface MyOrderListContact {
    interface View : BaseView{
        fun getMyOrderListSuccess(list: List<MyOrder>, hasNext: Boolean)
        fun getButtOrderListSuccess(list: List<MyOrder>, hasNext: Boolean)
    }
    interface Presenter : BasePresenter{
        fun getButtOrderList(status: String, index: Int, size: Int)
        fun getMyOrderList(status: String, index: Int, size: Int)
    }
}
