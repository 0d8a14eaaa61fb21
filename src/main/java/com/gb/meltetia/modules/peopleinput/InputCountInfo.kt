package com.gb.meltetia.modules.peopleinput

/**
 * One entered person plus today's entry count, with status and add time each kept both raw and as
 * a display string.
 */
data class InputCountInfo(
    val todayInputCount: Int,
    val userName: String,//姓名
    val idCard: String,//身份证号
    val currStatus: String,
    val currStatusStr: String,
    val addTime: String,
    val addTimeStr: String
)
