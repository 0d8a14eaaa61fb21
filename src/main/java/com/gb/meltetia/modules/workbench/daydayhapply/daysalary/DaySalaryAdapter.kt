/*
 * Binds each DaySalaryInfo row of a paged daily-salary list. The constructor's statue picks the
 * list mode, and each item's dailySalaryStatus picks which detail block the row can expand.
 * convert sets the check icon, checkbox, status text and employeeStatus badge first, then hides
 * every optional detail view, then fills and wires one of four status-specific detail blocks, and
 * finally writes the fields that are always shown. Expansion state lives in each item's isOpen
 * flag: the tvOpen and close listeners change views in place and store the flag, so a later rebind
 * of the same item redraws it as it was left. Taps on ivCheck and tvName are forwarded through the
 * base adapter's child-click callback rather than handled here.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.daysalary

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.util.PriceUtils
import com.gb.meltetia.widget.CommonShapeButton

/**
 * statue is only ever compared with DaySalaryConstant.WAIT, so any other value gives the mode with
 * no checkbox and no status text. LoadMoreModule adds the base library's load-more paging support
 * to this adapter.
 */
class DaySalaryAdapter(val statue:Int): BaseQuickAdapter<DaySalaryInfo, BaseViewHolder>(R.layout.day_salary_item),
    LoadMoreModule{

    init {
        // Registers the check image and the name as child-click views, so their taps reach
        // whatever child-click listener the host sets on this adapter.
        addChildClickViewIds(com.gb.gongwuyuanqiyeduan.R.id.ivCheck, com.gb.gongwuyuanqiyeduan.R.id.tvName)
    }

    /**
     * The base adapter calls this on every bind, including when a recycled view is reused for a
     * different item. Every view whose state varies must therefore be set on each call, which is
     * why visibility is reset before the status branches and every listener is reassigned each
     * time.
     */
    override fun convert(helper: BaseViewHolder, item: DaySalaryInfo) {

        // Writes the list mode to the debug log on every bind, under the tag statue.
        LogUtils.dTag("statue",statue)
        helper.itemView.apply {
            // isCheck is read here but never changed in this class, so a change made elsewhere
            // appears only after the row is rebound.
            if(item.isCheck){
                findViewById<ImageView>(R.id.ivCheck).setImageResource(R.drawable.ic_choose_yggl)
            }else{
                findViewById<ImageView>(R.id.ivCheck).setImageResource(R.drawable.icon_unchecked)
            }

            // In the waiting mode, only rows that are still waiting or whose payment failed get a
            // checkbox. Other rows use INVISIBLE, which keeps the checkbox's space. Example:
            // statue WAIT with an item in PAY_FAIL shows the checkbox; statue WAIT with an item in
            // SUBMIT leaves a blank gap of the same width.
            if(statue==DaySalaryConstant.WAIT){
                if(item.dailySalaryStatus==DaySalaryConstant.WAIT || item.dailySalaryStatus==DaySalaryConstant.PAY_FAIL){
                    findViewById<ImageView>(R.id.ivCheck).visibility=View.VISIBLE
                }else{
                    findViewById<ImageView>(R.id.ivCheck).visibility=View.INVISIBLE
                }
                // The status text is shown only in the waiting mode.
                findViewById<TextView>(R.id.tvFxr).visibility=View.VISIBLE
                // The badge depends only on employeeStatus being 2, and this test is the same in
                // both modes.
                if(item.employeeStatus==2){
                    findViewById<CommonShapeButton>(R.id.csbStatue).visibility=View.VISIBLE
                }else{
                    findViewById<CommonShapeButton>(R.id.csbStatue).visibility=View.GONE
                }
            }else{
                // Outside the waiting mode, the checkbox and status text use GONE, so they take no
                // space at all.
                findViewById<TextView>(R.id.tvFxr).visibility=View.GONE
                findViewById<ImageView>(R.id.ivCheck).visibility=View.GONE
                if(item.employeeStatus==2){
                    findViewById<CommonShapeButton>(R.id.csbStatue).visibility=View.VISIBLE
                }else{
                    findViewById<CommonShapeButton>(R.id.csbStatue).visibility=View.GONE
                }
            }

            // Hides every optional detail view before branching, because a recycled row may still
            // show views set for the item it held before. Each branch below then turns on only
            // what it needs. tvOpen is not in this list, so every branch sets it explicitly.
            findViewById<TextView>(R.id.tvCloseId).visibility=View.GONE
            findViewById<TextView>(R.id.tvCloseChannel).visibility=View.GONE
            findViewById<TextView>(R.id.tvCloseFail).visibility=View.GONE
            findViewById<TextView>(R.id.tvFxPeople).visibility=View.GONE
            findViewById<TextView>(R.id.tvFxDate).visibility=View.GONE
            findViewById<TextView>(R.id.tvFxType).visibility=View.GONE
            findViewById<TextView>(R.id.tvFxTypeVal).visibility=View.GONE
            findViewById<TextView>(R.id.tvChannel).visibility=View.GONE
            findViewById<TextView>(R.id.tvFail).visibility=View.GONE
            findViewById<TextView>(R.id.tvFailVal).visibility=View.GONE
            findViewById<TextView>(R.id.tvCloseFail).visibility=View.GONE
            findViewById<TextView>(R.id.tvIdCard).visibility=View.GONE
            findViewById<TextView>(R.id.tvCloseFxType).visibility=View.GONE

            // Waiting items can only expand the ID card line, and tvCloseId collapses it.
            if(item.dailySalaryStatus == DaySalaryConstant.WAIT){
                if(item.isOpen){
                    findViewById<TextView>(R.id.tvIdCard).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.tvCloseId).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.tvOpen).visibility=View.GONE
                }else{
                    findViewById<TextView>(R.id.tvIdCard).visibility=View.GONE
                    findViewById<TextView>(R.id.tvCloseId).visibility=View.GONE
                    findViewById<TextView>(R.id.tvOpen).visibility=View.VISIBLE
                    item.isOpen = false
                }

                // These listeners change the views directly and update item.isOpen without
                // notifying the adapter. The stored flag is what lets a later rebind restore the
                // same expanded or collapsed state.
                findViewById<TextView>(R.id.tvOpen).setOnClickListener {
                    findViewById<TextView>(R.id.tvIdCard).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.tvCloseId).visibility=View.VISIBLE
                    it.visibility=View.GONE
                    item.isOpen = true
                }
                // Collapsing hides the ID card and the close control itself, then brings back
                // tvOpen.
                findViewById<TextView>(R.id.tvCloseId).setOnClickListener {
                    findViewById<TextView>(R.id.tvIdCard).visibility=View.GONE
                    it.visibility=View.GONE
                    findViewById<TextView>(R.id.tvOpen).visibility=View.VISIBLE
                    item.isOpen = false
                }
            }else if(item.dailySalaryStatus==DaySalaryConstant.SUBMIT||item.dailySalaryStatus==DaySalaryConstant.PAY_SALARYING||item.dailySalaryStatus==DaySalaryConstant.SALARYING){
                if(item.isOpen){
                    findViewById<TextView>(R.id.tvFxPeople).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.tvFxDate).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.tvFxType).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.tvFxTypeVal).visibility=View.VISIBLE
                    // If payChannelStr contains the word for offline, the channel row is hidden
                    // and the collapse control changes: tvCloseFxType is shown instead of
                    // tvCloseChannel. Example: an offline channel string gives tvChannel GONE,
                    // tvCloseChannel GONE and tvCloseFxType VISIBLE.
                    if(item.payChannelStr.contains("线下")){
                        findViewById<TextView>(R.id.tvChannel).visibility=View.GONE
                        findViewById<TextView>(R.id.tvCloseChannel).visibility=View.GONE
                        findViewById<TextView>(R.id.tvCloseFxType).visibility=View.VISIBLE
                    }else{
                        findViewById<TextView>(R.id.tvChannel).visibility=View.VISIBLE
                        findViewById<TextView>(R.id.tvCloseChannel).visibility=View.VISIBLE
                        findViewById<TextView>(R.id.tvCloseFxType).visibility=View.GONE
                    }

                    findViewById<TextView>(R.id.tvIdCard).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.tvOpen).visibility=View.GONE
                }else{
                    findViewById<TextView>(R.id.tvFxPeople).visibility=View.GONE
                    findViewById<TextView>(R.id.tvFxDate).visibility=View.GONE
                    findViewById<TextView>(R.id.tvFxType).visibility=View.GONE
                    findViewById<TextView>(R.id.tvFxTypeVal).visibility=View.GONE
                    findViewById<TextView>(R.id.tvCloseFxType).visibility=View.GONE
                    findViewById<TextView>(R.id.tvChannel).visibility=View.GONE
                    findViewById<TextView>(R.id.tvIdCard).visibility=View.GONE
                    findViewById<TextView>(R.id.tvCloseChannel).visibility=View.GONE
                    findViewById<TextView>(R.id.tvCloseFxType).visibility=View.GONE
                    findViewById<TextView>(R.id.tvOpen).visibility=View.VISIBLE
                }
                findViewById<TextView>(R.id.tvFail).visibility=View.GONE
                findViewById<TextView>(R.id.tvFailVal).visibility=View.GONE
                // A null or empty draweeUser leaves only the payer label, because
                // TextUtils.isEmpty treats both as empty.
                findViewById<TextView>(R.id.tvFxPeople).text="发薪人："+(if(!TextUtils.isEmpty(item.draweeUser)) item.draweeUser else "")
                // The same payDateStr is labelled as submission time in the waiting mode and as
                // pay time in any other mode.
                if(statue==DaySalaryConstant.WAIT){
                    findViewById<TextView>(R.id.tvFxDate).text="提交时间："+item.payDateStr
                }else{
                    findViewById<TextView>(R.id.tvFxDate).text="发薪时间："+item.payDateStr
                }

                findViewById<TextView>(R.id.tvFxType).text="发薪方式："
                findViewById<TextView>(R.id.tvFxTypeVal).text=item.paymentMode
                // Only the collapse control that matches the channel kind gets a listener here, in
                // line with which of the two the expanded state shows.
                if(item.payChannelStr.contains("线下")){
                    findViewById<TextView>(R.id.tvCloseFxType).setOnClickListener {
                        findViewById<TextView>(R.id.tvFxPeople).visibility=View.GONE
                        findViewById<TextView>(R.id.tvFxDate).visibility=View.GONE
                        findViewById<TextView>(R.id.tvFxType).visibility=View.GONE
                        findViewById<TextView>(R.id.tvFxTypeVal).visibility=View.GONE
                        findViewById<TextView>(R.id.tvChannel).visibility=View.GONE
                        findViewById<TextView>(R.id.tvIdCard).visibility=View.GONE
                        it.visibility=View.GONE
                        findViewById<TextView>(R.id.tvOpen).visibility=View.VISIBLE
                        item.isOpen = false
                    }
                }else{
                    // The channel text is set only for non-offline channels, since offline rows
                    // never show it in this branch.
                    findViewById<TextView>(R.id.tvChannel).text="发薪渠道："+item.payChannelStr
                    findViewById<TextView>(R.id.tvCloseChannel).setOnClickListener {
                        findViewById<TextView>(R.id.tvFxPeople).visibility=View.GONE
                        findViewById<TextView>(R.id.tvFxDate).visibility=View.GONE
                        findViewById<TextView>(R.id.tvFxType).visibility=View.GONE
                        findViewById<TextView>(R.id.tvFxTypeVal).visibility=View.GONE
                        findViewById<TextView>(R.id.tvChannel).visibility=View.GONE
                        findViewById<TextView>(R.id.tvIdCard).visibility=View.GONE
                        it.visibility=View.GONE
                        findViewById<TextView>(R.id.tvOpen).visibility=View.VISIBLE
                        item.isOpen = false
                    }
                }

                // Expanding repeats the channel test so that the visible collapse control matches
                // the one chosen in the isOpen branch above.
                findViewById<TextView>(R.id.tvOpen).setOnClickListener {
                    findViewById<TextView>(R.id.tvFxPeople).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.tvFxDate).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.tvFxType).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.tvFxTypeVal).visibility=View.VISIBLE

                    if(item.payChannelStr.contains("线下")){
                        findViewById<TextView>(R.id.tvChannel).visibility=View.GONE
                        findViewById<TextView>(R.id.tvCloseChannel).visibility=View.GONE
                        findViewById<TextView>(R.id.tvCloseFxType).visibility=View.VISIBLE
                    }else{
                        findViewById<TextView>(R.id.tvChannel).visibility=View.VISIBLE
                        findViewById<TextView>(R.id.tvCloseChannel).visibility=View.VISIBLE
                        findViewById<TextView>(R.id.tvCloseFxType).visibility=View.GONE
                    }
                    findViewById<TextView>(R.id.tvIdCard).visibility=View.VISIBLE
                    it.visibility=View.GONE
                    item.isOpen = true
                }
            }else if(item.dailySalaryStatus==DaySalaryConstant.PAY_FAIL){
                // Expanded failure rows also show the reason label, its value and tvCloseFail.
                if(item.isOpen){
                    findViewById<TextView>(R.id.tvFxPeople).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.tvFxDate).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.tvFxType).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.tvFxTypeVal).visibility=View.VISIBLE
                    // Here the offline test only hides the channel row; tvCloseFail is the
                    // collapse control in both cases.
                    if(item.payChannelStr.contains("线下")){
                        findViewById<TextView>(R.id.tvChannel).visibility=View.GONE
                    }else{
                        findViewById<TextView>(R.id.tvChannel).visibility=View.VISIBLE
                    }
                    findViewById<TextView>(R.id.tvFail).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.tvFailVal).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.tvCloseFail).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.tvIdCard).visibility=View.VISIBLE

                    findViewById<TextView>(R.id.tvOpen).visibility=View.GONE
                }else{
                    findViewById<TextView>(R.id.tvFxPeople).visibility=View.GONE
                    findViewById<TextView>(R.id.tvFxDate).visibility=View.GONE
                    findViewById<TextView>(R.id.tvFxType).visibility=View.GONE
                    findViewById<TextView>(R.id.tvFxTypeVal).visibility=View.GONE
                    findViewById<TextView>(R.id.tvChannel).visibility=View.GONE
                    findViewById<TextView>(R.id.tvFail).visibility=View.GONE
                    findViewById<TextView>(R.id.tvFailVal).visibility=View.GONE
                    findViewById<TextView>(R.id.tvCloseFail).visibility=View.GONE
                    findViewById<TextView>(R.id.tvIdCard).visibility=View.GONE
                    findViewById<TextView>(R.id.tvCloseFail).visibility=View.GONE
                    findViewById<TextView>(R.id.tvOpen).visibility=View.VISIBLE
                }
                findViewById<TextView>(R.id.tvFxPeople).text="发薪人："+(if(!TextUtils.isEmpty(item.draweeUser)) item.draweeUser else "")
                // Unlike the previous branch, the date here is always labelled as submission time,
                // whatever the list mode.
                findViewById<TextView>(R.id.tvFxDate).text="提交时间："+item.payDateStr
                findViewById<TextView>(R.id.tvFxType).text="发薪方式："
                findViewById<TextView>(R.id.tvFxTypeVal).text=item.paymentMode
                // The channel text is filled even for offline rows; those rows simply keep it
                // hidden.
                findViewById<TextView>(R.id.tvChannel).text="发薪渠道："+item.payChannelStr
                findViewById<TextView>(R.id.tvFailVal).text="失败原因："+item.failureReason

                findViewById<TextView>(R.id.tvOpen).setOnClickListener {
                    findViewById<TextView>(R.id.tvFxPeople).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.tvFxDate).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.tvFxType).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.tvFxTypeVal).visibility=View.VISIBLE
                    if(item.payChannelStr.contains("线下")){
                        findViewById<TextView>(R.id.tvChannel).visibility=View.GONE
                    }else{
                        findViewById<TextView>(R.id.tvChannel).visibility=View.VISIBLE
                    }
                    findViewById<TextView>(R.id.tvFail).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.tvFailVal).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.tvCloseFail).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.tvIdCard).visibility=View.VISIBLE
                    it.visibility=View.GONE
                    item.isOpen = true
                }
                // Hides everything the expand action showed, then the control itself, restores
                // tvOpen and marks the item collapsed.
                findViewById<TextView>(R.id.tvCloseFail).setOnClickListener {
                    findViewById<TextView>(R.id.tvFxPeople).visibility=View.GONE
                    findViewById<TextView>(R.id.tvFxDate).visibility=View.GONE
                    findViewById<TextView>(R.id.tvFxType).visibility=View.GONE
                    findViewById<TextView>(R.id.tvFxTypeVal).visibility=View.GONE
                    findViewById<TextView>(R.id.tvChannel).visibility=View.GONE
                    findViewById<TextView>(R.id.tvFail).visibility=View.GONE
                    findViewById<TextView>(R.id.tvFailVal).visibility=View.GONE
                    findViewById<TextView>(R.id.tvIdCard).visibility=View.GONE
                    it.visibility=View.GONE
                    findViewById<TextView>(R.id.tvOpen).visibility=View.VISIBLE
                    item.isOpen = false
                }
            }else{
                if(item.isOpen){
                    findViewById<TextView>(R.id.tvFxPeople).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.tvFxDate).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.tvFxType).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.tvFxTypeVal).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.tvIdCard).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.tvCloseChannel).visibility=View.VISIBLE

                    findViewById<TextView>(R.id.tvOpen).visibility=View.GONE
                }else{
                    findViewById<TextView>(R.id.tvFxPeople).visibility=View.GONE
                    findViewById<TextView>(R.id.tvFxDate).visibility=View.GONE
                    findViewById<TextView>(R.id.tvFxType).visibility=View.GONE
                    findViewById<TextView>(R.id.tvFxTypeVal).visibility=View.GONE
                    findViewById<TextView>(R.id.tvIdCard).visibility=View.GONE
                    findViewById<TextView>(R.id.tvCloseChannel).visibility=View.GONE
                    findViewById<TextView>(R.id.tvOpen).visibility=View.VISIBLE
                }

                // When rejectUser is null or empty, only the rejecter label is shown.
                findViewById<TextView>(R.id.tvFxPeople).text="拒绝人："+(if(!TextUtils.isEmpty(item.rejectUser)) item.rejectUser else "")
                findViewById<TextView>(R.id.tvFxDate).text="拒绝时间："+item.rejectTimeStr
                findViewById<TextView>(R.id.tvFxType).text="拒绝原因："
                findViewById<TextView>(R.id.tvFxTypeVal).text=item.rejectReason
                // Expand and collapse here toggle the same views as the isOpen branch above, and
                // each action hides the control that was tapped.
                findViewById<TextView>(R.id.tvOpen).setOnClickListener {
                    findViewById<TextView>(R.id.tvFxPeople).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.tvFxDate).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.tvFxType).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.tvFxTypeVal).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.tvIdCard).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.tvCloseChannel).visibility=View.VISIBLE

                    it.visibility=View.GONE
                    item.isOpen = true
                }
                findViewById<TextView>(R.id.tvCloseChannel).setOnClickListener {
                    findViewById<TextView>(R.id.tvFxPeople).visibility=View.GONE
                    findViewById<TextView>(R.id.tvFxDate).visibility=View.GONE
                    findViewById<TextView>(R.id.tvFxType).visibility=View.GONE
                    findViewById<TextView>(R.id.tvFxTypeVal).visibility=View.GONE
                    findViewById<TextView>(R.id.tvIdCard).visibility=View.GONE
                    it.visibility=View.GONE
                    findViewById<TextView>(R.id.tvOpen).visibility=View.VISIBLE
                    item.isOpen = false
                }
            }

            // These fields are written on every bind, whatever the status or expansion state.
            findViewById<TextView>(R.id.tvName).text=item.employeeName
            // The amount is converted to a string, passed through PriceUtils.formatPrice and
            // suffixed with the yuan sign.
            findViewById<TextView>(R.id.tvMoney).text=PriceUtils.formatPrice(item.dailySalaryAmount.toString())+"元"
            // The date and weekday strings are joined with no separator, so any spacing must come
            // from the values themselves.
            findViewById<TextView>(R.id.tvDate).text=item.settlementDateStr+item.settlementDateWeek
            // tvFxr shows the item's status string, although it is only visible in the waiting
            // mode.
            findViewById<TextView>(R.id.tvFxr).text=item.dailySalaryStatusStr
            // Shift, attendance type and employer are always shown, each with its fixed label.
            findViewById<TextView>(R.id.tvKqbcTxt).text="考勤班次："+item.shiftName
            findViewById<TextView>(R.id.tvTypeTxt).text="考勤类型："+item.groupName
            findViewById<TextView>(R.id.tvUnit).text="用工单位："+item.employerName
            // The ID card text is filled for every status; whether it is visible depends on the
            // branch and the isOpen state set above.
            findViewById<TextView>(R.id.tvIdCard).text="身份证号："+item.idCard
        }
    }
}
