/*
 * Holds one order record parsed from JSON by Gson, including its prices, deposits, delivery rates,
 * people, contract and payment data, and a list of contact entries. Each property with a
 * SerializedName annotation reads a capitalized JSON key, such as "OrderNumber" for orderNumber. A
 * property without one reads the key spelled exactly as the property, such as "HeadImage" or
 * "orderNo". The class has no methods, so it only carries data.
 */
package com.gb.meltetia.modules.workbench.orderManagement

import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.ContactInfo
import com.google.gson.annotations.SerializedName

/**
 * Gson fills the fields by reflection, so Kotlin's null checks are not applied. If the JSON lacks
 * a key, a non-null String or List property can still hold null at runtime, and a Double or Int
 * property becomes 0. Because every constructor parameter is a val, an instance cannot be changed
 * after parsing; code that needs a changed value must use copy().
 */
data class OrderManagementInfo(
    @SerializedName("CollaboratePrice") val collaboratePrice: Double,
    @SerializedName("Deposit") val deposit: Double,
    @SerializedName("CPTypeDesc") val cPTypeDesc: String?,
    @SerializedName("Hired") val hired: Int,
    @SerializedName("LimitedDeliveryTime") val limitedDeliveryTime: String,
    @SerializedName("CompensationAmount") val compensationAmount: Double,
    @SerializedName("OrderStatus") val orderStatus: String,
    @SerializedName("FdHumanResourceId") val fdHumanResourceId: String,
    @SerializedName("OrderNumber") val orderNumber: String,
    @SerializedName("PlantName") val plantName: String,
    @SerializedName("Telephone") val telephone: String,
    val HeadImage: String,
    @SerializedName("OrderJdType") val orderJdType: Int,
    @SerializedName("OrderTypeId") val orderTypeId:Int,
    @SerializedName("PersionCount") val persionCount: Int,
    @SerializedName("ActualDeliverNum") val actualDeliverNum: Int,
    @SerializedName("Pass") val pass: Int,
    @SerializedName("PlanDeliveryRate") val planDeliveryRate:String,
    val LowestDeliveryRate: String,
    @SerializedName("RealDeliveryRate") val realDeliveryRate: String,
    @SerializedName("RealDeposit") val realDeposit: Double,
    @SerializedName("ReturnDeposit") val returnDeposit: Double,
    @SerializedName("Title") val title: String,
    @SerializedName("CreateTime") val createTime: String,
    val stationedes: List<ContactInfo>?,
    val FinishedTime: String,
    val PayTime: String,
    @SerializedName("TotalApplication") val totalApplication: Int,
    @SerializedName("ContractStatus") val contractStatus: Int?,
    val EnterpriseName: String,
    @SerializedName("ContractRemarks") val contractRemarks: String,
    @SerializedName("JdUserName") val jdUserName: String,
    @SerializedName("FdUserName") val fdUserName: String,
    val id:String,
    @SerializedName("IsAssure") val isAssure:String,
    @SerializedName("Fd_OrdersId") val fd_OrdersId: String,
    val plantId:String?,
    @SerializedName("JdUserTranCert") val jdUserTranCert:String?,
    @SerializedName("FdUserTranCert") val fdUserTranCert:String?,
    val orderNo:String,//订单编号
    // Read by the details screen under these names; absent keys stay null.
    val orderType: Int? = null,
    val issueRole: Int? = null,
    val issueId: String? = null,
    val needsId: String? = null,
    val needsTitle: String? = null,
    val needsLabor: String? = null,
    val jdOrderCode: String? = null,
    val jdUserPhone: String? = null,
    val fdUserPhone: String? = null,
    val payEndTime: String? = null,
    val ayApplyNum: Int? = null,
    val ayFdOrderId: String? = null,
    val date: String? = null
)
