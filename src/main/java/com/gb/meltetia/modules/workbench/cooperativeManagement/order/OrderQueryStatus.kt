package com.gb.meltetia.modules.workbench.cooperativeManagement.order

/**
 * 0、待对接订单 status=pending
 * 1、待确定订单 status=duecofirm
 * 2、合作成功订单 status="sucess"
 * 3、合作逾期订单 status="over"
 * 4、维权中订单 status="safeguard"
 * 5、已取消订单 status="cancel"
 */
interface OrderQueryStatus {
    companion object{
        /**
         * 待对接订单
         */
        const val DOCKING: String = "pending"
        /**
         * 待确定订单
         */
        const val PENDING_CONFIRMED: String = "duecofirm"
        /**
         * 合作成功订单
         */
        const val DEAL_DONE: String = "sucess"
        /**
         * 合作逾期订单
         */
        const val OVERDUE: String = "over"
        /**
         * 维权中订单
         */
        const val DEFENDING_RIGHTS: String = "safeguard"
        /**
         * 已取消订单
         */
        const val CANCELLED: String = "cancel"
    }
}
