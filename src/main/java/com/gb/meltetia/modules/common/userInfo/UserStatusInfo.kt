package com.gb.meltetia.modules.common.userInfo

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the server's capitalised keys (UserStatus, UserName, EnterpriseStatus) onto the names
 * the callers read; the other properties keep the server's casing.
 */
data class UserStatusInfo(
    val RoleCodeText: String,
    val RoleCode: String,
    @SerializedName("UserStatus") val userStatus: Int,
    val UserStatusText: String,
    @SerializedName("UserName") val userName: String,
    val partnerLevelText: String,
    val isSetPwd: Int,
    @SerializedName("EnterpriseStatus") val enterpriseStatus: Int
)
