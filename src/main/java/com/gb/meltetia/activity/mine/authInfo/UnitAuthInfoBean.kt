/*
 * Holds one authentication-info record as an immutable Kotlin data class, whose equals, hashCode,
 * copy and toString all cover the twenty-eight constructor properties.
 */
package com.gb.meltetia.activity.mine.authInfo

/**
 * All properties are non-null and have no defaults, so every value must be supplied; dates and
 * workpoints stay plain strings with no parsing.
 */
data class UnitAuthInfoBean(
    val activateType: Int,
    val address: String,
    val areaCode: String,
    val areaName: String,
    val birthday: String,
    val cityCode: String,
    val cityName: String,
    val country: String,
    val email: String,
    val firstReceiveworkpointsDate: String,
    val headImg: String,
    val idcard: String,
    val idcard_emblem: String,
    val idcard_portrait: String,
    val importUser: String,
    val isAttestation: Boolean,
    val isBusiness: Boolean,
    val isImport: Boolean,
    val isWork: Boolean,
    val leaveWorkDate: String,
    val provinceCode: String,
    val provinceName: String,
    val realName: String,
    val remark: String,
    val sex: String,
    val telephone: String,
    val workDate: String,
    val workpoints: String
)
