/*
 * Holds one record parsed from JSON by Gson, with each JSON key mapped to a property of the same
 * name, except where @SerializedName links a capitalized key to a camelCase property; every value
 * is text except orderTypeId, an Int.
 */
package com.gb.meltetia.modules.main.humanResources.myHumanResource.v2

import com.google.gson.annotations.SerializedName

data class JdHumanResourceInfo(
    val CPTypeDesc: String,
    val CollaboratePrice: String,
    val ContractRemarks: String,
    val ContractStatus: String,
    @SerializedName("CreateTime") val createTime: String,
    val Deposit: String,
    val EnterpriseName: String,
    val EnterpriseShortName: String,
    val FdUserName: String,
    val Fd_OrdersId: String,
    val Fd_UserId: String,
    @SerializedName("HeadImage") val headImage: String,
    val Hired: String,
    val IsAssure: String,
    @SerializedName("JdUserName") val jdUserName: String,
    val JsDetail: String,
    val LimitedDeliveryTime: String,
    val OrderNumber: String,
    @SerializedName("OrderStatus") val orderStatus: String,
    @SerializedName("OrderTypeId") val orderTypeId: Int,
    val PayTypeDesc: String,
    val PerformAmount: String,
    val PersionCount: String,
    val PlanDeliveryRate: String,
    val RealDeliveryRate: String,
    val RealDeposit: String,
    val SettlementTime: String,
    val Title: String,
    val TotalApplication: String,
    val UserId: String,
    val id: String
)
