/*
 * Holds one repair-time entry: an isTowork flag, a repairTime string and its timeDes text.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacementApply

class RepairTime(val isTowork: Int, val repairTime: String, val timeDes: String)
