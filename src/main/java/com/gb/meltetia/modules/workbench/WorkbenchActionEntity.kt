package com.gb.meltetia.modules.workbench

/**
 * One tile of the old workbench action grid: a drawable icon, its label and the action code that
 * WorkbenchActionAdapter dispatches on.
 */
data class WorkbenchActionEntity(
    val iconResId: Int,
    val name: String,
    val type: Int
)
