/*
 * Shows a paged list of orders filtered by status, order type and an optional id, and reacts to
 * the buttons on each row according to that row's orderTypeId and the fragment's order type.
 * newInstance stores the three filters in the arguments, and init reads them back. The first time
 * the base class reports the fragment visible, initView and getListData run; later visibility and
 * every successful action call onRefresh, which sends the same request again. Each page of results
 * arrives in getListSuccess, which hands the rows to the base list and sets up the child-click
 * handling. Tapping a whole row opens the details screen.
 */
package com.gb.meltetia.modules.workbench.orderManagement

import android.os.Bundle
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.workbench.orderManagement.details.OrderManagementDetailsActivity
import com.gb.meltetia.modules.workbench.orderManagement.enterOrder.PayOrderActivity
import com.gb.meltetia.modules.workbench.orderManagement.orderReview.OrderReviewActivity
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v2.SubmitFdInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v3.zrOrderReview.ZrOrderReviewActivity
import com.gb.meltetia.widget.SpacesItemDecoration
import com.gb.meltetia.widget.dialog.TipConfirmDialog

class OrderManagementFragment : BaseListFragment<OrderManagementAdapter,OrderManagementContact.Presenter>(),OrderManagementContact.View{

    /**
     * 订单类型 0：甲方   1：乙方
     */
    private var mOrderType = 0
    /**
     * 订单状态  -1 : 全部 ,  0 : 已派单 , 1 : 待服务',  3: 无人接单，4 :已取消， 5 :待乙方支付佣金, 6:订单完成 ,  7: 理赔处理中, 8 : 理赔拒绝
     */
    private var mOrderStatus = -1

    /**
     * Optional id passed unchanged into every presenter.getList call; it stays null when
     * newInstance gets no value or the fragment has no arguments.
     */
    private var mFdOrderId : String? = null


    companion object {
        /**
         * 0：甲方   1：乙方
         */
        @JvmStatic
        fun newInstance(orderStatus: Int ,orderType : Int , fdOrderId : String? = null) : OrderManagementFragment{
            // The keys written here must match the ones init reads; a null fdOrderId is stored as
            // null and read back as null.
            val instance = OrderManagementFragment()
            val bundle = Bundle()
            bundle.putInt("orderType",orderType)
            bundle.putInt("orderStatus",orderStatus)
            bundle.putString("fdOrderId",fdOrderId)
            instance.arguments = bundle
            return instance
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.order_management_fragment
    }

    override fun createPresenter(): OrderManagementContact.Presenter {
        // The presenter gets this fragment as its View and mContext from the base class; results
        // come back through callbacks such as getListSuccess and cancelOrderSuccess.
        return OrderManagementPresenter(this,mContext)
    }

    override fun getAdapter(): OrderManagementAdapter {
        // The adapter gets whatever mOrderType holds when the base class calls this; before init
        // reads the arguments, that is the default 0.
        return OrderManagementAdapter(mOrderType)
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // Arguments are null only when the fragment was built without newInstance; the defaults 0,
        // -1 and null then stay in place.
        val arguments = arguments
        if (arguments != null) {
            mOrderType = arguments.getInt("orderType",0)
            mOrderStatus = arguments.getInt("orderStatus",-1)
            mFdOrderId = arguments.getString("fdOrderId")
        }
    }


    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // The item decoration is installed before the first load is requested.
        initView()
        getListData()
    }

    override fun onRefresh() {
        super.onRefresh()
        // Sends the same request as getListData, with the filters from the arguments and the
        // paging fields kept by the base class.
        presenter.getList(mOrderStatus,mOrderType,mFdOrderId,mPageIndex,mPageSize)

    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Every visibility after the first reloads the list with the current filters, so changes
        // made in screens opened from this list appear.
        onRefresh()
    }


    override fun initView() {
        super.initView()
        // One dp_8 pixel offset is used for both spacing arguments of the decoration.
        val dimensionPixelOffset = resources.getDimensionPixelOffset(R.dimen.dp_8)
        setItemDecoration(SpacesItemDecoration(dimensionPixelOffset,
            dimensionPixelOffset,
            false))
    }

    override fun getListData() {
        super.getListData()
        presenter.getList(mOrderStatus,mOrderType,mFdOrderId,mPageIndex,mPageSize)
    }

    override fun cancelOrderSuccess() {
        // Each action callback reloads the list first and then shows its tip, so the row shows its
        // new status.
        onRefresh()
        showTip("取消成功")
    }

    override fun applyCompensationSuccess() {
        onRefresh()
        showTip("申请理赔成功")
    }

    override fun cancelApplyCompensationSuccess() {
        onRefresh()
        showTip("取消申请理赔成功")
    }

    override fun confirmDeliverySuccess() {
        onRefresh()
        showTip("交付成功")
    }

    override fun deleteOrderSuccess() {

    }

    override fun getListSuccess(list: MutableList<OrderManagementInfo>?, hasNext: Boolean) {
        // hasNext is passed through so the base class can decide whether more pages can load.
        setDataAuto(list, hasNext)
        // The listener is assigned again on every result, and the last assignment wins; it reads
        // mAdapter.data[i] at click time, so the position always refers to the rows currently
        // shown.
        mAdapter.setOnItemChildClickListener { _, view, i ->
            when(mAdapter.data[i].orderTypeId){
                /**
                 * 理赔处理中 7
                 */
                OrderManagementConst.J_CLAIM_SETTLEMENT -> {
                    // Only order type 1 with the tvOperate button reacts here; any other tap on
                    // such a row does nothing.
                    if (mOrderType == 1 && view.id == com.gb.gongwuyuanqiyeduan.R.id.tvOperate) {
                        TipConfirmDialog(mContext)
                            .showCancelButton(true)
                            .setTitle("温馨提示")
                            .setDialogMessage("确认取消申请理赔？")
                            .build()
                            .setOnConfirmListener {
                                // The presenter is called only after the user confirms the dialog;
                                // cancelling the dialog sends nothing.
                                presenter.cancelApplyCompensation(mAdapter.data[i].id)
                            }
                            .show()
                    }
                }
                /**
                 * 理赔拒绝  8
                 */
                OrderManagementConst.F_CLAIM_SETTLEMENT -> {
                    // This is the mirror of the branch above: only order type 0 with tvOperate
                    // opens the dialog.
                    if (mOrderType == 0 && view.id == com.gb.gongwuyuanqiyeduan.R.id.tvOperate) {
                        TipConfirmDialog(mContext)
                            .showCancelButton(true)
                            .setTitle("温馨提示")
                            .setDialogMessage("确认取消申请理赔？")
                            .setOnConfirmListener {
                                presenter.cancelApplyCompensation(mAdapter.data[i].id)
                            }
                            .build()
                            .show()
                    }

                }
                /**
                 * 已取消  4
                 */
                OrderManagementConst.JH_NO_OK -> {}
                /**
                 * 已派单   0
                 */
                OrderManagementConst.PENDING_PAYMENT ->{
                    // One row can have two buttons, and each is checked on its own: tvOperate asks
                    // to cancel and tvEnterJh opens payment.
                    if (view.id == com.gb.gongwuyuanqiyeduan.R.id.tvOperate) {
                        TipConfirmDialog(mContext)
                            .showCancelButton(true)
                            .setTitle("温馨提示")
                            .setDialogMessage("确认取消订单？")
                            .setOnConfirmListener {
                                presenter.cancelOrder(mAdapter.data[i].id)
                            }
                            .build()
                            .show()
                    }
                    if (view.id == com.gb.gongwuyuanqiyeduan.R.id.tvEnterJh) {
                        // Maps order type 0 to 0 and any other value to 1; for example, an
                        // mOrderType of 1 (or any unexpected value such as 5) gives 1.
                        val type = if (mOrderType == 0) 0 else 1
                        // The payment screen gets the order number and id wrapped in SubmitFdInfo,
                        // plus the type and the row's telephone.
                        PayOrderActivity.start(
                            mContext, SubmitFdInfo(
                                mAdapter.data[i].orderNumber, 0, mAdapter.data[i].id
                            ), type, mAdapter.data[i].telephone)
                    }
                }

                /**
                 * 待服务   1
                 */
                OrderManagementConst.PROCESSING ->{
                    // 申请理赔
                    if (view.id == com.gb.gongwuyuanqiyeduan.R.id.tvOperate) {
                        // tvOperate starts a claim request after confirmation, and tvEnterJh below
                        // asks the user to confirm delivery.
                        TipConfirmDialog(mContext)
                            .showCancelButton(true)
                            .setTitle("温馨提示")
                            .setDialogMessage("申请理赔后，将由客服人工介入核实交付情况，是否提交申请？")
                            .build()
                            .setOnConfirmListener {
                                presenter.applyCompensation(mAdapter.data[i].id)
                            }
                            .build()
                            .show()
                    }
                    // 确定交付
                    if (view.id == com.gb.gongwuyuanqiyeduan.R.id.tvEnterJh) {
                        TipConfirmDialog(mContext)
                            .showCancelButton(true)
                            .setTitle("温馨提示")
                            .setDialogMessage("确认订单已交付？")
                            .build()
                            .setOnConfirmListener { presenter.confirmDelivery(mAdapter.data[i].id,mOrderType.toString()) }
                            .build()
                            .show()
                    }
                }
                /**
                 * 待甲方支付佣金 -4
                 */
                OrderManagementConst.ZR_PENDING -> {
                    // For order type 1, only tvOperate reacts and cancels after confirmation; for
                    // any other type, a click on any child view opens ZrOrderReviewActivity
                    // without checking which button it was.
                    if (mOrderType == 1) {
                        if (view.id == com.gb.gongwuyuanqiyeduan.R.id.tvOperate) {
                            TipConfirmDialog(mContext)
                                    .showCancelButton(true)
                                    .setTitle("温馨提示")
                                    .setDialogMessage("确认取消订单？")
                                    .setOnConfirmListener {
                                        presenter.cancelOrder(mAdapter.data[i].id)
                                    }
                                    .build()
                                    .show()
                        }
                    } else {
                        ZrOrderReviewActivity.start(mContext, mAdapter.data[i].orderNumber,
                                mAdapter.data[i].id,mAdapter.data[i].telephone)
                    }
                }
                /**
                 * 待审核  -3
                 */
                OrderManagementConst.PENDING ->{
                    // Order type 1 opens the review screen straight away, with no dialog; any
                    // other type gets the cancel-order confirmation instead.
                    if (mOrderType == 1) {
                        if (view.id == com.gb.gongwuyuanqiyeduan.R.id.tvOperate) {
                            OrderReviewActivity.start(mContext, mAdapter.data[i].orderNumber,
                                    mAdapter.data[i].id,mAdapter.data[i].telephone)
                        }
                    } else {
                        if (view.id == com.gb.gongwuyuanqiyeduan.R.id.tvOperate) {
                            TipConfirmDialog(mContext)
                                    .showCancelButton(true)
                                    .setTitle("温馨提示")
                                    .setDialogMessage("确认取消订单？")
                                    .setOnConfirmListener {
                                        presenter.cancelOrder(mAdapter.data[i].id)
                                    }
                                    .build()
                                    .show()
                        }
                    }
                }
                /**
                 * 待支付 -1
                 */
                OrderManagementConst.PENDING_PAYMENT_FD -> {
                    // This branch handles the same two buttons as PENDING_PAYMENT in the opposite
                    // order; only one id can match a click, so the order has no effect.
                    if (view.id == com.gb.gongwuyuanqiyeduan.R.id.tvEnterJh) {
                        val type = if (mOrderType == 0) 0 else 1
                        PayOrderActivity.start(
                            mContext, SubmitFdInfo(
                                mAdapter.data[i].orderNumber, 0, mAdapter.data[i].id
                            ), type, mAdapter.data[i].telephone)
                    }
                    if (view.id == com.gb.gongwuyuanqiyeduan.R.id.tvOperate) {
                        TipConfirmDialog(mContext)
                            .showCancelButton(true)
                            .setTitle("温馨提示")
                            .setDialogMessage("确认取消订单？")
                            .setOnConfirmListener {
                                presenter.cancelOrder(mAdapter.data[i].id)
                            }
                            .build()
                            .show()
                    }
                }

                /**
                 * 9 : '风云'，
                 * 10 : '风云-乙方',
                 */
                OrderManagementConst.F_DELIVER -> {
                    // This branch and the J_DELIVER branch below work the same way as the
                    // PROCESSING branch: tvOperate requests a claim and tvEnterJh confirms
                    // delivery, each only after its dialog is confirmed.
                    if (view.id == com.gb.gongwuyuanqiyeduan.R.id.tvOperate) {
                        TipConfirmDialog(mContext)
                                .showCancelButton(true)
                                .setTitle("温馨提示")
                                .setDialogMessage("申请理赔后，将由客服人工介入核实交付情况，是否提交申请？")
                                .build()
                                .setOnConfirmListener {
                                    presenter.applyCompensation(mAdapter.data[i].id)
                                }
                                .build()
                                .show()
                    }
                    // 确定交付
                    if (view.id == com.gb.gongwuyuanqiyeduan.R.id.tvEnterJh) {
                        TipConfirmDialog(mContext)
                                .showCancelButton(true)
                                .setTitle("温馨提示")
                                .setDialogMessage("确认订单已交付？")
                                .build()
                                .setOnConfirmListener { presenter.confirmDelivery(mAdapter.data[i].id,mOrderType.toString()) }
                                .build()
                                .show()
                    }
                }
                OrderManagementConst.J_DELIVER ->{
                    if (view.id == com.gb.gongwuyuanqiyeduan.R.id.tvOperate) {
                        TipConfirmDialog(mContext)
                                .showCancelButton(true)
                                .setTitle("温馨提示")
                                .setDialogMessage("申请理赔后，将由客服人工介入核实交付情况，是否提交申请？")
                                .build()
                                .setOnConfirmListener {
                                    presenter.applyCompensation(mAdapter.data[i].id)
                                }
                                .build()
                                .show()
                    }
                    // 确定交付
                    if (view.id == com.gb.gongwuyuanqiyeduan.R.id.tvEnterJh) {
                        TipConfirmDialog(mContext)
                                .showCancelButton(true)
                                .setTitle("温馨提示")
                                .setDialogMessage("确认订单已交付？")
                                .build()
                                .setOnConfirmListener { presenter.confirmDelivery(mAdapter.data[i].id,mOrderType.toString()) }
                                .build()
                                .show()
                    }
                }
            }
        }
    }



    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        // getItem can return null for a position with no item, and the !! below would then throw.
        val item = mAdapter.getItem(position)
        // The details screen gets the order id and this fragment's order type, so it can show the
        // view that fits that type.
        OrderManagementDetailsActivity.start(mContext,item!!.id,mOrderType)
    }

}
