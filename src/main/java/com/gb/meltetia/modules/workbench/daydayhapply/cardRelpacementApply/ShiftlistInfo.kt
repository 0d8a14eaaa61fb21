package com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacementApply

/**
 * One shift of the employee's attendance group (WaitCardInfo.shiftlist), offered in the shift
 * picker of the card replacement form.
 */
data class ShiftlistInfo(
    val id: String,
    val name: String
)
