/*
 * Binds each employee row's name, ID card and entry time, and draws the check icon from the item's
 * isCheck flag. The fragment owns that flag and refreshes the list after changing it.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.attendanceGroup.addpeople

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacementApply.ChooseInGroupEmployerInfo

class AttendancePeopleAdapter :
    BaseQuickAdapter<ChooseInGroupEmployerInfo, BaseViewHolder>(R.layout.add_people_item),
    LoadMoreModule {

    /**
     * Registers the check icon as a child-click view so that the fragment's child click listener
     * receives its taps.
     */
    init {
        addChildClickViewIds(com.gb.gongwuyuanqiyeduan.R.id.ivCheck)
    }

    override fun convert(helper: BaseViewHolder, item: ChooseInGroupEmployerInfo) {
        helper.itemView.run {
            findViewById<TextView>(R.id.tvName).text = item.employeeName
            findViewById<TextView>(R.id.tvIdCard).text = item.iDCard
            findViewById<TextView>(R.id.tvDate).text = item.entryTimeStr

            // The icon is redrawn from isCheck on every bind, so a flag change shows only after
            // the adapter is notified.
            when (item.isCheck) {
                true -> {
                    findViewById<ImageView>(R.id.ivCheck).setImageResource(R.drawable.ic_choose_yggl)
                }
                false -> {
                    findViewById<ImageView>(R.id.ivCheck).setImageResource(R.drawable.icon_unchecked)
                }
            }
        }
    }
}
