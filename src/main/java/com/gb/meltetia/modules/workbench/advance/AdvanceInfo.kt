/*
 * Holds one record's fields as a Kotlin data class, plus a separate mutable selection flag that
 * sits outside the generated equality.
 */
package com.gb.meltetia.modules.workbench.advance

/**
 * Only applyRemarks accepts null. idCard and monthApprovedAmount are var, so they can be
 * reassigned after construction, and those changes do affect equals and hashCode.
 */
data class AdvanceInfo(
        val acitonName: String,
        val acitonNo: String,
        val amount: Double,
        val applyRemarks: String?,
        val applyTime: String,
        val approvedAmount: Double,
        val approvedCanceReason: String,
        val approvedFailReason: String,
        val approvedName: String,
        val approvedNo: String,
        val approvedTime: String,
        val lendPayTime: String,
        val lendingPayTime: String,
        val employeeId: String,
        val userName: String,
        val lendingStatus: String,
        var idCard: String,
        var monthApprovedAmount: String,
        val enterpriseId: String,
        val enterpriseName: String,
        val stationedName: String,
        val payRefuseTime: String,
        val lendType: String,
        val lendingName: String,
        val lendingNo: String,
        val lendingTime: String,
        val entryDate: String,
        val id: String,
        val orderNo: String,
        val isMe: Int,
        val status: Int,
        val orderStatus: Int,
        val orderStatusDesc: String,
        val payRefuseReason: String
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it. Two instances that
     * differ only in check compare equal, and copy() returns check = false.
     */
    var check = false
}
