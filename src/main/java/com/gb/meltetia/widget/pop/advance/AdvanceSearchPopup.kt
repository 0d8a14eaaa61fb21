/*
 * Shows a popup list of three search fields and reports the tapped one to the caller. The init
 * block inflates the layout, fills a RecyclerView with fixed key/label items through MyAdapter,
 * and sends item clicks to callback.
 */
package com.gb.meltetia.widget.pop.advance

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.widget.listPicker.ListPickerItem

class AdvanceSearchPopup(val context: Context, val callback: (ListPickerItem) -> Unit) : PopupWindow() {

    init {
        val contentView = View.inflate(context, R.layout.pop_advance_search, null)
        setContentView(contentView)
        contentView.findViewById<RecyclerView>(R.id.rvPop).setHasFixedSize(true)
        // Each item pairs a field key, such as userName, with the label shown in its row.
        val data = mutableListOf<ListPickerItem>()
        data.add(ListPickerItem("userName", "预支人"))
        data.add(ListPickerItem("stationedName", "驻厂"))
        data.add(ListPickerItem("enterpriseName", "用工单位"))
        contentView.findViewById<RecyclerView>(R.id.rvPop).adapter = MyAdapter(data).apply {
            // The popup does not dismiss itself here, so the caller's callback decides what
            // follows a tap.
            setOnItemClickListener { adapter, view, position ->
                callback.invoke(this.getItem(position)!!)
            }
        }
    }

    /**
     * Binds only the label text of each item into the row's tvItem.
     */
    class MyAdapter(data: MutableList<ListPickerItem>) : BaseQuickAdapter<ListPickerItem, BaseViewHolder>(R.layout.pop_advance_search_rv_item, data) {
        override fun convert(helper: BaseViewHolder, item: ListPickerItem) {
            helper.itemView.findViewById<TextView>(R.id.tvItem).text = item.text
        }

    }



}
