/*
 * Lists flag strings, one per row of the flag layout, with each string set as the text of one
 * label. It offers the adapter library's load-more module.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v2

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R

class FlagAdapter(val content: Context, flag: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.post_order_manager_details_activity_list_flag, flag), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: String) {
        // The label id comes from the com.gb.gongwuyuanqiyeduan R class, not this module's R.
        helper.setText(com.gb.gongwuyuanqiyeduan.R.id.tvFlag, item)
    }
}
