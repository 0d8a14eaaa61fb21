/*
 * Draws each city as a grid cell and tracks which single city is checked. convert styles a cell
 * from its data: a checked or normal background with a check mark shown or hidden, the city name,
 * and a count line whose number is tinted before the "项" suffix. The count is hidden for the "不限"
 * entry. setCheckItem rewrites every item's isCheck flag by name and then redraws the whole list,
 * so selection state lives only in the data, not in the views.
 */
package com.gb.meltetia.modules.main.cooperation.cityChoose

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R

class CooperationCityChooseAdapter : BaseQuickAdapter<CooperationCity, BaseViewHolder>(R.layout.cooperation_city_choose_item), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: CooperationCity) {
        // Both branches set the background and the check mark, because a recycled view still shows
        // the state of its previous item.
        if (item.isCheck) {
            helper.itemView.findViewById<RelativeLayout>(R.id.rl_city_container)
                .setBackgroundResource(R.drawable.cooperation_city_choose_checked_r5)
            helper.itemView.findViewById<ImageView>(R.id.iv_checked).visibility = View.VISIBLE
        } else {
            helper.itemView.findViewById<RelativeLayout>(R.id.rl_city_container)
                .setBackgroundResource(R.drawable.cooperation_city_choose_normal_r5)
            helper.itemView.findViewById<ImageView>(R.id.iv_checked).visibility = View.INVISIBLE
        }

        helper.itemView.findViewById<TextView>(R.id.tv_name).text = item.cityName

        // For count 12 this shows "12" in the primary colour followed by "项".
        helper.itemView.findViewById<TextView>(R.id.tv_count).text = SpanUtils()
            .append(item.count.toString())
            .setForegroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .append("项")
            .create()

        // The "no limit" entry has no count to show
        helper.itemView.findViewById<TextView>(R.id.tv_count).visibility =
            if (item.cityName == "不限") View.GONE else View.VISIBLE
    }

    /**
     * Every item whose name equals cityName is checked and all others are cleared. If nothing
     * matches, no item stays checked.
     */
    fun setCheckItem(cityName: String) {
        for (city in data) {
            city.isCheck = false
            if (city.cityName == cityName) {
                city.isCheck = true
            }
        }
        notifyDataSetChanged()
    }
}
