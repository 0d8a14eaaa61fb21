/*
 * Renders a list of SubmitFileBean items as image cells. An item flagged as bottom shows an add
 * placeholder, and every other item loads its url with a delete icon visible. Taps on the delete
 * icon reach the caller through the adapter's child click listener.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.activity.mine.basicInfo.SubmitFileBean
import com.gb.meltetia.util.glide.GlideUtils

class CompanyMediaAdapter(val content: Context, layoutResId: Int, val mdata: ArrayList<SubmitFileBean>) :
    BaseQuickAdapter<SubmitFileBean, BaseViewHolder>(layoutResId, mdata) {


    init {

        // Registering iv_Delete makes its taps go to the adapter's child click listener.
        addChildClickViewIds(R.id.iv_Delete)
    }


    override fun convert(helper: BaseViewHolder, item: SubmitFileBean) {
        val iv_Delete = helper.getView<ImageView>(R.id.iv_Delete)
        val ivAdd = helper.getView<ImageView>(com.gb.gongwuyuanqiyeduan.R.id.ivAdd)
        // INVISIBLE rather than GONE keeps each cell's layout the same size whichever icon is
        // hidden.
        if (item.isBottom()) {
            val imageView = helper.getView<ImageView>(com.gb.gongwuyuanqiyeduan.R.id.pic_iv)
            iv_Delete.setVisibility(View.INVISIBLE)
            ivAdd.setVisibility(View.VISIBLE)
            imageView.setImageResource(R.drawable.bg_add_img_company)
        } else {
            val imageView = helper.getView<ImageView>(com.gb.gongwuyuanqiyeduan.R.id.pic_iv)
            iv_Delete.setVisibility(View.VISIBLE)
            ivAdd.setVisibility(View.INVISIBLE)
            GlideUtils.loadEnterpriseFc(context, item.url, imageView)
        }
    }
}
