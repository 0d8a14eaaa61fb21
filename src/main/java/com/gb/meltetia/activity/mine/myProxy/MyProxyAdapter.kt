/*
 * Binds each MyProxyInfo to a row of the proxy list. The row shows a status label with its colour,
 * the record number, the name, the sex, an address with a placeholder when empty, and the avatar.
 * LoadMoreModule lets the list add rows in pages as the user scrolls.
 */
package com.gb.meltetia.activity.mine.myProxy

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.util.AddressUtils
import com.gb.meltetia.util.glide.GlideUtils

class MyProxyAdapter : BaseQuickAdapter<MyProxyInfo, BaseViewHolder>(R.layout.mine_my_proxy_list_item), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: MyProxyInfo) {
        // The three known statuses get fixed labels and their own colours. Any other userStatus
        // shows the userStatusText sent with the item, in a fourth colour.
        if (item.userStatus == ProxyStatus.PENDING_REVIEW) {
            helper.itemView.findViewById<TextView>(R.id.tvStatus).text = "待审核"
            helper.itemView.findViewById<TextView>(R.id.tvStatus).setTextColor(Color.parseColor("#FF730F"))
        } else if (item.userStatus == ProxyStatus.PASSED) {
            helper.itemView.findViewById<TextView>(R.id.tvStatus).text = "已通过"
            helper.itemView.findViewById<TextView>(R.id.tvStatus).setTextColor(Color.parseColor("#4F93FE"))
        } else if (item.userStatus == ProxyStatus.NOT_PASS) {
            helper.itemView.findViewById<TextView>(R.id.tvStatus).text = "未通过"
            helper.itemView.findViewById<TextView>(R.id.tvStatus).setTextColor(Color.parseColor("#EC6066"))
        } else {
            helper.itemView.findViewById<TextView>(R.id.tvStatus).text = item.userStatusText
            helper.itemView.findViewById<TextView>(R.id.tvStatus).setTextColor(Color.parseColor("#333333"))
        }

        // The label "编号" is placed directly in front of userNo, with nothing between them.
        helper.itemView.findViewById<TextView>(R.id.tvNumber).text = "编号" + item.userNo
        helper.itemView.findViewById<TextView>(R.id.tvNameVal).text = item.realName
        helper.itemView.findViewById<TextView>(R.id.tvSexVal).text = item.sex
        // When AddressUtils.convert returns an empty string for the three area names, the row
        // shows "无"; otherwise convert is called a second time to get the text.
        if (AddressUtils.convert(item.provinceName, item.cityName, item.areaName).isEmpty()) {
            helper.itemView.findViewById<TextView>(R.id.tvAddress).text = "无"
        } else {
            helper.itemView.findViewById<TextView>(R.id.tvAddress).text = AddressUtils.convert(item.provinceName, item.cityName, item.areaName)
        }

        val iv = helper.itemView.findViewById<ImageView>(R.id.ivLogo)
        // The avatar is loaded through GlideUtils with the adapter's context into this row's
        // ImageView.
        GlideUtils.loadAvatar(context, item.headImg, iv)
    }
}
