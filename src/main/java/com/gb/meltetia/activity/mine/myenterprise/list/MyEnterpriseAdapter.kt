/*
 * Binds each MyEnterpriseBean to a row of mine_my_enterprise_list_item. The status label is
 * colored by comparing its text, then the name, size, nature, address and logo are filled in. The
 * adapter also implements LoadMoreModule, so it can take part in paged loading.
 */
package com.gb.meltetia.activity.mine.myenterprise.list

import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.activity.mine.myenterprise.MyEnterpriseBean
import com.gb.meltetia.util.glide.GlideUtils

class MyEnterpriseAdapter : BaseQuickAdapter<MyEnterpriseBean, BaseViewHolder>(R.layout.mine_my_enterprise_list_item), LoadMoreModule {

    /**
     * Runs once for each row that is bound. Recycled rows are overwritten field by field, so each
     * view this method sets must be set for every item.
     */
    override fun convert(helper: BaseViewHolder, item: MyEnterpriseBean) {
        helper.getView<TextView>(com.gb.gongwuyuanqiyeduan.R.id.tv_state).run {
            // This is an exact string match against two fixed status texts. Any other statusDesc,
            // including null, falls to the colorPrimary branch.
            if (item.statusDesc == "已通过") {
                setTextColor(ContextCompat.getColor(this@MyEnterpriseAdapter.context, R.color.global_text_blue))
            } else if (item.statusDesc == "未通过") {
                setTextColor(ContextCompat.getColor(this@MyEnterpriseAdapter.context, R.color.global_text_red))
            } else {
                setTextColor(ContextCompat.getColor(this@MyEnterpriseAdapter.context, R.color.colorPrimary))
            }

            // The color is chosen before the text is set, so a recycled row never keeps the
            // previous item's color.
            text = item.statusDesc
        }

        helper.setText(com.gb.gongwuyuanqiyeduan.R.id.tv_enterprise_name, item.enterpriseName)

        helper.setText(R.id.enterprise_size_val_tv, "${item.enterpriseSize}人")

        helper.setText(R.id.tv_enterprise_type_val, item.nature)

        // This joins the three region names with dashes. For example, provinceName A, cityName B
        // and districtName C show as "A-B-C".
        helper.setText(R.id.tv_enterprise_address_val, "${item.provinceName}-${item.cityName}-${item.districtName}")

        GlideUtils.loadEnterpriseLogo(context, item.logoUrl, helper.getView<ImageView>(com.gb.gongwuyuanqiyeduan.R.id.iv_enterprise_logo))
    }
}
