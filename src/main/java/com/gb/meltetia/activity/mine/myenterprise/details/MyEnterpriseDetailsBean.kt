/*
 * Holds one enterprise's details as an immutable value of seventeen non-null strings and a boolean
 * status, with no logic of its own.
 */
package com.gb.meltetia.activity.mine.myenterprise.details

/**
 * Equality, hashing, copy and toString use all eighteen properties, so two instances are equal
 * only when every value matches.
 */
data class MyEnterpriseDetailsBean(
    val address: String,
    val cityName: String,
    val contact: String,
    val dispatchPhoto: String,
    val email: String,
    val enterpriseCategory: String,
    val enterpriseCreateDate: String,
    val enterpriseName: String,
    val enterpriseNature: String,
    val enterpriseSize: String,
    val licenseNo: String,
    val licensePhoto: String,
    val mobile: String,
    val parentUserName: String,
    val provinceName: String,
    val remark: String,
    val status: Boolean,
    val statusDesc: String
)
