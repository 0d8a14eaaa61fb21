/*
 * Holds one attendance record row as read by the list adapter, with attendanceResults using the
 * codes in AttendanceRecordConstant.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.attendancerecord

data class AttendanceRecordInfo(
    val Id: String,
    val attendanceDate: String,
    val attendanceDateStr: String,
    val attendanceResults: Int,//1、正常，2，异常
    val employeeName: String,
    val employerId: String,
    val employeeId: String,
    val employerName: String,
    val groupId: String,
    val dailySalaryStatus: String,
    val dailySalaryStatusStr: String,
    val groupName: String,
    val hdsIds: List<String>,
    val idCard: String,
    val reulstShiftlist: List<ReulstShiftlist>,
    val shiftIds: List<String>,
    val stationedName: String) {
    /**
     * Declared in the body, so copy, equals and toString ignore it, and a copy starts unchecked.
     */
    var isCheck=false
}
