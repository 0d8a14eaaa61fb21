/*
 * Binds each ShareholdersBean to a row of the career partner layout, with paging through
 * LoadMoreModule.
 */
package com.gb.meltetia.activity.mine.mypartner.shareholderPartner

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R

/**
 * 功能：股东合伙列表 adapter (same row as the career partner list)
 */
class ShareholderListAdapter : BaseQuickAdapter<ShareholdersBean, BaseViewHolder>(R.layout.mine_my_partner_career_child_list_item), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ShareholdersBean) {
        val tv = holder.getView<TextView>(R.id.tv_state)
        // The colour is chosen by the display text. 已通过 gives blue, 未通过 gives red, and anything
        // else, null included, gives the primary colour.
        val color = when (item.statusDesc) {
            "已通过" -> R.color.global_text_blue
            "未通过" -> R.color.global_text_red
            else -> R.color.colorPrimary
        }
        tv.setTextColor(ContextCompat.getColor(context, color))
        tv.text = item.statusDesc
        holder.setText(R.id.tv_name, item.partnerName)
        // This is plain concatenation, so a null city shows as null after the hyphen.
        holder.setText(R.id.tv_address_val, item.provinceName + "-" + item.cityName)
        holder.setText(R.id.tv_phone_val, item.mobile)
    }
}
