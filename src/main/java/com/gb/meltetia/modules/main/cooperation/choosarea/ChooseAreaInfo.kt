/*
 * One selectable area: shown text, value matched across loads, group flag and pick state.
 */
package com.gb.meltetia.modules.main.cooperation.choosarea

data class ChooseAreaInfo(
    val text: String,
    val value: String,
    val descFlag: Int,
    var isChoose: Boolean = false,
)
