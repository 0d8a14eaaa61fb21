/*
 * Holds one transaction record as the detail requests in TransactionDetailsPresenter deserialize
 * it. Both requests hand it to the view unchanged. Nullable fields may be missing from a response,
 * while the rest are declared non-null.
 */
package com.gb.meltetia.modules.workbench.orderManagement.details

/**
 * As a data class, two records with equal field values compare equal.
 */
data class TransactionDetailsInfo(
    val ageRange: String?,
    val cityCode: String,
    val cityName: String?,
    val cooperationNum: Int,
    val createTime: String,
    val enterpriseCode: String,
    val enterpriseName: String,
    val fdHumanResourceId: String,
    val id: String,
    val isAssure: String,
    val jdUserId: String,
    val latestDeliveryRate: String,
    val latestDeliveryTime: String,
    val nation: String?,
    val orderNo: String,
    val peopleBl: String?,
    val performAmount: Double,
    val provinceCode: String,
    val provinceName: String?,
    val remarks: String?,
    val serverUserId: String,
    val serverUserName: String,
    val serverUserNo: String,
    val serverUserRole: String,
    val title: String,
    val unitPrice: Double,
    val unitType: String,
    val fdOrderId: String,//直聘单号
    val orderNumber: String,//转人工单号
    val workBc: String?,
    val workMode: String?
)
