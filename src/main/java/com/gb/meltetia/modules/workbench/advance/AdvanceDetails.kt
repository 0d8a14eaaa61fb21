/*
 * Wraps a single AdvanceInfo, the type View.getAdvanceInfoSuccess receives.
 */
package com.gb.meltetia.modules.workbench.advance

data class AdvanceDetails(val hrisAdvanceSalaryInfo: AdvanceInfo)
