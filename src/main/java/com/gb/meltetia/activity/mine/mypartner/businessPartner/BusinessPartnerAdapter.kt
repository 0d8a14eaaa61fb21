/*
 * Binds each CareerBean to one row of a load-more list. Each row shows the partner's name, a
 * "province-city" address, the phone and the review status, with the status text colored by its
 * value.
 */
package com.gb.meltetia.activity.mine.mypartner.businessPartner

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R

/**
 * 功能：事业合伙列表 adapter
 */
class BusinessPartnerAdapter : BaseQuickAdapter<CareerBean, BaseViewHolder>(R.layout.mine_my_partner_career_child_list_item), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: CareerBean) {
        // The color comes from an exact match on statusDesc: "已通过" gives blue, "未通过" gives red,
        // and any other text, null included, gives the primary color. The same string is then
        // shown as the label.
        val tv = holder.getView<TextView>(R.id.tv_state)
        // 按审核状态文字设置颜色
        if (item.statusDesc == "已通过") {
            tv.setTextColor(ContextCompat.getColor(context, R.color.global_text_blue))
        } else if (item.statusDesc == "未通过") {
            tv.setTextColor(ContextCompat.getColor(context, R.color.global_text_red))
        } else {
            //其它状态
            tv.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        }
        tv.text = item.statusDesc
        holder.setText(R.id.tv_name, item.partnerName)
        // With province "A" and city "B", the cell reads "A-B".
        holder.setText(R.id.tv_address_val, item.provinceName + "-" + item.cityName)
        holder.setText(R.id.tv_phone_val, item.mobile)
    }
}
