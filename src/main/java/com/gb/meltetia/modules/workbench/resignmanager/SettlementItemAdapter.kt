/*
 * Fills a pending_settlement_item row with the employee, supplier, leave and submit time of a
 * SettlementItemInfo.
 */
package com.gb.meltetia.modules.workbench.resignmanager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import kotlinx.android.synthetic.main.pending_settlement_item.view.*

class SettlementItemAdapter : BaseQuickAdapter<SettlementItemInfo, BaseViewHolder>(R.layout.pending_settlement_item), LoadMoreModule {
    init {
        // Registers tvUpdate as a child-click view, so taps on it reach the adapter's child-click
        // listener rather than the row click.
        addChildClickViewIds(R.id.tvUpdate)
    }

    override fun convert(helper: BaseViewHolder, item: SettlementItemInfo) {
        helper.itemView.apply {
            tvName.text = item.employeeName
            tvPhone.text = item.employeeMobile
            tvGys.text = item.supperName
            tvLeaveDate.text = item.quitTimeStr + "(" + item.quitTypeStr + ")"
            tvCreateTime.text = item.submitTimeStr
        }
    }
}
