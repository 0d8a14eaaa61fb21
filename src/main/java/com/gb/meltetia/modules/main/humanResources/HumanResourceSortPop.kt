/*
 * Shows a drop-down popup with three sort choices for the human resource list and reports the
 * tapped choice through OnSortListener. The caller gives the current choice at construction or
 * through setCurrentSelected. Each time the popup finishes showing, the list is loaded and the
 * entry with the matching code is ticked. A tap ticks that entry by name, fires the listener and
 * then dismisses the popup. The popup also observes the hosting activity's lifecycle, so
 * destroying the activity dismisses it.
 */
package com.gb.meltetia.modules.main.humanResources

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.lxj.xpopup.impl.PartShadowPopupView

class HumanResourceSortPop(
    context: Context,
    mCurrentSelected: HumanResourceSortEntity?,
    listener: OnSortListener
) : PartShadowPopupView(context), OnItemClickListener, LifecycleObserver {

    /**
     * Each option carries a code from HumanResourceSortType. The adapter holds these same entity
     * objects, so tick states set by a tap are still there the next time the popup shows.
     */
    private val mData = arrayListOf(
        HumanResourceSortEntity("默认排序", HumanResourceSortType.DEFAULT, true),
        HumanResourceSortEntity("按发布时间降序", HumanResourceSortType.CREATE_TIME),
        HumanResourceSortEntity("按截止时间降序", HumanResourceSortType.DEADLINE)
    )
    private val mAdapter by lazy { HumanResourceSortAdapter() }
    private var mOnSortListener: OnSortListener? = null
    /**
     * doAfterShow compares this by code. When it is null, the ticks left from the initial state or
     * from the last tap stay as they are.
     */
    private var mCurrentSelected: HumanResourceSortEntity? = mCurrentSelected

    init {
        // Only an AppCompatActivity context is observed, so any other context gets no automatic
        // dismissal when it is destroyed.
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(this)
        }
        mOnSortListener = listener
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<RecyclerView>(R.id.rv_sort).adapter = mAdapter
        mAdapter.setOnItemClickListener(this)
        findViewById<RecyclerView>(R.id.rv_sort).layoutManager = LinearLayoutManager(context)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.cooperation_sort_pop
    }

    /**
     * For example, tapping position 1 ticks the CREATE_TIME entry, passes the entity with code 1
     * to the listener and closes the popup.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        val item = adapter.getItem(position)
        val sort = item as HumanResourceSortEntity
        mAdapter.setCheckedItem(sort.name)
        mOnSortListener?.onSort(sort)
        dismiss()
    }

    override fun doAfterShow() {
        super.doAfterShow()
        mAdapter.setList(mData)
        // With no current selection the method returns right after loading the list, leaving
        // whatever ticks the shared entities already carry.
        if (mCurrentSelected == null) {
            return
        }
        mData.forEach {
            it.isCheck = false
            if (mCurrentSelected?.code == it.code) {
                it.isCheck = true
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    public fun setCurrentSelected(currentSelected: HumanResourceSortEntity?) {
        mCurrentSelected = currentSelected
    }

    /**
     * Bound to ON_DESTROY, so destroying the activity dismisses the popup. The observer is removed
     * here and added again in onShow, so a reused popup keeps watching the activity each time it
     * opens.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun dismiss() {
        (context as? AppCompatActivity)?.lifecycle?.removeObserver(this)
        super.dismiss()
    }

    override fun onShow() {
        super.onShow()
        (context as? AppCompatActivity)?.lifecycle?.addObserver(this)
    }


    class HumanResourceSortAdapter : BaseQuickAdapter<HumanResourceSortEntity, BaseViewHolder>(
        R.layout.human_resource_sort_item
    ), LoadMoreModule {
        /**
         * A ticked entry shows the check icon with primary-colored text. Every other entry hides
         * the icon and uses the gray text color.
         */
        override fun convert(holder: BaseViewHolder, item: HumanResourceSortEntity) {
            if (item.isCheck) {
                holder.getView<ImageView>(R.id.iv_check).visibility = View.VISIBLE
                holder.getView<TextView>(R.id.tv_name)
                    .setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            } else {
                holder.getView<ImageView>(R.id.iv_check).visibility = View.GONE
                holder.getView<TextView>(R.id.tv_name)
                    .setTextColor(ContextCompat.getColor(context, R.color.textGrayMiddle))
            }
            holder.getView<TextView>(R.id.tv_name).text = item.name
        }

        /**
         * Matches by name rather than by code. The three names are distinct, so exactly one entry
         * ends up ticked when sortName is one of them, and none is ticked otherwise.
         */
        fun setCheckedItem(sortName: String) {
            data.forEach {
                it.isCheck = false
                if (sortName == it.name) {
                    it.isCheck = true
                }
            }
            notifyDataSetChanged()
        }
    }


    /**
     * code holds a HumanResourceSortType value, and isCheck decides whether the adapter draws the
     * tick.
     */
    class HumanResourceSortEntity(var name: String, var code: Int, var isCheck: Boolean = false)

    interface OnSortListener {
        fun onSort(humanResourceSort: HumanResourceSortEntity)
    }
}
