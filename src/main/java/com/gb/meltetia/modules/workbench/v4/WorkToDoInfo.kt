/*
 * Carries one to-do entry that Gson fills from JSON. Each property is read from the capitalized
 * key in its SerializedName, so WorkNum goes into workNum.
 */
package com.gb.meltetia.modules.workbench.v4

import com.google.gson.annotations.SerializedName

data class WorkToDoInfo(
        @SerializedName("FunctionNo") val functionNo:String,
        @SerializedName("WorkName") val workName:String,
        @SerializedName("WorkNum") val workNum:Int,
        @SerializedName("WorkType") val workType:String,
        @SerializedName("WorkUrl") val workUrl:String,
        @SerializedName("WorkTitle") val workTitle:String
)
