/*
 * Binds each PostOrderInfo to a post_order_list_item_v2 row in a list that supports load-more
 * paging. Each row shows the title, a summary line built from worker type, head count, dispatch
 * type and formatted price, the end date, the status text, and an icon beside the title for
 * assured orders.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.util.PriceUtils

class PostOrderAdapter : BaseQuickAdapter<PostOrderInfo, BaseViewHolder>(R.layout.post_order_list_item_v2), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: PostOrderInfo) {
        val itemView = helper.itemView
        // An empty or null peopleType gives no label, "0" gives 社会工, and any other value gives
        // 学生工.
        val special = when {
            TextUtils.isEmpty(item.peopleType) -> {
                ""
            }
            item.peopleType == "0" -> {
                "社会工"
            }
            else -> {
                "学生工"
            }
        }
        itemView.findViewById<TextView>(R.id.tvName).text = item.title
        // For example, peopleType "1", recruitQuantity 5 and dispatchType "派遣" give "招学生工5人 | 派遣 |
        // " plus the formatted price and unit; a null unitType adds nothing after the price.
        itemView.findViewById<TextView>(R.id.tvDesc).text = "招$special${item.recruitQuantity}人 | " +
                "${item.dispatchType} | ${PriceUtils.formatPriceSmart(item.unitPriceFrom.toString())}${item.unitType ?: ""}"
        itemView.findViewById<TextView>(R.id.tvDate).text = "${item.deadLine}结束"
        itemView.findViewById<TextView>(R.id.tvStatus).text = item.statusDesc
        // The end date appears only for orders with status ANNOUNCING (4); both branches set
        // visibility because rows are recycled and would otherwise keep the last row's state.
        if(item.status == PostOrderManagerConst.ANNOUNCING){
            itemView.findViewById<TextView>(R.id.tvDate).visibility = View.VISIBLE
        }else{
            itemView.findViewById<TextView>(R.id.tvDate).visibility = View.GONE
        }
        if(item.isAssure() == 1){
            val leftDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.ic_other_ydb)
            leftDrawable?.let {
                // setCompoundDrawables draws nothing unless bounds are set, so the icon's minimum
                // size is used as its bounds.
                it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                itemView.findViewById<TextView>(R.id.tvName).setCompoundDrawables(it, null, null, null)
            }
        }else{
            // The icon is cleared here so a recycled row that held an assured order does not show
            // it on a non-assured one.
            itemView.findViewById<TextView>(R.id.tvName).setCompoundDrawables(null, null, null, null)
        }
    }

}
