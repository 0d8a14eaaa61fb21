/*
 * Holds the quit counts for all time, today, yesterday, this week and this month, which Gson maps
 * from the PascalCase JSON keys.
 */
package com.gb.meltetia.modules.workbench.staffmanagement

import com.google.gson.annotations.SerializedName

data class StaffLeaveNum(
    @SerializedName("TotalQuitCount") val totalQuitCount: Int,
    @SerializedName("TodayQuitCount") val todayQuitCount: Int,
    @SerializedName("YesterdayQuitCount") val yesterdayQuitCount: Int,
    @SerializedName("ThisWeekQuitCount") val thisWeekQuitCount: Int,
    @SerializedName("ThisMonthQuitCount") val thisMonthQuitCount: Int
)
