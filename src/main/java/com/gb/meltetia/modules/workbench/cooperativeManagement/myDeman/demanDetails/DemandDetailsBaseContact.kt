/*
 * Contract for the base-info tab: the presenter fetches base info by projectId, and the view
 * receives a possibly null DetailsBaseInfo.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.myDeman.demanDetails

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface DemandDetailsBaseContact {

    interface Presenter : BasePresenter {
        fun getDetailsBaseInfo(projectId: String)
    }

    interface View : BaseView {
        fun loadDetailsBaseInfo(data: DetailsBaseInfo?)

    }
}
