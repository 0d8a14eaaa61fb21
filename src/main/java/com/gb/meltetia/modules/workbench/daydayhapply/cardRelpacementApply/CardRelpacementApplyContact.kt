/*
 * Defines the view and presenter contract. The presenter makes three requests, and the view
 * receives their results through the matching Success callbacks. getCardInfoFail covers one
 * failure case.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacementApply

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface CardRelpacementApplyContact {
    interface View : BaseView {
        fun getCardInfoSuccess(waitCardInfo: WaitCardInfo?)
        /**
         * Called only for the getCardInfo failure that the presenter singles out. Other failures
         * go to the observer's default handling.
         */
        fun getCardInfoFail(mess: String)
        fun getCardClockTimeInfoSuccess(waitCardInfo: CardReplaceClockTitmeInfo?)
        fun submitAttendanceRecordSuccess()
    }

    interface Presenter : BasePresenter {

        fun getCardInfo(employeeId: String, employerId: String)
        fun getCardClockTimeInfo(employeeId: String, groupId: String, shiftId: String)
        fun submitAttendanceRecord(cardRelpacementInfo: CardRelpaceSubmitInfo)
    }
}
