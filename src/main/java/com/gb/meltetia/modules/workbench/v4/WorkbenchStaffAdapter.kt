/*
 * Binds WorkbenchStaffInfo items into item_workbeanch_staff rows, filling five text fields and a
 * status badge. The adapter mixes in LoadMoreModule, so further pages can be appended through the
 * library's load-more hook.
 */
package com.gb.meltetia.modules.workbench.v4

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.widget.CommonShapeButton

class WorkbenchStaffAdapter :
    BaseQuickAdapter<WorkbenchStaffInfo, BaseViewHolder>(R.layout.item_workbeanch_staff),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: WorkbenchStaffInfo) {
        // apply on itemView makes every findViewById below resolve inside this row's own layout.
        holder.itemView.apply {
            // A null field is shown as empty text, so a recycled row never keeps a previous item's
            // value.
            findViewById<TextView>(R.id.tvName).text = item.userName
            findViewById<TextView>(R.id.tvPhone).text = item.mobile
            findViewById<TextView>(R.id.tvIdCard).text = item.idCard
            findViewById<TextView>(R.id.tvYgdw).text = item.enterpriseName
            findViewById<TextView>(R.id.tvGys).text = item.supplierName
            //1：在职 2：离职 3：待入职
            when(item.status){
                // Every branch sets text, fill and text colour together, so a recycled badge can't
                // mix states. Each fill is its text colour with alpha 0x22 (34/255, about 13%):
                // #22FF730F over #FF730F.
                1 ->{
                    findViewById<CommonShapeButton>(R.id.csbStatue).text = "在职"
                    findViewById<CommonShapeButton>(R.id.csbStatue).setFillColor(Color.parseColor("#22FF730F"))
                    findViewById<CommonShapeButton>(R.id.csbStatue).setTextColor(Color.parseColor("#FF730F"))
                }
                2 ->{
                    findViewById<CommonShapeButton>(R.id.csbStatue).text = "离职"
                    findViewById<CommonShapeButton>(R.id.csbStatue).setFillColor(Color.parseColor("#22FA3333"))
                    findViewById<CommonShapeButton>(R.id.csbStatue).setTextColor(Color.parseColor("#FA3333"))
                }
                // Uses the same pattern: fill #222BBB9A is the text colour #2BBB9A at alpha 0x22.
                3 ->{
                    findViewById<CommonShapeButton>(R.id.csbStatue).text = "待入职"
                    findViewById<CommonShapeButton>(R.id.csbStatue).setFillColor(Color.parseColor("#222BBB9A"))
                    findViewById<CommonShapeButton>(R.id.csbStatue).setTextColor(Color.parseColor("#2BBB9A"))
                }
                else ->{
                    // Any status outside 1–3, including 0 or negative values, lands here and
                    // reuses status 2's red pair.
                    findViewById<CommonShapeButton>(R.id.csbStatue).text = "入职失败"
                    findViewById<CommonShapeButton>(R.id.csbStatue).setFillColor(Color.parseColor("#22FA3333"))
                    findViewById<CommonShapeButton>(R.id.csbStatue).setTextColor(Color.parseColor("#FA3333"))
                }
            }
        }
    }
}
