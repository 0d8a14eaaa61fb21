package com.gb.meltetia.modules.workbench

/**
 * Gson matches the JSON keys to these exact capitalised names.
 */
data class WorkbenchOrderNumInfo(
    val WaitPayNum: Int,
    val PayingNum: Int,
    val PayEndNum: Int,
    val PayDisputeNum: Int,
    val CheckNum: Int
)
