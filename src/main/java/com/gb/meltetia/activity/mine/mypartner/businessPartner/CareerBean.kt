/*
 * Holds one partner record as plain strings, with data-class equality and copying.
 */
package com.gb.meltetia.activity.mine.mypartner.businessPartner

data class CareerBean(
    val partnerUserId: String,
    val provinceName: String,
    val cityName: String,
    val partnerName: String,
    val mobile: String,
    val status: String,
    val statusDesc: String,
    val sex: String,
    val idCard: String,
)
