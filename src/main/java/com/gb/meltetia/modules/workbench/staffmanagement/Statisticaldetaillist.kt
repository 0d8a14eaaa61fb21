/*
 * A Gson-mapped count record with enterprise fields. The serialized names map server keys for the
 * today, yesterday, this-week and this-month induction counts and the current on-job count, while
 * unannotated fields use their own names. Every count starts at 0 and isCheck starts false.
 */
package com.gb.meltetia.modules.workbench.staffmanagement

import com.google.gson.annotations.SerializedName

class Statisticaldetaillist {
    var isCheck: Boolean = false
    var enterpriseName: String? = null
    var enterpriseId: String? = null
    var enterpriseCode: String? = null
    @SerializedName("TodayInductionCount")
    val todayInductionCount //入职
            : Int = 0
    @SerializedName("ThisWeekInductionCount")
    val thisWeekInductionCount //入职
            : Int = 0
    @SerializedName("ThisMonthInductionCount")
    val thisMonthInductionCount //入职
            : Int = 0
    @SerializedName("YesterdayInductionCount")
    val yesterdayInductionCount //入职
            : Int = 0
    @SerializedName("CurrentOnJobCount")
    val currentOnJobCount
            : Int = 0
}
