/*
 * Binds ChooseRoleTypeInfo rows into the role-picking list and supports load-more paging. Each row
 * always gets its icon. Rows with a gysType get a description and one of three colour pairs on the
 * badge button. The jobType field then picks the layout: badge, description and name for a row
 * with a job type, or a single name label for a row without one.
 */
package com.gb.meltetia.modules.workbench.advance.addadvance

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeInfo
import com.gb.meltetia.widget.CommonShapeButton

/**
 *        预支款选择角色类型适配器
 */
class AdvanceChooseRoleTypeAdapter : BaseQuickAdapter<ChooseRoleTypeInfo, BaseViewHolder>(R.layout.advance_choose_role_type_item), LoadMoreModule {

    /**
     * Views are looked up with findViewById on every bind rather than cached, so each call sets
     * everything the row needs for its branch.
     */
    override fun convert(helper: BaseViewHolder, item: ChooseRoleTypeInfo) {
        helper.itemView.findViewById<ImageView>(R.id.ivRoleIcon).setImageResource(item.icon)
        // TextUtils.isEmpty treats null and "" alike, so the gysType block is skipped for both.
        if (!TextUtils.isEmpty(item.gysType)) { //供应商提报信息
            helper.itemView.findViewById<TextView>(R.id.tvDesc).text = item.desc
            // The empty check above guarantees gysType is non-null here, but it must hold a
            // decimal integer, because toInt throws NumberFormatException on any other text.
            when (item.gysType!!.toInt()) {
                // A value of "1" parses to 1 and picks this fill and text colour pair for the
                // badge.
                1 -> {
                    helper.itemView.findViewById<CommonShapeButton>(R.id.csbGysType).setFillColor(Color.parseColor("#FFF0E6"))
                    helper.itemView.findViewById<CommonShapeButton>(R.id.csbGysType).setTextColor(Color.parseColor("#FF730F"))
                }
                // A value of "4" picks the second colour pair.
                4 -> {
                    helper.itemView.findViewById<CommonShapeButton>(R.id.csbGysType).setFillColor(Color.parseColor("#FFEAEA"))
                    helper.itemView.findViewById<CommonShapeButton>(R.id.csbGysType).setTextColor(Color.parseColor("#FFFA3333"))
                }
                else ->{
                    helper.itemView.findViewById<CommonShapeButton>(R.id.csbGysType).setFillColor(Color.parseColor("#F4F4F4"))
                    helper.itemView.findViewById<CommonShapeButton>(R.id.csbGysType).setTextColor(Color.parseColor("#FF666666"))
                }
            }
        }

        // This check is separate from the gysType one. The colours set above are visible only when
        // this branch makes the badge visible.
        if (!TextUtils.isEmpty(item.jobType)) { //岗位信息
            // A row may have been bound with the other layout before, so both branches set the
            // visibility of all four views.
            helper.itemView.findViewById<CommonShapeButton>(R.id.csbGysType).visibility = View.VISIBLE
            helper.itemView.findViewById<TextView>(R.id.tvYgName).visibility = View.GONE
            helper.itemView.findViewById<TextView>(R.id.tvDesc).visibility = View.VISIBLE
            helper.itemView.findViewById<TextView>(R.id.tvName).visibility = View.VISIBLE
            helper.itemView.findViewById<TextView>(R.id.tvName).text = item.title
            helper.itemView.findViewById<CommonShapeButton>(R.id.csbGysType).text = item.jobType
        }else{
            helper.itemView.findViewById<CommonShapeButton>(R.id.csbGysType).visibility = View.GONE
            helper.itemView.findViewById<TextView>(R.id.tvDesc).visibility = View.GONE
            helper.itemView.findViewById<TextView>(R.id.tvName).visibility = View.GONE
            helper.itemView.findViewById<TextView>(R.id.tvYgName).visibility = View.VISIBLE
            helper.itemView.findViewById<TextView>(R.id.tvYgName).text = item.title
        }
    }
}
