/*
 * Holds one selectable tag: shown text, value, flag and check state.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v2

data class TagInfo(
    val descFlag: Int,
    val text: String,
    val value: String,
    var isCheck: Boolean
)
