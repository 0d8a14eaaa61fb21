/*
 * Declares the view and presenter roles for the paged funding details screen, so each side depends
 * only on the other's interface.
 */
package com.gb.meltetia.modules.wallet.funding

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface FundingDetailsContact {

    interface View : BaseView {
        fun loadListData(data: List<FundingDetailsInfo>, isNextPage: Boolean)
    }

    interface Presenter : BasePresenter {
        fun getListData(type: String, pageIndex: Int, pageSize: Int)
    }
}
