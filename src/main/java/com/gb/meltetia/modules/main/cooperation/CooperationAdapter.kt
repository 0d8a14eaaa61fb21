/*
 * Binds a CooperationEntity to one row of the older cooperation list. It turns the entity's
 * status, commission, deposit, remaining quota, region, deadline, type tag and progress into text
 * and widgets. Formatting goes through PriceUtils, UnitSwitch, DemandStatus and
 * OrderStatusTextUtil. The class is marked deprecated.
 */
package com.gb.meltetia.modules.main.cooperation

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.modules.workbench.cooperativeManagement.UnitSwitch
import com.gb.meltetia.modules.workbench.cooperativeManagement.myDeman.DemandStatus
import com.gb.meltetia.modules.workbench.cooperativeManagement.order.OrderStatusTextUtil
import com.gb.meltetia.util.PriceUtils
import com.gb.meltetia.widget.CircleProgressBar
import com.gb.meltetia.widget.LeftRightTextView

@Deprecated("")
class CooperationAdapter :
    BaseQuickAdapter<CooperationEntity, BaseViewHolder>(R.layout.cooperation_list_item),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: CooperationEntity) {
        val view = holder.itemView
        view.findViewById<TextView>(R.id.tv_status).text = item.statusDesc
        // The status colour comes from DemandStatus as a string that Color.parseColor must accept,
        // or the bind throws.
        view.findViewById<TextView>(R.id.tv_status)
            .setTextColor(Color.parseColor(DemandStatus.getStatusColor(item.status)))
        view.findViewById<TextView>(R.id.tv_title).text = item.title
        // The commission is the smart-formatted price followed directly by the unit for
        // commissType, with no space between them.
        view.findViewById<LeftRightTextView>(R.id.lrtv_commission)
            .setContent("${PriceUtils.formatPriceSmart(item.commissPrize)}${UnitSwitch.getUnit(item.commissType, true)}")
        // The deposit row shows unitPrice per person ("元/人") when isHasUnitPrice is set, otherwise
        // the no-deposit text "免保证金".
        if (item.isHasUnitPrice){
        view.findViewById<LeftRightTextView>(R.id.lrtv_cash_pledge)
            .setContent("${PriceUtils.formatPriceSmart(item.unitPrice)}元/人")
        }else{
            view.findViewById<LeftRightTextView>(R.id.lrtv_cash_pledge)
                .setContent("免保证金")
        }
        view.findViewById<LeftRightTextView>(R.id.lrtv_limited)
            .setContent("${item.residueTotal}人")
        view.findViewById<LeftRightTextView>(R.id.lrtv_region)
            .setContent(item.region)
        // The deadline text is deadLine followed by "截止".
        view.findViewById<TextView>(R.id.tv_time).text = "${item.deadLine}截止"
        OrderStatusTextUtil.setOrderTypeTag(
            view.findViewById(R.id.tv_tag),
            item.projectType
        )
        // Status 2 passes false as the second setProgress argument, and every other status passes
        // true. The progress value is converted to Int before it is drawn.
        if (item.status == 2){
            view.findViewById<CircleProgressBar>(R.id.cpb_progress)
                .setProgress(item.progress.toInt(),false)
        }else{
            view.findViewById<CircleProgressBar>(R.id.cpb_progress)
                .setProgress(item.progress.toInt(),true)
        }
    }
}
