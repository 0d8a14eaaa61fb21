package com.gb.meltetia.activity.mine.myenterprise

/*
* 我的企业信息
* */
data class MyEnterpriseBean constructor(
    val antecedentAmount: String,
    val antecedentDate: String,
    val cityName: String,
    val contact: String,
    val districtName: String,
    val enterpriseName: String,
    val enterpriseSize: String,
    val idCard: String,
    val idCardBackPhoto: String,
    val idCardFrontPhoto: String,
    val isAntecedent: String,
    val licenseNo: String,
    val logoUrl: String,
    val mobile: String,
    val nature: String,
    val partnerContractPhoto: String,
    val partnerUserId: String,
    val provinceName: String,
    val sex: String,
    val status: String,
    val statusDesc: String
)
