/*
 * Holds induction and quit counts that Gson fills from the JSON keys named in each SerializedName.
 * isVisible has no annotation, so its key follows Gson's field naming.
 */
package com.gb.meltetia.modules.workbench.v4

import com.google.gson.annotations.SerializedName

/**
 * All counts are non-null Ints. A JSON null cannot be stored in them.
 */
data class GwyModelWorkCountInfo(
        @SerializedName("ThisInductionCount") val thisInductionCount:Int,
        /*本月入模数量*/
        @SerializedName("ThisMonthInductionCount") val thisMonthInductionCount:Int,
        /*本月离模数量*/
        @SerializedName("ThisMonthQuitCount") val thisMonthQuitCount:Int,
        /*今日入模数量*/
        @SerializedName("TodayInductionCount") val todayInductionCount:Int,
        /*昨日入模数量*/
        @SerializedName("YesterdayInductionCount") val yesterdayInductionCount:Int,
        /*是否显示*/
        val isVisible:Boolean
)
