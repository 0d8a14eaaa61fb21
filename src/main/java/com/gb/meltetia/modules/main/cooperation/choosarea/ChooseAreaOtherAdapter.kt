/*
 * Binds each area in the other-area grid to a cell, showing its text and choosing the text color
 * and background drawable from isChoose. The adapter holds no selection state of its own. The
 * fragment flips isChoose and calls notifyDataSetChanged, after which convert redraws every
 * visible cell.
 */
package com.gb.meltetia.modules.main.cooperation.choosarea

import android.graphics.Color
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R

class ChooseAreaOtherAdapter : BaseQuickAdapter<ChooseAreaInfo, BaseViewHolder>(R.layout.choose_area_list_item),
    LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: ChooseAreaInfo) {
        helper.itemView.findViewById<TextView>(R.id.tvAreaName).text = item.text
        // Both branches set the color and the background, so a recycled cell never keeps the
        // previous item's look.
        if (item.isChoose) {
            helper.itemView.findViewById<TextView>(R.id.tvAreaName).setTextColor(Color.parseColor("#FF730F"))
            helper.itemView.findViewById<ConstraintLayout>(R.id.clItemView).setBackgroundResource(R.drawable.bg_choose_area_check)
        } else {
            helper.itemView.findViewById<TextView>(R.id.tvAreaName).setTextColor(Color.parseColor("#666666"))
            helper.itemView.findViewById<ConstraintLayout>(R.id.clItemView).setBackgroundResource(R.drawable.bg_choose_area_nor)
        }
    }
}
