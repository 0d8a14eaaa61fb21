/*
 * Holds user counts by audit status (total, not audited, passed, not passed), read by Gson from
 * capitalized JSON keys.
 */
package com.gb.meltetia.activity.mine.myenterprise

import com.google.gson.annotations.SerializedName

data class UserStateStatisticInfo(
    @SerializedName("Total") val total: Int,
    @SerializedName("NotAudit") val notAudit: Int,
    @SerializedName("Passed") val passed: Int,
    @SerializedName("NotPass") val notPass: Int
)
