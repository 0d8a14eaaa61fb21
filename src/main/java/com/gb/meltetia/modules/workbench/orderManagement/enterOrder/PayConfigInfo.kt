package com.gb.meltetia.modules.workbench.orderManagement.enterOrder

/**
 * What paying an order's deposit takes: the order's amount, what the wallet and the credit line
 * can cover, and the number the payment is made for.
 */
data class PayConfigInfo(
    val orderNumber: String,
    val personAmountNeeded: Int,
    val deposit: Double,
    val orderAmount: Double,
    val walletAmount: Double,
    val walletRealPayAmount: Double,
    val creditAvailableAmount: Double
)
