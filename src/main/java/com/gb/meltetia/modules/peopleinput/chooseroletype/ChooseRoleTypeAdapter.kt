/*
 * Binds each ChooseRoleTypeInfo into a row with an icon, a title, a description, an optional
 * gysType tag and a check mark that shows only for a checked item.
 */
package com.gb.meltetia.modules.peopleinput.chooseroletype

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import kotlinx.android.synthetic.main.choose_role_type_item.view.*

class ChooseRoleTypeAdapter(val type: Int) :
    BaseQuickAdapter<ChooseRoleTypeInfo, BaseViewHolder>(R.layout.choose_role_type_item), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: ChooseRoleTypeInfo) {
        helper.itemView.apply {
            ivRoleIcon.setImageResource(item.icon)
            tvName.text = item.title
            tvDesc.text = item.desc
            // Both branches set visibility because rows are recycled; an empty or null gysType
            // hides the tag so that a previous row's tag does not remain.
            if (!TextUtils.isEmpty(item.gysType)) {
                csbGysType.visibility = View.VISIBLE
                csbGysType.text = item.gysType
            } else {
                csbGysType.visibility = View.GONE
            }
            if (item.isCheck) ivChooseFlag.visibility = View.VISIBLE else ivChooseFlag.visibility = View.GONE
        }
    }


}
