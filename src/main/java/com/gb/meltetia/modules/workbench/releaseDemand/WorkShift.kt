/*
 * Immutable text and value pair with equality generated by the data class.
 */
package com.gb.meltetia.modules.workbench.releaseDemand

data class WorkShift(
        val text: String,
        val value: String
)
