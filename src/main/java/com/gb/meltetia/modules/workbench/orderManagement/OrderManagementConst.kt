/*
 * Collects the integer codes for order status, breach of contract, claim settlement, delivery
 * side, payment type and order type, so callers compare against named constants rather than bare
 * numbers.
 */
package com.gb.meltetia.modules.workbench.orderManagement

object OrderManagementConst {
    /**
     * ALL and PENDING_PAYMENT_FD are both -1, so a check for -1 matches either one and only the
     * calling context says which is meant.
     */
    const val ALL = -1
    const val PENDING = -3
    const val PENDING_REFUSE = -2
    const val PENDING_PAYMENT_FD = -1
    const val PENDING_PAYMENT = 0
    const val PROCESSING = 1

    const val CANCEL = 5
    const val JH_OK = 3

    const val END = 6
    const val JH_NO_OK = 4

    const val NO_BREACH_OF_CONTRACT = 0//无违约纠纷
    const val F_BREACH_OF_CONTRACT = 1//发单方违约
    const val J_BREACH_OF_CONTRACT = 2
    const val CLAIM_SETTLEMENT = 2 //理算
    const val J_CLAIM_SETTLEMENT = 7 //理算
    const val F_CLAIM_SETTLEMENT = 8 //理算
    const val F_DELIVER = 9
    const val J_DELIVER = 10
    const val ZR_PENDING = -4

    const val PAY_TYPE_ZR = 0
    const val PAY_TYPE_GR = 1

    const val ORDER_TYPE_HR = 1
    const val ORDER_TYPE_FD = 0
    /**
     * ORDER_TYPE_HR and ORDER_TYPE_GR share 1, so code comparing against them cannot tell the two
     * apart.
     */
    const val ORDER_TYPE_GR = 1
    const val ORDER_TYPE_ZR = 0

}
