/*
 * Binds each ItemInfo to one list row whose look depends on item.type. Type 0 shows a key/value
 * text pair, type 1 shows a key with an image loaded through GlideUtils, and any other value shows
 * only a divider line.
 */
package com.gb.meltetia.activity.mine.authInfo

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.util.glide.GlideUtils

class AuthInfoAdapter(val content: Context, val datas: ArrayList<ItemInfo>) :
    BaseQuickAdapter<ItemInfo, BaseViewHolder>(R.layout.mime_auth_info_item, datas),
    LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: ItemInfo) {

        val ll_text_layout = helper.getView<LinearLayout>(R.id.ll_text_layout)
        val ll_img_layout = helper.getView<LinearLayout>(R.id.ll_img_layout)
        val v_line = helper.getView<View>(R.id.v_line)
        // Every branch sets all three visibilities because rows are recycled and may still carry
        // the state of an earlier item.
        when (item.type) {
            0 -> {
                ll_text_layout.visibility = View.VISIBLE
                ll_img_layout.visibility = View.GONE
                v_line.visibility = View.GONE
                helper.setText(R.id.tv_key, item.key)
                helper.setText(R.id.tv_val, item.value)
            }
            1 -> {
                ll_text_layout.visibility = View.GONE
                v_line.visibility = View.GONE
                ll_img_layout.visibility = View.VISIBLE
                // The image is loaded only when value, which holds the image address here, is
                // non-null.
                item.value?.let {
                    GlideUtils.load(content, it, helper.getView<ImageView>(R.id.iv_img_url))

                }

                helper.setText(R.id.tv_img_key, item.key)
            }
            else -> {
                ll_text_layout.visibility = View.GONE
                ll_img_layout.visibility = View.GONE
                v_line.visibility = View.VISIBLE
            }
        }
    }
}
