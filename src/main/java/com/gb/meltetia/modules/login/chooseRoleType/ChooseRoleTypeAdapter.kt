/*
 * Binds each identity row to its title, avatar and identity name.
 */
package com.gb.meltetia.modules.login.chooseRoleType

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.util.glide.GlideUtils

class ChooseRoleTypeAdapter : BaseQuickAdapter<ChooseTypeInfo, BaseViewHolder>(R.layout.choose_role_type_list_itemv2), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: ChooseTypeInfo) {
        with(helper.itemView) {
            // Name is used as the title. EnterpriseName is the fallback only when Name is null,
            // and it may itself be null.
            if (item.Name!=null){
                findViewById<TextView>(R.id.tvQy).text = item.Name
            }else{
                findViewById<TextView>(R.id.tvQy).text = item.EnterpriseName
            }
            // HeandLogo is loaded as an avatar image into ivQy through GlideUtils.
            GlideUtils.loadAvatar(context, item.HeandLogo, findViewById(R.id.ivQy))
            findViewById<TextView>(R.id.tvQyDesc).text = item.IdentityName
        }
    }
}
