/*
 * Request payload that delete() serializes to JSON; every field is nullable, so any of them may be
 * left unset.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.attendancerecord

data class RemoveAttendanceSubmitInfo(
    val employeeId: String?,
    val employeeIds: List<String>?,
    val groupId: String?,
    val removeEmployees: List<RemoveEmployee>?,
    val removeRemark: String?,
    val removeType: String?
)
