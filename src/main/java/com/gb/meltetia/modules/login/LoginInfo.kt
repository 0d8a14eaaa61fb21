package com.gb.meltetia.modules.login

import com.google.gson.annotations.SerializedName

/**
 * 登录返回的账号信息，由 UserInfoManager 以 json 保存。键名与切换身份返回的 SwitchUserInfo 相同；
 * isSetPwd 为 "1" 表示已设置登录密码。
 */
data class LoginInfo(
    @SerializedName("UserNo")
    val userNo: String? = null,
    @SerializedName("UserId")
    val userId: String? = null,
    @SerializedName("Access_Token")
    val token: String? = null,
    @SerializedName("OpenAccountType")
    val openAccountType: Int? = null,
    @SerializedName("RoleCode")
    val roleCode: String? = null,
    @SerializedName("UserStatus")
    val userStatus: Int = 0,
    @SerializedName("EnterpriseNo")
    val enterpriseNo: String? = null,
    @SerializedName("roleType")
    val roleType: Int = 0,
    @SerializedName("isSetPwd")
    val isSetPwd: String = "0"
)
