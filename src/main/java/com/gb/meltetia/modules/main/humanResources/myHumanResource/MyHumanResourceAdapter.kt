/*
 * Binds each HumanResource to a list row, using BaseQuickAdapter with LoadMoreModule for paged
 * loading. The row shows the title, the status text and a one-line summary. The summary joins a
 * worker-type prefix, the head count and the number of months.
 */
package com.gb.meltetia.modules.main.humanResources.myHumanResource

import android.annotation.SuppressLint
import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.modules.main.humanResources.HumanResource

import kotlinx.android.synthetic.main.my_human_resource_item.view.*

class MyHumanResourceAdapter : BaseQuickAdapter<HumanResource, BaseViewHolder>(R.layout.my_human_resource_item), LoadMoreModule {
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: HumanResource) {
        helper.itemView.apply {
            tvName.text = item.title
            tvStatus.text = item.statusDesc
            // An empty peopleType gives no prefix. "0" picks the first label, and any other
            // non-empty value picks the second.
            val statusDesc = if (TextUtils.isEmpty(item.peopleType)) {
                ""
            } else {
                if (item.peopleType == "0")
                    "社会工 | "
                else
                    "学生工 | "
            }

            // Example: peopleType "0", humanNumber 5 and workMonth "3" give "社会工 | 5人 | 可做3个月". An
            // empty workMonth shows "0个月".
            tvDesc.text = "$statusDesc${item.humanNumber}人 | 可做${if (TextUtils.isEmpty(item.workMonth)) "0个月" else "${item.workMonth}个月"}"
        }
    }
}
