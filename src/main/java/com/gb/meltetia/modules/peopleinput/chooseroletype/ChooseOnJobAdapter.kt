/*
 * Binds each FactoryInfo row of the on-job picker list. It shows the enterprise name and two
 * SpanUtils lines, one for today's entry count and one for the waiting count. A null count is
 * shown as 0.
 */
package com.gb.meltetia.modules.peopleinput.chooseroletype

import android.graphics.Color
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryInfo
import kotlinx.android.synthetic.main.choose_on_job_item.view.*

class ChooseOnJobAdapter() :
    BaseQuickAdapter<FactoryInfo, BaseViewHolder>(R.layout.choose_on_job_item), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: FactoryInfo) {
        holder.itemView.apply {
            tvName.text = item.enterpriseName
            // setForegroundColor colors only the span appended just before it, so the count stands
            // out while the label before it and the unit after it keep the default color.
            tvNum.text =
                SpanUtils().append("今日录入").append(item.todayInputCount?.toString() ?: "0")
                    .setForegroundColor(Color.parseColor("#FFFF730F")).append("人").create()
            tvWaitNum.text = SpanUtils().append("待录入").append(item.waitInput?.toString() ?: "0")
                .setForegroundColor(Color.parseColor("#FFFF730F")).append("人").create()
        }
    }

}
