/*
 * Shows a drop-down popup listing three fixed sort options. Each option is a CooperationSort with
 * a label, a SortTypeV2 code and a check flag. Each time the popup is shown, the list is reloaded
 * and the caller's selection is applied to it. Tapping a row checks it, reports it through
 * OnSortListener and closes the popup. Rows are drawn only from the entries' isCheck flags.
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

class CooperationSortPopV2(context: Context) : PartShadowPopupView(context), OnItemClickListener {
    /**
     * The first entry starts checked, so it is the one marked when no selection is ever passed in.
     */
    private val mData = arrayListOf(
        CooperationSort("推荐", SortTypeV2.RECOMMEND, true),
        CooperationSort("最新发布", SortTypeV2.CREATE_TIME_DESC),
        CooperationSort("发单价降序", SortTypeV2.ORDER_PRICE))
    private val mAdapter by lazy {
        CooperationSortAdapter()
    }

    /**
     * Set by the caller before showing; doAfterShow matches it to the list by code, not by object
     * identity.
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
        /**
         * The tapped entry comes from the adapter that raised the click. The check moves by name
         * before the listener runs, then the popup closes.
         */
        val cooperationSortEntity = adapter.getItem(position) as CooperationSort
        mAdapter.setCheckedItem(cooperationSortEntity.name)
        mOnSortListener?.onSort(cooperationSortEntity)
        dismiss()
    }


    override fun getImplLayoutId(): Int {
        return R.layout.cooperation_sort_pop
    }

    override fun doAfterShow() {
        super.doAfterShow()
        mAdapter.setList(mData)
        // With no selection set, the flags stay as they are, such as the default checked first
        // entry.
        if (mCurrentSelected == null)
            return
        for (item in mData) {
            item.isCheck = false
            // Every entry is cleared first, so only entries whose code equals the selection's code
            // end up checked; a code not in the list leaves all rows unchecked.
            if (mCurrentSelected != null && mCurrentSelected!!.code == item.code) {
                item.isCheck = true
            }
        }
        mAdapter.notifyDataSetChanged()
    }


    class CooperationSortAdapter : BaseQuickAdapter<CooperationSort, BaseViewHolder>(R.layout.cooperation_sort_item), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: CooperationSort) {
            // Both branches set the icon and the colour, since a recycled row may still show the
            // other state.
            if (item.isCheck) {
                holder.itemView.findViewById<ImageView>(R.id.iv_check).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_name).setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            } else {
                holder.itemView.findViewById<ImageView>(R.id.iv_check).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tv_name).setTextColor(ContextCompat.getColor(context, R.color.textGrayMiddle))
            }
            holder.itemView.findViewById<TextView>(R.id.tv_name).text = item.name
        }

        fun setCheckedItem(sortName: String) {
            for (item in data) {
                item.isCheck = false
                // Matching is by label, so two entries with the same name would both be checked.
                if (sortName == item.name) {
                    item.isCheck = true
                }
            }
            notifyDataSetChanged()
        }
    }

}
