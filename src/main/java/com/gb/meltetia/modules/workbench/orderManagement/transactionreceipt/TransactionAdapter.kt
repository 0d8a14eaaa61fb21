/*
 * Binds the receipt image list, where an item flagged isBottom is the add-picture tile and every
 * other item shows an uploaded picture with a delete button.
 */
package com.gb.meltetia.modules.workbench.orderManagement.transactionreceipt

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.activity.mine.basicInfo.SubmitFileBean
import com.gb.meltetia.util.glide.GlideUtils

import java.util.ArrayList

class TransactionAdapter(val content: Context, layoutId: Int, val mdata: ArrayList<SubmitFileBean>) :
    BaseQuickAdapter<SubmitFileBean, BaseViewHolder>(layoutId, mdata) {

    init {
        // Registering the delete icon sends its taps to the adapter's child click listener, so the
        // screen can tell which picture to remove.
        addChildClickViewIds(R.id.iv_Delete)
    }
    override fun convert(helper: BaseViewHolder, item: SubmitFileBean) {

        val imgDelete = helper.getView<ImageView>(R.id.iv_Delete)
        val ivAdd = helper.getView<ImageView>(com.gb.gongwuyuanqiyeduan.R.id.ivAdd)
        // Each branch sets all three visibilities because view holders are reused, so a tile that
        // once showed a picture must hide its delete icon again. INVISIBLE rather than GONE keeps
        // each view's space, so tiles keep the same size.
        if (item.isBottom) {
            // the trailing "add picture" item
            val imgPic = helper.getView<ImageView>(com.gb.gongwuyuanqiyeduan.R.id.pic_iv)
            val tvTip = helper.getView<TextView>(com.gb.gongwuyuanqiyeduan.R.id.tvTip)
            imgDelete.visibility = View.INVISIBLE
            ivAdd.visibility = View.VISIBLE
            tvTip.visibility = View.VISIBLE
            imgPic.setImageResource(R.drawable.bg_add_img_company)
        } else {
            val imgPic = helper.getView<ImageView>(com.gb.gongwuyuanqiyeduan.R.id.pic_iv)
            val tvTip = helper.getView<TextView>(com.gb.gongwuyuanqiyeduan.R.id.tvTip)
            imgDelete.visibility = View.VISIBLE
            ivAdd.visibility = View.INVISIBLE
            tvTip.visibility = View.INVISIBLE
            // Loads the picture from item.url into the same ImageView that shows the add drawable
            // on the add tile.
            GlideUtils.loadEnterpriseFc(context, item.url, imgPic)
        }


    }


}
