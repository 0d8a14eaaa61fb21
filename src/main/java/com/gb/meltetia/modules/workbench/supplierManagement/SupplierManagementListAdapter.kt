/*
 * Binds SupplierInfo-style rows for the supplier list. It fills the text fields, colors the
 * status, and shows only the action buttons the row's status allows. The four action buttons are
 * registered as child-click views, so the hosting screen handles taps through the adapter's child
 * click listener and decides by view id. LoadMoreModule lets the list page in more items as it
 * scrolls.
 */
package com.gb.meltetia.modules.workbench.supplierManagement

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.widget.CommonShapeButton
import com.gb.meltetia.widget.LeftRightTextView

class SupplierManagementListAdapter :
    BaseQuickAdapter<SupplierManagementInfo, BaseViewHolder>(R.layout.supplier_management_list_item, null),
    LoadMoreModule {
    init {
        // Registering these ids is what makes taps on the buttons reach
        // `setOnItemChildClickListener`; without this call, button taps are not delivered.
        addChildClickViewIds(
            com.gb.gongwuyuanqiyeduan.R.id.csbAgree,
            com.gb.gongwuyuanqiyeduan.R.id.csbReject,
            com.gb.gongwuyuanqiyeduan.R.id.csbStop,
            com.gb.gongwuyuanqiyeduan.R.id.csbContinue
        )
    }

    override fun convert(helper: BaseViewHolder, item: SupplierManagementInfo) {
        val itemView = helper.itemView
        itemView.findViewById<LeftRightTextView>(R.id.lrtvName).setContent(item.accountUserName)
        itemView.findViewById<LeftRightTextView>(R.id.lrtvAccount).setContent(item.mobile)
        // The view named lrtvOwnedFactory shows the status text, not a factory, and is tinted by
        // `getStatusColor` below.
        itemView.findViewById<LeftRightTextView>(R.id.lrtvOwnedFactory).setContent(item.statusDesc)
        itemView.findViewById<LeftRightTextView>(R.id.lrtvNickName).setContent(item.nickName)
        itemView.findViewById<LeftRightTextView>(R.id.lrtvOwnedFactory)
            .setContentColor(SupplierManagementHelper.getStatusColor(item.status))
        itemView.findViewById<TextView>(R.id.tvDate).text = item.createDate
        // Rows are recycled, so every button is hidden first. Example: a row reused from a PENDING
        // item for an END item would otherwise still show Agree and Reject next to Continue.
        resetView(itemView)
        // PENDING shows Agree and Reject, ON_COOPERATION shows Stop, and END shows Continue. Any
        // other status, such as REJECT, shows no action buttons.
        when (item.status) {
            SupplierStatus.ON_COOPERATION ->itemView.findViewById<CommonShapeButton>(R.id.csbStop).visibility = View.VISIBLE
            SupplierStatus.PENDING ->{
                itemView.findViewById<CommonShapeButton>(R.id.csbAgree).visibility = View.VISIBLE
                itemView.findViewById<CommonShapeButton>(R.id.csbReject).visibility = View.VISIBLE
            }
            SupplierStatus.END ->itemView.findViewById<CommonShapeButton>(R.id.csbContinue).visibility = View.VISIBLE
            else -> {
            }
        }
    }

    private fun resetView(view: View) {
        view.findViewById<CommonShapeButton>(R.id.csbAgree).visibility = View.GONE
        view.findViewById<CommonShapeButton>(R.id.csbReject).visibility = View.GONE
        view.findViewById<CommonShapeButton>(R.id.csbStop).visibility = View.GONE
        view.findViewById<CommonShapeButton>(R.id.csbContinue).visibility = View.GONE
    }
}
