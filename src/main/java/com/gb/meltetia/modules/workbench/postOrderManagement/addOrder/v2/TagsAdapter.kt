/*
 * Binds each TagInfo to a choose_tags_item row through the BaseQuickAdapter library and styles its
 * tvFlag text as checked or unchecked. An item whose value is "zdyBtn" is always drawn highlighted
 * with a leading add icon, whatever its isCheck.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v2

import android.content.Context
import android.graphics.Color
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R

class TagsAdapter(val content: Context, flag: MutableList<TagInfo>) :
        BaseQuickAdapter<TagInfo, BaseViewHolder>(R.layout.choose_tags_item, flag), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: TagInfo) {
        val view = helper.itemView.findViewById<TextView>(R.id.tvFlag)
        view.text = item.text
        if (item.value == "zdyBtn") {
            view.setBackgroundResource(R.drawable.bg_choose_area_check)
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
            // size first; without this the icon would have zero size.
            val drawable = ContextCompat.getDrawable(view.context, R.drawable.ic_add_tag)!!
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            view.setCompoundDrawables(drawable, null, null, null)
            view.setTextColor(ContextCompat.getColor(view.context, R.color.colorPrimary))
        } else {
            if (item.isCheck) {
                view.setBackgroundResource(R.drawable.bg_choose_area_check)
                view.setTextColor(ContextCompat.getColor(view.context, R.color.colorPrimary))
            } else {
                view.setBackgroundResource(R.drawable.bg_choose_area_nor)
                view.setTextColor(Color.parseColor("#999999"))
            }
            // Rows are recycled, so an icon left on the row by an earlier "zdyBtn" item is cleared
            // here.
            view.setCompoundDrawables(null, null, null, null)
        }
    }


}
