package com.gb.meltetia.activity.mine.mypartner.shareholderPartner

/**
 * Shareholder partner record, the same row shape as the career partner list.
 */
data class ShareholdersBean(
    val partnerUserId: String,
    val provinceName: String?,
    val cityName: String?,
    val partnerName: String?,
    val mobile: String?,
    val status: String?,
    val statusDesc: String?
)
