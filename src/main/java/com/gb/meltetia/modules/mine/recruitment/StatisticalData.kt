/*
 * Three integer counters, each zero by default, delivered with the recruitment results.
 */
package com.gb.meltetia.modules.mine.recruitment

class StatisticalData {
    var inductionNum: Int = 0
    var departureNum:Int = 0
    var sumNum:Int = 0
}
