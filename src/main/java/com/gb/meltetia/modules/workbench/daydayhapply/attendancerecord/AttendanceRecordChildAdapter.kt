/*
 * Lists one record's shifts, writing each shift name and giving each row its own
 * AttendanceRecordChildTimeAdapter for that shift's clock times. The constructor copies the
 * incoming list with toMutableList, so changes made through the adapter leave the record's list
 * untouched.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.attendancerecord

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import kotlinx.android.synthetic.main.attendance_record_child_item.view.*

class AttendanceRecordChildAdapter(list: List<ReulstShiftlist>) : BaseQuickAdapter<ReulstShiftlist, BaseViewHolder>(R.layout.attendance_record_child_item, list.toMutableList()), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: ReulstShiftlist) {
        helper.itemView.apply {
            tvBc.text = item.shiftName
            rvTime.adapter = AttendanceRecordChildTimeAdapter(item.shiftAttendanceTimes)
        }

    }
}
