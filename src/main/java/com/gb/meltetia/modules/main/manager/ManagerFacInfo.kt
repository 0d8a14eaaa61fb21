/*
 * Manager summary response: enterprise identity, the three totals shown in the header, the
 * resignation flag and the employer rows.
 */
package com.gb.meltetia.modules.main.manager

import com.gb.meltetia.modules.workbench.staffmanagement.details.EmploymentInfo

data class ManagerFacInfo(
    val advanceApprovalCount: Int,
    val employers: List<EmploymentInfo>,
    val enterpriseId: String,
    val isResignationEnable: Boolean,
    val enterpriseName: String,
    val totalJobCount: Int,
    val totaltodayJobCount: Int,
    val userId: String
)
