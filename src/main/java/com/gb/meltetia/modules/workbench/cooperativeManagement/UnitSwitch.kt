/*
 * Builds price-unit suffixes: a null type gives just the currency unit or nothing, and any other
 * type is added after a per-person segment.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement

object UnitSwitch {
    const val HOUR = "时"
    const val DAY = "日"
    const val WEEK = "周"
    const val MONTH = "月"

    fun getUnit(type:String?, needUnit : Boolean):String{
        return when(type){
            null -> if (needUnit) "元" else ""
            else -> if (needUnit) "元/人/$type" else "/人/$type"
        }
    }
}
