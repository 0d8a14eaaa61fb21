/*
 * Holds one staff record as a data class whose fields are all non-null strings and integers plus
 * one Boolean, with only isCheck and employeeId declared mutable.
 */
package com.gb.meltetia.modules.workbench.staffmanagement

/**
 * Every field is a constructor parameter, so the generated equals, hashCode, toString and copy
 * cover all of them, isCheck included; flipping isCheck or reassigning employeeId changes the
 * instance's equality and hash code, so an instance stored in a HashSet or used as a HashMap key
 * stops being found after such a change.
 */
data class StaffInfo(
        val addTime: String,
        val addTimeStr: String,
        val addType: Int,
        val addUser: String,
        val addUserNo: String,
        val age: Int,
        val bankCard: String,
        val bankName: String,
        val companyId: String,
        val employeePrice: String,
        val sourceStr: String,
        val settlementTimeStr: String,
        val enterpriseId: String,
        val enterpriseName: String,
        val entryDate: String,
        val entryDateStr: String,
        val inductionId: String,
        val factoryPrice: String,
        val id: String,
        val idCard: String,
        val insureAcount: String,
        val leaveActionTime: String,
        val leaveActionTimeStr: String,
        val leaveActionUser: String,
        val leaveResaon: String,
        val leaveTime: String,
        val leaveTimeStr: String,
        val leaveType: Int,
        val leaveTypeStr: String,
        val mobile: String,
        val nation: String,
        val native: String,
        val recruit: String,
        val recruitId: String,
        val remarks: String,
        val sex: String,
        val stationedName: String,
        val stationeduserIds: String,
        val status: String,
        val supplierId: String,
        val supplierName: String,
        val supplierPrice: String,
        val type: Int,
        val urgentContacts: String,
        val urgentMobile: String,
        val userName: String,
        val workType: Int,
        var isCheck:Boolean,
        //补充的字段
        var employeeId: String
        )
