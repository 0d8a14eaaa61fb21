/*
 * Result codes compared with the adapter's statue to pick the row badge.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.attendancerecord

object AttendanceRecordConstant {
    //考勤结果：1-正常；2-异常
    const val NORMAL = 1
    const val ABNORMAL = 2
}
