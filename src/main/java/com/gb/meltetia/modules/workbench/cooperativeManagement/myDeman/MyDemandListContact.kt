/*
 * Defines the view and presenter pair for a paged demand list: the presenter fetches by status,
 * page index and page size, and the view receives the entities and a nullable has-next flag.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.myDeman

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView
import com.gb.meltetia.modules.main.cooperation.CooperationEntity

class MyDemandListContact {
    interface View : BaseView {
        fun getDemandListSuccess(list: List<CooperationEntity>?, hasNext: Boolean?)
    }

    interface Presenter : BasePresenter {
        fun getDemandList(status:Int, pageIndex: Int, pageSize: Int)
    }


}
