/*
 * Shows a group's shifts inside its row: each entry gets the shift name wrapped in # marks and its
 * commuting times joined by semicolons, so times X and Y become X;Y.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.attendanceGroup

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R

class AttendanceGroupChildAdapter(mData: List<Shiftlist>) :
    BaseQuickAdapter<Shiftlist, BaseViewHolder>(R.layout.attendance_group_child_item,mData.toMutableList()) {

    override fun convert(helper: BaseViewHolder, item: Shiftlist) {
        helper.itemView.run {
            findViewById<TextView>(R.id.tvName).text = "#${item.name}#"
            findViewById<TextView>(R.id.tvTime).text = item.commutingTimesStr.joinToString(";")
        }

    }
}
