/*
 * These settlement codes start at 0, while the top-level HOURLY constant is 1.
 */
package com.gb.meltetia.modules.main.cooperation

//0:时结制 1:等工同酬
object SalarySettlementType {
    const val ALL = -1
    const val Hourly = 0
    const val EQUAL_PAY_FOR_EQUAL_WORK = 1
}
