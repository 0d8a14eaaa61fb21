package com.gb.meltetia.modules.workbench.staffmanagement

/**
 * Quit counts for the whole period and for today, yesterday, this week and this month.
 */
data class StaffLeaveNum(
    val TotalQuitCount: Int,
    val TodayQuitCount: Int,
    val YesterdayQuitCount: Int,
    val ThisWeekQuitCount: Int,
    val ThisMonthQuitCount: Int
)
