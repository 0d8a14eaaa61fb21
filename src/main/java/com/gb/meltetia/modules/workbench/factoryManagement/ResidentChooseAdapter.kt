/*
 * Check-list adapter for choosing streets and communities; it keeps the selection in each
 * ResidentInfo's isCheck flag. Tapping the checkbox or the row flips that flag through checkOne.
 * checkAll and defaultCheck set flags in bulk, and getSelected reads them back. After each of
 * these changes, mOnCheckAllListener is told whether every row is now checked, so a select-all
 * control can follow.
 */
package com.gb.meltetia.modules.workbench.factoryManagement

import android.widget.CheckBox
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R

class ResidentChooseAdapter : BaseQuickAdapter<ResidentInfo, BaseViewHolder>(R.layout.resident_choose_list_item),
    LoadMoreModule {

    /**
     * Optional; when it is null, check changes update the list but notify no one.
     */
    var mOnCheckAllListener: OnCheckAllListener? = null

    interface OnCheckAllListener {
        fun onCheckAll(isAll: Boolean)
    }

    override fun convert(helper: BaseViewHolder, item: ResidentInfo) {
        val itemView = helper.itemView
        itemView.findViewById<TextView>(R.id.tvName).text = item.name
        itemView.findViewById<CheckBox>(R.id.cbCheck).isChecked = item.isCheck

        itemView.findViewById<CheckBox>(R.id.cbCheck).setOnClickListener {
            // adapterPosition is -1 while the holder is not bound to a position, and such clicks
            // are ignored. Toggling uses the item bound in this pass, which is rebound after every
            // notify.
            val position = helper.adapterPosition
            if (position >= 0) checkOne(position, !item.isCheck)
        }
        itemView.setOnClickListener {
            val position = helper.adapterPosition
            if (position >= 0) checkOne(position, !item.isCheck)
        }

    }

    fun checkOne(index: Int, isCheck: Boolean) {
        data[index].isCheck = isCheck
        notifyItemChanged(index)
        // Refreshes every row from the changed index to the end of the list, in addition to the
        // single row.
        notifyItemRangeChanged(index, data.size)

        if (null != mOnCheckAllListener) {
            // Reports the computed state. Example: with three rows and two already checked,
            // checking the third reports true.
            mOnCheckAllListener!!.onCheckAll(isAllCheck())
        }
    }

    fun checkAll(isAll: Boolean) {
        (0 until data.size).forEach {
            data[it].isCheck = isAll
        }
        notifyDataSetChanged()
        if (null != mOnCheckAllListener) {
            // Reports the requested value directly without counting, so checkAll(true) reports
            // true even on an empty list.
            mOnCheckAllListener!!.onCheckAll(isAll)
        }
    }

    /**
     * Returns a new list of the checked items in adapter order; changing the returned list does
     * not change the adapter's data.
     */
    fun getSelected(): ArrayList<ResidentInfo> {
        val resultList = ArrayList<ResidentInfo>()
        (0 until data.size).forEach {
            if (data[it].isCheck) {
                resultList.add(data[it])
            }
        }
        return resultList
    }

    fun isAllCheck(): Boolean {
        val resultList = ArrayList<ResidentInfo>()
        (0 until data.size).forEach {
            if (data[it].isCheck) {
                resultList.add(data[it])
            }
        }
        // Counts the checked rows against the total, so an empty list counts as all checked (0 ==
        // 0).
        return resultList.size == data.size
    }

    /**
     * Checks rows whose name equals any name in curSelected. Example: rows A, B and C with
     * curSelected [B] leave only B checked, and the listener gets false. Rows are only ever set,
     * never cleared. With a null argument, nothing is marked, but the listener is still called.
     */
    fun defaultCheck(curSelected: MutableList<out ResidentInfo>?) {
        curSelected?.let { list ->
            data.forEach { cur ->
                list.forEach {
                    if (cur.name == it.name) {
                        cur.isCheck = true
                    }
                }
            }
            notifyDataSetChanged()
        }
        if (null != mOnCheckAllListener) {
            mOnCheckAllListener!!.onCheckAll(isAllCheck())
        }
    }

}
