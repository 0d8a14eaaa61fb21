/*
 * Shows one image per string in mData, handing each string to GlideUtils.loadEnterpriseFc together
 * with the pic_iv view from the item layout.
 */
package com.gb.meltetia.modules.workbench.orderManagement.transactionreceipt

import android.content.Context
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.util.glide.GlideUtils

/**
 * 本类功能描述 :凭证展示的适配器
 **/
class TransactionShowAdapter(val content: Context, val mData: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.transaction_show_img_item, mData) {

    override fun convert(helper: BaseViewHolder, item: String) {
        // The item view's own context is used instead of the constructor's content, and pic_iv is
        // looked up again on every bind.
        GlideUtils.loadEnterpriseFc(
            helper.itemView.context,
            item,
            helper.itemView.findViewById<ImageView>(R.id.pic_iv)
        )
    }

}
