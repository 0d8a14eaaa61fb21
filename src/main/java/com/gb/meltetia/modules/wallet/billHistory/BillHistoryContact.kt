/*
 * Links the bill history view, which receives a page of rows, a has-next flag and both totals,
 * with the presenter's filtered and paged request.
 */
package com.gb.meltetia.modules.wallet.billHistory

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface BillHistoryContact {

    interface View : BaseView {
        fun getBillHistorySuccess(list: List<BillHistory?>?, hasNext: Boolean?,totalInAmount :Double?,totalOutAmount:Double?)

    }

    interface Presenter : BasePresenter {
        fun getBillHistory(month:String,budgetType :String?,queryType:String?,beginDate:String?,endDate:String?,pageIndex:Int,pageSize:Int)
    }
}
