/*
 * Integer codes that identify the payment method chosen for an order.
 */
package com.gb.meltetia.modules.workbench.orderManagement.enterOrder

object PayType {
    const val WE_CHAT = 1
    const val AL_PAY = 2
    const val CREDIT = 3


}
