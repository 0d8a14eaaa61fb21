/*
 * Shows keywords grouped under titles through the library's section adapter. KeywordInfoSection
 * entries without keywordInfo count as headers and are drawn with pos_keyword_title by
 * convertHeader. All other entries are drawn with pos_keyword_item by convert. A row's background
 * and text colour follow its isCheck flag, and its delete icon is hidden.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R

class PositionKeywordAdapter(mData: MutableList<KeywordInfoSection>) : BaseSectionQuickAdapter<KeywordInfoSection, BaseViewHolder>(
    R.layout.pos_keyword_title, R.layout.pos_keyword_item, mData) {
    /**
     * Both branches set the background and the text colour. A recycled holder would otherwise keep
     * the look of the row it showed before.
     */
    override fun convert(holder: BaseViewHolder, item: KeywordInfoSection) {
        holder.itemView.findViewById<ImageView>(R.id.ivDel).visibility = View.GONE
        holder.itemView.findViewById<TextView>(R.id.tvText).text = item.keywordInfo?.text
        if (item.isCheck) {
            holder.itemView.findViewById<TextView>(R.id.tvText)
                .setBackgroundResource(R.drawable.bg_pos_keyword_select)
            holder.itemView.findViewById<TextView>(R.id.tvText).setTextColor(Color.parseColor("#FF730F"))
        }else{
            holder.itemView.findViewById<TextView>(R.id.tvText).setBackgroundResource(R.drawable.bg_pos_keyword_nor)
            holder.itemView.findViewById<TextView>(R.id.tvText).setTextColor(Color.parseColor("#666666"))
        }
    }

    /**
     * A header shows only the section title.
     */
    override fun convertHeader(helper: BaseViewHolder, item: KeywordInfoSection) {
        helper.itemView.findViewById<TextView>(R.id.tvTitle1).text = item.title
    }
}
