/*
 * Binds each funding record to a list row showing its description, creation time and signed
 * amount. Through LoadMoreModule the adapter supports load-more paging, so the fragment can append
 * further pages to it.
 */
package com.gb.meltetia.modules.wallet.funding

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.util.PriceUtils

class FundingDetailsAdapter : BaseQuickAdapter<FundingDetailsInfo, BaseViewHolder>(R.layout.funding_details_item), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: FundingDetailsInfo) {
        helper.itemView.findViewById<TextView>(R.id.tvTitle).text = item.CashFlowTypeDesc
        helper.itemView.findViewById<TextView>(R.id.tvDate).text = item.CreateTime
        // InOrOut true marks incoming money, shown with a plus sign in orange; any other record
        // gets a minus sign in dark grey.
        if (item.InOrOut) {
            // The Double is turned into text before formatting, so 12.5 reaches formatPrice as
            // "12.5".
            helper.itemView.findViewById<TextView>(R.id.tvPrice).text = "+${PriceUtils.formatPrice(item.Amount.toString())}"
            helper.itemView.findViewById<TextView>(R.id.tvPrice).setTextColor(Color.parseColor("#FF7410"))
        } else {
            helper.itemView.findViewById<TextView>(R.id.tvPrice).text = "-${PriceUtils.formatPrice(item.Amount.toString())}"
            helper.itemView.findViewById<TextView>(R.id.tvPrice).setTextColor(Color.parseColor("#343434"))
        }
    }
}
