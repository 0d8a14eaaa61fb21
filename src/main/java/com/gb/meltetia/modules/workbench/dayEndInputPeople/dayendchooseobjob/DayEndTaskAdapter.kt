/*
 * Binds each DayEndTaskInfo row to its task name and a line showing how many people are waiting.
 * LoadMoreModule is mixed in for the adapter library's load-more paging.
 */
package com.gb.meltetia.modules.workbench.dayEndInputPeople.dayendchooseobjob

import android.graphics.Color
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R

class DayEndTaskAdapter :
    BaseQuickAdapter<DayEndTaskInfo, BaseViewHolder>(R.layout.day_end_choose_on_job_item),
    LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: DayEndTaskInfo) {
        val itemView = helper.itemView
        itemView.findViewById<TextView>(R.id.tvName).text = item.taskName
        // SpanUtils styles the latest append, so only the number turns orange; with waitInput 5
        // the line reads 待录入5人 and only the 5 is coloured.
        itemView.findViewById<TextView>(R.id.tvWaitNum).text = SpanUtils()
            .append("待录入")
            .append(item.waitInput.toString())
            .setForegroundColor(Color.parseColor("#FFFF730F"))
            .append("人")
            .create()
    }


}
