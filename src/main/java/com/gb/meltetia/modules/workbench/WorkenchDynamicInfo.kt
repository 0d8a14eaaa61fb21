/*
 * Holds the single count returned by the dynamic endpoints.
 */
package com.gb.meltetia.modules.workbench

data class WorkenchDynamicInfo(
        val dynamicNum: Int
)
