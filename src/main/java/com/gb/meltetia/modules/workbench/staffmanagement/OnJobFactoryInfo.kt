package com.gb.meltetia.modules.workbench.staffmanagement

/**
 * Summary counts for on-job staff, plus the per-enterprise rows in statisticaldetaillist.
 */
data class OnJobFactoryInfo(
    val CurrentOnJobCount: Int,
    val ThisMonthInductionCount: Int,
    val ThisWeekInductionCount: Int,
    val TodayInductionCount: Int,
    val TotalCount: Int,
    val YesterdayInductionCount: Int,
    val statisticaldetaillist: List<Statisticaldetaillist>
)
