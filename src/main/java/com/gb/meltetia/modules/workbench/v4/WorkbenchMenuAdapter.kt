/*
 * Binds workbench menu groups to rows, each showing the group's name and a four-column grid of its
 * child entries. Every bind builds a new child adapter from a copy of the group's list. Taps in
 * that grid are forwarded with the parent group, the tapped child and its position to the callback
 * given to setChildItemCallback. Until that callback is set, taps do nothing.
 */
package com.gb.meltetia.modules.workbench.v4

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.util.glide.GlideUtils

class WorkbenchMenuAdapter : BaseQuickAdapter<WorkbenchMenuInfoV2, BaseViewHolder>(R.layout.workbench_fragment_v4_item, null) {

    /**
     * Receives the parent group, the tapped child and the child's index in that group's grid, and
     * stays null until setChildItemCallback runs.
     */
    private var onChildItemCallback: ((WorkbenchMenuInfoV2, WorkbenchMenuInfoV2, Int) -> Unit)? = null

    private var onYdbCallback: ((Int) -> Unit)? = null

    fun setChildItemCallback(onChildItemCallback: (WorkbenchMenuInfoV2, WorkbenchMenuInfoV2, Int) -> Unit) {
        this.onChildItemCallback = onChildItemCallback
    }

    fun setYdbCallback(onYdbCallback: (Int) -> Unit) {
        this.onYdbCallback = onYdbCallback
    }

    override fun convert(holder: BaseViewHolder, item: WorkbenchMenuInfoV2) {
        holder.itemView.apply {
            findViewById<TextView>(R.id.tvTitle).text = item.name
            if (item.list.isNotEmpty()){
                findViewById<RecyclerView>(R.id.rvChildItem).layoutManager = GridLayoutManager(context, 4)
                // toMutableList makes a new list, so the child adapter never alters item.list. A
                // fresh adapter replaces whatever the recycled row held before.
                val adapter = WorkbenchFragmentV4ChildAdapter(item.list.toMutableList())
                // The child is read from adapter.data at click time, so tapping the third icon
                // passes that entry and position 2.
                adapter.setOnItemClickListener { _, _, position ->
                    onChildItemCallback?.invoke(item, adapter.data[position], position)
                }
                // The grid's layout and adapter are set when item.list has entries; otherwise the adapter is cleared.
                findViewById<RecyclerView>(R.id.rvChildItem).adapter = adapter
            } else {
                // Row views are recycled, so without this a group with no children would still
                // show the previous group's grid.
                findViewById<RecyclerView>(R.id.rvChildItem).adapter = null
            }
        }
    }

    /**
     * Renders one child entry, loading its icon from icoUrl through GlideUtils.loadMenu and
     * showing its name.
     */
    class WorkbenchFragmentV4ChildAdapter(val mData: MutableList<WorkbenchMenuInfoV2>) : BaseQuickAdapter<WorkbenchMenuInfoV2, BaseViewHolder>(R.layout.workbench_menu_child_item, mData) {

        override fun convert(holder: BaseViewHolder, item: WorkbenchMenuInfoV2) {
            holder.itemView.apply {
                GlideUtils.loadMenu(context, item.icoUrl, findViewById<ImageView>(R.id.ivIcon))
                findViewById<TextView>(R.id.tvText).text = item.name
            }
        }
    }

}
