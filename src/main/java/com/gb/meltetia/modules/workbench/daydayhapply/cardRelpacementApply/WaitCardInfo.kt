/*
 * Carries one employee's employer, group, ID card, ShiftlistInfo list and grouprepairCount, all
 * text except the list.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacementApply

data class WaitCardInfo (
    val employeeId:String,
    val employerId:String,
    val groupId:String,
    val groupName:String,

    val idCard:String,
    val shiftlist:List<ShiftlistInfo>,
    val grouprepairCount:String,
)
