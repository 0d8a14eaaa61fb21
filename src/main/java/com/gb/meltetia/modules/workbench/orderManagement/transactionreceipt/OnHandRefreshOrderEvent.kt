package com.gb.meltetia.modules.workbench.orderManagement.transactionreceipt

/**
 * Posted when the transaction receipt screen closes: type 0 after the receipt was saved (the
 * order details reload), type 1 when it was left without saving.
 */
class OnHandRefreshOrderEvent {
    var type: Int = 0
}
