/*
 * Contract between the attendance record screen's presenter and its view. The Presenter declares
 * the list, details, delete and existing-data requests. The View declares result callbacks, such
 * as the paged list with hasNext and totalSize, the details, and an operation message.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.attendancerecord

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView
import com.gb.meltetia.modules.workbench.staffmanagement.OnJobFactoryInfo

interface AttendanceRecordContact {

    interface Presenter : BasePresenter {
        /**
         * Paged list query: status is required, while every filter after scope is nullable.
         */
        fun getAttendanceRecord(
            pageIndex: Int,
            pageSize: Int,
            status: Int,
            scope: String,
            wageEnterpriseId: String?,
            startDate: String?,
            endDate: String?,
            name: String?,
            kqbc: String?,
            kqz: String?,
            kqzId: String?,
            idCard: String?,
            dailySalaryStatus: String?,
            keyword: String?,
        )

        fun getAttendanceRecordDetails(id: String)
        fun delete(delInfo: RemoveAttendanceSubmitInfo)
        fun getAttendanceRecordListOnExistData(statue: Int)

    }


    interface View : BaseView {
        fun getAttendanceRecordSuccess(list: List<AttendanceRecordInfo>?, hasNext: Boolean?, totalSize: Int?)
        fun getAttendanceRecordDetailsSuccess(details: AttendanceRecordInfo)
        fun operateSuccess(msg: String)
        fun getWageEnterpriseListOnExistDataSuccess(list: OnJobFactoryInfo?)


    }


}
