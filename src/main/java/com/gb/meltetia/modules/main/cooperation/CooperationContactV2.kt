/*
 * Declares the contract for the supplier order list. The presenter fetches one page using optional
 * sort order, dispatch type, province, job type, keyword, unit, assurance, visibility and
 * worker-type filters. The view receives the resulting CooperationEntityV2 items along with a
 * nullable hasNext flag.
 */
package com.gb.meltetia.modules.main.cooperation

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface CooperationContactV2 {
    interface View : BaseView {
        fun getSupplierOrdersSuccess(list: List<CooperationEntityV2>?, hasNext: Boolean?)
    }

    interface Presenter : BasePresenter {
        fun getSupplierOrders(
                orderBy: Int?,
                dispatchType: Int?,
                provinceCode: String?,
                jobTypeCode: String?,
                keyword: String?,
                unitType: String?,
                isAssure: String?,
                visibleType: String?,
                peopleType: String?,
                pageIndex: Int,
                pageSize: Int
        )


    }
}
