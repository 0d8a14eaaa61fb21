/*
 * Binds each Privilege to an item_privilege_record row. It picks the status icon from
 * exchangeState and fills four text views. LoadMoreModule adds the adapter library's load-more
 * support.
 */
package com.gb.meltetia.modules.workbench.privilegeManagent

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R

class PrivilegeListAdapter : BaseQuickAdapter<Privilege, BaseViewHolder>(R.layout.item_privilege_record), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, data: Privilege) {
        // This is an exact string match, so any other state, including a null one, gets the second
        // icon.
        if (data.exchangeState == "未使用") {
            helper.itemView.findViewById<ImageView>(R.id.img_item_privilege_record).setImageResource(R.drawable.weishiyong)
        } else {
            helper.itemView.findViewById<ImageView>(R.id.img_item_privilege_record).setImageResource(R.drawable.yishiyong)
        }
        helper.itemView.findViewById<TextView>(R.id.tv_item_privilege_record_title).text = data.privilegeName
        helper.itemView.findViewById<TextView>(R.id.tv_item_privilege_record_name).text = data.exchangeUser
        helper.itemView.findViewById<TextView>(R.id.tv_item_privilege_record_code).text = data.exchangeNo
        // The time is shown as received, without the "T"-to-space replacement done on the detail
        // screen.
        helper.itemView.findViewById<TextView>(R.id.tv_item_privilege_record_time).text = data.exchangeTime
    }

}
