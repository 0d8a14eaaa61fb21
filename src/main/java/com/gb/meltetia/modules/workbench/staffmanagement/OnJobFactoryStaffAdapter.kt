/*
 * Lists enterprise names as shape buttons and styles each one by its isCheck flag. The given list
 * is copied into a mutable list for BaseQuickAdapter, and LoadMoreModule turns on the library's
 * load-more support.
 */
package com.gb.meltetia.modules.workbench.staffmanagement

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.widget.CommonShapeButton

class OnJobFactoryStaffAdapter(list: List<Statisticaldetaillist>) :
    BaseQuickAdapter<Statisticaldetaillist, BaseViewHolder>(
        R.layout.on_job_staff_fac_item,
        list.toMutableList()
    ), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: Statisticaldetaillist) {
        val itemView = helper.itemView
        itemView.findViewById<CommonShapeButton>(R.id.csbName).text = item.enterpriseName
        // Both branches set the fill, text and stroke colours, so a recycled row never keeps the
        // styling from its previous item.
        if (item.isCheck) {
            itemView.findViewById<CommonShapeButton>(R.id.csbName).setFillColor(Color.parseColor("#1AFF730F"))
            itemView.findViewById<CommonShapeButton>(R.id.csbName).setTextColor(Color.parseColor("#FFFF730F"))
            itemView.findViewById<CommonShapeButton>(R.id.csbName).setStrokeColor(Color.parseColor("#FFFF730F"))
        } else {
            itemView.findViewById<CommonShapeButton>(R.id.csbName).setFillColor(Color.parseColor("#FFF5F5F5"))
            itemView.findViewById<CommonShapeButton>(R.id.csbName).setTextColor(Color.parseColor("#FF333333"))
            itemView.findViewById<CommonShapeButton>(R.id.csbName).setStrokeColor(Color.parseColor("#FFF5F5F5"))
        }
    }
}
