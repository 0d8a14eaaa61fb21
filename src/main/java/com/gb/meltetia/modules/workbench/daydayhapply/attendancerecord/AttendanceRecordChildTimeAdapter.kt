/*
 * Renders one shift's clock-in and clock-out pair as a single styled text in tvTimeFirst, built
 * with SpanUtils.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.attendancerecord

import android.graphics.Color
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import kotlinx.android.synthetic.main.attendance_record_child_item_clock_time.view.*

class AttendanceRecordChildTimeAdapter(list: List<ClockTime>) : BaseQuickAdapter<ClockTime, BaseViewHolder>(R.layout.attendance_record_child_item_clock_time, list.toMutableList()), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: ClockTime) {
        helper.itemView.apply {
            val utils = SpanUtils()
            // Statuses 2 and 3 append a suffix to the work time and colour that segment red, since
            // setForegroundColor applies to the last appended segment. appendLine ends the segment
            // with a line break, so the work time sits on the first line.
            when (item.workAttendanceStatus) {
                2 -> {
                    utils.appendLine(item.workTimeStr + "补卡").setForegroundColor(Color.parseColor("#FFFA3333"))

                }
                3 -> {
                    utils.appendLine(item.workTimeStr + "缺卡").setForegroundColor(Color.parseColor("#FFFA3333"))

                }
                else -> {
                    utils.appendLine(item.workTimeStr)
                }
            }
            // The same codes apply to the off-work time, which goes on the second line with no
            // trailing break. For example, work status 3 with off-work status 1 gives a red first
            // line and a plain second line.
            when (item.offworkAttendanceStatus) {
                2 -> {
                    utils.append(item.offworkTimeStr + "补卡").setForegroundColor(Color.parseColor("#FFFA3333"))

                }
                3 -> {
                    utils.append(item.offworkTimeStr + "缺卡").setForegroundColor(Color.parseColor("#FFFA3333"))

                }
                else -> {
                    utils.append(item.offworkTimeStr)
                }
            }
            tvTimeFirst.text = utils.create()
        }

    }
}
