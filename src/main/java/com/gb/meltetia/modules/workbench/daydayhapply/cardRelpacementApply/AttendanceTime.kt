/*
 * Holds two time strings, each with a Str form, and two flags; only isClock can change.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacementApply

data class AttendanceTime(
    val attendanceTime: String,
    val attendanceTimeStr: String,
    val clockTime: String,
    val clockTimeStr: String,
    var isClock: Boolean,
    val iswork: Boolean
)
