/*
 * Groups one shift's id and name with its list of ClockTime entries.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.attendancerecord

data class ReulstShiftlist(
    val shiftAttendanceTimes: List<ClockTime>,
    val shiftId: String,
    val shiftName: String
)
