/*
 * Binds each join request to a row showing the name, phone, reason and formatted apply time. The
 * reject and approve buttons are registered as child click views, so taps on them reach the
 * fragment's item child listener.
 */
package com.gb.meltetia.modules.workbench.invitationAndApproval

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R

class InvitionListAdapter : BaseQuickAdapter<InvitionInfo, BaseViewHolder>( R.layout.invition_list_itemv2), LoadMoreModule {
    init {
        addChildClickViewIds(R.id.csbOut,R.id.csbPass)
    }
    override fun convert(helper: BaseViewHolder,  item: InvitionInfo) {
        helper.itemView.apply {
            findViewById<TextView>(R.id.tvName).text = item.Name
            findViewById<TextView>(R.id.tvPhone).text = item.Mobile
            findViewById<TextView>(R.id.tvEnterpriseVal).text = item.Reason
            // Shows CreateTimeStr, not CreateTime, after a fixed label prefix.
            findViewById<TextView>(R.id.lrtvDate).text = "申请时间：" + item.CreateTimeStr
        }
    }
}
