/*
 * Binds WorkbenchModule items into workbench_action_item and shows a count badge (tvNum) on
 * selected modules. When mPage is 0, only modules named 面试管理 get the badge. Otherwise, only
 * modules named 工人管理 get it. In both cases the badge appears only when tip is positive.
 */
package com.gb.meltetia.modules.workbench

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R

class WorkbenchActionAdapterV3 @JvmOverloads constructor(
    mData: MutableList<WorkbenchModule>,
    //所在页面，决定哪个模块显示数量角标
    private var mPage: Int = 0
) :
    BaseQuickAdapter<WorkbenchModule, BaseViewHolder>(R.layout.workbench_action_item, mData),
    LoadMoreModule {

    /**
     * Only rows bound after this call see the new page; visible rows keep their badge state until
     * they are bound again.
     */
    fun setPage(page: Int) {
        mPage = page
    }

    override fun convert(
        helper: BaseViewHolder,
        item: WorkbenchModule
    ) {
        // Here moduleType is used as the drawable resource id.
        helper.itemView.findViewById<ImageView>(R.id.iv_icon).setImageResource(item.moduleType)
        helper.setText(R.id.tv_name, item.moduleName)
        // The badge is hidden first so a recycled view never keeps a badge from another module.
        // For example, tip 3 on 面试管理 with mPage 0 shows "3", and tip 0 leaves it hidden.
        helper.itemView.findViewById<TextView>(R.id.tvNum).setVisibility(View.GONE)
        // Any mPage other than 0 takes the second branch.
        if (mPage == 0) {
            if (item.moduleName == "面试管理") {
                if (item.tip > 0) {
                    helper.itemView.findViewById<TextView>(R.id.tvNum).setVisibility(View.VISIBLE)
                    helper.itemView.findViewById<TextView>(R.id.tvNum)
                        .setText(item.tip.toString())
                } else {
                    helper.itemView.findViewById<TextView>(R.id.tvNum).setVisibility(View.GONE)
                }
            }
        } else {
            if (item.moduleName == "工人管理") {
                if (item.tip > 0) {
                    helper.itemView.findViewById<TextView>(R.id.tvNum).setVisibility(View.VISIBLE)
                    helper.itemView.findViewById<TextView>(R.id.tvNum)
                        .setText(item.tip.toString())
                } else {
                    helper.itemView.findViewById<TextView>(R.id.tvNum).setVisibility(View.GONE)
                }
            }
        }
    }
}
