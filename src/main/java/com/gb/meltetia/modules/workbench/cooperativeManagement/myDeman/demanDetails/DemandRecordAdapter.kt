/*
 * Binds each DemandRecordBean into one demand_record_item row. The row shows the subscriber mobile
 * after hidePhoneNumber, the add date as given, and the casted total quantity followed by a "人"
 * suffix. LoadMoreModule lets the hosting list append further pages of rows.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.myDeman.demanDetails

import android.content.Context
import android.graphics.Color
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.util.hidePhoneNumber

class DemandRecordAdapter(val content: Context) : BaseQuickAdapter<DemandRecordBean, BaseViewHolder>(R.layout.demand_record_item), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: DemandRecordBean) {
        helper.setText(com.gb.gongwuyuanqiyeduan.R.id.tv_name, item.subscribeMobile.hidePhoneNumber())
        helper.setText(com.gb.gongwuyuanqiyeduan.R.id.tv_date, item.addDate)
        // SpanUtils colors the segment appended just before each setForegroundColor, so a quantity
        // of 3 shows "3" in #FF730F and "人" in #333333.
        helper.setText(R.id.tv_num, SpanUtils().append(item.castedTotalQuantity.toString())
                .setForegroundColor(Color.parseColor("#FF730F"))
                .append("人")
                .setForegroundColor(Color.parseColor("#333333"))
                .create())
    }
}
