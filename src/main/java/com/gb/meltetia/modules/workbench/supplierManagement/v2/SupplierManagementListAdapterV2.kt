/*
 * Binds SupplierInfo entries into list rows for a BaseQuickAdapter that also supports load-more
 * paging through LoadMoreModule. For each row, convert fills in the supplier name, the follow-up
 * salesperson line, a type badge whose label and colours depend on the supplier type, and a styled
 * headcount line.
 */
package com.gb.meltetia.modules.workbench.supplierManagement.v2

import android.graphics.Color
import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.modules.workbench.supplierManagement.SupplierType
import com.gb.meltetia.widget.CommonShapeButton
import kotlinx.android.synthetic.main.supplier_management_list_item_v2.view.*

/**
 * <pre>
 *     desc : 供应商管理 V2
 * </pre>
 */
class SupplierManagementListAdapterV2(

        /**
         * 检索值
         */
        var keyword: String? = null,
) : BaseQuickAdapter<SupplierInfo, BaseViewHolder>(R.layout.supplier_management_list_item_v2), LoadMoreModule {

    // BaseQuickAdapter calls this for every bound row. It sets every view field on each bind, so a
    // recycled row never keeps values from a previous item.
    override fun convert(helper: BaseViewHolder, item: SupplierInfo) {
        with(helper.itemView) {
            tvName.text = item.supplierIName
            // When businessFollow is empty, the placeholder 暂无业务员 appears after the colon so the
            // label is never left blank.
            tvYwy.text = "跟进业务员：${if (TextUtils.isEmpty(item.businessFollow))("暂无业务员") else item.businessFollow}"
            // The badge fill is the same for every row; only the label, stroke colour and text
            // colour change per type below.
            csbGysType.fillColor = Color.parseColor("#ffffff")
            // Every branch makes the badge visible, so it is never hidden here. Any type value
            // that matches none of the listed constants falls into else and shows 经纪人.
            when (item.type) {
                SupplierType.SCHOOL -> {
                    csbGysType.visibility = View.VISIBLE
                    csbGysType.text = "学校"
                    csbGysType.strokeColor = Color.parseColor("#FF1890FF")
                    csbGysType.setTextColor(Color.parseColor("#FF1890FF"))
                }
                SupplierType.GT -> {
                    csbGysType.visibility = View.VISIBLE
                    csbGysType.text = "工头"
                    csbGysType.strokeColor = Color.parseColor("#FFFF730F")
                    csbGysType.setTextColor(Color.parseColor("#FFFF730F"))
                }
                SupplierType.STUDENT -> {
                    csbGysType.visibility = View.VISIBLE
                    csbGysType.text = "学生代理"
                    csbGysType.strokeColor = Color.parseColor("#FF1890FF")
                    csbGysType.setTextColor(Color.parseColor("#FF1890FF"))
                }
                SupplierType.SERVICE -> {
                    csbGysType.visibility = View.VISIBLE
                    csbGysType.text = "劳务"
                    csbGysType.strokeColor = Color.parseColor("#FF2BBB9A")
                    csbGysType.setTextColor(Color.parseColor("#FF2BBB9A"))
                }
                SupplierType.OTHER -> {
                    csbGysType.visibility = View.VISIBLE
                    csbGysType.text = "其它"
                    csbGysType.strokeColor = Color.parseColor("#FFFF730F")
                    csbGysType.setTextColor(Color.parseColor("#FFFF730F"))
                }
                else -> {
                    csbGysType.visibility = View.VISIBLE
                    csbGysType.text = "经纪人"
                    csbGysType.strokeColor = Color.parseColor("#FFFF730F")
                    csbGysType.setTextColor(Color.parseColor("#FFFF730F"))
                }
            }
            // SpanUtils applies setForegroundColor to the segment appended just before it, so only
            // the two counts are coloured. For example, zzNum 5 and rzNum 2 render as 当前在职：5人, two
            // tabs, then 今日新入职：2人.
            tvRzAndZz.text = SpanUtils()
                    .append("当前在职：")
                    .append(item.zzNum.toString()).setForegroundColor(Color.parseColor("#FFFF730F"))
                    .append("人\t\t今日新入职：")
                    .append(item.rzNum.toString()).setForegroundColor(Color.parseColor("#FFFF730F"))
                    .append("人")
                    .create()
        }
    }
}
