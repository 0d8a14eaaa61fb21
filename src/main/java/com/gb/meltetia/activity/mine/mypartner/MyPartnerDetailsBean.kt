/*
 * Holds one partner's details as immutable values: identity and contact data, location, photo
 * fields, level and type codes paired with names, and a status flag with its description.
 */
package com.gb.meltetia.activity.mine.mypartner

/**
 * All 24 properties are non-null vals without defaults, so callers must supply each one; equality,
 * hashing, copy and toString cover them all.
 */
data class MyPartnerDetailsBean(
    val addDate: String,
    val address: String,
    val antecedentAmount: Double,
    val antecedentDate: String,
    val aviMoney: Double,
    val cityName: String,
    val email: String,
    val enterpriseName: String,
    val idCard: String,
    val idCardBackPhoto: String,
    val idCardFrontPhoto: String,
    val isAntecedent: String,
    val mobile: String,
    val parentUserName: String,
    val partnerContractPhoto: String,
    val partnerLevel: Int,
    val partnerLevelName: String,
    val partnerName: String,
    val partnerType: Int,
    val partnerTypeName: String,
    val provinceName: String,
    val sex: String,
    val status: Boolean,
    val statusDesc: String
)
