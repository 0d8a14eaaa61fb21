/*
 * Holds one organisation row from the list response, as loadListData passes it on to the adapter.
 * Every field is declared non-null. The status and userRole codes each sit next to their display
 * text, statusDesc and userRoleText.
 */
package com.gb.meltetia.activity.mine.myMechanism

data class MechanismInfo(
        val logoUrl:String,
        val partnerUserId:String,
        val enterpriseName:String,
        val nature:String,
        val enterpriseSize:String,
        val provinceName:String,
        val cityName:String,
        val districtName:String,
        val licenseNo:String,
        val contact:String,
        val mobile:String,
        val status:String,
        val statusDesc:String,
        val isPartner:Boolean,
        val partnerLevelText:String,
        val address:String,
        val enterpriseCreateDate:String,
        val regTime:String,
        val userRoleText:String,
        val userRole:String,
        val partnetAgent:String,
        val partnerLevel: String
)
