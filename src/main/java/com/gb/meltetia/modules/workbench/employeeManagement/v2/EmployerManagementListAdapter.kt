/*
 * Binds each FactoryInfo to one list row: the name, a cooperation-type label, the on-job and
 * today's-hire counts, the stationed names and a status badge. keyword is public mutable state.
 * When it is non-empty, the name goes through KeywordUtil.findSearch with an orange color, so a
 * caller must set keyword before the rows are rebound. LoadMoreModule exposes the adapter
 * library's load-more support for paged lists.
 */
package com.gb.meltetia.modules.workbench.employeeManagement.v2

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryInfo
import com.gb.meltetia.util.KeywordUtil
import com.gb.meltetia.widget.CommonShapeButton

class EmployerManagementListAdapter(var keyword: String? = null) : BaseQuickAdapter<FactoryInfo, BaseViewHolder>(R.layout.empolyer_management_list_item),
    LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: FactoryInfo) {
        helper.itemView.apply {
            if(TextUtils.isEmpty(keyword)){
                findViewById<TextView>(R.id.tvName).setText(item.enterpriseName)
            }else{
                // The !! cannot fail here, because TextUtils.isEmpty treats both null and "" as
                // empty and sends them to the plain branch.
                findViewById<TextView>(R.id.tvName).setText(
                    KeywordUtil.findSearch(Color.parseColor("#FFFF730F"),item.enterpriseName,keyword!!)
                )
            }
            val hzType = item.hzType
            // Any hzType other than the three EmployerType constants maps to "", so the row shows
            // the label with nothing after the colon.
            val cHzType = when(hzType){
                EmployerType.SERVICE -> "劳务派遣"

                EmployerType.PROXY -> "代理招聘"

                EmployerType.OUTSOURCING -> "外包"

                else -> ""
            }
            findViewById<TextView>(R.id.tvHzType).setText("合作方式：$cHzType")
            findViewById<TextView>(R.id.tvRzAndZz).setText(
                SpanUtils().append("当前在职：").append(item.currentOnJobCount ?: "0").setForegroundColor(Color.parseColor("#FFFF730F")).append("人\t\t今日新入职：").append(item.todayInductionCount ?: "0").setForegroundColor(Color.parseColor("#FFFF730F")).append("人").create()
            )
            // The names are joined with "、"; a null list leaves only the label.
            findViewById<TextView>(R.id.tvZc).setText("驻厂：${item.stationedNames?.joinToString("、") ?: ""}")
            // Rows are recycled, so every branch sets the badge's visibility again. Otherwise a
            // view reused from an END row would keep showing its badge. Only END makes the badge
            // visible. The else branch leaves the old text, but the badge is hidden in that case.
            when (item.hzStatus){
                EmployerStatus.ON_COOPERATION->{
                    findViewById<CommonShapeButton>(R.id.csbStatue).setFillColor(Color.parseColor("#FFF0E6"))
                    findViewById<CommonShapeButton>(R.id.csbStatue).setTextColor(Color.parseColor("#FF730F"))
                    findViewById<CommonShapeButton>(R.id.csbStatue).setText("合作中")
                    findViewById<CommonShapeButton>(R.id.csbStatue).setVisibility(View.GONE)
                }
                EmployerStatus.PENDING->{
                    findViewById<CommonShapeButton>(R.id.csbStatue).setFillColor(Color.parseColor("#F4F4F4"))
                    findViewById<CommonShapeButton>(R.id.csbStatue).setTextColor(Color.parseColor("#FF666666"))
                    findViewById<CommonShapeButton>(R.id.csbStatue).setText("未合作")
                    findViewById<CommonShapeButton>(R.id.csbStatue).setVisibility(View.GONE)
                }
                EmployerStatus.END->{
                    findViewById<CommonShapeButton>(R.id.csbStatue).setFillColor(Color.parseColor("#F4F4F4"))
                    findViewById<CommonShapeButton>(R.id.csbStatue).setTextColor(Color.parseColor("#FF666666"))
                    findViewById<CommonShapeButton>(R.id.csbStatue).setText("终止合作")
                    findViewById<CommonShapeButton>(R.id.csbStatue).setVisibility(View.VISIBLE)
                }
                EmployerStatus.ON_PERFECT->{
                    findViewById<CommonShapeButton>(R.id.csbStatue).setFillColor(Color.parseColor("#FEEAEA"))
                    findViewById<CommonShapeButton>(R.id.csbStatue).setTextColor(Color.parseColor("#FFFA3333"))
                    findViewById<CommonShapeButton>(R.id.csbStatue).setText("信息未完善")
                    findViewById<CommonShapeButton>(R.id.csbStatue).setVisibility(View.GONE)
                }
                else->{
                    findViewById<CommonShapeButton>(R.id.csbStatue).setFillColor(Color.parseColor("#F4F4F4"))
                    findViewById<CommonShapeButton>(R.id.csbStatue).setTextColor(Color.parseColor("#FF666666"))
                    findViewById<CommonShapeButton>(R.id.csbStatue).setVisibility(View.GONE)
                }
            }
        }
    }

}
