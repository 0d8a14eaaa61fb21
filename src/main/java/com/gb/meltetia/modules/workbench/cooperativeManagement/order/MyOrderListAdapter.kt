/*
 * Binds MyOrder items into rows of my_order_list_item and supports load-more through
 * LoadMoreModule. The list fragment calls setOrderType before data arrives, and convert uses that
 * value to choose which party a row names. The other fields become text with price formatting and
 * unit suffixes.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.modules.workbench.cooperativeManagement.UnitSwitch
import com.gb.meltetia.util.PriceUtils
import com.gb.meltetia.widget.LeftRightTextView

class MyOrderListAdapter : BaseQuickAdapter<MyOrder, BaseViewHolder>(R.layout.my_order_list_item), LoadMoreModule {

    /**
     * Starts at 0, so rows bound before setOrderType is called take the type-0 branch in convert.
     */
    private var mOrderType: Int? = 0

    fun setOrderType(orderType: Int) {
        mOrderType = orderType
    }

    override fun convert(helper: BaseViewHolder, item: MyOrder) {
        helper.itemView.run {
            // Type 0 labels the row with the supplier title and shows subName; any other value
            // uses the demand-side title and shows serverName.
            if(mOrderType == 0){
                findViewById<LeftRightTextView>(R.id.lrtv_demand_side).setTitle("供应方")
                findViewById<LeftRightTextView>(R.id.lrtv_demand_side).setContent(item.subName)
            }else{
                findViewById<LeftRightTextView>(R.id.lrtv_demand_side).setTitle("需求方")
                findViewById<LeftRightTextView>(R.id.lrtv_demand_side).setContent(item.serverName)
            }
            findViewById<TextView>(R.id.tv_title).text = item.orderNo
            OrderStatusTextUtil.setOrderStatus(findViewById<TextView>(R.id.tv_status), item.status, item.statusDesc)
            // The commission is formatted from its string form by PriceUtils.formatPriceSmart,
            // then followed by the unit text that UnitSwitch returns for commissType.
            findViewById<LeftRightTextView>(R.id.lrtv_commission).setContent(PriceUtils.formatPriceSmart(item.commissPrize.toString()) + UnitSwitch.getUnit(item.commissType, true))

            // Without a unit price, the per-person deposit amount is replaced by a fixed
            // no-deposit label.
            if (item.isHasUnitPrice) {
                findViewById<LeftRightTextView>(R.id.lrtv_earnest_money).setContent(PriceUtils.formatPriceSmart(item.unitPrice.toString()) + "元/人")
            } else {
                findViewById<LeftRightTextView>(R.id.lrtv_earnest_money).setContent("免保证金")
            }

            // The head count and the amount get fixed suffixes for persons and yuan; the amount
            // also goes through formatPriceSmart.
            findViewById<LeftRightTextView>(R.id.lrtv_people_count).setContent(item.totalQuantity.toString() + "人")

            findViewById<LeftRightTextView>(R.id.lrtv_amount).setContent(PriceUtils.formatPriceSmart(item.amount.toString()) + "元")

            findViewById<TextView>(R.id.tv_time).text = item.deadLine + "截止"
        }
    }
}
