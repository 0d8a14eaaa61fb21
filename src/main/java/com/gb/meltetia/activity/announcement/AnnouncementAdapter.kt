/*
 * Binds each AnnouncementBean to a list row, writing its title and date into two text views. The
 * LoadMoreModule interface lets the list fragment page in further rows.
 */
package com.gb.meltetia.activity.announcement

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R

class AnnouncementAdapter(val content: Context, val layoutId: Int) : BaseQuickAdapter<AnnouncementBean, BaseViewHolder>(layoutId), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: AnnouncementBean) {
        helper.setText(R.id.tv_msg, item.title)
        helper.setText(com.gb.gongwuyuanqiyeduan.R.id.tv_date, item.date)
    }
}
