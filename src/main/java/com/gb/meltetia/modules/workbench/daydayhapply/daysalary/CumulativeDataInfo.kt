/*
 * Carries two cumulative figures: a Double total amount and an Int count.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.daysalary

data class CumulativeDataInfo(val totalAmount: Double, val totalNumber: Int)
