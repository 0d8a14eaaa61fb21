/*
 * Binds each Tip to a choose_address_loc_item row, filling its address and name text and showing a
 * check icon only for tips whose isCheck is true.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R

class AmpAddressAdapter(mData: MutableList<Tip>) : BaseQuickAdapter<Tip, BaseViewHolder>(R.layout.choose_address_loc_item, mData) {
    override fun convert(helper: BaseViewHolder, item: Tip) {
        helper.itemView.apply {
            // Only a String value is written; any other value leaves tvAddress's current text as
            // it is.
            when (item.address) {
                is String ->
                    findViewById<TextView>(R.id.tvAddress).text = item.address
            }
            when (item.name) {
                is String ->
                    findViewById<TextView>(R.id.tvName).text = item.name
            }
            // Both branches set visibility because rows are reused across items.
            if (item.isCheck) {
                findViewById<ImageView>(R.id.ivCheck).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.ivCheck).visibility = View.GONE
            }
        }
    }
}
