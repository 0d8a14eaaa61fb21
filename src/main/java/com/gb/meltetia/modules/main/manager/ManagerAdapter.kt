/*
 * Binds each EmploymentInfo to one row, showing the employer name, two highlighted counts and up
 * to four buttons whose taps go to the host's item-child listener. The resignation flag belongs to
 * the adapter, not to each item, so a change to it shows only after rows are bound again.
 */
package com.gb.meltetia.modules.main.manager

import android.graphics.Color
import android.view.View
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.modules.workbench.staffmanagement.details.EmploymentInfo
import kotlinx.android.synthetic.main.home_manager_item.view.*

class ManagerAdapter(private var isResignationEnable: Boolean) :
    BaseQuickAdapter<EmploymentInfo, BaseViewHolder>(R.layout.home_manager_item) {

    init {
        // Registers these four buttons so their taps reach the host's item-child click listener,
        // which tells them apart by view id.
        addChildClickViewIds(
            com.gb.gongwuyuanqiyeduan.R.id.csbLzManager,
            R.id.csbLuRu,
            R.id.csbManager,
            com.gb.gongwuyuanqiyeduan.R.id.csbTodayJob
        )
    }

    // Only stores the flag; rows already on screen keep their old state until they are rebound.
    fun setIsResignationEnable(isResignationEnable: Boolean) {
        this.isResignationEnable = isResignationEnable
    }

    override fun convert(helper: BaseViewHolder, item: EmploymentInfo) {
        helper.itemView.run {
            tvName.text = item.employerName

            // Each count is appended on its own so setForegroundColor colors just that number and
            // leaves the labels in the default color.
            tvDesc.text = SpanUtils().append("当前在职")
                .append(item.currentJobCount.toString())
                .setForegroundColor(Color.parseColor("#FFFF730F"))
                .append("人\t\t")
                .append("今日入职")
                .append(item.todayInductionCount.toString())
                .setForegroundColor(Color.parseColor("#FFFF730F"))
                .append("人")
                .create()

            // A row with zero hires today shows no button for today's hires.
            if (item.todayInductionCount == 0)
                csbTodayJob.visibility = View.GONE
            else
                csbTodayJob.visibility = View.VISIBLE

            if (isResignationEnable)
                csbLzManager.visibility = View.VISIBLE
            else
                csbLzManager.visibility = View.GONE

        }

    }
}
