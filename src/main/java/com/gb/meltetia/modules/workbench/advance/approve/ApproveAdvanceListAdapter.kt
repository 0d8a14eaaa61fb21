/*
 * Binds AdvanceInfo rows for one list page, with load-more support from LoadMoreModule. The
 * pageStatue given at construction selects the labels, which fields fill the three value rows,
 * which amount is shown and whether the status chip and check icon appear. The row's orderStatus
 * then colors the chip, and its check flag picks the check icon. Taps on the check view are
 * reported as child clicks.
 */
package com.gb.meltetia.modules.workbench.advance.approve

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.modules.workbench.advance.AdvanceInfo
import com.gb.meltetia.modules.workbench.advance.AdvanceStatue
import com.gb.meltetia.util.PriceUtils

import kotlinx.android.synthetic.main.advance_list_item.view.*

class ApproveAdvanceListAdapter(private val pageStatue: Int):
    BaseQuickAdapter<AdvanceInfo, BaseViewHolder>(R.layout.advance_list_item,null), LoadMoreModule {
    init {
        addChildClickViewIds(com.gb.gongwuyuanqiyeduan.R.id.ivCheck)
    }
    // Every branch sets both text and visibility explicitly because row views are recycled;
    // anything left unset would keep the previous row's value.
    override fun convert(helper: BaseViewHolder, item: AdvanceInfo) {
        helper.itemView.apply {
            when(pageStatue){
                AdvanceStatue.LENDING_WAITE_APPROVE->{
                    findViewById<TextView>(R.id.tvZcTxt).text = "入职日期"
                    findViewById<TextView>(R.id.tvEnterpriseTxt).text = "用工单位"
                    findViewById<TextView>(R.id.tvDateTxt).text = "审批时间"
                    tvZc.text = item.entryDate
                    tvEnterprise.text = item.enterpriseName
                    tvDate.text = item.approvedTime
                    csbStatue.visibility = View.VISIBLE
                    // On this page the check icon is INVISIBLE rather than GONE for other
                    // statuses, so it still takes up its space in the row.
                    if (item.orderStatus==2||item.orderStatus==7){
                        ivCheck.visibility = View.VISIBLE
                    }else{
                        ivCheck.visibility = View.INVISIBLE
                    }
                    // Order status 2 shows approvedAmount, and every other status on this page
                    // shows amount.
                    if(2 == item.orderStatus){
                        tvMoney.text = PriceUtils.formatPrice(item.approvedAmount.toString())
                    }else{
                        tvMoney.text = PriceUtils.formatPrice(item.amount.toString())
                    }
                }
                AdvanceStatue.LOANED->{
                    findViewById<TextView>(R.id.tvZcTxt).text = "入职日期"
                    findViewById<TextView>(R.id.tvEnterpriseTxt).text = "用工单位"
                    findViewById<TextView>(R.id.tvDateTxt).text = "放款时间"
                    tvZc.text = item.entryDate
                    tvEnterprise.text = item.enterpriseName
                    tvDate.text = item.lendPayTime
                    ivCheck.visibility = View.GONE
                    csbStatue.visibility = View.GONE
                    tvMoney.text = PriceUtils.formatPrice(item.approvedAmount.toString())
                }
                else->{
                    findViewById<TextView>(R.id.tvZcTxt).text = "用工单位"
                    findViewById<TextView>(R.id.tvEnterpriseTxt).text = "拒绝时间"
                    findViewById<TextView>(R.id.tvDateTxt).text = "拒绝原因"
                    tvZc.text = item.enterpriseName
                    tvEnterprise.text = item.payRefuseTime
                    tvDate.text = if (TextUtils.isEmpty(item.payRefuseReason))"-" else item.payRefuseReason
                    csbStatue.visibility = View.GONE
                    ivCheck.visibility = View.GONE
                    tvMoney.text = PriceUtils.formatPrice(item.amount.toString())
                }
            }
            // The chip text is set on every page, though the chip is visible only on the pending
            // page.
            csbStatue.text = item.orderStatusDesc
            tvName.text = item.userName
            // A non-empty acitonName shows the proxy chip with that name followed by a fixed
            // suffix; otherwise the chip is removed from the layout.
            if (TextUtils.isEmpty(item.acitonName)){
                csbProxy.visibility = View.GONE
            }else{
                csbProxy.visibility = View.VISIBLE
                csbProxy.text = "${item.acitonName}代办"
            }
            // The leave chip appears only when status is 2 and the row is on the pending page.
            if (item.status == 2&&pageStatue==AdvanceStatue.LENDING_WAITE_APPROVE){
                csbLeave.visibility = View.VISIBLE
            }else{
                csbLeave.visibility = View.GONE
            }
            // Chip colors depend on orderStatus alone: 2 and 4 each get their own fill and text
            // pair, and any other value gets the grey pair.
            when(item.orderStatus){
                2->{
                    csbStatue.setFillColor(Color.parseColor("#FFF1E6"))
                    csbStatue.setTextColor(Color.parseColor("#FFFF730F"))
                }
                4->{
                    csbStatue.setFillColor(Color.parseColor("#EBF8F5"))
                    csbStatue.setTextColor(Color.parseColor("#64CDB0"))
                }
                else->{
                    csbStatue.setFillColor(Color.parseColor("#F5F5F5"))
                    csbStatue.setTextColor(Color.parseColor("#FF666666"))
                }
            }
            // The item's check flag drives the icon; this adapter only reads the flag and never
            // changes it.
            if (item.check){
                ivCheck.setImageResource(R.drawable.ic_choose_yggl)
            }else{
                ivCheck.setImageResource(R.drawable.icon_unchecked)
            }
        }
    }
}
