/*
 * Binds each MyRecruitmentInfo into the my_recruitment_item layout, and LoadMoreModule adds the
 * library's load-more support for paged lists. The status field picks one of two badge styles and
 * decides whether the leave-date row is shown.
 */
package com.gb.meltetia.modules.mine.recruitment

import android.graphics.Color
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R

import kotlinx.android.synthetic.main.my_recruitment_item.view.*

class MyRecruitmentAdapter  : BaseQuickAdapter<MyRecruitmentInfo, BaseViewHolder>(R.layout.my_recruitment_item), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: MyRecruitmentInfo) {
        helper.itemView.run {
            tvName.text = item.realName
            tvPhone.text = item.mobile
            tvGysVal.text = item.supplier
            tvDwVal.text = item.wageEnterprise
            tvStartDateVal.text = item.entryTime
            // Status 1 means currently employed (在职); any other value, including 0, is shown as
            // having left (离职). Both branches set the leave row's visibility because row views are
            // recycled and would otherwise keep the previous item's state.
            if (item.status == 1) {
                csbStatue.text = "在职"
                csbStatue.setFillColor(Color.parseColor("#E9F8F5"))
                csbStatue.setTextColor(Color.parseColor("#FF2BBB9A"))
                tvLzrq.visibility = View.GONE
                tvEndDateVal.visibility = View.GONE
            } else {
                csbStatue.text = "离职"
                csbStatue.setFillColor(Color.parseColor("#FFEAEA"))
                csbStatue.setTextColor(Color.parseColor("#FFFA3333"))
                tvLzrq.visibility = View.VISIBLE
                tvEndDateVal.visibility = View.VISIBLE
                // Leave type codes 1 to 5 map to named reasons. Every other code, such as 0 or 6,
                // falls to the factory-transfer label (调厂).
                val type = when(item.leaveType){
                    1 -> "正常离职"
                    2 -> "单位退回"
                    3 -> "自离"
                    4 -> "急辞"
                    5 -> "其他"
                    else -> "调厂"
                }
                // For example, leaveType 3 shows the leave time followed by （自离）, with full-width
                // parentheses.
                tvEndDateVal.text = "${item.leaveTime}（$type）"
            }
        }
    }
}
