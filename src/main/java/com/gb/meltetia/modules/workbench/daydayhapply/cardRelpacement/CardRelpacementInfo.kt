package com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacement

import com.google.gson.annotations.SerializedName

//补卡信息
data class CardRelpacementInfo(
    @SerializedName("Id")
    val id: String,
    val createName: String,
    val createTime: String,
    val createTimeStr: String,
    val employeeId: String,
    val employeeName: String,
    val employerId: String,
    val employerName: String,
    val groupId: String,
    val groupName: String,
    val idCard: String,
    val isGenerateAttendanceResults: Boolean,
    val isTowork: Int,
    val repairAttendanceTime: String,
    val repairDate: String,
    val repairDateStr: String,
    val repairAttendanceTimeStr: String,
    val repairDateweek: String,
    val repairNo: String,
    val repairReason: String,
    val residentFactoryIds: String,
    val residentFactoryNames: String,
    val shiftId: String,
    val shiftName: String
)
