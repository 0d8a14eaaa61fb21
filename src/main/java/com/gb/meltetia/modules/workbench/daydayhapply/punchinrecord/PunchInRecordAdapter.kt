/*
 * Binds each PunchInRecordInfo to a punch_in_record_item row in a paged list that supports
 * load-more, writing the record's fields into the row's text views.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.punchinrecord

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R

class PunchInRecordAdapter : BaseQuickAdapter<PunchInRecordInfo, BaseViewHolder>(R.layout.punch_in_record_item), LoadMoreModule {

	init {
		// Registers tvName for child clicks; the fragment's child-click listener matches the same
		// id to open that row's employee details.
		addChildClickViewIds(com.gb.gongwuyuanqiyeduan.R.id.tvName)
	}

	override fun convert(helper: BaseViewHolder, item: PunchInRecordInfo) {
		helper.itemView.apply {
			// An isTowork value of 2 labels the row as a clock-out; any other value, including 0,
			// 1 or an unknown code, shows the clock-in label.
			val checkType = if (item.isTowork == 2) "下班打卡" else "上班打卡"
			// The label and the clock-in time are joined with no separator.
			findViewById<TextView>(R.id.tvReplaceCardTime).text = "$checkType${item.clockinTime}"
			findViewById<TextView>(R.id.tvName).text = item.employeeName
			// The attendance date and time are joined with a single space.
			findViewById<TextView>(R.id.tvKqTime).text = "${item.attendanceDateStr} ${item.attendanceTimeMinuteSeconds}"
			findViewById<TextView>(R.id.tvAddressVal).text = item.clockinAddress
			findViewById<TextView>(R.id.tvDeviceVal).text = item.deviceModel
			findViewById<TextView>(R.id.tvUnitVal).text = item.employerName
			findViewById<TextView>(R.id.tvGroupVal).text = item.groupName
			findViewById<TextView>(R.id.tvShiftName).text = item.shiftName
		}
	}
}
