package com.gb.meltetia.modules.workbench.orderManagement.details

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.main.humanResources.myHumanResource.postHumanResource.v3.HrApplyCooperationActivity
import com.gb.meltetia.modules.workbench.listCollection.staffing.StaffingInfo
import com.gb.meltetia.modules.workbench.listCollection.v2.ListCollectionActivityV2
import com.gb.meltetia.modules.workbench.orderManagement.OrderManagementContact
import com.gb.meltetia.modules.workbench.orderManagement.OrderManagementInfo
import com.gb.meltetia.modules.workbench.orderManagement.enterOrder.PayOrderActivity
import com.gb.meltetia.modules.workbench.orderManagement.orderReview.OrderReviewActivity
import com.gb.meltetia.modules.workbench.orderManagement.transactionreceipt.TransactionReceiptFragment
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v2.SubmitFdInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v3.PostOrderApplyCooperationActivity
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.ContactInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v2.AxAutoContact
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.widget.pop.ClaimPopup
import com.lxj.xpopup.XPopup
import java.util.ArrayList

/**
 * This is the order details screen. It implements the details, order-management and AxAuto view
 * contracts. The companion's static handlers receive the activity explicitly and forward to its
 * members, which lets them reach private state such as mOrderType.
 */
class OrderManagementDetailsActivity : BaseActivity<OrderManagementDetailsPresenter>()
    , OrderManagementDetailsContact.View
    , OrderManagementContact.View
    , AxAutoContact.View {

    // Starts at -1, a value outside the order types tested in this file. Handlers read it directly
    // from the companion, so it must be set before any pay button can be clicked.
    private var mOrderType = -1

    companion object {


        /**
         * 启动当前页面
         *
         * @param context   上下文
         * @param id        订单ID
         * @param orderType 订单类型
         */
        @JvmStatic
        fun start(context: Context, id: String, orderType: Int) {
            // The extras "id" and "orderType" are the keys this screen reads back, so any rename
            // must change both sides.
            context.startActivity(Intent(context, OrderManagementDetailsActivity::class.java)
                    .putExtra("id", id)
                    .putExtra("orderType", orderType)
            )
        }

        @JvmStatic
        private fun showClaimPopupTwo(
                info: OrderManagementInfo,
                activity: OrderManagementDetailsActivity,
                view: View
        ) {
            // This is the same as showClaimPopupOne except that ClaimPopup gets mode 2 instead of
            // 1. Both show the order's compensation amount and contract remarks.
            activity.let { activity ->
                activity.let {
                    (XPopup.Builder(it).asCustom(ClaimPopup(it, 2, info.compensationAmount, info.contractRemarks)).show() as ClaimPopup)
                }
            }
        }

        @JvmStatic
        private fun showClaimPopupOne(
                info: OrderManagementInfo,
                activity: OrderManagementDetailsActivity,
                view: View
        ) {
            activity.let { activity ->
                activity.let {
                    (XPopup.Builder(it).asCustom(ClaimPopup(it, 1, info.compensationAmount, info.contractRemarks)).show() as ClaimPopup)
                }
            }
        }

        /**
         * The numbered handlers below only forward to an activity method. Several numbers share
         * one target, such as callGrf, cancelOrder, checkSign and applyLp, so a change to the
         * target affects every button bound to it.
         */
        @JvmStatic
        private fun checkSignClick43(
            activity: OrderManagementDetailsActivity,
            data: OrderManagementInfo,
            view: View
        ) {
            activity.checkSign(data)
        }

        @JvmStatic
        private fun callGrfClick44(
            activity: OrderManagementDetailsActivity,
            data: OrderManagementInfo,
            view: View
        ) {
            activity.callGrf(data)
        }

        @JvmStatic
        private fun openHrApplyClick45(
            activity: OrderManagementDetailsActivity, detailsInfo: OrderManagementInfo,
            data: OrderManagementInfo, view: View
        ) {
            // The human-resource id and order number come from detailsInfo, but the telephone
            // comes from data. The two objects may differ, so keep them apart.
            HrApplyCooperationActivity.start(
                activity, detailsInfo.fdHumanResourceId, data.telephone,
                detailsInfo.orderNumber
            )
            // This screen is closed after the cooperation screen starts, so going back skips the
            // details page.
            activity.finish()
        }

        @JvmStatic
        private fun callGrfClick46(
            activity: OrderManagementDetailsActivity,
            data: OrderManagementInfo,
            view: View
        ) {
            activity.callGrf(data)
        }

        @JvmStatic
        private fun deleteOrderClick47(activity: OrderManagementDetailsActivity, view: View) {
            activity.deleteOrder()
        }

        @JvmStatic
        private fun callGrfClick48(
            activity: OrderManagementDetailsActivity,
            data: OrderManagementInfo,
            view: View
        ) {
            activity.callGrf(data)
        }

        @JvmStatic
        private fun payOrderClick49(
            activity: OrderManagementDetailsActivity,
            data: OrderManagementInfo,
            view: View
        ) {
            // Only an order type of exactly 0 maps to pay type 0. Any other value maps to 1,
            // including the default -1 when no order type was set.
            val payType = if (activity.mOrderType == 0) 0 else 1
            // The order number and id come from data. The pay type comes from this activity's
            // mOrderType, not from data.
            PayOrderActivity.start(
                    activity,
                    SubmitFdInfo(data.orderNumber, 0, data.id),
                    payType,
                    data.telephone)
        }

        @JvmStatic
        private fun cancelOrderClick50(activity: OrderManagementDetailsActivity, view: View) {
            activity.cancelOrder()
        }

        @JvmStatic
        private fun callGrfClick51(
            activity: OrderManagementDetailsActivity,
            data: OrderManagementInfo,
            view: View
        ) {
            activity.callGrf(data)
        }

        @JvmStatic
        private fun cancelOrderClick52(activity: OrderManagementDetailsActivity, view: View) {
            activity.cancelOrder()
        }

        @JvmStatic
        private fun callGrfClick53(
                activity: OrderManagementDetailsActivity,
                data: OrderManagementInfo,
                view: View) {
            activity.callGrf(data)
        }

        @JvmStatic
        private fun openReviewClick55(
            info: OrderManagementInfo,
            activity: OrderManagementDetailsActivity,
            view: View
        ) {
            // A null or empty stationedes list passes null to OrderReviewActivity, never an empty
            // list, so the review screen must accept null.
            if (null != info.stationedes && info.stationedes.size != 0) {
                // The entries are copied into a java.util.ArrayList of ContactInfo, which is the
                // type passed on to OrderReviewActivity.start.
                val stationes = ArrayList<ContactInfo>().apply {
                    info.stationedes.forEach {
                        add(it)
                    }
                }
                OrderReviewActivity.start(
                    activity,
                    info.orderNumber,
                    info.id,
                    info.telephone,
                    stationes
                )
            } else {
                OrderReviewActivity.start(activity, info.orderNumber, info.id, info.telephone, null)
            }
        }

        @JvmStatic
        private fun callGrfClick56(
                activity: OrderManagementDetailsActivity,
                data: OrderManagementInfo,
                view: View) {
            activity.callGrf(data)
        }

        @JvmStatic
        private fun cancelOrderClick57(activity: OrderManagementDetailsActivity, view: View) {
            activity.cancelOrder()
        }


        @JvmStatic
        private fun callGrfClick58(
                activity: OrderManagementDetailsActivity,
                data: OrderManagementInfo,
                view: View) {
            activity.callGrf(data)
        }

        @JvmStatic
        private fun openPostApplyClick59(
                activity: OrderManagementDetailsActivity, detailsInfo: OrderManagementInfo,
                data: OrderManagementInfo, view: View
        ) {
            // This follows the same split as the HR apply handler: the id and order number come
            // from detailsInfo and the telephone from data.
            PostOrderApplyCooperationActivity.start(
                    activity, detailsInfo.fdHumanResourceId, data.telephone,
                    detailsInfo.orderNumber
            )
            // This screen is closed for the same reason as in openHrApplyClick45, so back does not
            // return to a stale details page.
            activity.finish()
        }

        @JvmStatic
        private fun callGrfClick60(
                activity: OrderManagementDetailsActivity,
                data: OrderManagementInfo,
                view: View) {
            activity.callGrf(data)
        }

        @JvmStatic
        private fun deleteOrderClick61(activity: OrderManagementDetailsActivity, view: View) {
            activity.deleteOrder()
        }


        @JvmStatic
        private fun callGrfClick62(
                activity: OrderManagementDetailsActivity,
                data: OrderManagementInfo,
                view: View) {
            activity.callGrf(data)
        }

        @JvmStatic
        private fun enterDeliverClick63(activity: OrderManagementDetailsActivity, view: View) {
            activity.enterDeliver()
        }

        @JvmStatic
        private fun applyLpClick64(activity: OrderManagementDetailsActivity, view: View) {
            activity.applyLp()
        }

        @JvmStatic
        private fun callGrfClick65(
                activity: OrderManagementDetailsActivity,
                data: OrderManagementInfo,
                view: View) {
            activity.callGrf(data)
        }

        @JvmStatic
        private fun openStaffingClick66(
                info: OrderManagementInfo,
                activity: OrderManagementDetailsActivity,
                view: View
        ) {
            // Staffing info is built from four fields of the same order, so each of them must be
            // filled for the list screen to resolve the order.
            StaffingInfo(info.fd_OrdersId, info.orderNo, info.orderNumber, info.plantId).run {
                ListCollectionActivityV2.start(activity, this)
            }
        }

        @JvmStatic
        private fun applyLpClick67(activity: OrderManagementDetailsActivity, view: View) {
                activity.applyLp()
        }

        @JvmStatic
        private fun openStaffingClick68(
                info: OrderManagementInfo,
                activity: OrderManagementDetailsActivity,
                view: View
        ) {
            // This handler builds the same StaffingInfo as openStaffingClick66, so both buttons
            // open an identical list.
            StaffingInfo(info.fd_OrdersId, info.orderNo, info.orderNumber, info.plantId).run {
                ListCollectionActivityV2.start(activity, this)
            }
        }

        @JvmStatic
        private fun callGrfClick69(
                activity: OrderManagementDetailsActivity,
                data: OrderManagementInfo,
                view: View) {
            activity.callGrf(data)
        }

        @JvmStatic
        private fun checkSignClick70(
            activity: OrderManagementDetailsActivity,
            data: OrderManagementInfo,
            view: View
        ) {
            activity.checkSign(data)
        }

        @JvmStatic
        private fun enterDeliverClick71(activity: OrderManagementDetailsActivity, view: View) {
            activity.enterDeliver()
        }

        @JvmStatic
        private fun applyLpClick72(activity: OrderManagementDetailsActivity, view: View) {
            activity.applyLp()
        }

        @JvmStatic
        private fun callGrfClick73(
            activity: OrderManagementDetailsActivity,
            data: OrderManagementInfo,
            view: View
        ) {
            activity.callGrf(data)
        }

        @JvmStatic
        private fun checkSignClick74(
            activity: OrderManagementDetailsActivity,
            data: OrderManagementInfo,
            view: View
        ) {
            activity.checkSign(data)
        }

        @JvmStatic
        private fun cancelLpClick75(activity: OrderManagementDetailsActivity, view: View) {
            activity.cancelLp()
        }

        @JvmStatic
        private fun checkSignClick76(
            activity: OrderManagementDetailsActivity,
            data: OrderManagementInfo,
            view: View
        ) {
            activity.checkSign(data)
        }

        @JvmStatic
        private fun callGrfClick77(
            activity: OrderManagementDetailsActivity,
            data: OrderManagementInfo,
            view: View
        ) {
            activity.callGrf(data)
        }

        @JvmStatic
        private fun checkSignClick78(
            activity: OrderManagementDetailsActivity,
            data: OrderManagementInfo,
            view: View
        ) {
            activity.checkSign(data)
        }

        @JvmStatic
        private fun callGrfClick79(
                activity: OrderManagementDetailsActivity,
                data: OrderManagementInfo,
                view: View) {
            activity.callGrf(data)
        }

        @JvmStatic
        private fun showTransactionReceiptClick80(
            info: OrderManagementInfo,
            activity: OrderManagementDetailsActivity,
            view: View
        ) {
            // The receipt fragment is added into android.R.id.content, the window's root content
            // view, so it sits above this activity's own layout and not inside it.
            MyFragmentUtilsWrapper.addDefaultFromBottom(
                activity.supportFragmentManager,
                TransactionReceiptFragment.newInstance(
                    info.id,
                    false,
                    info.jdUserTranCert,
                    info.fdUserTranCert
                ) as Fragment,
                android.R.id.content
            )
        }
    }
}
