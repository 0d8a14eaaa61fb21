package com.gb.meltetia.modules.workbench.orderManagement.details

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.PhoneUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.workbench.orderManagement.OrderManagementContact
import com.gb.meltetia.modules.workbench.orderManagement.OrderManagementInfo
import com.gb.meltetia.modules.workbench.orderManagement.OrderManagementPresenter
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.AxAutoBindInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v2.AxAutoContact
import com.gb.meltetia.modules.workbench.signUpManagement.SignUpActivity
import com.gb.meltetia.modules.workbench.signUpManagement.signUpHistory.SignUpHistoryActivity
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.pop.PostOrderCallPopup
import com.lxj.xpopup.XPopup

class OrderManagementDetailsActivity : BaseActivity<OrderManagementDetailsPresenter>(), OrderManagementDetailsContact.View, OrderManagementContact.View,
    AxAutoContact.View {

    companion object {

        @JvmStatic
        fun start(context: Context, id: String, orderType: Int) {
            // The extras are stored under "id" and "orderType", with orderType as an Int, so they
            // must be read back with those keys and an Int getter.
            val intent = Intent(context, OrderManagementDetailsActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("orderType", orderType)
            context.startActivity(intent)
        }
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException. The same
     * applies to mOrderNumber.
     */
    private lateinit var mId: String

    private lateinit var mOrderNumber: String

    /**
     * Stays -1 until set. checkSign then treats it like any type other than 1.
     */
    private var mOrderType = -1

    /**
     * This is separate from Presenter. Its results come back through the
     * OrderManagementContact.View callbacks below.
     */
    private val mOrderManagementPresenter = OrderManagementPresenter(this, this)


    private fun applyLp() {
        TipConfirmDialog(this)
            .showCancelButton(true)
            .setTitle("温馨提示")
            .setDialogMessage("申请理赔后，将由客服人工介入核实交付情况，是否提交申请？")
            .build()
            .setOnConfirmListener {
                mOrderManagementPresenter.applyCompensation(mId)
            }.build().show()
    }

    private fun cancelLp() {
        TipConfirmDialog(this)
            .showCancelButton(true)
            .setTitle("温馨提示")
            .setDialogMessage("确认取消申请理赔？")
            .setOnConfirmListener {
                mOrderManagementPresenter.cancelApplyCompensation(mId)
            }.build().show()
    }

    private fun cancelOrder() {
        TipConfirmDialog(this)
            .showCancelButton(true)
            .setTitle("温馨提示")
            .setDialogMessage("确认取消订单？")
            .setOnConfirmListener {
                mOrderManagementPresenter.cancelOrder(mId)
            }.build().show()
    }

    private fun enterDeliver() {
        TipConfirmDialog(this)
            .showCancelButton(true)
            .setTitle("温馨提示")
            .setDialogMessage("确认订单已交付？")
            .build()
            .setOnConfirmListener {
                mOrderManagementPresenter.confirmDelivery(mId, mOrderType.toString())
            }.build().show()
    }



    private fun checkSign(data: OrderManagementInfo) {
        // Only type 1 opens the sign-up history. Every other value, including -1, opens
        // SignUpActivity.
        if (1 == mOrderType) {
            SignUpHistoryActivity.start(this, data.id)
        } else {
            SignUpActivity.start(this, data.id)
        }
    }

    override fun cancelOrderSuccess() {
        // Reloads the details with the same id and type so the screen shows the new order state.
        // The other success callbacks do the same.
        Presenter.getDetails(mId, mOrderType)
        showTip("取消成功")
    }

    override fun applyCompensationSuccess() {
        Presenter.getDetails(mId, mOrderType)
        showTip("申请理赔成功")
    }

    override fun getLayoutId(): Int {
        return R.layout.order_management_details_activity
    }


    override fun cancelApplyCompensationSuccess() {
        Presenter.getDetails(mId, mOrderType)
        showTip("取消申请理赔成功")
    }

    override fun confirmDeliverySuccess() {
        Presenter.getDetails(mId, mOrderType)
        showTip("交付成功")
    }

    private fun callGrf(data: OrderManagementInfo) {
        XPopup.Builder(this)
            .asCustom(PostOrderCallPopup(this) {
                // The bind pairs the logged-in user's mobile with the order's telephone.
                // axAutoBindSuccess dials the number the bind returns, not data.telephone.
                Presenter.axAutoBind(UserInfoManager.getLoginMobile(), data.telephone)
            })
            .show()
    }

    private fun deleteOrder() {
        TipConfirmDialog(this)
            .showCancelButton(true)
            .setTitle("温馨提示")
            .setDialogMessage("确认删除订单？")
            .build()
            .setOnConfirmListener {
                // Deletion is keyed by the order number, not by mId.
                mOrderManagementPresenter.deleteOrder(mOrderNumber)
            }.build().show()
    }

    override fun axAutoBindSuccess(data: AxAutoBindInfo) {
        PhoneUtils.dial(data.number)
    }

    override fun deleteOrderSuccess() {
        showTip("删除成功")
        // The order is gone, so the screen closes instead of reloading its details.
        finish()
    }
}
