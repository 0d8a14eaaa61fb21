/*
 * Holds the supplier contact details the details screen shows, parsed by Gson from the JSON keys
 * named in SerializedName; isCooperation picks the cooperate button's state.
 */
package com.gb.meltetia.modules.main.humanResources.details

import com.google.gson.annotations.SerializedName

data class HumanResourceSupplierInfo(
    @SerializedName("idcard")
    val idcard: String? = "",
    @SerializedName("isCooperation")
    val isCooperation: Boolean = false,
    @SerializedName("mobile")
    val mobile: String? = "",
    @SerializedName("mobileText")
    val mobileText: String? = "",
    @SerializedName("realName")
    val realName: String? = "",
    @SerializedName("sex")
    val sex: String? = ""
)
