/*
 * Binds each TableItemInfo to a row that shows its title, value and remark, and registers the
 * delete view for the child clicks that the fragment handles.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder

import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R

class AddOrderTableAdapter(list: MutableList<TableItemInfo>) :
    BaseQuickAdapter<TableItemInfo, BaseViewHolder>(R.layout.add_order_table_item, list),
    LoadMoreModule {

    /**
     * Registering this id is what makes the fragment's item child click listener fire for the
     * delete view.
     */
    init {
        addChildClickViewIds(com.gb.gongwuyuanqiyeduan.R.id.rlDelete)
    }

    /**
     * A row whose title equals the literal is drawn grey with its delete view invisible, and every
     * other row gets the darker colour and a visible delete view. Both branches set every property
     * because row views are reused, so a reused grey row would otherwise keep its colour and its
     * hidden button.
     */
    override fun convert(helper: BaseViewHolder, item: TableItemInfo) {
        if ("社保" == item.fieldTitle) {
            helper.itemView.findViewById<TextView>(R.id.tvTitle).setTextColor(Color.parseColor("#CCCCCC"))
            helper.itemView.findViewById<TextView>(R.id.tvValue).setTextColor(Color.parseColor("#CCCCCC"))
            helper.itemView.findViewById<TextView>(R.id.tvRemark).setTextColor(Color.parseColor("#CCCCCC"))
            // INVISIBLE keeps the view's space in the layout, unlike GONE, so the rest of the row
            // stays where it is.
            helper.itemView.findViewById<RelativeLayout>(R.id.rlDelete).visibility = View.INVISIBLE
        } else {
            helper.itemView.findViewById<TextView>(R.id.tvTitle).setTextColor(Color.parseColor("#666666"))
            helper.itemView.findViewById<TextView>(R.id.tvValue).setTextColor(Color.parseColor("#666666"))
            helper.itemView.findViewById<TextView>(R.id.tvRemark).setTextColor(Color.parseColor("#666666"))
            helper.itemView.findViewById<RelativeLayout>(R.id.rlDelete).visibility = View.VISIBLE
        }

        helper.itemView.findViewById<TextView>(R.id.tvTitle).text = item.fieldTitle
        helper.itemView.findViewById<TextView>(R.id.tvValue).text = item.fieldValue
        helper.itemView.findViewById<TextView>(R.id.tvRemark).text = item.fieldRemark
    }


}
