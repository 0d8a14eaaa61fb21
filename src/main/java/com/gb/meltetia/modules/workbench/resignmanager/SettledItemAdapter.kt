/*
 * Fills a settled_item row with the employee, supplier, leave, settlement time, formatted amount
 * and status text of a SettlementItemInfo, then colours the status badge from that text.
 * LoadMoreModule lets the list page in more rows.
 */
package com.gb.meltetia.modules.workbench.resignmanager

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.util.PriceUtils
import kotlinx.android.synthetic.main.settled_item.view.*

class SettledItemAdapter : BaseQuickAdapter<SettlementItemInfo, BaseViewHolder>(R.layout.settled_item), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: SettlementItemInfo) {
        helper.itemView.apply {
            tvName.text = item.employeeName
            tvPhone.text = item.employeeMobile
            tvGys.text = item.supperName
            // Joins the quit time and quit type, so "A" and "B" show as "A(B)".
            tvLeaveDate.text = item.quitTimeStr + "(" + item.quitTypeStr + ")"
            tvCreateTime.text = item.settlementTimeStr
            tvMoney.text = PriceUtils.formatPrice(item.settlementAmount)
            tvStatus.text = item.statusStr
            // The checks run in order and the first match wins, so a status containing both texts
            // gets the first colour pair; any other status gets the last pair.
            when {
                item.statusStr.contains("待放款") -> {
                    tvStatus.setFillColor(Color.parseColor("#FFF0E5"))
                    tvStatus.setTextColor(Color.parseColor("#FFFF730F"))
                }
                item.statusStr.contains("已放款") -> {
                    tvStatus.setFillColor(Color.parseColor("#E8F7F4"))
                    tvStatus.setTextColor(Color.parseColor("#FF2BBB9A"))
                }
                else -> {
                    tvStatus.setFillColor(Color.parseColor("#F4F4F4"))
                    tvStatus.setTextColor(Color.parseColor("#FF666666"))
                }
            }
        }
    }
}
