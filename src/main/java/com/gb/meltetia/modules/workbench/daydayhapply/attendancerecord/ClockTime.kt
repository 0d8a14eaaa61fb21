/*
 * Holds one shift's work and off-work times, their display strings and status codes, plus a clock
 * status.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.attendancerecord

import androidx.annotation.Keep

@Keep
data class ClockTime(
    val clockStatus: Int,
    val workTime: String,
    val workTimeStr: String,
    val workAttendanceStatus: Int,
    val offworkTime: String,
    val offworkTimeStr: String,
    val offworkAttendanceStatus: Int
)
