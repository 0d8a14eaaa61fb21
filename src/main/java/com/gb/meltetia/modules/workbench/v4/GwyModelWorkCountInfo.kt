package com.gb.meltetia.modules.workbench.v4

/**
 * Six workbench counts plus a visibility flag; equals and copy cover every field.
 */
data class GwyModelWorkCountInfo(
        val ThisInductionCount:Int,
        /*本月入模数量*/
        val ThisMonthInductionCount:Int,
        /*本月离模数量*/
        val ThisMonthQuitCount:Int,
        /*今日入模数量*/
        val TodayInductionCount:Int,
        /*昨日入模数量*/
        val YesterdayInductionCount:Int,
        /*是否显示*/
        val isVisible:Boolean
)
