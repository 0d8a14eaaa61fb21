/*
 * Carries a list of daily salary ids together with an integer payment mode.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.daysalary

data class SubmitSalaryInfo(
	val dailySalaryIds: List<String>,
	val paymentMode: Int
)
