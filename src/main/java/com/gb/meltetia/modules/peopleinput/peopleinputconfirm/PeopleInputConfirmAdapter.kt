/*
 * Shows scanned ID-card records for confirmation. The adapter copies the given list into its own
 * mutable list and registers the delete icon for child clicks. convert binds the name, ID number,
 * address and a combined sex, age and nation line for each row.
 */
package com.gb.meltetia.modules.peopleinput.peopleinputconfirm

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.modules.peopleinput.QrScanInfo

class PeopleInputConfirmAdapter(mtData: List<QrScanInfo.IdCardInfo>) :
    BaseQuickAdapter<QrScanInfo.IdCardInfo, BaseViewHolder>(
        R.layout.people_input_confirm_item,
        mtData.toMutableList()
    ) {
    init {
        // ivDel is taken from a different R class than the layout and other view ids.
        addChildClickViewIds(com.gb.gongwuyuanqiyeduan.R.id.ivDel)
    }
    override fun convert(helper: BaseViewHolder, item: QrScanInfo.IdCardInfo) {
        helper.itemView.run {
            findViewById<TextView>(R.id.tvName).text = item.realName
            findViewById<TextView>(R.id.tvIdCard).text = item.idCard
            findViewById<TextView>(R.id.tvNative).text = item.address
            // A null part becomes empty, so sex "M", age 30 and a null nation show as "M | 30 | ".
            findViewById<TextView>(R.id.tvDesc).text =
                "${item.sex ?: ""} | ${item.age?.toString() ?: ""} | ${item.nation ?: ""}"
        }
    }
}
