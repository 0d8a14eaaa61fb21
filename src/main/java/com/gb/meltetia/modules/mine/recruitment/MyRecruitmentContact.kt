/*
 * Contract between the recruitment list presenter and view. The presenter's getMyRecruitment query
 * is answered through getMyRecruitmentSuccess with one page of rows, a next-page flag and
 * statistics.
 */
package com.gb.meltetia.modules.mine.recruitment

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface MyRecruitmentContact {

    interface Presenter : BasePresenter {
        fun getMyRecruitment(
            pageIndex: Int,
            pageSize: Int,
            keyWord: String?,
            queryType: Int,
            wageEnterpriseId: String?,
            supplierId: String?,
            startDate: String?,
            endDate: String?,
            queryTimeType: Int
        )
    }

    interface View : BaseView {
        /**
         * All three arguments are nullable, so an implementation has to handle a missing list,
         * flag or statistics block.
         */
        fun getMyRecruitmentSuccess(
            list: MutableList<MyRecruitmentInfo>?,
            hasNext: Boolean?,
            statisticalData: StatisticalData?
        )
    }
}
