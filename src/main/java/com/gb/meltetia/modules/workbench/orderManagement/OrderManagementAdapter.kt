/*
 * Binds OrderManagementInfo rows, with orderType choosing the point of view. A value of 1 shows
 * fdUserName as the other party and any other value shows jdUserName. A value of 0 uses one status
 * table and every other value uses a mirrored one. Each status sets tvStatus and the visibility
 * and labels of tvEnterJh and tvOperate. Those two buttons are registered as child-click views, so
 * their taps reach whoever listens for the adapter's item child clicks.
 */
package com.gb.meltetia.modules.workbench.orderManagement

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.util.PriceUtils

import kotlinx.android.synthetic.main.order_management_list_item.view.*

class OrderManagementAdapter(
    val orderType: Int
) : BaseQuickAdapter<OrderManagementInfo, BaseViewHolder>(R.layout.order_management_list_item),
    LoadMoreModule {

    // Only these two ids report child clicks; a new tappable view in the row must be added here as
    // well.
    init {
        addChildClickViewIds(
            com.gb.gongwuyuanqiyeduan.R.id.tvOperate,
            com.gb.gongwuyuanqiyeduan.R.id.tvEnterJh
        )
    }

    // View holders are recycled, so every branch sets the visibility of both buttons explicitly.
    // Otherwise a row could keep the buttons of the order it showed earlier.
    override fun convert(helper: BaseViewHolder, item: OrderManagementInfo) {
        val itemView = helper.itemView
        // This check tests 1 while the status tables below test 0, so orderType 1 uses fdUserName
        // and the second table.
        if (1 == orderType) {
            itemView.tvBjzDesc.text = "招人方:${item.fdUserName}"
        } else {
            itemView.tvBjzDesc.text = "供人方:${item.jdUserName}"
        }
        itemView.tvPeopleNum.text = "供${item.persionCount}人"
        // Only the exact string "1" shows the formatted deposit. Null or any other value falls
        // back to the fixed zero amount without calling PriceUtils.
        if (item.isAssure == "1") {
            itemView.tvDeposit.text = "保证金${PriceUtils.formatPrice(item.deposit.toString())}元/人"
        } else {
            itemView.tvDeposit.text = "保证金0.00元/人"
        }
        itemView.tvCreateDate.text = "下单时间:${item.createTime}"
        itemView.tvTitle.text = item.title
        // orderType 0 uses this table and every other value uses the else table. The two swap
        // roles: in this table PENDING asks to cancel and ZR_PENDING offers review, and in the
        // other table the reverse holds.
        if (orderType == 0) {
            when (item.orderTypeId) {
                OrderManagementConst.PENDING -> {
                    itemView.tvStatus.text = "待供人方审核"
                    itemView.tvEnterJh.visibility = View.GONE
                    itemView.tvOperate.visibility = View.VISIBLE
                    itemView.tvOperate.text = "取消订单"
                }
                OrderManagementConst.PROCESSING -> {
                    itemView.tvStatus.text = "进行中"
                    // tvEnterJh gets its label every time it is made visible. A recycled holder
                    // may still carry the 支付保证金 label from a PENDING_PAYMENT_FD row.
                    itemView.tvEnterJh.visibility = View.VISIBLE
                    itemView.tvEnterJh.text = "确认交付"
                    itemView.tvOperate.visibility = View.VISIBLE
                    itemView.tvOperate.text = "申诉理赔"
                }
                OrderManagementConst.PENDING_PAYMENT -> {
                    itemView.tvStatus.text = "待供人方支付保证金"
                    itemView.tvEnterJh.visibility = View.GONE
                    itemView.tvOperate.visibility = View.VISIBLE
                    itemView.tvOperate.text = "取消订单"
                }
                // This is the only payment status in this table that shows the pay button;
                // PENDING_PAYMENT above shows just the cancel action.
                OrderManagementConst.PENDING_PAYMENT_FD -> {
                    itemView.tvStatus.text = "待支付保证金"
                    itemView.tvEnterJh.visibility = View.VISIBLE
                    itemView.tvOperate.visibility = View.VISIBLE
                    itemView.tvOperate.text = "取消订单"
                    itemView.tvEnterJh.text = "支付保证金"
                }
                OrderManagementConst.ZR_PENDING -> {
                    itemView.tvStatus.text = "待审核"
                    itemView.tvEnterJh.visibility = View.GONE
                    itemView.tvOperate.visibility = View.VISIBLE
                    itemView.tvOperate.text = "立即审核"
                }
                OrderManagementConst.PENDING_REFUSE -> {
                    if (1 == orderType) {
                        itemView.tvStatus.text = "申请未通过"
                    } else {
                        itemView.tvStatus.text = "已拒绝"
                    }
                    itemView.tvEnterJh.visibility = View.GONE
                    itemView.tvOperate.visibility = View.GONE
                }
                OrderManagementConst.JH_NO_OK -> {
                    itemView.tvStatus.text = "交易未达成"
                    itemView.tvEnterJh.visibility = View.GONE
                    itemView.tvOperate.visibility = View.GONE
                }
                OrderManagementConst.JH_OK -> {
                    itemView.tvStatus.text = "交易达成"
                    itemView.tvEnterJh.visibility = View.GONE
                    itemView.tvOperate.visibility = View.GONE
                }
                // The two claim statuses are mirrored. Here only F_CLAIM_SETTLEMENT offers 取消申请,
                // and in the other table only J_CLAIM_SETTLEMENT does.
                OrderManagementConst.J_CLAIM_SETTLEMENT -> {
                    itemView.tvStatus.text = "供人方理赔申请中"
                    itemView.tvEnterJh.visibility = View.GONE
                    itemView.tvOperate.visibility = View.GONE
                }
                OrderManagementConst.F_CLAIM_SETTLEMENT -> {
                    itemView.tvStatus.text = "理赔申请中"
                    itemView.tvEnterJh.visibility = View.GONE
                    itemView.tvOperate.visibility = View.VISIBLE
                    itemView.tvOperate.text = "取消申请"
                }
                OrderManagementConst.J_DELIVER -> {
                    itemView.tvStatus.text = "待供人方确认交付"
                    itemView.tvEnterJh.visibility = View.GONE
                    itemView.tvOperate.visibility = View.VISIBLE
                    itemView.tvOperate.text = "申诉理赔"
                }
                OrderManagementConst.F_DELIVER -> {
                    itemView.tvStatus.text = "待确认交付"
                    itemView.tvEnterJh.text = "确认交付"
                    itemView.tvEnterJh.visibility = View.VISIBLE
                    itemView.tvOperate.visibility = View.VISIBLE
                    itemView.tvOperate.text = "申诉理赔"
                }
                else -> {
                    itemView.tvStatus.text = "订单已取消"
                    itemView.tvEnterJh.visibility = View.GONE
                    itemView.tvOperate.visibility = View.GONE
                }
            }
        } else {
            // For statuses that occur in both tables, this table gives the other side's action.
            // For example, PENDING_PAYMENT shows the pay button here, while PENDING_PAYMENT_FD
            // hides both buttons.
            when (item.orderTypeId) {
                OrderManagementConst.PENDING -> {
                    itemView.tvStatus.text = "待审核"
                    itemView.tvEnterJh.visibility = View.GONE
                    itemView.tvOperate.visibility = View.VISIBLE
                    itemView.tvOperate.text = "立即审核"
                }
                OrderManagementConst.PROCESSING -> {
                    itemView.tvStatus.text = "进行中"
                    itemView.tvEnterJh.text = "确认交付"
                    itemView.tvEnterJh.visibility = View.VISIBLE
                    itemView.tvOperate.visibility = View.VISIBLE
                    itemView.tvOperate.text = "申诉理赔"
                }
                OrderManagementConst.PENDING_PAYMENT -> {
                    itemView.tvStatus.text = "待支付保证金"
                    itemView.tvEnterJh.visibility = View.VISIBLE
                    itemView.tvOperate.visibility = View.VISIBLE
                    itemView.tvOperate.text = "取消订单"
                    itemView.tvEnterJh.text = "支付保证金"
                }
                OrderManagementConst.PENDING_PAYMENT_FD -> {
                    itemView.tvStatus.text = "待招人方支付保证金"
                    itemView.tvEnterJh.visibility = View.GONE
                    itemView.tvOperate.visibility = View.GONE
                }
                OrderManagementConst.ZR_PENDING -> {
                    itemView.tvStatus.text = "待招人方审核"
                    itemView.tvEnterJh.visibility = View.GONE
                    itemView.tvOperate.visibility = View.VISIBLE
                    itemView.tvOperate.text = "取消订单"
                }
                OrderManagementConst.PENDING_REFUSE -> {
                    // In this table, orderType 1 gets 申请未通过 and any other nonzero value gets 已拒绝.
                    if (1 == orderType) {
                        itemView.tvStatus.text = "申请未通过"
                    } else {
                        itemView.tvStatus.text = "已拒绝"
                    }
                    itemView.tvEnterJh.visibility = View.GONE
                    itemView.tvOperate.visibility = View.GONE
                }
                OrderManagementConst.JH_NO_OK -> {
                    itemView.tvStatus.text = "交易未达成"
                    itemView.tvEnterJh.visibility = View.GONE
                    itemView.tvOperate.visibility = View.GONE
                }
                OrderManagementConst.JH_OK -> {
                    itemView.tvStatus.text = "交易达成"
                    itemView.tvEnterJh.visibility = View.GONE
                    itemView.tvOperate.visibility = View.GONE
                }
                OrderManagementConst.F_CLAIM_SETTLEMENT -> {
                    itemView.tvStatus.text = "招人方理赔申请中"
                    itemView.tvEnterJh.visibility = View.GONE
                    itemView.tvOperate.visibility = View.GONE
                }
                OrderManagementConst.J_CLAIM_SETTLEMENT -> {
                    itemView.tvStatus.text = "理赔申请中"
                    itemView.tvEnterJh.visibility = View.GONE
                    itemView.tvOperate.visibility = View.VISIBLE
                    itemView.tvOperate.text = "取消申请"
                }
                OrderManagementConst.J_DELIVER -> {
                    itemView.tvStatus.text = "待确认交付"
                    itemView.tvEnterJh.text = "确认交付"
                    itemView.tvEnterJh.visibility = View.VISIBLE
                    itemView.tvOperate.visibility = View.VISIBLE
                    itemView.tvOperate.text = "申诉理赔"
                }
                OrderManagementConst.F_DELIVER -> {
                    itemView.tvStatus.text = "待招人方确认交付"
                    // Unlike F_DELIVER in the first table, this side can only appeal; tvEnterJh
                    // stays hidden, so its label is left unset.
                    itemView.tvOperate.visibility = View.VISIBLE
                    itemView.tvOperate.text = "申诉理赔"
                    itemView.tvEnterJh.visibility = View.GONE
                }
                else -> {
                    itemView.tvStatus.text = "订单已取消"
                    itemView.tvEnterJh.visibility = View.GONE
                    itemView.tvOperate.visibility = View.GONE
                }
            }
        }
    }
}
