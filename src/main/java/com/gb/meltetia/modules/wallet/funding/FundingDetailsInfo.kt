/*
 * Holds one funding record from the wallet service. The adapter displays only CashFlowTypeDesc,
 * CreateTime, Amount and InOrOut.
 */
package com.gb.meltetia.modules.wallet.funding

data class FundingDetailsInfo(
        val ActionIsSuccess: Boolean,
        val Amount: Double,
        val CashFlowTypeDesc: String,
        val CashFlowTypeId: Int,
        val CreateTime: String,
        val CreaterId: String,
        val Id: String,
        val InOrOut: Boolean,
        val OrderHeaderId: String,
        val PayTypeId: Any,
        val UpdateTime: String,
        val UpdaterId: String,
        val UserId: String
)
