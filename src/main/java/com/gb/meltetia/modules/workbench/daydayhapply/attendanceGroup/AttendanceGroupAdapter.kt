/*
 * Binds each attendance group to a list row: name, headcount and stationed names always, a daily
 * statistics block only when the group has statistics, and a nested list of its shifts. Taps on
 * the three status buttons go to the childClick callback with the tapped view's id and the row
 * item, so the caller decides where each button leads.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.attendanceGroup

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.widget.CommonShapeButton

class AttendanceGroupAdapter( private val childClick: (Int,AttendanceGroupInfo) -> Unit) :
    BaseQuickAdapter<AttendanceGroupInfo, BaseViewHolder>(R.layout.attendance_group_item),
    LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: AttendanceGroupInfo) {
        helper.itemView.run {
            findViewById<TextView>(R.id.tvName).text = "${item.employerEnterprise}-${item.groupName}"
            findViewById<TextView>(R.id.tvPeopleNum).text = "${item.attendanceCount}人"
            findViewById<TextView>(R.id.tvZcVal).text = item.stationedNames

            // Rows are recycled, so both branches must set the bottom group's visibility; without
            // the GONE branch a row could keep showing an earlier item's statistics.
            if (item.groupDayStatistics!=null){
                findViewById<Group>(R.id.gpBottom).visibility= View.VISIBLE
                val groupDayStatistics = item.groupDayStatistics!!
                // appendLine adds the weekday followed by a line break, so the date and weekday
                // sit on the first line and the attendance count on the second.
                findViewById<TextView>(R.id.tvDate).text = SpanUtils()
                    .append(groupDayStatistics.attendanceDateStr)
                    .appendLine(groupDayStatistics.attendanceDateweek)
                    .append("考勤")
                    .append("${groupDayStatistics.attendanceCount}")
                    .append("人")
                    .create()

                findViewById<CommonShapeButton>(R.id.csbNormal).text = "正常${groupDayStatistics.normalCount}人\t>"
                findViewById<CommonShapeButton>(R.id.csbAbnormal).text = "异常${groupDayStatistics.abnormalCount}人\t>"
                findViewById<CommonShapeButton>(R.id.csbNoCard).text = "未打卡${groupDayStatistics.notclockCount}人"

                // Listeners are set again on every bind so a recycled row reports its current item
                // rather than the one it showed before.
                findViewById<CommonShapeButton>(R.id.csbNormal).setOnClickListener {
                    childClick(it.id,item)
                }
                findViewById<CommonShapeButton>(R.id.csbAbnormal).setOnClickListener {
                    childClick(it.id,item)
                }
                findViewById<CommonShapeButton>(R.id.csbNoCard).setOnClickListener {
                    childClick(it.id,item)
                }

            }else{
                findViewById<Group>(R.id.gpBottom).visibility= View.GONE
            }

            // The shift list is bound when present and cleared otherwise.
            if (item.shiftlist!=null){
                findViewById<RecyclerView>(R.id.rvGroupBk).adapter = AttendanceGroupChildAdapter(item.shiftlist)
            }else{
                findViewById<RecyclerView>(R.id.rvGroupBk).adapter = null
            }
        }
    }

}
