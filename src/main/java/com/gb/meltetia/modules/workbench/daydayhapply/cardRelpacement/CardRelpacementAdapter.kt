/*
 * Binds each CardRelpacementInfo record to one card_replacement_item row, copying employee, unit,
 * attendance group, shift, creator, add time and repair time into text views. The adapter also
 * supports load-more paging and reports taps on the name view as child clicks.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacement

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import kotlinx.android.synthetic.main.card_replacement_item.view.*

class CardRelpacementAdapter : BaseQuickAdapter<CardRelpacementInfo, BaseViewHolder>(R.layout.card_replacement_item), LoadMoreModule {

    init {
        // Registers tvName so a tap on it reaches the fragment's item child click listener instead
        // of the row click.
        addChildClickViewIds(com.gb.gongwuyuanqiyeduan.R.id.tvName)
    }

    override fun convert(helper: BaseViewHolder, item: CardRelpacementInfo) {
        helper.itemView.apply {
            tvName.text = item.employeeName
            tvBkDate.text = "${item.repairDateStr}\t${item.repairDateweek}"
            tvUnitVal.text = item.employerName
            tvKqzVal.text = item.groupName
            tvBc.text = item.shiftName
            tvPeopleVal.text = item.createName
            tvAddTimeVal.text = item.createTimeStr
            // An isTowork of 1 gives the clock-in label; any other value, including 0, gives the
            // clock-out label. Both labels end with the repair time.
            if (item.isTowork == 1) {
                tvReplaceCardTime.text = "补上班卡${item.repairAttendanceTimeStr}"
            } else {
                tvReplaceCardTime.text = "补下班卡${item.repairAttendanceTimeStr}"
            }
        }
    }
}
