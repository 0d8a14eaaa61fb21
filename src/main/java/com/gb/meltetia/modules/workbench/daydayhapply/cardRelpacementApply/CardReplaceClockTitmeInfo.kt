/*
 * The response model for getWaitCardTimeInfo. It holds the day's ClockTime entries and the
 * AttendanceTime repair slots, along with the employee, employer, group and shift ids.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacementApply

import com.gb.meltetia.modules.workbench.daydayhapply.attendancerecord.ClockTime

data class CardReplaceClockTitmeInfo(
    val attendanceDate: String,
    val attendanceDateStr: String,
    val attendanceTimes: List<ClockTime>,
    val employeeId: String,
    val employerId: String,
    val groupId: String,
    val isExistclock: Boolean,
    val repairTimes: List<AttendanceTime>,
    val shiftId: String,
    val weekDate: String
)
