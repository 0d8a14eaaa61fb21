/*
 * Binds each resignation record to a list row made of four label-value views, and the load-more
 * module lets the list add pages. The status is shown as its description text, while its numeric
 * code only picks the colour of that text.
 */
package com.gb.meltetia.modules.workbench.interviewManagement.list

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.modules.workbench.interviewManagement.Resignation
import com.gb.meltetia.widget.HorizontalContentView

class ResignationListAdapter : BaseQuickAdapter<Resignation, BaseViewHolder>(R.layout.item_resignation_list), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: Resignation) {
        val hcvStatus = helper.getView<HorizontalContentView>(R.id.hcv_status)
        val hcvUser = helper.getView<HorizontalContentView>(R.id.hcv_user)
        val hcvTime = helper.getView<HorizontalContentView>(R.id.hcv_time)
        val hcvReason = helper.getView<HorizontalContentView>(R.id.hcv_reason)
        hcvUser.setContent(item.userName)
        hcvTime.setContent(item.createDate)
        hcvReason.setContent(item.leaveReason)
        hcvStatus.setContent(item.statusDesc)
        // Code 0 gives the primary colour, 1 blue and 2 red. Any other code sets no colour, so the
        // status text keeps the colour it already had.
        when (item.status) {
            0 -> hcvStatus.setContentColor(context.resources.getColor(R.color.colorPrimary))
            1 -> hcvStatus.setContentColor(context.resources.getColor(R.color.global_text_blue))
            2 -> hcvStatus.setContentColor(context.resources.getColor(R.color.global_text_red))
        }
    }
}
