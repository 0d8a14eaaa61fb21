/*
 * Binds each WithdrawHistory record to one row of the history list. It formats the amount, the fee
 * and the destination card, and colors the status text by status code. LoadMoreModule gives the
 * adapter load-more paging support.
 */
package com.gb.meltetia.modules.wallet.withdraw.withdrawHistory

import android.graphics.Color

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.util.PriceUtils
import com.gb.meltetia.util.showBankLastFourNumber
import kotlinx.android.synthetic.main.lianlian_withdraw_history_item.view.*

class WithdrawHistoryAdapter : BaseQuickAdapter<WithdrawHistory, BaseViewHolder>(R.layout.lianlian_withdraw_history_item), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: WithdrawHistory) {
        helper.itemView.apply {
            tv_money.text = PriceUtils.formatPrice(item.amount.toString())
            // The fee line is built as a fixed label, then serviceAmount formatted by PriceUtils
            // from its string form, then a unit suffix.
            tv_handling_fee.text = SpanUtils().append("手续费　").append(PriceUtils.formatPrice(item.serviceAmount.toString())).append("元").create()
            // The row shows only what showBankLastFourNumber returns for bankNo, in parentheses
            // after the bank name.
            tv_to.text = SpanUtils().append("提现到　").append(item.bankName).append("(").append(showBankLastFourNumber(item.bankNo)).append(")").create()
            tv_date.text = item.addDate
            tv_status.text = item.statusDesc

            // Codes 0, 1 and 2 each get their own color. Code 3 and any other code share #666666.
            when (item.status) {
                0 -> {
                    tv_status.setTextColor(Color.parseColor("#FF730F"))
                }
                1 -> {
                    tv_status.setTextColor(Color.parseColor("#4F93FE"))
                }
                2 -> {
                    tv_status.setTextColor(Color.parseColor("#EC6066"))
                }
                3 -> {
                    tv_status.setTextColor(Color.parseColor("#666666"))
                }
                else -> {
                    tv_status.setTextColor(Color.parseColor("#666666"))
                }
            }
        }
    }
}
