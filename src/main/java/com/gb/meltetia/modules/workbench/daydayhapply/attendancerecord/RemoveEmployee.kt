/*
 * Pairs one employee id with an optional group id, for RemoveAttendanceSubmitInfo's removal list.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.attendancerecord

import androidx.annotation.Keep

@Keep
data class RemoveEmployee(
    val employeeId: String,
    val groupId: String?
)
