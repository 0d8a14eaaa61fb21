/*
 * Query sent as JSON by getDaySalaryList and getCumulativeData. Gson writes property names as they
 * are declared, so Keyword, Index and Size go out with capital letters.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.daysalary

data class QueryDaySalaryInfo(
    val orderStatus: Int,
    val Keyword: String?,
    val attendanceStartTime: String?,
    val attendanceEndTime: String?,
    val paymentStartTime: String?,
    val paymentEndTime: String?,
    val dataRange: Int,
    val employeeName: String?,
    val employerId: String?,
    val groupName: String?,
    val idCard: String?,
    val shiftName: String?,
    val status: Int,
    val Index: Int,
    val Size: Int
)
