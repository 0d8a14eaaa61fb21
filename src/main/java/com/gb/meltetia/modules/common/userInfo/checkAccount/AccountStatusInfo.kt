/*
 * Gson model of an account's audit state and reason, keyed AuditState and Reason.
 */
package com.gb.meltetia.modules.common.userInfo.checkAccount

import com.google.gson.annotations.SerializedName

data class AccountStatusInfo(
    @SerializedName("AuditState")
    val auditState: Int = 0,

    @SerializedName("Reason")
    val reason:String?=""
)
