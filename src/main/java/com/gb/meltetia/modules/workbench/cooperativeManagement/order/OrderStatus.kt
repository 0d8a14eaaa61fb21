/*
 * Integer codes 0 to 5 for an order's status, kept as compile-time constants on an interface
 * companion.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order

interface OrderStatus {

    companion object {
        const val DOCKING = 0
        const val PENDING_CONFIRMED = 1
        const val DEFENDING_RIGHTS = 2
        const val DEAL_DONE = 3
        const val OVERDUE = 4
        const val CANCELLED = 5
    }
}
