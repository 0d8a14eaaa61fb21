/*
 * Holds the notice code and message returned after a daily wage grant is submitted.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.daysalary

data class NotifySalarySuccessInfo(
    val noticecode: Int,
    val noticemessage: String
)
