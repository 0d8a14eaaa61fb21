/*
 * Pairs the record list view with its presenter: getRecord fetches one page for a project id, and
 * loadRecord hands the result to the view.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.myDeman.demanDetails

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface DemandRecordContact {
    interface View : BaseView {
        fun loadRecord(data: BaseListResponse<DemandRecordBean>?)
    }

    interface Presenter : BasePresenter {
        fun getRecord(projectId: String, pageIndex: Int, pageNum: Int)
    }
}
