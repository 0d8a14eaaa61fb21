package com.gb.meltetia.modules.workbench.orderManagement.details

import com.blankj.utilcode.util.ActivityUtils
import com.gb.meltetia.modules.workbench.orderManagement.OrderManagementInfo

/**
 * The routes of the order details screen's buttons. Each acts on the details screen the button
 * belongs to (the top activity) and on the order it currently shows.
 */
object RouteUtils {

    private inline fun onShownOrder(action: (OrderManagementDetailsActivity, OrderManagementInfo) -> Unit) {
        val activity = ActivityUtils.getTopActivity() as? OrderManagementDetailsActivity ?: return
        val order = activity.mDetails ?: return
        action(activity, order)
    }

    /** Deal terms of an order on an HR supply offer. */
    @JvmStatic
    fun publishRecruitToDetails(needsId: String?, needsTitle: String?, orderType: Int?) =
        onShownOrder { activity, order -> activity.onTransactionClick(order) }

    /** Deal terms of an order on a recruit demand, without a deposit. */
    @JvmStatic
    fun publishToDetails(needsId: String?, needsTitle: String?, orderType: Int?) =
        onShownOrder { activity, order -> activity.onTransactionClick(order) }

    /** Deal terms of an order on a recruit demand that carries a deposit. */
    @JvmStatic
    fun publishGuaranteeToDetails(needsId: String?, needsTitle: String?, orderType: Int?, deposit: Double) =
        onShownOrder { activity, order -> activity.onTransactionClick(order) }

    /** Transfer receipts (交易凭证): the other side's are shown, this side's can be uploaded. */
    @JvmStatic
    fun transactionCertificatesToDetails(orderNumber: String?) = onShownOrder { activity, order ->
        if (activity.mOrderType == 0) activity.onTransactionReceiptClick(order)
        else OrderManagementDetailsActivity.showTransactionReceipt(order, activity, activity.window.decorView)
    }

    /** Review of an order: 招人 orders are reviewed on the 专人 screen, 供人 orders on the order review screen. */
    @JvmStatic
    fun orderBillVerification(orderNumber: String?, orderTypeId: Int, orderType: Int, issueId: String?) =
        review()

    @JvmStatic
    fun launchPartyAllSaleList(orderNumber: String?, issueId: String?) = review()

    private fun review() = onShownOrder { activity, order ->
        if (activity.mOrderType == 0) activity.onReviewClick(order)
        else OrderManagementDetailsActivity.openReview(order, activity, activity.window.decorView)
    }

    /** Apply again: to the HR supply offer (orderJdType 1) or to the recruit demand. */
    @JvmStatic
    fun orderManagementToPublish(needsLabor: String?, orderType: Int, contractStatus: Int?) = applyAgain()

    @JvmStatic
    fun orderBillIdToPublish(orderNumber: String?, orderType: Int, contractStatus: Int?) = applyAgain()

    private fun applyAgain() = onShownOrder { activity, order ->
        if (order.orderJdType == 1) activity.onApplyCooperationClick(order)
        else OrderManagementDetailsActivity.openPostApply(activity, order, order, activity.window.decorView)
    }

    /** Pay the deposit. */
    @JvmStatic
    fun orderManagementCashDeposit(applyNum: Int?, actualDeliverNum: Int, hired: Int, date: String?, orderNumber: String?,
                                   needsLabor: String?, fdOrderId: String?, needsId: String?, contractStatus: Int?) = pay()

    @JvmStatic
    fun orderManagementPaymentInformation(orderNumber: String?) = pay()

    @JvmStatic
    fun supplyPaymentBond(orderNumber: String?, deposit: Double, orderNo: String?, payEndTime: String?, issueId: String?, phone: String?) = pay()

    @JvmStatic
    fun launchPartyPaymentBond(orderNumber: String?, deposit: Double, orderNo: String?, payEndTime: String?, phone: String?) = pay()

    private fun pay() = onShownOrder { activity, order -> activity.onPayClick(order) }

    /** Confirm that the order was delivered. */
    @JvmStatic
    fun onEnterSite(orderType: Int, orderNumber: String?) = onShownOrder { activity, _ -> activity.enterDeliver() }

    /** Apply for a compensation claim. */
    @JvmStatic
    fun onlineRefund(orderNumber: String?) = onShownOrder { activity, _ -> activity.applyLp() }

    /** The order's sign-ups. */
    @JvmStatic
    fun supplyScanEttoll(jdOrderCode: String?, orderJson: String?, needsId: String?) = signUps()

    @JvmStatic
    fun orderManagementToScanEnrollFromJdRole(jdOrderCode: String?, orderJson: String?, needsId: String?) = signUps()

    private fun signUps() = onShownOrder { activity, order -> activity.checkSign(order) }

    /** Sign people up: place collected idle people into the order. */
    @JvmStatic
    fun onScanEttoll(orderNumber: String?, orderJson: String?) = staffing()

    @JvmStatic
    fun publishWaitingConfirmed(orderNumber: String?, orderJson: String?) = staffing()

    private fun staffing() = onShownOrder { activity, order ->
        OrderManagementDetailsActivity.openStaffing(order, activity, activity.window.decorView)
    }

    /** The claim result: which side breached (contractStatus 1: 发单方, 2: 接单方) and the compensation. */
    @JvmStatic
    fun claimsToOrder(orderNumber: String?, orderType: Int) = claimResult()

    @JvmStatic
    fun jdToOrder(jdOrderCode: String?, orderJson: String?) = claimResult()

    private fun claimResult() = onShownOrder { activity, order ->
        when (order.contractStatus) {
            2 -> OrderManagementDetailsActivity.showClaimPopupOne(order, activity, activity.window.decorView)
            1 -> OrderManagementDetailsActivity.showClaimPopupTwo(order, activity, activity.window.decorView)
            else -> activity.onClaimClick(order)
        }
    }
}
