/*
 * Two integer order-type codes, 0 and 1, as compile-time constants.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order

interface OrderType {
    companion object {
        const val MY_ORDER = 0
        const val BUTT_ORDER = 1
    }
}
