/*
 * Declares the contract between the demand-detail screen and its presenter. The presenter loads,
 * deletes, ends, favorites or unfavorites a demand by projectId, and the view gets one callback
 * per successful result, with loaded data passed as a DemandDetailsBean.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.myDeman.demanDetails

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface DemandDetailsContact {
    interface Presenter : BasePresenter {
        fun getDemandDetails(projectId: String)
        fun deleteDemand(projectId: String)
        fun endDemand(projectId: String)
        fun favorite(projectId: String)
        fun deleteFavorite(projectId: String)
    }

    interface View : BaseView {
        fun loadDemandDetails(data: DemandDetailsBean)
        fun deleteDemandSuccess()
        fun endDemandSuccess()
        fun favoriteSuccess()
        fun deleteFavoriteSuccess()
    }
}
