/*
 * Gson model for on-the-job counts plus a per-enterprise detail list; the SerializedName keys map
 * the capitalized JSON fields to camel-case properties.
 */
package com.gb.meltetia.modules.workbench.staffmanagement

import com.google.gson.annotations.SerializedName

/**
 * TotalCount and statisticaldetaillist have no annotation, so Gson matches them to JSON keys by
 * their exact property names.
 */
data class OnJobFactoryInfo(
    @SerializedName("CurrentOnJobCount") val currentOnJobCount: Int,
    @SerializedName("ThisMonthInductionCount") val thisMonthInductionCount: Int,
    @SerializedName("ThisWeekInductionCount") val thisWeekInductionCount: Int,
    @SerializedName("TodayInductionCount") val todayInductionCount: Int,
    val TotalCount: Int,
    @SerializedName("YesterdayInductionCount") val yesterdayInductionCount: Int,
    val statisticaldetaillist: List<Statisticaldetaillist>
)
