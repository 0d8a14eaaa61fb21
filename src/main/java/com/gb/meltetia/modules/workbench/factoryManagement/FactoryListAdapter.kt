/*
 * Binds FactoryInfo rows for the factory management list with load-more support, showing the name,
 * a combined address and a badge, and can drop one row by id.
 */
package com.gb.meltetia.modules.workbench.factoryManagement

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.util.AddressUtils

class FactoryListAdapter : BaseQuickAdapter<FactoryInfo, BaseViewHolder>(R.layout.factory_management_list_item) ,LoadMoreModule{
    init {
        // Registers the edit and delete views so their taps reach the item child click listener.
        addChildClickViewIds(R.id.tvUpdate1, R.id.ivDelete1)
    }

    override fun convert(holder: BaseViewHolder, item: FactoryInfo) {
        holder.itemView.findViewById<TextView>(R.id.tvName).text =item.enterpriseName
        holder.itemView.findViewById<TextView>(R.id.tvAddress).text = AddressUtils.convert(item.provinceName,item.cityName,item.districtName)
        // Only a value of 1 shows the badge; INVISIBLE keeps its space, so the row layout does not
        // shift.
        if (item.isHzQy==1){
            holder.itemView.findViewById<ImageView>(R.id.ivHzqy).visibility = View.VISIBLE
        }else{
            holder.itemView.findViewById<ImageView>(R.id.ivHzqy).visibility = View.INVISIBLE
        }
    }

    fun deleteOne(id: String) {
        // Removes only the first row with a matching id; an unknown id does nothing.
        val deleteInfo = data.firstOrNull { it.id == id }
        if (deleteInfo != null) remove(deleteInfo)
    }
}
