/*
 * Binds AdvanceInfo rows for one approval tab, and pageStatue fixes that tab at construction. Each
 * bind picks labels, values and the amount field by tab, then sets the shared parts: the status
 * badge text and colours by orderStatus, the proxy and leave badges, and the check icon from
 * item.check. Holders are recycled, so every branch sets the visibility of ivCheck and csbStatue
 * both ways. LoadMoreModule adds paging, and ivCheck is registered as a clickable child so its
 * taps reach the adapter's child-click listener.
 */
package com.gb.meltetia.modules.workbench.advance

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.util.PriceUtils
import kotlinx.android.synthetic.main.advance_list_item.view.*

class AdvanceListAdapter(private val pageStatue: Int) : BaseQuickAdapter<AdvanceInfo, BaseViewHolder>(R.layout.advance_list_item), LoadMoreModule {

    init {
        addChildClickViewIds(com.gb.gongwuyuanqiyeduan.R.id.ivCheck)
    }

    override fun convert(helper: BaseViewHolder, item: AdvanceInfo) {
        with(helper.itemView) {
            when (pageStatue) {
                // Only this tab shows the check box. The amount shown is the requested amount.
                AdvanceStatue.WAITE_APPROVE -> {
                    //待审批
                    tvZcTxt.text = "入职日期"
                    tvEnterpriseTxt.text = "用工单位"
                    tvDateTxt.text = "提交时间"
                    tvZc.text = item.entryDate
                    tvEnterprise.text = item.enterpriseName
                    tvDate.text = item.applyTime
                    ivCheck.visibility = View.VISIBLE
                    csbStatue.visibility = View.GONE
                    tvMoney.text = PriceUtils.formatPrice(item.amount.toString())
                }
                // This tab shows the approval time and approvedAmount instead of the submit time
                // and the requested amount, and it shows the status badge.
                AdvanceStatue.PASS_APPROVE -> {
                    //审批通过
                    tvZcTxt.text = "入职日期"
                    tvEnterpriseTxt.text = "用工单位"
                    tvDateTxt.text = "审批时间"
                    tvZc.text = item.entryDate
                    tvEnterprise.text = item.enterpriseName
                    tvDate.text = item.approvedTime
                    ivCheck.visibility = View.GONE
                    csbStatue.visibility = View.VISIBLE
                    tvMoney.text = PriceUtils.formatPrice(item.approvedAmount.toString())
                }
                else -> {
                    //审批不通过
                    tvZcTxt.text = "用工单位"
                    tvEnterpriseTxt.text = "审批时间"
                    tvDateTxt.text = "拒绝原因"
                    tvZc.text = item.enterpriseName
                    tvEnterprise.text = item.approvedTime
                    // Prefers the fail reason, then the cancel reason, and shows "-" when both are
                    // null or empty. For example, an empty fail reason with cancel reason "x"
                    // shows "x".
                    tvDate.text = if (TextUtils.isEmpty(item.approvedFailReason) && TextUtils.isEmpty(item.approvedCanceReason)) "-" else if (!TextUtils.isEmpty(item.approvedFailReason)) item.approvedFailReason else item.approvedCanceReason
                    csbStatue.visibility = View.GONE
                    ivCheck.visibility = View.GONE
                    tvMoney.text = PriceUtils.formatPrice(item.amount.toString())
                }
            }
            csbStatue.text = item.orderStatusDesc
            tvName.text = item.userName
            // The proxy badge shows acitonName followed by a fixed suffix. It is hidden when the
            // name is null or empty.
            if (TextUtils.isEmpty(item.acitonName)) {
                csbProxy.visibility = View.GONE
            } else {
                csbProxy.visibility = View.VISIBLE
                csbProxy.text = item.acitonName + "代办"
            }
            // The leave badge appears only for status 2, and only on the waiting tab.
            if (item.status == 2 && pageStatue == AdvanceStatue.WAITE_APPROVE) {
                csbLeave.visibility = View.VISIBLE
            } else {
                csbLeave.visibility = View.GONE
            }
            // The badge colours depend on orderStatus. Values 2 and 4 each have their own fill and
            // text pair, and any other value gets a default pair.
            when (item.orderStatus) {
                2 -> {
                    csbStatue.setFillColor(Color.parseColor("#FFF1E6"))
                    csbStatue.setTextColor(Color.parseColor("#FFFF730F"))
                }
                4 -> {
                    csbStatue.setFillColor(Color.parseColor("#EBF8F5"))
                    csbStatue.setTextColor(Color.parseColor("#64CDB0"))
                }
                else -> {
                    csbStatue.setFillColor(Color.parseColor("#F5F5F5"))
                    csbStatue.setTextColor(Color.parseColor("#FF666666"))
                }
            }
            // The icon only mirrors item.check. This adapter never changes that flag, so a new
            // value shows only after the row is bound again.
            if (item.check) {
                ivCheck.setImageResource(R.drawable.ic_choose_yggl)
            } else {
                ivCheck.setImageResource(R.drawable.icon_unchecked)
            }
        }
    }
}
