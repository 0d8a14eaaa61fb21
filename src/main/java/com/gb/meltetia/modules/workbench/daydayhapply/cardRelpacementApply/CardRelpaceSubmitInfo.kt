/*
 * A mutable request model that the presenter turns into the JSON body for addRepairTime. Each
 * field is set one at a time before submitting.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacementApply

import java.util.ArrayList

class CardRelpaceSubmitInfo {
    var attendanceDate: String? = null
    var employeeId: String? = null
    var employerId: String? = null
    var groupId: String? = null
    /**
     * Starts as an empty list rather than null, so callers can add entries to it directly.
     */
    var repairTimes: MutableList<RepairTime> = ArrayList<RepairTime>()
    var repairTimesServer: List<AttendanceTime>? = null
    var shiftId: String? = null
    var reason: String? = null
}
