/*
 * Shows each workbench group as a titled card with a four-column grid of child cells, each with a
 * count badge. Groups flagged isYdb also get a switch icon. Each bind builds a fresh child adapter
 * and sends child taps to the callback from setChildItemCallback. Switch taps run setYdbData and
 * then pass ydbPage to the callback from setYdbCallback. setAdvanceFkNum and setAdvanceSPNum find
 * the group titled 工资预支 and take its bound child RecyclerView. They set one child's num by itemId
 * and refresh that grid, so nothing changes when getViewByPosition yields no view.
 */
package com.gb.meltetia.modules.workbench.v4

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import kotlinx.android.synthetic.main.workbench_fragment_v4_child_item.view.*
import kotlinx.android.synthetic.main.workbench_fragment_v4_item.view.*

class WorkbenchFragmentV4Adapter : BaseQuickAdapter<WorkbenchItemInfo, BaseViewHolder>(R.layout.workbench_fragment_v4_item) {

    // Called on a grid tap with the parent group, the tapped child and its index. While this is
    // null, taps do nothing.
    private var onChildItemCallback: ((data: WorkbenchItemInfo, childData: WorkbenchItemChildInfo, childPosition: Int) -> Unit)? = null
    // Receives the group's ydbPage after a switch-icon tap.
    private var onYdbCallback: ((page: Int) -> Unit)? = null

    // mData is the list handed to the base adapter. The setAdvance methods edit entries in it and
    // then call notifyDataSetChanged.
    class WorkbenchFragmentV4ChildAdapter(val mData: MutableList<WorkbenchItemChildInfo>) : BaseQuickAdapter<WorkbenchItemChildInfo, BaseViewHolder>(R.layout.workbench_fragment_v4_child_item, mData) {
        override fun convert(helper: BaseViewHolder, item: WorkbenchItemChildInfo) {
            helper.itemView.tvIcon.text = item.title
            val dr = ContextCompat.getDrawable(helper.itemView.context, item.icon)
            dr?.let { drawable ->
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                helper.itemView.tvIcon.setCompoundDrawables(null, dr, null, null)
            }
            // The badge is capped. num 150 shows "99+" and 7 shows "7". Zero or negative hides the
            // badge with INVISIBLE, so the cell keeps its space.
            if (item.num > 0 && item.num > 99) {
                helper.itemView.tvNum.text = "99+"
                helper.itemView.tvNum.visibility = View.VISIBLE
            } else if (item.num in 1..99) {
                helper.itemView.tvNum.text = item.num.toString()

                helper.itemView.tvNum.visibility = View.VISIBLE
            } else {
                helper.itemView.tvNum.visibility = View.INVISIBLE
            }

        }
    }

    override fun convert(helper: BaseViewHolder, item: WorkbenchItemInfo) {
        helper.itemView.tvTitle.text = item.title
        helper.itemView.tvLittleTitle.text = item.littleTitle
        // The layout manager and child adapter are rebuilt on every bind. A null child list gives
        // an empty grid.
        helper.itemView.rvChildItem.layoutManager = GridLayoutManager(helper.itemView.context, 4)
        val ap = WorkbenchFragmentV4ChildAdapter(item.child ?: ArrayList())
        ap.setOnItemClickListener { _, _, position ->
            onChildItemCallback?.let {
                // position indexes this group's grid, so it is looked up in ap.data.
                it(item, ap.data[position], position)
            }
        }
        helper.itemView.rvChildItem.adapter = ap
        //设置切换按钮
        if (item.isYdb) {
            helper.itemView.ivQh.visibility = View.VISIBLE
            // ydbPage 0 shows ic_qh_gr. Any other value, including the default -1, shows ic_qh_zr.
            if (item.ydbPage == 0) {
                helper.itemView.ivQh.setImageResource(R.drawable.ic_qh_gr)
            } else {
                helper.itemView.ivQh.setImageResource(R.drawable.ic_qh_zr)
            }
        } else {
            helper.itemView.ivQh.visibility = View.GONE
        }
        // The callback gets item.ydbPage as it stands after setYdbData returns.
        helper.itemView.ivQh.setOnClickListener {
            setYdbData(helper.itemView.ivQh, item, ap)
            onYdbCallback?.let { it1 ->
                it1(item.ydbPage)
            }
        }
    }

    private fun setYdbData(qhImg: ImageView, item: WorkbenchItemInfo, childAp: WorkbenchFragmentV4ChildAdapter) {
    }

    // Grids that are already bound read the field when tapped, so they use the newest callback.
    fun setChildItemCallback(onChildItemCallback: (data: WorkbenchItemInfo, childData: WorkbenchItemChildInfo, childPosition: Int) -> Unit) {
        this.onChildItemCallback = onChildItemCallback
    }

    public fun setAdvanceFkNum(num: Int) {

        // Matches the exact title text. If no group has it, the index is -1 and nothing happens.
        val hasGz = data.indexOfFirst { f -> f.title == "工资预支" }
        if (hasGz != -1) {
            val firstRc = getViewByPosition(hasGz, com.gb.gongwuyuanqiyeduan.R.id.rvChildItem) as RecyclerView?
            firstRc?.let { rv ->
                val childs = rv.adapter as WorkbenchFragmentV4ChildAdapter
                // Only the first child with itemId JUMP_YZFK is changed. If none matches, the grid
                // is still refreshed with its data unchanged.
                val firstCh = childs.mData.firstOrNull { f -> f.itemId == WorkbenchJumpConstant.JUMP_YZFK }
                firstCh?.let {
                    it.num = num
                }

                childs.notifyDataSetChanged()
            }
        }
    }

    // Read when the icon is tapped, so the newest callback is used.
    public fun setYdbCallback(onYdbCallback: (page: Int) -> Unit) {
        this.onYdbCallback = onYdbCallback
    }

    //依次记录各分组标题，直到“其他服务”
    fun setInvitionNum(num: Int) {

        for (i in 0 until data.size) {
            LogUtils.dTag("setInvitionNum", data[i].title)
            // The title is logged before this check, so 其他服务 itself is logged too.
            if (data[i].title == "其他服务") {
                break
            }
        }
    }

    // Works like setAdvanceFkNum under the same 工资预支 group, but targets the child whose itemId is
    // JUMP_YZSP.
    fun setAdvanceSPNum(myRecyclerView: RecyclerView, num: Int) {

        val hasSp = data.indexOfFirst { f -> f.title == "工资预支" }
        if (hasSp != -1) {
            val firstRc = getViewByPosition(hasSp, com.gb.gongwuyuanqiyeduan.R.id.rvChildItem) as RecyclerView?
            firstRc?.let { rv ->
                val childs = rv.adapter as WorkbenchFragmentV4ChildAdapter
                val firstCh = childs.mData.firstOrNull { f -> f.itemId == WorkbenchJumpConstant.JUMP_YZSP }
                firstCh?.let {
                    it.num = num
                }
                childs.notifyDataSetChanged()
            }
        }
    }
}
