/*
 * Binds each StaffInfo row of a paged list, with load-more support. The status code passed to the
 * constructor decides which item fields fill the two labelled text slots and the date line. ON_JOB
 * and LEVEL_JOB show the supplier and the employer, while any other code shows the recruit, the
 * supplier and the entry time. Taps on ivItem are reported as child clicks, and its icon follows
 * the item's isCheck flag.
 */
package com.gb.meltetia.modules.workbench.staffmanagement

import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.PhoneUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import kotlinx.android.synthetic.main.staff_management_item.view.*

class StaffManagementAdapter(private val statue: Int)
    : BaseQuickAdapter<StaffInfo, BaseViewHolder>(R.layout.staff_management_item), LoadMoreModule {

    // Registers ivItem so the adapter's child-click listener receives taps on the selection icon.
    init {
        addChildClickViewIds(com.gb.gongwuyuanqiyeduan.R.id.ivItem)
    }

    override fun convert(helper: BaseViewHolder, item: StaffInfo) {
        helper.itemView.apply {
            tvName.text = item.userName
            tvPhone.text = item.mobile
            csbChannle.setText(item.sourceStr)
            // Visibility is set in both branches because rows are recycled and would otherwise
            // keep the previous item's state.
            if (TextUtils.isEmpty(item.sourceStr)){
                csbChannle.visibility = View.GONE
            }else{
                csbChannle.visibility = View.VISIBLE
            }
            csbWorkMode.visibility = View.VISIBLE
            // workType 1 to 4 each map to a fixed label, and any other value hides the chip that
            // was made visible just above.
            when(item.workType){
                1-> csbWorkMode.text = "小时工"
                2-> csbWorkMode.text = "同工同酬"
                3-> csbWorkMode.text = "外包"
                4-> csbWorkMode.text = "正式工"
                else -> csbWorkMode.visibility = View.GONE
            }
            if (TextUtils.isEmpty(item.mobile)) {
                tvPhoneCall.visibility = View.GONE
            } else {
                tvPhoneCall.visibility = View.VISIBLE
            }
            // Both the number text and the call icon dial item.mobile; when mobile is empty only
            // the icon is hidden.
            tvPhone.setOnClickListener { PhoneUtils.dial(item.mobile) }
            tvPhoneCall.setOnClickListener { PhoneUtils.dial(item.mobile) }
            when (statue) {
                StaffStatue.ON_JOB -> {
                    tvGysTxt.text = "供  应  商"
                    // Shows the supplier name, or - when it is empty, followed by the recruit in
                    // brackets when present: supplierName A and recruit B give A(B-调单).
                    tvGys.text = (if (TextUtils.isEmpty(item.supplierName)){"-"}else{item.supplierName})+
                            (if (TextUtils.isEmpty(item.recruit)){""}else{"(${item.recruit}-调单)"})
                    tvZpryTxt.text = "用工单位"
                    tvZpry.text = if (TextUtils.isEmpty(item.enterpriseName)) "-" else item.enterpriseName
                    tvTimeTxt.text = "入职日期"
                    tvTime.text = if (TextUtils.isEmpty(item.entryDateStr)) "-" else item.entryDateStr
                    tvLeaveTxt.visibility = View.GONE
                    tvLeave.visibility = View.GONE
                }
                StaffStatue.LEVEL_JOB -> {
                    tvGysTxt.text = "供  应  商"
                    tvGys.text = (if (TextUtils.isEmpty(item.supplierName)){"-"}else{item.supplierName})+
                            (if (TextUtils.isEmpty(item.recruit)){""}else{"(${item.recruit}-调单)"})
                    tvZpryTxt.text = "用工单位"
                    tvZpry.text = if (TextUtils.isEmpty(item.enterpriseName)) "-" else item.enterpriseName
                    tvTimeTxt.text = "入/离职日期"
                    tvLeaveTxt.visibility = View.GONE
                    tvLeave.visibility = View.GONE
                    // Starts as - so any leaveType outside 1 to 6 shows - in the brackets.
                    var leaveTypeString="-"
                    when(item.leaveType){
                        1->{leaveTypeString="正常离职" }
                        2-> {leaveTypeString="单位退回"}
                        4-> {leaveTypeString="急辞"}
                        5-> {leaveTypeString="其它"}
                        3-> {leaveTypeString="自离"}
                        6-> {leaveTypeString="调厂"}
                    }
                    // Joins the entry date, the leave date and the leave label: entry D1, leave D2
                    // and leaveType 6 give D1至D2(调厂).
                    tvTime.text = "${item.entryDateStr}至${item.leaveTimeStr}(${leaveTypeString})"
                }
                else -> {
                    // Reached for any other status, such as WAIT_JOB: tvGys now shows the recruit
                    // and tvZpry the supplier, and the work-mode chip is hidden again.
                    tvGysTxt.text = "调单人员"
                    tvZpryTxt.text = "供  应  商"
                    tvGys.text = if (TextUtils.isEmpty(item.recruit)) "-" else item.recruit
                    tvZpry.text = if (TextUtils.isEmpty(item.supplierName)) "-" else item.supplierName
                    tvTimeTxt.text = "录入时间"
                    tvTime.text = if (TextUtils.isEmpty(item.addTimeStr)) "-" else item.addTimeStr
                    tvLeaveTxt.visibility = View.GONE
                    tvLeave.visibility = View.GONE
                    csbWorkMode.visibility = View.GONE
                }
            }
            // Both branches set the icon so a recycled row never keeps another item's check state.
            if (item.isCheck) {
                ivItem.setImageResource(R.drawable.ic_choose_yggl)
            } else {
                ivItem.setImageResource(R.drawable.icon_unchecked)
            }

        }
    }
}
