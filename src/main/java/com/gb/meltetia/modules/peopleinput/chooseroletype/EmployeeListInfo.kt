/*
 * Gson-mapped employee row. realName and userId each accept either of two JSON key names through
 * SerializedName alternates.
 */
package com.gb.meltetia.modules.peopleinput.chooseroletype

import com.google.gson.annotations.SerializedName

data class EmployeeListInfo(
    val position: String?,
    @SerializedName(value = "userName", alternate = ["realName"])
    val realName: String,
    val idCard: String,
    val userNo: String,
    @SerializedName(value = "userId", alternate = ["id"])
    val userId: String
)
