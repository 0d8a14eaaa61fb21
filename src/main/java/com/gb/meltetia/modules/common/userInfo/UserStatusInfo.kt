package com.gb.meltetia.modules.common.userInfo

/**
 * Property names keep the server's casing because no SerializedName maps them.
 */
data class UserStatusInfo(
    val RoleCodeText: String,
    val RoleCode: String,
    val UserStatus: Int,
    val UserStatusText: String,
    val UserName: String,
    val partnerLevelText: String,
    val isSetPwd: Int,
    val EnterpriseStatus: Int
)
