/*
 * Deprecated drop-down that lists six fixed sort orders and reports the one the user taps. Before
 * showing, the owner may call setCurrentSelected so doAfterShow can mark that entry, and it must
 * call setOnSortListener to receive the choice. The CooperationSort objects in mData are built
 * once per popup. Their isCheck flags are changed in place both on opening and on a tap, so the
 * mark persists between openings of the same instance.
 */
package com.gb.meltetia.modules.main.cooperation

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.lxj.xpopup.impl.PartShadowPopupView

@Deprecated("")
class CooperationSortPop(context: Context) : PartShadowPopupView(context), OnItemClickListener {

    /**
     * The sort to mark on the next opening; while null, the existing flags are left untouched.
     */
    private var mCurrentSelected: CooperationSort? = null

    private val mAdapter: CooperationSortAdapter by lazy {
        CooperationSortAdapter()
    }

    private var mOnSortListener: OnSortListener? = null

    /**
     * Codes 0 to 5 are what listeners receive; the first entry starts checked so a fresh popup
     * shows the default order.
     */
    private val mData: ArrayList<CooperationSort> =
        ArrayList<CooperationSort>().apply {
            this.add(CooperationSort("综合排序", 0, true))
            this.add(CooperationSort("最近截止", 1))
            this.add(CooperationSort("合作价从高到低", 2))
            this.add(CooperationSort("合作价从低到高", 3))
            this.add(CooperationSort("保证金从高到低", 4))
            this.add(CooperationSort("保证金从低到高", 5))
        }

    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.rv_sort).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_sort).adapter = mAdapter
        mAdapter.setOnItemClickListener(this)
    }

    /**
     * Marking goes by name, not code, so every entry with a matching name gets checked; the
     * listener is told before the popup closes.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val sort = adapter.getItem(position) as CooperationSort
        mAdapter.setCheckedItem(sort.name)
        mOnSortListener?.onSort(sort)
        dismiss()
    }

    override fun doAfterShow() {
        super.doAfterShow()

        // The list is handed to the adapter on each opening; with no current selection the method
        // returns here, keeping whatever flags the last tap or opening left.
        mAdapter.setList(mData)
        if (mCurrentSelected == null) {
            return
        }
        val size = mData.size
        // Only entries whose code matches are checked. For example, a current selection with code
        // 3 clears the default on entry 0 and marks the fourth entry, while a code with no match
        // leaves nothing checked.
        for (i in 0 until size) {
            val sort = mData[i]
            sort.isCheck = false
            if (mCurrentSelected?.code == sort.code) {
                sort.isCheck = true
            }
        }
        mAdapter.notifyDataSetChanged()

    }

    fun setCurrentSelected(currentSelected: CooperationSort?) {
        this.mCurrentSelected = currentSelected
    }

    fun setOnSortListener(listener: OnSortListener) {
        this.mOnSortListener = listener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.cooperation_sort_pop
    }


    class CooperationSortAdapter :
        BaseQuickAdapter<CooperationSort, BaseViewHolder>(R.layout.cooperation_sort_item),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: CooperationSort) {
            val isCheck = item.isCheck
            holder.setText(R.id.tv_name, item.name)
            // setGone hides the check icon on unchecked rows, so it shows only on checked ones.
            holder.setGone(R.id.iv_check, !isCheck)
        }

        fun setCheckedItem(sortName: String) {
            val size = data.size
            for (i in 0 until size) {
                val sort = data[i]
                sort.isCheck = false
                if (sortName == sort.name) {
                    sort.isCheck = true
                }
            }
            notifyDataSetChanged()
        }

    }

    class CooperationSort(
        var name: String,
        var code: Int,
        var isCheck: Boolean = false
    )

    interface OnSortListener {
        fun onSort(cooperationSortEntity: CooperationSort)
    }
}
