package com.gb.meltetia.modules.workbench.staffmanagement.details

/**
 * 用工单位数据
 */
data class EmploymentInfo(
    val currentJobCount: Int,
    val isResignationEnable: Boolean,
    val employerId: String,
    val employerName: String,
    val todayInductionCount: Int
)
