/*
 * Shows a drop-down popup for choosing among three fixed entries, each a CooperationSort holding a
 * label, an integer code and a check flag; the first entry carries code -1. Showing the popup
 * reloads the entries and checks the one whose code matches the selection the caller set. Tapping
 * a row checks it by label, passes it to OnSortListener and dismisses the popup. A row's look
 * depends only on its entry's isCheck flag.
 */
package com.gb.meltetia.modules.main.cooperation

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.lxj.xpopup.impl.PartShadowPopupView

class EmploymentMethodSortPop(context: Context) : PartShadowPopupView(context), OnItemClickListener {
    /**
     * The first entry starts checked, so it stays marked until a selection or a tap changes the
     * flags.
     */
    private val mData = arrayListOf(
            CooperationSort("全部", -1, true),
            CooperationSort("小时工", 1),
            CooperationSort("同工同薪", 2)
            )
    private val mAdapter by lazy {
        CooperationSortAdapter()
    }

    /**
     * Compared by code in doAfterShow, so a selection with code 2 checks the third entry whatever
     * its label is.
     */
    private var mCurrentSelected: CooperationSort? = null

    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.rv_sort).adapter = mAdapter
        mAdapter.setOnItemClickListener(this)
        findViewById<RecyclerView>(R.id.rv_sort).layoutManager = LinearLayoutManager(context)
    }

    private var mOnSortListener: OnSortListener? = null

    interface OnSortListener {
        fun onSort(cooperationSortEntity: CooperationSort)
    }

    fun setCurrentSelected(currentSelected: CooperationSort?) {
        mCurrentSelected = currentSelected
    }

    fun setOnSortListener(listener: OnSortListener) {
        mOnSortListener = listener
    }

    class CooperationSort(var name: String, var code: Int, var isCheck: Boolean = false)

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val cooperationSortEntity = adapter.getItem(position) as CooperationSort
        /**
         * The order is: mark the row, notify the listener, then close. With no listener set, the
         * callback is skipped and the popup still closes.
         */
        mAdapter.setCheckedItem(cooperationSortEntity.name)
        mOnSortListener?.onSort(cooperationSortEntity)
        dismiss()
    }


    override fun getImplLayoutId(): Int {
        return R.layout.cooperation_sort_pop
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // The entries are handed to the adapter on every show, and the flags set below are on
        // these same entries.
        mAdapter.setList(mData)
        if (mCurrentSelected == null)
            return
        for (item in mData) {
            item.isCheck = false
            // Each entry is cleared first, so only rows sharing the selected code end up checked;
            // an unknown code leaves none checked.
            if (mCurrentSelected != null && mCurrentSelected!!.code == item.code) {
                item.isCheck = true
            }
        }
        mAdapter.notifyDataSetChanged()
    }


    class CooperationSortAdapter : BaseQuickAdapter<CooperationSort, BaseViewHolder>(R.layout.cooperation_sort_item), LoadMoreModule {
        override fun convert(helper: BaseViewHolder, item: CooperationSort) {
            // Visibility and colour are set in both branches because rows are reused between
            // entries.
            if (item.isCheck) {
                helper.itemView.findViewById<ImageView>(R.id.iv_check).visibility = View.VISIBLE
                helper.itemView.findViewById<TextView>(R.id.tv_name).setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            } else {
                helper.itemView.findViewById<ImageView>(R.id.iv_check).visibility = View.GONE
                helper.itemView.findViewById<TextView>(R.id.tv_name).setTextColor(ContextCompat.getColor(context, R.color.textGrayMiddle))
            }
            helper.itemView.findViewById<TextView>(R.id.tv_name).text = item.name
        }

        fun setCheckedItem(sortName: String) {
            for (item in data) {
                item.isCheck = false
                // An exact label match is needed, and duplicate labels would all be checked.
                if (sortName == item.name) {
                    item.isCheck = true
                }
            }
            notifyDataSetChanged()
        }
    }

}
