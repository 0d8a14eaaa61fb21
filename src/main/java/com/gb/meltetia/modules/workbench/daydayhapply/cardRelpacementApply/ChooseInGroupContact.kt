/*
 * Sets out the contract between the in-group employee picker screen and its presenter. The
 * presenter runs two list queries and two writes. Both list replies come back through
 * getAttendanceGroupSuccess, and both add and remove replies come back through addOrRemoveSuccess.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacementApply

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView
import com.gb.meltetia.modules.workbench.daydayhapply.attendancerecord.RemoveAttendanceSubmitInfo

interface ChooseInGroupContact {
    interface View : BaseView {
        fun getAttendanceGroupSuccess(list: List<ChooseInGroupEmployerInfo>?, hasNext: Boolean?, totalSize: Int?)
        fun addOrRemoveSuccess()
    }

    interface Presenter : BasePresenter {

        fun getAttendanceInGroup(employerId: String, keyword: String?, pageIndex: Int, pageSize: Int)

        fun getAttendanceNotInGroup(id: String, index: Int, size: Int)

        /**
         * Add and remove take the same RemoveAttendanceSubmitInfo type as their body.
         */
        fun removeAttendanceInGroup(removeAttendanceSubmitInfo: RemoveAttendanceSubmitInfo)

        fun addAttendanceNotInGroup(removeAttendanceSubmitInfo: RemoveAttendanceSubmitInfo)
    }
}
