/*
 * Holds order to-do counts that Gson fills from the JSON keys named by each SerializedName, e.g.
 * WaitPayNum into waitPayNum.
 */
package com.gb.meltetia.modules.workbench

import com.google.gson.annotations.SerializedName

data class WorkbenchOrderNumInfo(
    @SerializedName("WaitPayNum") val waitPayNum: Int,
    @SerializedName("PayingNum") val payingNum: Int,
    @SerializedName("PayEndNum") val payEndNum: Int,
    @SerializedName("PayDisputeNum") val payDisputeNum: Int,
    @SerializedName("CheckNum") val checkNum: Int
)
