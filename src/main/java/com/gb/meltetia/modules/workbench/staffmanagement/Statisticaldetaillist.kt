package com.gb.meltetia.modules.workbench.staffmanagement

/**
 * isCheck is the only flag here. The count fields are vals fixed at 0 in Kotlin.
 */
class Statisticaldetaillist {
    var isCheck: Boolean = false
    var enterpriseName: String? = null
    var enterpriseId: String? = null
    var enterpriseCode: String? = null
    val TodayInductionCount //入职
            : Int = 0
    val ThisWeekInductionCount //入职
            : Int = 0
    val ThisMonthInductionCount //入职
            : Int = 0
    val YesterdayInductionCount //入职
            : Int = 0
    val CurrentOnJobCount
            : Int = 0
}
