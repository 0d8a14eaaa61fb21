/*
 * Declares the deprecated contract between the old cooperation list screen and its presenter. The
 * presenter loads one page of the list, filtered by optional price, deposit and headcount ranges,
 * types and status. The view receives the items and a nullable flag saying whether another page
 * exists.
 */
package com.gb.meltetia.modules.main.cooperation

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

@Deprecated("")
interface CooperationContact {
    interface View : BaseView {
        fun getCooperationListSuccess(list: List<CooperationEntity>?, hasNext: Boolean?)
    }

    interface Presenter : BasePresenter {
        /**
         * Every filter may be null, while pageIndex and pageSize are always required.
         */
        fun getCooperationList(
            orderStatus: Int?,
            sortType: Int?,
            commissionPriceStart: String?,
            commissionPriceEnd: String?,
            earnestMoneyStart: String?,
            earnestMoneyEnd: String?,
            peopleCountStart: String?,
            peopleCountEnd: String?,
            salarySettlementType: Int?,
            status: String?,
            demandType: String?,
            selectType: String?,
            pageIndex: Int,
            pageSize: Int
        )
    }
}
