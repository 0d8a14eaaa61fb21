package com.gb.meltetia.modules.workbench.orderManagement

import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.ContactInfo

/**
 * Only CPTypeDesc, stationedes, ContractStatus, plantId, JdUserTranCert and FdUserTranCert may be
 * null; every other value must be present. The three delivery rates are strings, not numbers. As a
 * data class, equality compares every field, including the stationedes list.
 */
data class OrderManagementInfo(
    val CollaboratePrice: Double,
    val Deposit: Double,
    val CPTypeDesc: String?,
    val Hired: Int,
    val LimitedDeliveryTime: String,
    val CompensationAmount: Double,
    val OrderStatus: String,
    val FdHumanResourceId: String,
    val OrderNumber: String,
    val PlantName: String,
    val Telephone: String,
    val HeadImage: String,
    val OrderJdType: Int,
    val OrderTypeId:Int,
    val PersionCount: Int,
    val ActualDeliverNum: Int,
    val Pass: Int,
    val PlanDeliveryRate:String,
    val LowestDeliveryRate: String,
    val RealDeliveryRate: String,
    val RealDeposit: Double,
    val ReturnDeposit: Double,
    val Title: String,
    val CreateTime: String,
    val stationedes: List<ContactInfo>?,
    val FinishedTime: String,
    val PayTime: String,
    val TotalApplication: Int,
    val ContractStatus: Int?,
    val EnterpriseName: String,
    val ContractRemarks: String,
    val JdUserName: String,
    val FdUserName: String,
    val id:String,
    val IsAssure:String,
    val Fd_OrdersId: String,
    val plantId:String?,
    val JdUserTranCert:String?,
    val FdUserTranCert:String?,
    val orderNo:String//订单编号
)
