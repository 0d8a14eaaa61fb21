/*
 * Pairs a view that receives the station status as a string with a presenter that asks for that
 * status.
 */
package com.gb.meltetia.modules.oneKeyRecruitment.servicecenter

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface CheckServiceCenterStatueContact {
    interface View : BaseView {
        fun checkStationSuccess(status: String)
    }

    interface Presenter : BasePresenter {
        fun checkStation()
    }

}
