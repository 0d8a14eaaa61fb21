/*
 * Reply to a pay request; the activity passes Body to aliPay.
 */
package com.gb.meltetia.modules.workbench.orderManagement.enterOrder

data class PayOrderInfo(
    val Body: String,
    val IsError: Boolean
)
