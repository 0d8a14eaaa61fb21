/*
 * Renders each BillHistory row with its remark, its date and a styled amount line, and colours the
 * amount by budgetType. LoadMoreModule lets the list add more rows page by page.
 */
package com.gb.meltetia.modules.wallet.billHistory

import android.graphics.Color
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.util.PriceUtils

class BillHistoryAdapter : BaseQuickAdapter<BillHistory, BaseViewHolder>(R.layout.wallet_bill_history_list_item), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: BillHistory) {
        helper.itemView.findViewById<TextView>(R.id.tv_description).text = item.remark
        helper.itemView.findViewById<TextView>(R.id.tv_date).text = item.addDate
        // The amount line reads budgetTypeDesc, then ¥, then the formatted amount, then 元. For
        // example, an amount of 12.5 reaches formatPrice as the text "12.5".
        helper.itemView.findViewById<TextView>(R.id.tv_money).text = SpanUtils()
                .append(item.budgetTypeDesc)
                .append("¥")
                .append(PriceUtils.formatPrice(item.amount.toString()))
                .append("元")
                .create()
        // Only an exact match with "入账" picks the first colour. A null budgetType or any other
        // value gets the second colour.
        if(item.budgetType=="入账"){
            helper.itemView.findViewById<TextView>(R.id.tv_money).setTextColor(Color.parseColor("#FF730F"))
        }else{
            helper.itemView.findViewById<TextView>(R.id.tv_money).setTextColor(Color.parseColor("#4F93FE"))
        }
    }
}
