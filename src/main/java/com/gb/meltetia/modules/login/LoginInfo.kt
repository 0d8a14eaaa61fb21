package com.gb.meltetia.modules.login

import com.google.gson.annotations.SerializedName

/**
 * 登录返回的账号信息，由 UserInfoManager 以 json 保存。键名与切换身份返回的 SwitchUserInfo 相同，
 * 也接受首字母小写的写法；isSetPwd 为 "1"（或 1）表示已设置登录密码。
 */
data class LoginInfo(
    @SerializedName(value = "UserNo", alternate = ["userNo"])
    val userNo: String? = null,
    @SerializedName(value = "UserId", alternate = ["userId"])
    val userId: String? = null,
    @SerializedName(value = "Access_Token", alternate = ["token"])
    val token: String? = null,
    @SerializedName(value = "OpenAccountType", alternate = ["openAccountType"])
    val openAccountType: Int? = null,
    @SerializedName(value = "RoleCode", alternate = ["roleCode"])
    val roleCode: String? = null,
    @SerializedName(value = "UserStatus", alternate = ["userStatus"])
    val userStatus: Int = 0,
    @SerializedName(value = "EnterpriseNo", alternate = ["enterpriseNo"])
    val enterpriseNo: String? = null,
    @SerializedName("roleType")
    val roleType: Int = 0,
    @SerializedName("isSetPwd")
    val isSetPwd: String = "0"
)
