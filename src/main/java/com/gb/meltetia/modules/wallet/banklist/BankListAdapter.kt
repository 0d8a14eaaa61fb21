/*
 * Binds each BankInfo to an item_wallet_bank row for the bank picker list, and takes load-more
 * support from LoadMoreModule.
 */
package com.gb.meltetia.modules.wallet.banklist

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.util.glide.GlideUtils
import com.meltetia.commomodle.view.ScaleImageView

class BankListAdapter : BaseQuickAdapter<BankInfo, BaseViewHolder>(R.layout.item_wallet_bank), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: BankInfo) {
        helper.setText(com.gb.gongwuyuanqiyeduan.R.id.tv_name, item.bankName)
        // The name from bankName is set first, then the logo comes from item.icon through
        // GlideUtils into the row's ScaleImageView.
        GlideUtils.load(context, item.icon, helper.itemView.findViewById<ScaleImageView>(R.id.iv_logo))
    }

}
