/*
 * Binds one attendance record per row of a load-more list. The row's text views get the name,
 * date, factory and group, stationed name, ID number and daily salary status. The record's shifts
 * go to a nested AttendanceRecordChildAdapter, which in turn nests a time adapter for each shift.
 * The status badge and the visibility of tvFxr follow the statue passed at construction, so every
 * row in one adapter shows the same badge. Each row also has a section that can be collapsed and a
 * check icon driven by the item's isCheck flag.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.attendancerecord

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import kotlinx.android.synthetic.main.attendance_record_item.view.*

class AttendanceRecordAdapter(private val statue: Int) : BaseQuickAdapter<AttendanceRecordInfo, BaseViewHolder>(R.layout.attendance_record_item), LoadMoreModule {
    init {
        // Registers these views so that taps on them reach the adapter's child-click listener
        // rather than the row click.
        addChildClickViewIds(com.gb.gongwuyuanqiyeduan.R.id.ivCheck, com.gb.gongwuyuanqiyeduan.R.id.tvName)

    }

    override fun convert(helper: BaseViewHolder, item: AttendanceRecordInfo) {
        helper.itemView.apply {
            tvName.text = item.employeeName
            tvDate.text = item.attendanceDateStr
            tvFxr.text = item.dailySalaryStatusStr
            // A new child adapter is built on every bind, so a recycled row never shows the
            // previous item's shifts.
            rvRecord.adapter = AttendanceRecordChildAdapter(item.reulstShiftlist)
            if (statue == AttendanceRecordConstant.ABNORMAL) {
                csbStatue.text = "异常"
                tvFxr.visibility = View.GONE
                csbStatue.setStrokeColor(Color.parseColor("#FFEAEA"))
                csbStatue.setTextColor(Color.parseColor("#FFFA3333"))
                csbStatue.setFillColor(Color.parseColor("#FFEAEA"))
            } else {
                csbStatue.text = "正常"
                tvFxr.visibility = View.VISIBLE
                csbStatue.setStrokeColor(Color.parseColor("#1A2BBB9A"))
                csbStatue.setTextColor(Color.parseColor("#FF2BBB9A"))
                csbStatue.setFillColor(Color.parseColor("#1A2BBB9A"))

            }
            tvUnit.text = "工厂考勤：${item.employerName}-${item.groupName}"
            tvZc.text = "驻厂：${if (TextUtils.isEmpty(item.stationedName)) "" else item.stationedName}"
            tvIdCard.text = "身份证号：${item.idCard}"
            // Every bind resets the row to expanded. The collapsed state lives only in the views,
            // so a recycled or re-bound row always starts open.
            gpDefault.visibility = View.VISIBLE
            tvClose.visibility = View.VISIBLE
            tvOpen.visibility = View.GONE
            tvOpen.setOnClickListener {
                gpDefault.visibility = View.VISIBLE
                tvClose.visibility = View.VISIBLE
                tvOpen.visibility = View.GONE

            }
            tvClose.setOnClickListener {
                gpDefault.visibility = View.GONE
                tvClose.visibility = View.GONE
                tvOpen.visibility = View.VISIBLE

            }
            if (item.isCheck) {
                ivCheck.setImageResource(R.drawable.ic_choose_yggl)
            } else {
                ivCheck.setImageResource(R.drawable.icon_unchecked)
            }
        }

    }

}
