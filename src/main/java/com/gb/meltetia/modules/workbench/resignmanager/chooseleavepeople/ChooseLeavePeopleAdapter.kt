/*
 * Binds each StaffInfo into one row of the choose_leave_people_item layout, and the LoadMoreModule
 * mix-in lets the base list add further pages to the same adapter.
 */
package com.gb.meltetia.modules.workbench.resignmanager.chooseleavepeople

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.modules.workbench.staffmanagement.StaffInfo

class ChooseLeavePeopleAdapter : BaseQuickAdapter<StaffInfo, BaseViewHolder>(R.layout.choose_leave_people_item), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: StaffInfo) {
        helper.itemView.run {
            findViewById<TextView>(R.id.tvName).text = item.userName
            findViewById<TextView>(R.id.tvPhone).text = item.mobile
            findViewById<TextView>(R.id.tvGys).text = item.supplierName
            // An empty leaveTypeStr (null or "") shows the leave time alone; otherwise the type is
            // appended in parentheses, so leaveTimeStr "T" with leaveTypeStr "X" shows "T(X)".
            if (TextUtils.isEmpty(item.leaveTypeStr)) {
                findViewById<TextView>(R.id.tvCreateTime).text = item.leaveTimeStr
            } else {
                findViewById<TextView>(R.id.tvCreateTime).text = item.leaveTimeStr + "(" + item.leaveTypeStr + ")"
            }
            findViewById<TextView>(R.id.tvLeaveDate).text = item.entryDateStr
        }
    }
}
