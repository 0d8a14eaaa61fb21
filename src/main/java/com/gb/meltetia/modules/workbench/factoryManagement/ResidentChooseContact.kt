/*
 * Contract pairing the resident chooser's paged-list callback with its presenter's page request,
 * which takes a page index, page size and optional keyword.
 */
package com.gb.meltetia.modules.workbench.factoryManagement

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface ResidentChooseContact {
    interface View : BaseView {
        /**
         * Receives one page; both values may be null.
         */
        fun getResidentList(list: List<ResidentInfo>?, hasNext: Boolean?)
    }

    interface Presenter : BasePresenter {
        fun getResidentList(pageIndex: Int, pageSize: Int, keyword: String?)
    }
}
