/*
 * Binds each MechanismInfo to a row of the enterprise list layout, and LoadMoreModule lets the
 * list page in more rows at its end.
 */
package com.gb.meltetia.activity.mine.myMechanism

import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.util.glide.GlideUtils

/**
 * One institution row of the mechanism list: logo, name, status, size, nature and area.
 */
class MechanismAdapter : BaseQuickAdapter<MechanismInfo, BaseViewHolder>(R.layout.mine_my_enterprise_list_item), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: MechanismInfo) {
        // Audited rows are coloured blue and rejected rows red. Pending or any other status uses
        // the primary colour. The label text comes from statusDesc, while the colour comes from
        // status.
        helper.getView<TextView>(com.gb.gongwuyuanqiyeduan.R.id.tv_state).run {
            // Same status colours as MechanismDetailsActivity.
            val color = when (item.status) {
                MechanismConst.AUDITED -> R.color.global_text_blue
                MechanismConst.REJECT -> R.color.global_text_red
                else -> R.color.colorPrimary
            }
            setTextColor(ContextCompat.getColor(context, color))
            text = item.statusDesc
        }
        helper.setText(com.gb.gongwuyuanqiyeduan.R.id.tv_enterprise_name, item.enterpriseName)
        // Size shows as a head count with 人 appended, so 50 becomes 50人.
        helper.setText(R.id.enterprise_size_val_tv, "${item.enterpriseSize}人")
        helper.setText(R.id.tv_enterprise_type_val, item.userRoleText)
        // Province, city and district are joined with hyphens, and a null part appears as the text
        // null inside the string.
        helper.setText(R.id.tv_enterprise_address_val, "${item.provinceName}-${item.cityName}-${item.districtName}")
        GlideUtils.loadEnterpriseLogo(context, item.logoUrl, helper.getView<ImageView>(com.gb.gongwuyuanqiyeduan.R.id.iv_enterprise_logo))
    }
}
