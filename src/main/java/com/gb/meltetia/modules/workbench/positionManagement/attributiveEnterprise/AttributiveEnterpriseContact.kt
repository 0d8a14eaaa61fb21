/*
 * Pairs a presenter that asks for one page of factories, filtered by an optional keyword, with a
 * view that gets the list and a next-page flag.
 */
package com.gb.meltetia.modules.workbench.positionManagement.attributiveEnterprise

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryInfo

interface AttributiveEnterpriseContact {

    interface Presenter : BasePresenter {
        fun getFactoryList(pageIndex: Int, pageSize: Int, keyword: String?)
    }

    interface View : BaseView {
        /**
         * Both arguments are nullable, so callers must handle a missing list or flag.
         */
        fun getFactoryListSuccess(list: List<FactoryInfo>?, hasNext: Boolean?)
    }
}
