package com.gb.meltetia.modules.workbench.orderManagement.details

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.main.humanResources.myHumanResource.postHumanResource.v3.HrApplyCooperationActivity
import com.gb.meltetia.modules.main.humanResources.myHumanResource.v2.MyHumanResourceDetailsActivityV2
import com.gb.meltetia.modules.workbench.orderManagement.OrderManagementContact
import com.gb.meltetia.modules.workbench.orderManagement.OrderManagementInfo
import com.gb.meltetia.modules.workbench.orderManagement.enterOrder.PayOrderActivity
import com.gb.meltetia.modules.workbench.orderManagement.transactionreceipt.TransactionReceiptFragment
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v2.SubmitFdInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v3.zrOrderReview.ZrOrderReviewActivity
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.ContactInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v2.AxAutoContact
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v3.PostManagerDetailsActivityV3
import com.gb.meltetia.modules.workbench.signUpManagement.SignUpActivity
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.widget.pop.ClaimPopup
import com.lxj.xpopup.XPopup
import kotlin.jvm.JvmStatic

class OrderManagementDetailsActivity : BaseActivity<OrderManagementDetailsPresenter>(), OrderManagementDetailsContact.View, OrderManagementContact.View, AxAutoContact.View {
    companion object {
        /**
         * These keys must match the ones used when the extras are read back.
         */
        private const val ID_KEY = "id"
        private const val ORDER_TYPE_KEY = "orderType"
        @JvmStatic
        fun start(context: Context, id: String, orderType: Int) {
            val starter = Intent(context, OrderManagementDetailsActivity::class.java)
            starter.putExtra(ID_KEY, id)
            starter.putExtra(ORDER_TYPE_KEY, orderType)
            context.startActivity(starter)
        }
    }

    /**
     * Stays -1 until an order type is read; with -1, sign-up still opens and payment passes type
     * 1.
     */
    private var mOrderType = -1

    /**
     * 点击报名
     */
    private fun onSignUpClick(order: OrderManagementInfo) {
        // Sign-up is skipped only when the order type is 1.
        if (mOrderType != 1) {
            SignUpActivity.start(this, order.id)
        }
    }

    /**
     * 点击复制订单号
     */
    private fun onCopyNumberClick(order: OrderManagementInfo) {
        //获取剪贴板管理器：
        val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 创建普通字符型ClipData
        val mClipData = ClipData.newPlainText("Label", order.orderNumber)
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData)
        showTip("复制成功")
    }

    /**
     * 点击人力资源
     */
    private fun onHumanResourceClick(order: OrderManagementInfo) {
        MyHumanResourceDetailsActivityV2.start(this, order.fdHumanResourceId, 3)
    }

    /**
     * 点击跳转岗位详情
     */
    private fun onPostDetailsClick(order: OrderManagementInfo) {
        PostManagerDetailsActivityV3.start(this, order.orderNumber, false, false, true)
    }

    /**
     * 交易+收据
     */
    private fun onTransactionClick(info: OrderManagementInfo) {
        // Only orderJdType 1 opens the plain transaction screen; any other value opens the 专人 one.
        if(info.orderJdType==1){
            TransactionDetailsActivity.start(this, info.orderNumber)
        }else{
            //专人
            ZrTransactionDetailsActivity.start(this, info.orderNumber)
        }

    }

    /**
     * 支付订单，订单类型为0时传0，否则传1
     */
    private fun onPayClick(order: OrderManagementInfo) {
        // Only order type 0 maps to 0; every other value, including the default -1, passes 1.
        val type = if (mOrderType == 0) 0 else 1
        PayOrderActivity.start(this, SubmitFdInfo(order.orderNumber, 0, order.id), type, order.telephone)
    }

    /**
     * 专人订单审核，带上已有的驻场人员
     */
    private fun onReviewClick(order: OrderManagementInfo) {
        val stationedes = order.stationedes
        // A null list and an empty list are treated the same: the review screen gets null, never
        // an empty list.
        if (stationedes != null && stationedes.size != 0) {
            // The entries are copied into a new ArrayList of ContactInfo to hand to the review
            // screen.
            val list = ArrayList<ContactInfo>()
            for (info in stationedes) {
                list.add(info)
            }
            ZrOrderReviewActivity.start(this, order.orderNumber, order.id, order.telephone, list)
        } else {
            ZrOrderReviewActivity.start(this, order.orderNumber, order.id, order.telephone, null)
        }
    }

    /**
     * 申请合作
     */
    private fun onApplyCooperationClick(order: OrderManagementInfo) {
        HrApplyCooperationActivity.start(this, order.fdHumanResourceId, order.telephone, order.orderNumber)
        // This details screen is closed after launching, so going back from the cooperation screen
        // skips it.
        finish()
    }

    /**
     * 点击合同
     */
    private fun onClaimClick(order: OrderManagementInfo) {
        val claimPopup = XPopup.Builder(this)
            .asCustom(ClaimPopup(this,3, order.compensationAmount , order.contractRemarks))
            .show() as ClaimPopup
    }

    // 交易回单
    private fun onTransactionReceiptClick(order: OrderManagementInfo) {
        // The receipt fragment is added over android.R.id.content, so it covers the whole window
        // rather than one container.
        MyFragmentUtilsWrapper.addDefaultFromBottom(supportFragmentManager, TransactionReceiptFragment.newInstance(order.id, true, order.jdUserTranCert, order.fdUserTranCert),android.R.id.content)
    }

}
