/*
 * Binds supplier rows, showing a name and a check box, in a list that supports load-more.
 * Selection lives in each item's isCheck flag. Tapping the row or its box goes through checkOne,
 * which keeps a single choice; getSelected returns the first checked item.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.supplier

import android.widget.CheckBox
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R

class SupplierListAdapter : BaseQuickAdapter<SupplierInfo, BaseViewHolder>(R.layout.supplier_list_item), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: SupplierInfo) {
        helper.itemView.apply {
            findViewById<TextView>(R.id.tvName).text = item.name
            findViewById<CheckBox>(R.id.cbCheck).isChecked = item.isCheck
        }

        // Row and check box share one handler, so both taps select the same item and never uncheck
        // it.
        helper.itemView.apply {
            findViewById<CheckBox>(R.id.cbCheck).setOnClickListener {
                checkOne(helper.adapterPosition, true)
            }

            setOnClickListener {
                checkOne(helper.adapterPosition, true)
            }
        }
    }

    /**
     * Every flag is cleared before the one at index is set, so at most one item stays checked;
     * index must lie in 0 until data.size or data[index] throws.
     */
    fun checkOne(index: Int, check: Boolean) {
        for (info in data) {
            info.isCheck = false
        }
        data[index].isCheck = check
        notifyDataSetChanged()
    }

    /**
     * Unlike checkOne, this checks every item whose cityName matches, so more than one item may
     * end up selected.
     */
    fun setCheckItem(cityName: String) {
        for (info in data) {
            info.isCheck = false
            if (info.cityName == cityName)
                info.isCheck = true
        }
        notifyDataSetChanged()
    }

    fun getSelected(): SupplierInfo? {
        for (index in 0 until data.size) {
            if (data[index].isCheck) {
                return data[index]
            }
        }
        return null
    }
}
