/*
 * Models one punch-in record as delivered in a list response, carrying the attendance date and
 * time, the clock-in address and device, and the employee, employer, group and shift it belongs
 * to.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.punchinrecord

/**
 * isTowork is the only numeric property; every other value, including the dates and times, is kept
 * as a String.
 */
data class PunchInRecordInfo(
        val Id: String,
        val attendanceDate: String,
        val attendanceDateStr: String,
        val attendanceTime: String,
        val attendanceTimeStr: String,
        val clockinAddress: String,
        val clockinTime: String,
        val attendanceTimeMinuteSeconds: String,
        val deviceModel: String,
        val employeeId: String,
        val employeeName: String,
        val employerId: String,
        val employerName: String,
        val groupId: String,
        val groupName: String,
        val idCard: String,
        val isTowork: Int,
        val shiftId: String,
        val shiftName: String
)
