/*
 * Binds each ActivistHistory record into an activist_history_item row. The title is the order
 * number, followed by rows for add date, reason and remark. Implementing LoadMoreModule lets the
 * list attach a load-more footer for paging.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order.activistHistory

import android.widget.TextView

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.widget.LeftRightTextView

class ActivistHistoryListAdapter : BaseQuickAdapter<ActivistHistory, BaseViewHolder>(R.layout.activist_history_item), LoadMoreModule{
    override fun convert(helper: BaseViewHolder, item: ActivistHistory) {
        helper.itemView.apply {
            // A SpanUtils with one append and no style calls gives a plain CharSequence of the
            // order number.
            findViewById<TextView>(R.id.tv_title).text = SpanUtils().append(item.orderNo).create()
            findViewById<LeftRightTextView>(R.id.lrtv_time).setContent(item.addDate)
            findViewById<LeftRightTextView>(R.id.lrtv_reason).setContent(item.reason)
            // The result row is filled from the remark field.
            findViewById<LeftRightTextView>(R.id.lrtv_result).setContent(item.remark)
        }

    }

}
