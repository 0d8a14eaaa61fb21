/*
 * Carries the counts for mechanism details as Gson parses them; the enterprise and labour-service
 * fields use SerializedName because their JSON keys start with a capital letter, while every other
 * field's key matches its property name.
 */
package com.gb.meltetia.activity.mine.myMechanism.mechanismDetails

import com.google.gson.annotations.SerializedName

data class MechanismCountInfo(
    @SerializedName("EnterpriseCount") val enterpriseCount: Int,
    @SerializedName("LabourServiceCount") val labourServiceCount: Int,
    val firstActivateUserCount: Int,
    val firstUserCount: Int,
    val leaveEmployee: Int,
    val partnerDispatchCount: Int,
    val partnerEnterpriseCount: Int,
    val partnerLevel1Count: Int,
    val partnerLevel2Count: Int,
    val partnerLevel3Count: Int,
    val partnerLevel4Count: Int,
    val partnerLevel5Count: Int,
    val secondActivateUserCount: Int,
    val secondUserCount: Int,
    val workingEmployee: Int,
    val workingUserCount: Int
)
