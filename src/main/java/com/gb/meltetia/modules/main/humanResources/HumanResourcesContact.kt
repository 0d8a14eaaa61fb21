/*
 * Pairs a presenter, which requests pages of listings and the gift pack state, with a view that
 * receives each result.
 */
package com.gb.meltetia.modules.main.humanResources

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface HumanResourcesContact {

    interface Presenter : BasePresenter {

        fun getHumanResource(
            status: Int?,
            cityCode: String?,
            jobTypeCode: String?,
            sort: Int?,
            index: Int,
            size: Int,
            keyword: String?,
            peopleType: String?
        )

        fun checkPack()

    }


    interface View : BaseView {

        /**
         * Receives one page of listings. Both the list and hasNext may be null.
         */
        fun getHumanResourceSuccess(list: List<HumanResource>?, hasNext: Boolean?)

        fun checkPackSuccess(isOpen: Boolean)

    }


}
