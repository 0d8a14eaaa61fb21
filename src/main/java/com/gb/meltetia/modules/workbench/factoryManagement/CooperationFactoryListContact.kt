/*
 * Declares the contract between the cooperation factory list screen and its presenter: paged
 * loading by keyword, adding a factory, and a success callback for each.
 */
package com.gb.meltetia.modules.workbench.factoryManagement

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface CooperationFactoryListContact {

    interface Presenter : BasePresenter {
        fun getFactoryList(pageIndex: Int, pageSize: Int, keyword: String?)
        fun addFactory(id: String)
    }

    interface View : BaseView {
        fun getFactoryListSuccess(list: List<FactoryInfo>?, hasNext: Boolean?)
        fun addSuccess(id: String)
    }
}
