/*
 * Binds FactoryInfo rows with three parts: the enterprise name, the stationed names joined after a
 * fixed label, and one spanned line that shows the on-job count and today's induction count, with
 * only the numbers in the accent colour.
 */
package com.gb.meltetia.modules.workbench.staffmanagement

import android.graphics.Color
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryInfo

class OnJobFactoryStaffAdapterV2(list: List<FactoryInfo>) :
    BaseQuickAdapter<FactoryInfo, BaseViewHolder>(
        R.layout.on_job_staff_fac_item_v2,
        list.toMutableList()
    ), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: FactoryInfo) {
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.tvFactoryName).text = item.enterpriseName
        // A null or empty list gives an empty string, so the label never shows null; the names A
        // and B become A、B.
        val zc = if(item.stationedNames!=null && !item.stationedNames.isEmpty()){
            item.stationedNames?.joinToString("、")
        }else{
            ""
        }
        itemView.findViewById<TextView>(R.id.tvZc).text = "驻厂：" + zc
        // Each setForegroundColor applies only to the segment appended just before it, so only the
        // numbers are coloured; counts 12 and 3 read 在职12人|今日入职3人.
        itemView.findViewById<TextView>(R.id.tvOnJob).text =
            SpanUtils().append("在职")
                .append(item.currentOnJobCount.toString()).setForegroundColor(Color.parseColor("#FF730F"))
                .append("人|")
                .append("今日入职").append(item.todayInductionCount.toString())
                .setForegroundColor(Color.parseColor("#FF730F"))
                .append("人")
                .create()
    }
}
