/*
 * Reject request: many daily wage ids share one reason.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.daysalary

data class RejectWagesInfo(
    val dailyWageIds: List<String>,
    val rejectReason: String
)
