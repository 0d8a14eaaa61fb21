/*
 * Binds each ChooseInGroupEmployerInfo to a choose_in_group_item row that shows only the employee
 * name. LoadMoreModule adds the adapter library's load-more support for the list.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacementApply

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R

class ChooseInGroupAdapter :
    BaseQuickAdapter<ChooseInGroupEmployerInfo, BaseViewHolder>(R.layout.choose_in_group_item),
    LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: ChooseInGroupEmployerInfo) {
        helper.itemView.findViewById<TextView>(R.id.tvYgName).text = item.employeeName
    }
}
