/*
 * Binds FactoryInfo rows in a list that supports load-more. Each row shows the enterprise name and
 * the region joined with the street address. It also shows either an add button or a status text,
 * depending on whether the item has an id.
 */
package com.gb.meltetia.modules.workbench.factoryManagement

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.util.AddressUtils

class CooperationFactoryAdapter :
    BaseQuickAdapter<FactoryInfo, BaseViewHolder>(R.layout.cooperation_factory_management_list_item), LoadMoreModule {

    /**
     * Registers the add button as a child click view, so taps on it are reported through the
     * adapter's child click listener.
     */
    init {
        addChildClickViewIds(com.gb.gongwuyuanqiyeduan.R.id.ivAdd)
    }

    override fun convert(
        helper: BaseViewHolder,
        item: FactoryInfo
    ) {
        val itemView = helper.itemView
        itemView.findViewById<TextView>(R.id.tvName).text = item.enterpriseName
        // The region text comes from AddressUtils.convert on province, city and district, and the
        // street address is appended directly after it with no separator.
        itemView.findViewById<TextView>(R.id.tvAddress).text =
            AddressUtils.convert(item.provinceName,
                item.cityName,
                item.districtName
            ) + item.address

        // Without an id the status text replaces the add button
        if (TextUtils.isEmpty(item.id)) {
            itemView.findViewById<TextView>(R.id.tvAddStatue).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.ivAdd).visibility = View.GONE
        } else {
            // Both views are set in each branch because rows are recycled and may still carry the
            // other state.
            itemView.findViewById<TextView>(R.id.tvAddStatue).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.ivAdd).visibility = View.VISIBLE
        }
    }
}
