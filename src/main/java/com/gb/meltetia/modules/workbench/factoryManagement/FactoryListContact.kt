/*
 * Declares the factory management list contract: paged, keyword-filtered loading and deletion by
 * id, with a view callback that reports the deleted id.
 */
package com.gb.meltetia.modules.workbench.factoryManagement

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface FactoryListContact {

    interface Presenter : BasePresenter {
        fun getFactoryList(pageIndex: Int, pageSize: Int, keyword: String?)
        fun deleteFactory(id: String)
    }

    interface View : BaseView {
        fun getFactoryListSuccess(list: List<FactoryInfo>?, hasNext: Boolean?)
        fun deleteSuccess(id: String)
    }
}
