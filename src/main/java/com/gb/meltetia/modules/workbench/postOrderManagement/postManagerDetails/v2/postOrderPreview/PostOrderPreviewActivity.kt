/*
 * Shows one posted demand, looked up by the id passed in through start(), and offers the actions
 * that fit its status. init() reads the id and asks PostOrderPreviewPresenter for the preview.
 * getPostOrderPreviewSuccess fills in the shared header and then hands off to one status-specific
 * method, which sets which buttons and info rows are visible and wires their clicks. Confirming,
 * closing and other actions run through PostManagerDetailsPresenterV2, and its success callbacks
 * come back here. Each success callback reloads the preview, so the screen is rebuilt from fresh
 * data, and most also post a sticky refresh event for the cooperation list.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v2.postOrderPreview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.common.userInfo.UserStatusContact
import com.gb.meltetia.modules.common.userInfo.UserStatusInfo
import com.gb.meltetia.modules.common.userInfo.UserStatusPresenter
import com.gb.meltetia.modules.main.cooperation.OnHandRefreshCooperationListEvent
import com.gb.meltetia.modules.main.humanResources.myHumanResource.v2.JdHumanResourceInfo
import com.gb.meltetia.modules.workbench.orderManagement.OrderManagementActivity
import com.gb.meltetia.modules.workbench.orderManagement.enterOrder.EnterOrderInfo
import com.gb.meltetia.modules.workbench.orderManagement.enterOrder.PayOrderActivity
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v2.SubmitFdInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v3.AddOrderActivityV3
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.PostManagerDetailsContact
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v2.PostManagerDetailsPresenterV2
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v3.PostManagerDetailsActivityV3
import com.gb.meltetia.modules.workbench.postOrderManagement.supplier.SupplierInfo
import com.gb.meltetia.util.PriceUtils
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.meltetia.commomodle.view.InfoInputView
import com.threshold.rxbus2.RxBus

/**
 * Acts as the view for three presenters at once: its own preview presenter plus the details and
 * user-status presenters. That is why it has to implement every callback of all three contracts,
 * even the ones that do nothing here.
 */
class PostOrderPreviewActivity : BaseActivity<PostOrderPreviewPresenter>(), PostOrderPreviewContact.View,PostManagerDetailsContact.View, UserStatusContact.View {

    // 需求id
    private lateinit var mId: String
    /**
     * Built lazily on first use, so it only exists once a confirm or close action is triggered.
     * orderOn/orderOff results come back through the PostManagerDetailsContact.View callbacks
     * below.
     */
    private val mPostManagerDetailsPresenterV2 by lazy { PostManagerDetailsPresenterV2(this,this) }
    /**
     * Created lazily, the first time the confirm button is tapped in the released state.
     */
    private val mUserStatusPresenter by lazy { UserStatusPresenter(this, this) }

    override fun getLayoutId(): Int {
        return R.layout.post_order_preview_activity
    }

    override fun createPresenter(): PostOrderPreviewPresenter {
        return PostOrderPreviewPresenter(this, this)
    }

    /**
     * mId must be assigned before anything reads it, because it is lateinit. Every later reload
     * and every action uses this same id. Filling the screen happens only in
     * getPostOrderPreviewSuccess.
     */
    override fun init(savedInstanceState: Bundle?) {
        mId = intent.getStringExtra("id")
        Presenter.getPostOrderPreview(mId)

    }

    /**
     * Keeps the base bar setup, then switches to a light status-bar font over a transparent bar.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.statusBarDarkFont(false)
            .transparentStatusBar()
            .init()
    }

    /**
     * Runs again after every successful action, because each success callback reloads the preview.
     * Every status branch sets the visibility of each action button explicitly, so a status change
     * hides buttons left over from the previous render. setOnClickListener replaces any earlier
     * listener, so rebuilding does not stack click handlers.
     */
    override fun getPostOrderPreviewSuccess(info: PostOrderPreviewInfo) {
        findViewById<TextView>(R.id.tvStatus).text = info.statusDesc
        findViewById<TextView>(R.id.tvTitle).text = info.title
        findViewById<TextView>(R.id.tvPreview).visibility = View.VISIBLE
        // unitPriceFrom is turned into a string first, because PriceUtils.formatPrice is called
        // with a String.
        findViewById<TextView>(R.id.tvPrice).text = PriceUtils.formatPrice(info.unitPriceFrom.toString())
        findViewById<TextView>(R.id.tvUnit).text = info.unitType
        // Builds one summary line: the per-person deposit, the delivery-rate threshold with
        // surrounding spaces trimmed, and the delivery deadline.
        findViewById<TextView>(R.id.tvBjzDesc).text = "保证金${PriceUtils.formatPriceInteger(info.isAssurePerformAmount)}元/人|交付率≥${info.latestDeliveryRate?.trim()}% |${info.latestDeliveryTime}截止交付"
        findViewById<TextView>(R.id.tvOrderNum).text = "${info.recruitQuantity}人"
        // Total amount = recruitQuantity × performAmount converted to Double. For example, 10
        // people × 200 gives 2000.0, which is turned into text, formatted by formatPriceInteger,
        // and followed by "元".
        findViewById<TextView>(R.id.tvAllPrice).text = "${PriceUtils.formatPriceInteger((info.recruitQuantity*info.performAmount.toDouble()).toString())}元"

        // Opens the V3 details screen for the same id, with all four flags false.
        findViewById<TextView>(R.id.tvPreview).setOnClickListener {
            // 预览
            PostManagerDetailsActivityV3.start(this,mId,false,false,false,false)
        }
        findViewById<TextView>(R.id.tvShare).setOnClickListener {
            // 邀请好友
            share(info)
        }


        // Only statuses 0, 4 and 7 have their own layouts. Any other value ends up in other().
        when (info.status) {
            0 -> {
                // 已发布
                released(info)
            }
            4 -> {
                // 报名中
                announcing(info)
            }
            7 -> {
                // 待结算
                settlement(info)
            }
            else -> {
                other(info)
            }
        }

    }

    /**
     * Hides the statistics block clJhl, so the applicant counts are not shown in this state, and
     * shows only the order number and creation time.
     */
    private fun released(info: PostOrderPreviewInfo) {
        // 已发布
        findViewById<TextView>(R.id.tvEnterJh).visibility = View.VISIBLE  // 确认接活 按钮
        findViewById<TextView>(R.id.tvEdit).visibility = View.VISIBLE // 修改 按钮
        findViewById<TextView>(R.id.tvClose).visibility = View.GONE  // 关闭需求 按钮
        findViewById<TextView>(R.id.tvShare).visibility = View.GONE  // 邀请好友 按钮
        findViewById<TextView>(R.id.tvStatusDesc).visibility = View.GONE  // 驳回备注按钮


        findViewById<InfoInputView>(R.id.iivOrderNum).visibility = View.VISIBLE // 需求编号 View
        findViewById<InfoInputView>(R.id.iivCreateTime).visibility = View.VISIBLE // 创建时间 View

        findViewById<InfoInputView>(R.id.iivPayTime).visibility = View.GONE  // 发布时间 View
        findViewById<InfoInputView>(R.id.iivEndTime).visibility = View.GONE // 截止时间 View
        findViewById<InfoInputView>(R.id.iivJsTime).visibility = View.GONE  // 结算时间 View



        findViewById<InfoInputView>(R.id.iivOrderNum).setRightText(info.orderNo)
        findViewById<InfoInputView>(R.id.iivCreateTime).setRightText(info.addDate)
        findViewById<ConstraintLayout>(R.id.clJhl).visibility = View.GONE
        findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.post_order_pw_dfb)


        findViewById<TextView>(R.id.tvEdit).setOnClickListener {
            // 修改
            AddOrderActivityV3.start(this,mId)
        }
        // getUserStatus() is fired off, but nothing here waits for its result. Which path runs
        // depends only on info.isAssure.
        findViewById<TextView>(R.id.tvEnterJh).setOnClickListener {
            // 确认接活
            mUserStatusPresenter.getUserStatus()
            // 是否需要支付保证金
            if (info.isAssure == 1) {
                // 支付
                val enterOrderInfo = EnterOrderInfo(info.id,info.orderNo, info.serverUserName, info.title, info.unitPriceFrom
                    , info.unitType, info.minOrderNum, info.latestDeliveryTime, info.latestDeliveryRate,
                    info.isAssurePerformAmount, info.deliveryStandard, info.recruitQuantity,
                    info.isAssurePerformAmount?.toDouble()?.times(info.recruitQuantity)?:0.0, info.isAssure, null,
                    info.serverUserLogo)
                // The payment screen receives a SubmitFdInfo built from the order number and
                // info.id.
                PayOrderActivity.start(this, SubmitFdInfo(enterOrderInfo.orderNo,0,info.id),0,null)
            } else mPostManagerDetailsPresenterV2.orderOn(mId)
        }
    }

    /**
     * The only state where closing the demand and inviting friends are offered. The publish time
     * row is shown, but not the end or settlement rows.
     */
    private fun announcing(info: PostOrderPreviewInfo) {
        // 报名中
        findViewById<TextView>(R.id.tvEnterJh).visibility = View.GONE  // 确认接活 按钮
        findViewById<TextView>(R.id.tvEdit).visibility = View.VISIBLE // 修改 按钮
        findViewById<TextView>(R.id.tvClose).visibility = View.VISIBLE  // 关闭需求 按钮
        findViewById<TextView>(R.id.tvShare).visibility = View.VISIBLE  // 邀请好友 按钮
        findViewById<TextView>(R.id.tvStatusDesc).visibility = View.GONE  // 驳回备注按钮




        findViewById<InfoInputView>(R.id.iivOrderNum).visibility = View.VISIBLE // 需求编号 View
        findViewById<InfoInputView>(R.id.iivCreateTime).visibility = View.VISIBLE // 创建时间 View
        findViewById<InfoInputView>(R.id.iivPayTime).visibility = View.VISIBLE  // 发布时间 View

        findViewById<InfoInputView>(R.id.iivEndTime).visibility = View.GONE // 截止时间 View
        findViewById<InfoInputView>(R.id.iivJsTime).visibility = View.GONE  // 结算时间 View



        findViewById<InfoInputView>(R.id.iivOrderNum).setRightText(info.orderNo)
        findViewById<InfoInputView>(R.id.iivCreateTime).setRightText(info.addDate)
        findViewById<InfoInputView>(R.id.iivPayTime).setRightText(info.auditDate)



        // Fills the four statistics counters inside clJhl, which is made visible just below.
        findViewById<TextView>(R.id.tvRegistration).text = info.orderNum.toString()
        findViewById<TextView>(R.id.tvIwPassed).text = info.orderJdPeopleNum.toString()
        findViewById<TextView>(R.id.tvEmployed).text = info.orderBmPeopleNum.toString()
        findViewById<TextView>(R.id.tvDeliveryNum).text = info.orderJfPeopleNum.toString()
        findViewById<ConstraintLayout>(R.id.clJhl).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.post_order_pw_fbz)


        findViewById<TextView>(R.id.tvEdit).setOnClickListener {
            // 修改
            AddOrderActivityV3.start(this,mId)
        }
        // The close request is sent only after the user confirms the dialog. orderOffSuccess then
        // reloads the screen and notifies the cooperation list.
        findViewById<TextView>(R.id.tvClose).setOnClickListener {
            // 关闭需求
            TipConfirmDialog(this)
                .setTitle("确认提示")
                .setConfirmText("确认")
                .setCancelText("取消")
                .setDialogMessage("需求关闭后，将进入结算流程，请确认是否关闭？")
                .setOnConfirmListener{
                    mPostManagerDetailsPresenterV2.orderOff(mId)
                }
                .showCancelButton(true)
                .build().showDialog()
        }
        // Opens order management for this demand id. The same listener is set in the announcing,
        // settlement and other states.
        findViewById<TextView>(R.id.tvGoOrder).setOnClickListener {
            // 接单情况
            OrderManagementActivity.start(this,0,0,false,mId)
        }
    }

    /**
     * Read-only state: every action button is hidden, and only the order-status link stays active.
     * Adds the end time (offTime) row.
     */
    private fun settlement(info: PostOrderPreviewInfo) {
        // 待结算
        findViewById<TextView>(R.id.tvEnterJh).visibility = View.GONE  // 确认接活 按钮
        findViewById<TextView>(R.id.tvEdit).visibility = View.GONE // 修改 按钮
        findViewById<TextView>(R.id.tvClose).visibility = View.GONE  // 关闭需求 按钮
        findViewById<TextView>(R.id.tvShare).visibility = View.GONE  // 邀请好友 按钮
        findViewById<TextView>(R.id.tvStatusDesc).visibility = View.GONE  // 驳回备注按钮




        findViewById<InfoInputView>(R.id.iivOrderNum).visibility = View.VISIBLE // 需求编号 View
        findViewById<InfoInputView>(R.id.iivCreateTime).visibility = View.VISIBLE // 创建时间 View
        findViewById<InfoInputView>(R.id.iivPayTime).visibility = View.VISIBLE  // 发布时间 View
        findViewById<InfoInputView>(R.id.iivEndTime).visibility = View.VISIBLE // 截止时间 View

        findViewById<InfoInputView>(R.id.iivJsTime).visibility = View.GONE  // 结算时间 View



        findViewById<InfoInputView>(R.id.iivOrderNum).setRightText(info.orderNo)
        findViewById<InfoInputView>(R.id.iivCreateTime).setRightText(info.addDate)
        findViewById<InfoInputView>(R.id.iivPayTime).setRightText(info.auditDate)
        findViewById<InfoInputView>(R.id.iivEndTime).setRightText(info.offTime)


        findViewById<TextView>(R.id.tvRegistration).text = info.orderNum.toString()
        findViewById<TextView>(R.id.tvIwPassed).text = info.orderJdPeopleNum.toString()
        findViewById<TextView>(R.id.tvEmployed).text = info.orderBmPeopleNum.toString()
        findViewById<TextView>(R.id.tvDeliveryNum).text = info.orderJfPeopleNum.toString()
        findViewById<ConstraintLayout>(R.id.clJhl).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.post_order_pw_djs)

        findViewById<TextView>(R.id.tvGoOrder).setOnClickListener {
            // 接单情况
            OrderManagementActivity.start(this,0,0,false,mId)
        }

    }

    /**
     * Reuses the confirm button as a republish button by changing its text, and shows every time
     * row plus the remark text from jsRemark.
     */
    private fun other(info: PostOrderPreviewInfo) {
        // 以结算
        findViewById<TextView>(R.id.tvEnterJh).visibility = View.VISIBLE  // 确认接活 按钮
        findViewById<TextView>(R.id.tvEnterJh).text = "重新发布"
        findViewById<TextView>(R.id.tvEdit).visibility = View.GONE // 修改 按钮
        findViewById<TextView>(R.id.tvClose).visibility = View.GONE  // 关闭需求 按钮
        findViewById<TextView>(R.id.tvShare).visibility = View.GONE  // 邀请好友 按钮
        findViewById<TextView>(R.id.tvStatusDesc).visibility = View.VISIBLE  // 驳回备注按钮

        findViewById<InfoInputView>(R.id.iivOrderNum).visibility = View.VISIBLE // 需求编号 View
        findViewById<InfoInputView>(R.id.iivCreateTime).visibility = View.VISIBLE // 创建时间 View
        findViewById<InfoInputView>(R.id.iivPayTime).visibility = View.VISIBLE  // 发布时间 View
        findViewById<InfoInputView>(R.id.iivEndTime).visibility = View.VISIBLE // 截止时间 View
        findViewById<InfoInputView>(R.id.iivJsTime).visibility = View.VISIBLE  // 结算时间 View



        findViewById<InfoInputView>(R.id.iivOrderNum).setRightText(info.orderNo)
        findViewById<InfoInputView>(R.id.iivCreateTime).setRightText(info.addDate)
        findViewById<InfoInputView>(R.id.iivPayTime).setRightText(info.auditDate)
        findViewById<InfoInputView>(R.id.iivEndTime).setRightText(info.offTime)
        findViewById<InfoInputView>(R.id.iivJsTime).setRightText(info.settlementTime)


        findViewById<TextView>(R.id.tvRegistration).text = info.orderNum.toString()
        findViewById<TextView>(R.id.tvIwPassed).text = info.orderJdPeopleNum.toString()
        findViewById<TextView>(R.id.tvEmployed).text = info.orderBmPeopleNum.toString()
        findViewById<TextView>(R.id.tvDeliveryNum).text = info.orderJfPeopleNum.toString()
        findViewById<TextView>(R.id.tvStatusDesc).text = info.jsRemark
        findViewById<ConstraintLayout>(R.id.clJhl).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.post_order_pw_yjs)

        findViewById<TextView>(R.id.tvGoOrder).setOnClickListener {
            // 接单情况
            OrderManagementActivity.start(this,0,0,false,mId)
        }
        findViewById<TextView>(R.id.tvEnterJh).setOnClickListener {
            // Opens the add-order screen for this id with the extra flag set to true, instead of
            // the plain edit call used by the edit buttons.
            AddOrderActivityV3.start(this,mId,true)
        }
    }

    /**
     * Matches peopleType as a string, so a value other than "0" or "1" matches no branch.
     */
    private fun share(data: PostOrderPreviewInfo) {
        when (data.peopleType) {
            "0" -> {
            }
            "1" -> {

            }
        }
    }

    /**
     * Reloads first, so the screen shows the new state once the tip appears.
     */
    override fun submitOrderSuccess() {
        Presenter.getPostOrderPreview(mId)
        showTip("操作成功")
    }

    companion object {
        @JvmStatic
        fun start(context: Context, id: String) {
            val intent = Intent(context, PostOrderPreviewActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }

    }

    /**
     * Required by PostManagerDetailsContact.View. The data here comes from
     * getPostOrderPreviewSuccess instead.
     */
    override fun loadData(data: PostOrderInfo) {
    }

    /**
     * The refresh event is posted as sticky, so a cooperation-list subscriber that registers later
     * can still receive it.
     */
    override fun orderOnSuccess() {
        showTip("操作成功")
        Presenter.getPostOrderPreview(mId)
        RxBus.getDefault().postSticky(OnHandRefreshCooperationListEvent())
    }

    override fun orderOffSuccess() {
        Presenter.getPostOrderPreview(mId)
        showTip("操作成功")
        RxBus.getDefault().postSticky(OnHandRefreshCooperationListEvent())
    }

    /**
     * Closes the screen instead of reloading, after telling the cooperation list to refresh.
     */
    override fun orderDeleteSuccess() {
        showTip("操作成功")
        RxBus.getDefault().postSticky(OnHandRefreshCooperationListEvent())
        finish()
    }

    /**
     * Reload then tip, in the same way as the other success callbacks that keep the screen open.
     */
    override fun orderAuditSuccess() {
        Presenter.getPostOrderPreview(mId)
        showTip("操作成功")
    }

    override fun applyCooperateSuccess() {
        Presenter.getPostOrderPreview(mId)
        showTip("操作成功")
    }

    /**
     * Required by PostManagerDetailsContact.View and left empty here.
     */
    override fun getFqxqListSuccess(data: List<JdHumanResourceInfo>) {
    }

    override fun loadIdSuccess(data: SupplierInfo) {
    }

    /**
     * The result of the status request started by the confirm button arrives here and is not used.
     */
    override fun getUserStatusSuccess(data: UserStatusInfo?) {
    }
}
