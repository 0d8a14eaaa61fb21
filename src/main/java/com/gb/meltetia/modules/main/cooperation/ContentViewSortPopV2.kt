/*
 * Shows a partial-shadow popup that lists four fixed sort filters and reports the one the user
 * taps. The caller sets the current filter with setCurrentSelected and a listener with
 * setOnSortListener before showing the popup. onCreate wires the list. doAfterShow loads mData
 * into the adapter and re-marks the check by code. A tap marks the row by name, calls the listener
 * and dismisses the popup. The CooperationSort objects in mData are handed to the adapter, and
 * their isCheck flags are changed in place, so the last choice stays marked.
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

class ContentViewSortPopV2(context: Context) :
    PartShadowPopupView(context),
    OnItemClickListener {
    private val mAdapter: ContentViewSortPopV2.CooperationSortAdapter by lazy {
        CooperationSortAdapter()
    }
    private var mOnSortListener: OnSortListener? = null
    private var mCurrentSelected: CooperationSort? = null
    /**
     * The four filters in display order. "全部" (code ALL) starts checked, so the first show with no
     * current selection marks it.
     */
    private val mData= arrayListOf<CooperationSort>().apply {
        add(CooperationSort("全部", ALL, true))
        add(CooperationSort("仅看公开", OPEN))
        add(CooperationSort("仅看合作", OPEN_IN_COOPERATION))
        add(CooperationSort("查看自己", MYSELF))
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.rv_sort).adapter = mAdapter
        mAdapter.setOnItemClickListener(this)
        findViewById<RecyclerView>(R.id.rv_sort).layoutManager =
            LinearLayoutManager(context)
    }


    /**
     * Checks the tapped row by its name, not its code, then passes the item to the listener if one
     * is set, and closes the popup.
     */
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val item = adapter.getItem(position) as CooperationSort
        mAdapter.setCheckedItem(item.name)
        mOnSortListener?.onSort(item)
        dismiss()
    }

    override fun doAfterShow() {
        super.doAfterShow()
        mAdapter.setList(mData)
        // With no current selection the isCheck flags are left as they are, so the default check
        // or the one from the last tap remains.
        if (mCurrentSelected == null) return
        // Clears every flag and checks the entry whose code equals the selection's code. For
        // example, a selection with code 2 checks "仅看合作". A code that matches no entry leaves
        // every row unchecked.
        for (cooperationSortEntity in mData) {
            cooperationSortEntity.isCheck = false
            if (mCurrentSelected != null) {
                if (mCurrentSelected!!.code == cooperationSortEntity.code) {
                    cooperationSortEntity.isCheck = true
                }
            }
        }
        // Redraws the rows because the flags changed after setList.
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Only read on the next doAfterShow, so setting it while the popup is showing does not redraw
     * anything.
     */
    fun setCurrentSelected(currentSelected: CooperationSort?) {
        mCurrentSelected = currentSelected
    }


    fun setOnSortListener(listener: OnSortListener) {
        mOnSortListener = listener
    }

    interface OnSortListener {
        fun onSort(cooperationSortEntity: CooperationSort)
    }

    /**
     * Renders each sort row. Checked rows show the check icon and the primary text colour. Other
     * rows hide the icon and use the gray colour.
     */
    class CooperationSortAdapter : BaseQuickAdapter<CooperationSort, BaseViewHolder>(R.layout.cooperation_sort_item),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: CooperationSort) {
            if (item.isCheck) {
                holder.itemView.findViewById<ImageView>(R.id.iv_check)
                    .visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_name)
                    .setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            } else {
                holder.itemView.findViewById<ImageView>(R.id.iv_check)
                    .visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tv_name)
                    .setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.textGrayMiddle
                        )
                    )
            }
            holder.itemView.findViewById<TextView>(R.id.tv_name).text = item.name
        }

        /**
         * Unchecks all rows, checks every row whose name equals sortName, and redraws the whole
         * list.
         */
        fun setCheckedItem(sortName: String) {
            for (cooperationSortEntity in data) {
                cooperationSortEntity.isCheck = false
                if (sortName == cooperationSortEntity.name) {
                    cooperationSortEntity.isCheck = true
                }
            }
            notifyDataSetChanged()
        }
    }

    class CooperationSort(var name: String, var code: Int, var isCheck: Boolean = false)


    companion object{
        const val ALL = -1//全部
        const val OPEN = 1//公开
        const val OPEN_IN_COOPERATION = 2//合作
        const val MYSELF = 3//自己
    }


    override fun getImplLayoutId(): Int = R.layout.cooperation_sort_pop
}
