/*
 * Defines the contract between a view told when opening the station succeeded and a presenter that
 * starts the opening.
 */
package com.gb.meltetia.modules.oneKeyRecruitment.servicecenter

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface OpenServiceCenterContact {
    interface View : BaseView {
        fun openStationSuccess()
    }

    interface Presenter : BasePresenter {
        fun openStation()
    }

}
