/*
 * Settlement status codes; PendingSettlementFragment requests its list with PENDING (0).
 */
package com.gb.meltetia.modules.workbench.resignmanager

object SettleStatue {
    /**
     * 0 待结算
     * 1 已结算
     */
    const val PENDING = 0
    const val SETTLED = 1
}
