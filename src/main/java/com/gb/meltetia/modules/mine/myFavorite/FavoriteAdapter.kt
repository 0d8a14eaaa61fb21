/*
 * Binds each FavoriteInfo into the cooperation list item layout and offers two helpers that remove
 * rows from the adapter's own data list. convert fills the status text and color, title, prices,
 * remaining count, region, deadline, type tag and progress ring for each row. clearAllItem and
 * deleteItem change the list in place and notify the RecyclerView themselves, so callers only need
 * to refresh any empty-state view. LoadMoreModule lets the hosting list page in more items.
 */
package com.gb.meltetia.modules.mine.myFavorite

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.modules.workbench.cooperativeManagement.UnitSwitch
import com.gb.meltetia.modules.workbench.cooperativeManagement.myDeman.DemandStatus
import com.gb.meltetia.modules.workbench.cooperativeManagement.order.OrderStatusTextUtil
import com.gb.meltetia.util.PriceUtils
import com.gb.meltetia.widget.CircleProgressBar
import com.gb.meltetia.widget.LeftRightTextView
import kotlinx.android.synthetic.main.cooperation_list_item.view.*

class FavoriteAdapter : BaseQuickAdapter<FavoriteInfo, BaseViewHolder>(R.layout.cooperation_list_item), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: FavoriteInfo) {
        with(helper.itemView) {
            tv_status.text = item.statusDesc
            // Color.parseColor throws on a string it cannot parse, so the status color lookup must
            // return a valid color string for every status.
            tv_status.setTextColor(Color.parseColor(DemandStatus.getStatusColor(item.status)))
            tv_title.text = item.title
            lrtv_commission.setContent(PriceUtils.formatPriceSmart(item.commissPrize) + UnitSwitch.getUnit(item.commissType, true))
            lrtv_cash_pledge.setContent(PriceUtils.formatPriceSmart(item.unitPrice) + "元/人")
            lrtv_limited.setContent(item.residueTotal.toString() + "人")
            lrtv_region.setContent(item.region)
            tv_time.text = item.deadLine.toString() + "截止"
            OrderStatusTextUtil.setOrderTypeTag(tv_tag, item.projectType)
            // Status 2 is the only case that passes false as the second argument to setProgress.
            if (item.status == 2) {
                cpb_progress.setProgress(item.progress.toInt(), false)
            } else {
                cpb_progress.setProgress(item.progress.toInt(), true)
            }
        }
    }

    // Empties the list in place and redraws every row; it does not reset any paging state.
    fun clearAllItem() {
        data.clear()
        notifyDataSetChanged()
    }

    // Removes the first row whose id matches, e.g. ids [a, b, c] and "b" removes index 1; an
    // unknown id returns without changing anything.
    fun deleteItem(id: String) {
        val favoriteInfo = data.firstOrNull {
            return@firstOrNull it.id == id
        } ?: return
        remove(data.indexOf(favoriteInfo))
    }
}
