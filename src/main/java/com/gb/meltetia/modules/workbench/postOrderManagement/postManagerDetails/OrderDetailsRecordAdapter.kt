package com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.util.glide.GlideUtils
import com.makeramen.roundedimageview.RoundedImageView

/**
 * Binds OrderDetailsRecordInfo items to order_details_record_item and adds LoadMoreModule paging
 * support; each row's binding only loads an image into ivHead through GlideUtils.
 */
class OrderDetailsRecordAdapter(val content: Context) : BaseQuickAdapter<OrderDetailsRecordInfo, BaseViewHolder>(R.layout.order_details_record_item), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: OrderDetailsRecordInfo) {
        // context here is BaseQuickAdapter's own property, not the constructor's content
        // parameter.
        GlideUtils.loadEnterpriseLogo(
            context,
            "",
            helper.itemView.findViewById<RoundedImageView>(R.id.ivHead)
        )
    }


}
