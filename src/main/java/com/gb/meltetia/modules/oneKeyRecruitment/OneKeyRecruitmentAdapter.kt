/*
 * Binds each OneKeyInfo record to one row of the on_key_recruitment_item layout, and mixes in
 * LoadMoreModule so the list can append further pages.
 */
package com.gb.meltetia.modules.oneKeyRecruitment

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import kotlinx.android.synthetic.main.on_key_recruitment_item.view.*

class OneKeyRecruitmentAdapter : BaseQuickAdapter<OneKeyInfo, BaseViewHolder>(R.layout.on_key_recruitment_item), LoadMoreModule {

    // Copies the strings as given into the row; tvDesc shows the job title.
    override fun convert(helper: BaseViewHolder, item: OneKeyInfo) {
        helper.itemView.tvName.text = item.applicant
        helper.itemView.tvPhone.text = item.mobile
        helper.itemView.tvDate.text = item.applyDate
        helper.itemView.tvStatus.text = item.statusDesc
        helper.itemView.tvDesc.text = item.jobTitle
    }


}
