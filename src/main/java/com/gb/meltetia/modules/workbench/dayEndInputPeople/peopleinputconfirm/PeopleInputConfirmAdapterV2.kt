/*
 * Binds each scanned ID-card record to one confirmation row, working on a mutable copy of the
 * given list so that later adds and removals leave the caller's list untouched.
 */
package com.gb.meltetia.modules.workbench.dayEndInputPeople.peopleinputconfirm

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.modules.peopleinput.QrScanInfo
import kotlinx.android.synthetic.main.day_end_people_input_confirm_item.view.*

class PeopleInputConfirmAdapterV2(mtData: List<QrScanInfo.IdCardInfo>) :
        BaseQuickAdapter<QrScanInfo.IdCardInfo, BaseViewHolder>(
                R.layout.day_end_people_input_confirm_item,
                mtData.toMutableList()
        ) {
    init {
        // Registering the delete icon sends its taps to the host's child-click listener, along
        // with the row position.
        addChildClickViewIds(R.id.ivDel2)
    }

    override fun convert(holder: BaseViewHolder, item: QrScanInfo.IdCardInfo) {
        holder.itemView.run {
            tvName.text = item.realName
            tvIdCard.text = item.idCard
            tvNative.text = item.address
            // A null sex, age or ethnicity becomes an empty segment, so the separators always
            // appear.
            tvDesc.text = "${item.sex ?: ""} | ${item.age?.toString() ?: ""} | ${item.nation ?: ""}"
        }
    }
}
