/*
 * Shows the details of one cooperative order, opened through start with an order id and an order
 * type. init reads those extras, sets the title and the customer-service button, then asks the
 * presenter for the order. The presenter answers through getOrderDetailSuccess, which fills the
 * action bar, header, trading and docking sections from a MyOrder. The order status decides which
 * children of ll_action_bar and ll_docking_information_container stay visible, and the order type
 * decides which party's name, address and actions appear. Actions open bottom fragments or popups;
 * their success callbacks, like the presenter's success callbacks, call getDetails so the whole
 * screen is rebuilt from fresh data.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order.orderDetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import com.blankj.utilcode.util.PhoneUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.workbench.cooperativeManagement.ContactPop
import com.gb.meltetia.modules.workbench.cooperativeManagement.UnitSwitch
import com.gb.meltetia.modules.workbench.cooperativeManagement.myDeman.demanDetails.DemandDetailsActivity
import com.gb.meltetia.modules.workbench.cooperativeManagement.order.MyOrder
import com.gb.meltetia.modules.workbench.cooperativeManagement.order.OrderConfirmPop
import com.gb.meltetia.modules.workbench.cooperativeManagement.order.OrderStatus
import com.gb.meltetia.modules.workbench.cooperativeManagement.order.OrderStatusTextUtil
import com.gb.meltetia.modules.workbench.cooperativeManagement.order.OrderType
import com.gb.meltetia.modules.workbench.cooperativeManagement.order.orderDetail.activistInfo.ActivistInfoFragment
import com.gb.meltetia.modules.workbench.cooperativeManagement.order.orderDetail.applyActivist.ApplyActivistFragment
import com.gb.meltetia.modules.workbench.cooperativeManagement.order.orderDetail.cancelOrder.CancelOrderFragment
import com.gb.meltetia.modules.workbench.cooperativeManagement.order.orderDetail.delayDocking.DelayDockingFragment
import com.gb.meltetia.modules.workbench.cooperativeManagement.order.orderDetail.dockingCertificate.DockingCertificateFragment
import com.gb.meltetia.modules.workbench.cooperativeManagement.order.orderDetail.orderResult.OrderResultActivity
import com.gb.meltetia.modules.workbench.cooperativeManagement.order.orderDetail.uploadCertificate.UploadCertificateFragment
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.NavigationUtils
import com.gb.meltetia.util.PriceUtils
import com.gb.meltetia.util.glide.GlideUtils
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.pop.list.ListPopup
import com.gb.meltetia.widget.pop.list.ListPopupEntity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.animator.EmptyAnimator
import kotlinx.android.synthetic.main.order_detail_activity.*

/**
 * 我的订单详情/对接订单详情
 */
class OrderDetailActivity : BaseActivity<OrderDetailContact.Presenter>(), OrderDetailContact.View {

    // Holds the latest tip dialog from the remind and cancel-rights flows so onDestroy can dismiss
    // it; each new dialog replaces the reference.
    private var mTipDialog: TipConfirmDialog? = null

    override fun createPresenter(): OrderDetailContact.Presenter = OrderDetailPresenter(this)

    private var mCallDialog: TipConfirmDialog? = null
    //联系弹框
    private var mContactPop: ContactPop? = null
    //地图选择弹框
    private var mMapChoosePop: ListPopup? = null

    // Read from the "orderType" extra, defaulting to 0 when the extra is absent; every branch
    // compares it with OrderType.MY_ORDER, so any other value takes the counterpart (else)
    // branches.
    private var mOrderType: Int = 0

    override fun getLayoutId() = R.layout.order_detail_activity

    // Replaced in init by getStringExtra, which yields null when the extra is absent; later uses
    // force-unwrap it, so the screen must be opened with an order id.
    private var mOrderId: String? = ""

    //确认雇佣弹框
    private var mOrderConfirmPop: OrderConfirmPop? = null

    companion object {
        /**
         * 传递的参数 orderId:订单id，orderType:订单类型
         */
        @JvmStatic
        fun start(context: Context, orderId: String, orderType: Int) {
            // The extra keys here must match the ones init reads back.
            val intent = Intent(context, OrderDetailActivity::class.java)
            intent.putExtra("orderId", orderId)
            intent.putExtra("orderType", orderType)
            context.startActivity(intent)

        }
    }

    // The extras must be read before initView, because initViewByOrderType depends on mOrderType;
    // the detail request goes out last.
    override fun init(savedInstanceState: Bundle?) {
        intent.run {
            mOrderType = getIntExtra("orderType", 0)
            mOrderId = getStringExtra("orderId")
        }
        initView()
        getDetails()
    }

    private fun initView() {
        initServices()
        initViewByOrderType()
    }

    // Called on first load and again after every successful action, so each refresh rebinds all
    // text, visibility and click listeners from the new data.
    internal fun getDetails() {
        presenter.getOrderDetail(mOrderId!!)
    }

    /**
     * 服务热线
     */
    private fun initServices() {
        titleBar.setOnIvRightClickListener {
            // A new dialog is built on each tap and overwrites mCallDialog, so only the most
            // recent one is dismissed in onDestroy.
            mCallDialog = TipConfirmDialog(this)
                    .setTitle("联系客服")
                    .setDialogMessage("400 000 0000")
                    .showCancelButton(true)
                    .setConfirmText("呼叫")
                    .setOnConfirmListener {
                        PhoneUtils.dial("4000000000")
                    }.build()
                    .showDialog()
        }
    }

    // When mOrderType matches neither value, the title set in the layout stays unchanged.
    private fun initViewByOrderType() {
        if (mOrderType == OrderType.MY_ORDER) {
            titleBar.setTitle("我的订单详情")
        } else if (mOrderType == OrderType.BUTT_ORDER) {
            titleBar.setTitle("对接订单详情")
        }
    }

    /**
     * 返回订单详情数据
     */
    override fun getOrderDetailSuccess(data: MyOrder) {
        // setBottomActionView runs first, so setDockingInfo's later choice for
        // rl_docking_certificate, based on whether images exist, overrides the status-based
        // visibility. The tv_contact listener is also bound only in setDockingInfo.
        setBottomActionView(data)
        setHeadInfo(data)
        setTradingInfo(data)
        setDockingInfo(data)
    }


    private fun setHeadInfo(data: MyOrder) {
        tv_title.text = data.title
        // Formats the commission price and appends the unit that UnitSwitch returns for
        // commissType.
        lrtv_commission.content = "${PriceUtils.formatPriceSmart(data.commissPrize.toString())}${UnitSwitch.getUnit(data.commissType, true)}"
        // When the order has no unit price, the deposit row shows the no-deposit text instead of a
        // per-person amount.
        if (data.isHasUnitPrice) {
            lrtv_deposit.content = "${PriceUtils.formatPriceSmart(data.unitPrice.toString())}元/人"
        } else {
            lrtv_deposit.content = "免保证金"
        }
        OrderStatusTextUtil.setOrderTypeTag(tv_tag, data.projectType)
        // Tapping the title area opens the demand details for this order's projectId.
        rl_demand_title.setOnClickListener {
            // 跳转到需求详情
            DemandDetailsActivity.start(this, data.projectId)
        }
    }


    private fun setTradingInfo(data: MyOrder) {
        lrtv_people_count.content = "${data.totalQuantity}人"
        if (data.isHasUnitPrice) {
            lrtv_caution_money.content = "${PriceUtils.formatPriceSmart(data.unitPrice.toString())}元/人"
        } else {
            lrtv_caution_money.content = "免保证金"
        }
        // The paid amount goes through convertPriceSmart, while the other prices on this screen
        // use formatPriceSmart.
        lrtv_payment_amount.content = "${PriceUtils.convertPriceSmart(data.amount.toString())}元"
        lrtv_payment_time.content = data.addDate

    }

    private fun setDockingInfo(data: MyOrder) {
        OrderStatusTextUtil.setOrderStatus(lrtv_butt_status.contentView, data.status, data.statusDesc)
        // For MY_ORDER the counterpart is labelled as the supplier and its name and address come
        // from the sub* fields. Otherwise it is labelled as the demand side and uses the server*
        // fields.
        if (mOrderType == OrderType.MY_ORDER) {
            lrtv_demand_side.title = "供应方"
            lrtv_demand_side.setContent(data.subName)
            tv_address.text = data.subAddress
        } else {
            lrtv_demand_side.title = "需求方"
            lrtv_demand_side.setContent(data.serverName)
            tv_address.text = data.serverAddress
        }
        lrtv_demand_male.content = "${data.maleQuantity}人"
        lrtv_demand_female.content = "${data.femaleQuantity}人"
        // The completion rate reads as "no less than X%"; for example a finishRate of 80 shows as
        // 不低于80% after formatting.
        lrtv_the_completion_rate.content = "不低于${PriceUtils.formatPriceSmart(data.finishRate.toString())}%"
        lrtv_deadline.content = data.deadLine
        lrtv_complete_time.content = data.finishDate
        lrtv_cancel_reason.content = data.cancelRemark
        lrtv_cancel_time.content = data.cancelDate
        // The certificate block appears only when there is at least one image. The first image is
        // the thumbnail and the badge shows the count, so three images show "3张". A tap opens the
        // full list in rl_container.
        if (data.credentialsImages.isNotEmpty() && data.credentialsImages.size > 0) {
            rl_docking_certificate.visibility = View.VISIBLE
            GlideUtils.load(this, data.credentialsImages.get(0), iv_docking_certificate)
            csb_image_count.visibility = View.VISIBLE
            csb_image_count.setText("${data.credentialsImages.size}张")
            iv_docking_certificate.setOnClickListener {
                MyFragmentUtilsWrapper.addDefaultFromBottom(supportFragmentManager,
                        DockingCertificateFragment.newInstance(data.credentialsImages)
                        , R.id.rl_container)
            }
        } else {
            rl_docking_certificate.visibility = View.GONE
        }
        lrtv_confirm_time.content = data.confirmDate
        lrtv_actual_butt_male.content = "${data.actualMaleQuantity}人"
        lrtv_actual_butt_female.content = "${data.actualFemaleQuantity}人"

        // The popup title depends on the order type, but the phone number passed is always
        // subscribeMobile.
        tv_contact.setOnClickListener {
            mContactPop = XPopup.Builder(this)
                    .asCustom(ContactPop(this, if (mOrderType == OrderType.MY_ORDER) "联系提供方" else "联系需求方", data.subscribeMobile))
                    .show() as ContactPop
        }

        // The chooser opens only when a third-party map app is detected; otherwise the tap does
        // nothing.
        csb_navigate.setOnClickListener {
            if (NavigationUtils.checkHaveThirdMapAPP(this)) {
                mMapChoosePop = XPopup.Builder(this)
                        .asCustom(ListPopup(this, NavigationUtils.getMapAppList(this), object : ListPopup.OnItemChooseListener {
                            override fun onItemChoose(item: ListPopupEntity) {
                                // 选中的地图暂不处理
                                item.type
                            }
                        }))
                        .show() as ListPopup
            }
        }

        // The activist info row shows only when safeguardReson is non-empty. Its click listener is
        // bound only in the DEFENDING_RIGHTS and CANCELLED branches.
        lrtv_activist_info.visibility = if (data.safeguardReson.length > 0) View.VISIBLE else View.GONE
        // With a service fee, the row shows it per person per month and the info icon opens an
        // explanation dialog. Without one, the icon becomes INVISIBLE, so it keeps its space, and
        // the row text is not reset.
        if (!TextUtils.isEmpty(data.serviceUnit)) {
            lrtv_service_free.setContent("${PriceUtils.formatPriceInteger(data.serviceUnit)}元/人/月")
            iv_service.visibility = View.VISIBLE
            iv_service.setOnClickListener {
                TipConfirmDialog(this)
                        .setDialogMessage("${PriceUtils.formatPriceInteger(data.serviceUnit)}元每人每月的服务费")
                        .build()
                        .showDialog()
            }
        } else {
            iv_service.visibility = View.INVISIBLE
        }

    }

    /**
     * 底部操作栏和Docking信息
     */
    private fun setBottomActionView(data: MyOrder) {
        // The when has no else branch, so a status not listed here leaves both containers and the
        // header views as the layout or an earlier bind left them.
        when (data.status) {
            // While docking, MY_ORDER offers contact and deferred docking. The other type offers
            // contact, applying for rights and uploading a certificate. The information container
            // is not touched in this branch.
            OrderStatus.DOCKING -> {
                showTargetActionView(if (mOrderType == OrderType.MY_ORDER) intArrayOf(com.gb.gongwuyuanqiyeduan.R.id.tv_contact, com.gb.gongwuyuanqiyeduan.R.id
                        .tv_deferred_docking) else
                    intArrayOf(com.gb.gongwuyuanqiyeduan.R.id.tv_contact, com.gb.gongwuyuanqiyeduan.R.id.tv_apply_for_rights, com.gb.gongwuyuanqiyeduan.R.id.tv_upload_certificate),
                        container = ll_action_bar)
                rl_header_tip_info.visibility = View.GONE
                ll_countdown_container.visibility = View.GONE
                // Listeners are bound even on buttons that the type hides; each refresh replaces
                // them.
                tv_apply_for_rights.setOnClickListener {
                    MyFragmentUtilsWrapper.addDefaultFromBottom(supportFragmentManager,
                            ApplyActivistFragment.newInstance(mOrderId!!, object : ApplyActivistFragment.OnApplyActivistListener {
                        override fun onApplyActivistSuccess() {
                            getDetails()
                        }
                    })
                            , R.id.rl_container)
                }
                //延期对接
                tv_deferred_docking.setOnClickListener {
                    // The current deadline is passed so the delay fragment has it to work from.
                    MyFragmentUtilsWrapper.addDefaultFromBottom(supportFragmentManager
                            , DelayDockingFragment.newInstance(mOrderId!!, data.deadLine,
                            object : DelayDockingFragment.OnDelayDockingSuccessListener {
                        override fun onDelayDockingSuccess() {
                            getDetails()
                        }
                    }), R.id.rl_container)
                }
                setUploadCertificateListener()
            }
        //待确认
            OrderStatus.PENDING_CONFIRMED -> {
                showTargetActionView(if (mOrderType == OrderType.MY_ORDER) intArrayOf(
                        com.gb.gongwuyuanqiyeduan.R.id.tv_contact,
                        com.gb.gongwuyuanqiyeduan.R.id.tv_order_confirm
                ) else intArrayOf(com.gb.gongwuyuanqiyeduan.R.id.tv_contact, com.gb.gongwuyuanqiyeduan.R.id.tv_remind_for_confirm), container = ll_action_bar)

                // Pending confirmation shows only the completion time and the certificate block in
                // the information section.
                showTargetActionView(intArrayOf(com.gb.gongwuyuanqiyeduan.R.id.lrtv_complete_time, com.gb.gongwuyuanqiyeduan.R.id.rl_docking_certificate),
                        ll_docking_information_container)

                ll_countdown_container.visibility = View.VISIBLE

                if (mOrderType == OrderType.MY_ORDER) {
                    tv_coutdown_tip.text = "待确认剩余时间"
                } else {
                    tv_coutdown_tip.text = "待需求方确认剩余时间"
                }
                // timeRemaining is in seconds and is scaled to milliseconds, so 90 starts a 90000
                // ms countdown. When it ends, the detail is fetched again so the status follows
                // the server. At zero or below, the countdown area is hidden even though it was
                // just made visible.
                if (data.timeRemaining > 0) {
                    coutdownView.start(data.timeRemaining * 1000L)
                    coutdownView.setOnCountdownEndListener {
                        getDetails()
                    }
                    ll_countdown_container.visibility = View.VISIBLE
                } else {
                    ll_countdown_container.visibility = View.GONE
                }
                tv_order_confirm.setOnClickListener {
                    // The confirm popup is built without animation, cannot be closed by touching
                    // outside and opens the soft keyboard. A new popup replaces mOrderConfirmPop
                    // on each tap.
                    mOrderConfirmPop = XPopup.Builder(this)
                            .dismissOnTouchOutside(false)
                            .customAnimator(EmptyAnimator())
                            .popupAnimation(null)
                            .autoOpenSoftInput(true)
                            .asCustom(OrderConfirmPop(this)) as OrderConfirmPop

                    mOrderConfirmPop!!.setOnConfirmOrderListener(object : OrderConfirmPop.OnConfirmOrderListener {
                        override fun onConfirmOrder(maleCount: Int, femaleCount: Int) {
                            // The chosen male and female counts go to the presenter; success
                            // arrives through confirmOrderSuccess.
                            presenter.confirmOrder(mOrderId!!, maleCount, femaleCount)
                        }
                    })

                    mOrderConfirmPop!!.show()
                }
                tv_remind_for_confirm.setOnClickListener {
                    // The outcome comes back through remind2ConfirmSuccess or
                    // remind2ConfirmFailed.
                    presenter.remind2Confirm(mOrderId!!)
                }

            }
            OrderStatus.DEFENDING_RIGHTS -> {
                showTargetActionView(if (mOrderType == OrderType.MY_ORDER) intArrayOf(
                        com.gb.gongwuyuanqiyeduan.R.id.tv_contact) else
                    intArrayOf(com.gb.gongwuyuanqiyeduan.R.id.tv_contact, com.gb.gongwuyuanqiyeduan.R.id.tv_cancel_for_rights), container = ll_action_bar)
                showTargetActionView(intArrayOf(com.gb.gongwuyuanqiyeduan.R.id.rl_docking_certificate),
                        ll_docking_information_container)
                // During a rights claim the header tip explains that the deposit may be deducted
                // and given to the docking party as compensation.
                rl_header_tip_info.visibility = View.VISIBLE
                tv_tip_title.text = "对接方维权申请中："
                tv_tip_content.text = "若信息经核实无误，则平台将会扣除相应的保证金给到对接方作为补偿。"
                ll_countdown_container.visibility = View.GONE
                setShowActivistInfoListener()
                tv_cancel_for_rights.setOnClickListener {
                    // Confirming calls presenter.cancelActivist; success arrives through
                    // cancelActivistSuccess, which refreshes the screen.
                    mTipDialog = TipConfirmDialog(this)
                            .setDialogMessage("您确认要取消维权申请吗？")
                            .showCancelButton(true)
                            .setConfirmText("确认")
                            .build()
                            .setOnConfirmListener {
                                presenter.cancelActivist(mOrderId!!)
                            }
                            .showDialog()
                }
            }
            // A finished deal shows only contact in the action bar, plus completion time,
            // certificate, confirm time and the actual male and female counts.
            OrderStatus.DEAL_DONE -> {
                showTargetActionView(intArrayOf(com.gb.gongwuyuanqiyeduan.R.id.tv_contact), container = ll_action_bar)
                showTargetActionView(intArrayOf(
                        com.gb.gongwuyuanqiyeduan.R.id.lrtv_complete_time,
                        com.gb.gongwuyuanqiyeduan.R.id.rl_docking_certificate,
                        com.gb.gongwuyuanqiyeduan.R.id.lrtv_confirm_time,
                        com.gb.gongwuyuanqiyeduan.R.id.lrtv_actual_butt_male,
                        com.gb.gongwuyuanqiyeduan.R.id.lrtv_actual_butt_female
                ), ll_docking_information_container)
                rl_header_tip_info.visibility = View.GONE
                ll_countdown_container.visibility = View.GONE

            }
            // When overdue, MY_ORDER can only contact. The other type can also cancel the order or
            // upload a certificate.
            OrderStatus.OVERDUE -> {
                showTargetActionView(if (mOrderType == OrderType.MY_ORDER) intArrayOf(com.gb.gongwuyuanqiyeduan.R.id.
                        tv_contact) else
                    intArrayOf(com.gb.gongwuyuanqiyeduan.R.id.tv_contact,com.gb.gongwuyuanqiyeduan.R.id.tv_order_cancel,com.gb.gongwuyuanqiyeduan.R.id.tv_upload_certificate),
                        container = ll_action_bar)

                showTargetActionView(intArrayOf(com.gb.gongwuyuanqiyeduan.R.id.lrtv_overdue_days_count),
                    ll_docking_information_container)
                // overdueDay feeds both the row and the header, so 3 shows "3天" and "对接方已逾期3天".
                lrtv_overdue_days_count.content = "${data.overdueDay}天"
                rl_header_tip_info.visibility = View.VISIBLE
                tv_tip_title.text = "对接方已逾期${data.overdueDay}天"
                tv_tip_content.text = "若出现逾期情况，则在交易完成后平台将自动将对接方的保证金转给需求方作为补偿。"
                ll_countdown_container.visibility = View.GONE
                //上传凭证
                setUploadCertificateListener()
                tv_order_cancel.setOnClickListener {
                    // The cancel fragment also receives the order type; a successful cancel
                    // refreshes the detail.
                    MyFragmentUtilsWrapper.addDefaultFromBottom(supportFragmentManager, CancelOrderFragment.newInstance(mOrderId!!, mOrderType, object : CancelOrderFragment.OnCancelOrderListener {
                        override fun onCancelOrderSuccess() {
                            getDetails()
                        }
                    }), R.id.rl_container)
                }
            }
        //已取消
            OrderStatus.CANCELLED -> {
                // An empty array hides every action button on a cancelled order.
                showTargetActionView(intArrayOf(), container = ll_action_bar)
                // A cancelled order shows only the cancel time and reason in the information
                // section.
                showTargetActionView(intArrayOf(
                        com.gb.gongwuyuanqiyeduan.R.id.lrtv_cancel_time,
                        com.gb.gongwuyuanqiyeduan.R.id.lrtv_cancel_reason
                ), ll_docking_information_container)
                rl_header_tip_info.visibility = View.GONE
                ll_countdown_container.visibility = View.GONE
                setShowActivistInfoListener()
            }
        }
    }

    // A null message is shown as an empty string; the dialog replaces mTipDialog.
    override fun remind2ConfirmSuccess(message: String?) {
        mTipDialog = TipConfirmDialog(this)
                .setTitle("提醒成功！")
                .setDialogMessage(message?: "")
                .setConfirmText("确定")
                .build()
                .showDialog()
    }

    // Same as the success dialog but without a title; a null message becomes empty.
    override fun remind2ConfirmFailed(message: String?) {
        mTipDialog = TipConfirmDialog(this)
                .setDialogMessage(message?: "")
                .setConfirmText("确定")
                .build()
                .showDialog()
    }

    /**
     * 设置 显示维权人信息的显示监听事件
     */
    private fun setShowActivistInfoListener() {
        // Opens the activist info fragment for this order over rl_container.
        lrtv_activist_info.setOnClickListener {
            MyFragmentUtilsWrapper.addDefaultFromBottom(supportFragmentManager,
                    ActivistInfoFragment.newInstance(mOrderId!!)
                    , R.id.rl_container)
        }
    }

    // The screen is refreshed before the result activity opens, so the detail is current when the
    // user returns.
    override fun confirmOrderSuccess() {
        getDetails()
        OrderResultActivity.start(this, false)
    }

    /**
     * 根据订单的 orderStatus 的不同，显示相应的bottom操作和信息区域
     */
    private fun showTargetActionView(ids: IntArray?, container: LinearLayout) {
        // A null id array leaves the container untouched.
        if (ids == null) {
            return
        }
        // Hides each direct child, then shows it again if its id is in ids. With ids [a, b] and
        // children a and c, a ends VISIBLE and c GONE. Views nested inside a child are not matched
        // by id.
        for (index in 0 until container.childCount) {
            val child = container.getChildAt(index)
            child.visibility = View.GONE

            ids.forEach { action ->
                if (action == child.id) {
                    child.visibility = View.VISIBLE
                }
            }
        }
    }


    /**
     * 上传凭证事件监听
     */
    private fun setUploadCertificateListener() {
        // Opens the upload fragment for this order; a successful upload refreshes the detail. This
        // is used by both the DOCKING and OVERDUE branches.
        tv_upload_certificate.setOnClickListener {
            MyFragmentUtilsWrapper.addDefaultFromBottom(supportFragmentManager,
                    UploadCertificateFragment.newInstance(mOrderId!!, object : UploadCertificateFragment.OnUploadSuccessListener {
                override fun onUploadSuccess() {
                    getDetails()
                }
            })
                    , R.id.rl_container)
        }
    }

    // Refreshes after a rights claim is cancelled so the status and actions change.
    override fun cancelActivistSuccess() {
        getDetails()
    }

    // Dismisses only the dialogs and popups kept in fields; the service-fee dialog and replaced
    // earlier instances are not tracked.
    override fun onDestroy() {
        super.onDestroy()
        mCallDialog?.dismiss()
        mMapChoosePop?.dismiss()
        mTipDialog?.dismiss()
        mContactPop?.dismiss()
        mOrderConfirmPop?.dismiss()
    }

}
