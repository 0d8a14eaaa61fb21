/*
 * Holds one read-only record of forty-one values, with structural equality, hashing, copy and
 * component functions generated from the constructor.
 */
package com.gb.meltetia.activity.mine.authInfo

/**
 * Every property is a non-nullable val, so each value must be present when the object is built.
 * Latitude, longitude and the date fields are kept as String rather than numbers or dates,
 * favorNumber is the only Int, and the four is-prefixed flags are Boolean.
 */
data class AuthInfoBean(
    val aboutUs: String,
    val address: String,
    val agentUserNo: String,
    val areaCode: String,
    val areaName: String,
    val cityCode: String,
    val cityName: String,
    val contacts: String,
    val contactsEmail: String,
    val contactsTel: String,
    val cooperateImg: String,
    val creditCode: String,
    val creditImg: String,
    val dispatchImg: String,
    val ensureAmount: String,
    val ensureAmountDate: String,
    val enterpriseName: String,
    val enterpriseSynopsis: String,
    val enterpriseType: String,
    val establishmentTime: String,
    val favorNumber: Int,
    val industry: String,
    val isAttestation: Boolean,
    val isEnsureAmount: Boolean,
    val isPartner: Boolean,
    val isRecommend: Boolean,
    val latitude: String,
    val leaveWorkQRCode: String,
    val logImg: String,
    val longitude: String,
    val parentUserName: String,
    val partnerLevel: String,
    val partnerLevelText: String,
    val partnetAgent: String,
    val provinceCode: String,
    val provinceName: String,
    val recommendDate: String,
    val staffNumber: String,
    val userId: String,
    val industryText: String,
    val userNo: String
)
