/*
 * Shows searchable orders as a paged list in which at most one row is checked at a time. Tapping a
 * row or its checkbox runs checkOne, which rewrites the isCheck flag of every item, redraws the
 * list and reports whether anything is still selected. The host reads the choice through selected
 * and can re-apply a known order with defaultCheck.
 */
package com.gb.meltetia.modules.workbench.signUpManagement

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.util.AddressUtils
import com.gb.meltetia.util.PriceUtils
import kotlinx.android.synthetic.main.signup_management_order_search_item.view.*

class BindOrderSearchAdapter : BaseQuickAdapter<BindOrderBean, BaseViewHolder>(R.layout.signup_management_order_search_item), LoadMoreModule {
    // Optional; when it is null, selection changes are simply not reported.
    private var onCheckIsSelectListener: OnCheckIsSelectListener? = null

    // The checkbox state comes only from item.isCheck, so every change must go through the data
    // and a redraw rather than the widget.
    override fun convert(helper: BaseViewHolder, item: BindOrderBean) {
        val checkBox = helper.getView<CheckBox>(R.id.cb_check)
        checkBox.isChecked = item.isCheck
        // Both clicks pass the flipped state, so tapping a checked row clears it. For example,
        // with A checked and B unchecked, tapping B leaves only B checked, and tapping B again
        // leaves nothing checked.
        checkBox.setOnClickListener { checkOne(item.id, !item.isCheck) }
        helper.itemView.setOnClickListener { checkOne(item.id, !item.isCheck) }
        helper.itemView.tvTitle.text = item.title
        helper.itemView.tvPrice.text = PriceUtils.formatPriceInteger(item.unitPriceFrom.toString()) + "元~" +
                PriceUtils.formatPriceInteger(item.unitPriceTo.toString()) + "元"
        helper.itemView.tvRecruitment.text = "${item.recruitQuantity}人"
        helper.itemView.tvFactory.text = item.enterpriseName
        helper.itemView.tvAddress.text = AddressUtils.convert(item.provinceName, item.cityName, item.districtName) + item.address
        helper.itemView.tvDate.text = item.deadLine + "截止"
        helper.itemView.tvEmployment.text = item.dispatchType
    }

    // Returns the first checked item, or null when none is checked.
    val selected: BindOrderBean?
        get() = data.firstOrNull { it.isCheck }

    /**
     * 默认选中
     */
    fun defaultCheck(orderBean: BindOrderBean?) {
        // A null argument leaves the list untouched. An id that matches no row clears every check.
        if (orderBean != null) {
            for (i in data.indices) {
                data[i].isCheck = false
                if (data[i].id == orderBean.id) data[i].isCheck = true
            }
            notifyDataSetChanged()
        }
    }

    /**
     * 选中状态
     *
     * @param id
     * @param isCheck
     */
    private fun checkOne(id: String, isCheck: Boolean) {
        // Clearing every item first keeps the selection single even if several flags were set
        // before.
        for (i in data.indices) {
            val item = data[i]
            item.isCheck = false
            if (item.id == id) {
                item.isCheck = isCheck
            }
        }
        notifyDataSetChanged()
        // Reports true when one row is now checked and false after a checked row is tapped again.
        if (onCheckIsSelectListener != null) {
            onCheckIsSelectListener!!.onCheckIsSelect(checkHadSelected())
        }
    }

    fun setOnCheckIsSelectListener(onCheckIsSelectListener: OnCheckIsSelectListener?) {
        this.onCheckIsSelectListener = onCheckIsSelectListener
    }

    /**
     * 是否有选中item
     *
     * @return
     */
    private fun checkHadSelected(): Boolean {
        return data.any { it.isCheck }
    }

    interface OnCheckIsSelectListener {
        /**
         * 是否有选中项
         *
         * @param hadSelected
         */
        fun onCheckIsSelect(hadSelected: Boolean)
    }
}
