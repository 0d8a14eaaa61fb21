/*
 * Binds each friend record to one row of item_my_friend, in an adapter that also supports
 * load-more paging; each row gets the name, an avatar loaded through GlideUtils and an optional
 * gender icon.
 */
package com.gb.meltetia.modules.mine.myfriend.listv2

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.modules.mine.myfriend.FriendData
import com.gb.meltetia.util.glide.GlideUtils
import de.hdodenhof.circleimageview.CircleImageView

class FriendListAdapter : BaseQuickAdapter<FriendData, BaseViewHolder>(R.layout.item_my_friend), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: FriendData) {
        helper.setText(com.gb.gongwuyuanqiyeduan.R.id.tvName, item.userName)
        // logoUrl is appended as is to a fixed base address.
        GlideUtils.loadAvatar(context, "https://images.example/" + item.logoUrl, helper.getView<CircleImageView>(R.id.civLogo))
        val ivSex = helper.getView<ImageView>(R.id.iv_sex)
        // A null or empty gender hides the icon. Only an exact match on the male value shows the
        // male drawable; any other text shows the female one.
        if (TextUtils.isEmpty(item.gender)) {
            ivSex.visibility = View.GONE
        } else {
            ivSex.visibility = View.VISIBLE
            if (item.gender == "男") {
                ivSex.setImageResource(R.drawable.ic_male_checked)
            } else {
                ivSex.setImageResource(R.drawable.ic_female_checked)
            }
        }
    }
}
