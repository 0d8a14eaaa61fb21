/*
 * Binds each MechanismTypeInfo to a list row, showing its type text and marking the chosen entry
 * with the primary colour and a visible check image, while other entries get the dark text colour
 * and a hidden image.
 */
package com.gb.meltetia.activity.mine.myMechanism

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R

/**
 * The adapter holds a mutable copy of datas made by toMutableList, so later edits to datas itself
 * do not reach the rows shown.
 */
class MechanismTypeAdapter(val datas: List<MechanismTypeInfo>) : BaseQuickAdapter<MechanismTypeInfo, BaseViewHolder>(R.layout.mine_mechanism_type_list_item, datas.toMutableList()), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: MechanismTypeInfo) {

        helper.itemView.findViewById<TextView>(R.id.tv_type_name).text = item.type

        // Both branches set colour and visibility because recycled rows keep the previous item's
        // state, and setting only the chosen case would leave stale highlights.
        if (item.isChoose) {
            helper.itemView.findViewById<TextView>(R.id.tv_type_name).setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            helper.itemView.findViewById<ImageView>(R.id.iv_is_choose).visibility = View.VISIBLE
        } else {
            helper.itemView.findViewById<TextView>(R.id.tv_type_name).setTextColor(ContextCompat.getColor(context, R.color.black_33))
            helper.itemView.findViewById<ImageView>(R.id.iv_is_choose).visibility = View.GONE
        }
    }

}
