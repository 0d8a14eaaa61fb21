/*
 * Side drawer that collects a cooperation-list filter and hands it to a registered
 * OnConfirmFilterListener. The filter holds two money ranges, a people-count bucket and a salary
 * settlement choice. onCreate wires the views. The reset button clears every input and notifies
 * the listener. The confirm button parses, validates and converts the inputs, calls
 * onFilterConfirm and closes the drawer. The listener is the only shared state and must be set
 * before the user taps a button; otherwise taps change the views but report nothing. The class is
 * marked deprecated (已废弃).
 */
package com.gb.meltetia.modules.main.cooperation

import android.content.Context
import android.text.InputFilter
import android.widget.RadioButton
import com.gb.meltetia.R
import com.gb.meltetia.util.filter.MoneyValueFilter
import com.meltetia.commomodle.util.ToastUtils
import com.lxj.xpopup.core.DrawerPopupView
import kotlinx.android.synthetic.main.cooperation_filter_drawer_pop.view.*

@Deprecated("")
/**
 * 已废弃
 */
class CooperationFilterDrawerPopup(context: Context) : DrawerPopupView(context) {

    // Receives reset and confirm events; it stays null until setOnConfirmFilterListener is called.
    private var onConfirmFilterListener: OnConfirmFilterListener? = null

    override fun onCreate() {
        super.onCreate()
        // All click listeners and input filters are attached in initView, so nothing in the drawer
        // reacts to input until it has run.
        initView()
    }

    private fun initView() {
        iv_close.setOnClickListener { dismiss() }

        et_commission_start.filters = arrayOf<InputFilter>(MoneyValueFilter().setDigits(2))
        et_commission_end.filters = arrayOf<InputFilter>(MoneyValueFilter().setDigits(2))

        et_earnest_money_start.filters = arrayOf<InputFilter>(MoneyValueFilter().setDigits(2))
        et_earnest_money_end.filters = arrayOf<InputFilter>(MoneyValueFilter().setDigits(2))

        // Reset clears the four amount fields and both radio groups while leaving the drawer open,
        // then tells the listener; it never calls onFilterConfirm.
        tv_reset.setOnClickListener {
            et_commission_start.setText("")
            et_commission_end.setText("")
            et_earnest_money_start.setText("")
            et_earnest_money_end.setText("")
            rg_people_count.clearCheck()
            rg_salary_settlement_type.clearCheck()

            onConfirmFilterListener?.onFilterReset()
        }

        tv_confirm.setOnClickListener {

            //处理合作价区间
            val commissionStart =
                if (et_commission_start.text.toString().isEmpty()) {
                    // An empty field becomes null, meaning that end of the range is open; any
                    // other text is parsed as a Double.
                    null
                } else {
                    et_commission_start.text.toString().toDouble()
                }
            val commissionEnd =
                if (et_commission_end.text.toString().isEmpty()) {
                    null
                } else {
                    et_commission_end.text.toString().toDouble()
                }
            // The order is checked only when both ends are given. Start 50 with end 20 shows the
            // toast and returns without notifying the listener or closing. Start 20 with an empty
            // end passes as an open-ended range, and equal ends are accepted.
            if (commissionStart != null && commissionEnd != null && commissionEnd < commissionStart) {
                ToastUtils.showCenterToast(context, "请输入正确的合作价区间")
                return@setOnClickListener
            }

            //处理保证金区间
            val earnestMoneyStart =
                if (et_earnest_money_start.text.toString().isEmpty()) {
                    null
                } else {
                    et_earnest_money_start.text.toString().toDouble()
                }
            val earnestMoneyEnd =
                if (et_earnest_money_end.text.toString().isEmpty()) {
                    null
                } else {
                    et_earnest_money_end.text.toString().toDouble()
                }
            // Same rule for the earnest-money range, checked only after the commission range
            // passed, so a tap shows at most one toast.
            if (earnestMoneyStart != null && earnestMoneyEnd != null && earnestMoneyEnd < earnestMoneyStart) {
                ToastUtils.showCenterToast(context, "请输入正确的保证金区间")
                return@setOnClickListener
            }

            //处理合作人数
            var peopleCountStartLimit: Int? = null
            var peopleCountEndLimit: Int? = null
            // The checked button's index picks a fixed bucket: index 0 gives 0..1000, 1 gives
            // 0..10000, 2 gives 0..100000, and 3 gives 100000 with no upper limit. Any other
            // index, or no checked button, leaves both limits null. Every child of the group is
            // cast to RadioButton.
            for (i in 0 until rg_people_count.childCount) {
                val rb = rg_people_count.getChildAt(i) as RadioButton
                if (rb.isChecked) {
                    when (i) {
                        0 -> {
                            peopleCountStartLimit = 0
                            peopleCountEndLimit = 1000
                        }
                        1 -> {
                            peopleCountStartLimit = 0
                            peopleCountEndLimit = 10000
                        }
                        2 -> {
                            peopleCountStartLimit = 0
                            peopleCountEndLimit = 100000
                        }
                        3 -> {
                            peopleCountStartLimit = 100000
                            peopleCountEndLimit = null
                        }
                        else -> {
                            peopleCountStartLimit = null
                            peopleCountEndLimit = null
                        }
                    }
                }
            }

            //处理薪资结算方式
            var salarySettlementTypeLimit: Int? = -1
            // -1 is sent when nothing is checked or a button past index 1 is checked; indexes 0
            // and 1 pass through as 0 and 1.
            val child = rg_salary_settlement_type.childCount
            for (i in 0 until child) {
                val radioButton = rg_salary_settlement_type.getChildAt(i) as RadioButton
                if (radioButton.isChecked) {
                    salarySettlementTypeLimit = when (i) {
                        0 -> 0
                        1 -> 1
                        else -> -1
                    }
                }
            }

            // The lower and upper people-count limits go into the parameters named peopleCount and
            // peopleCountType, in that order; the drawer closes only after the listener returns.
            onConfirmFilterListener?.onFilterConfirm(
                commissionStart,
                commissionEnd,
                earnestMoneyStart,
                earnestMoneyEnd,
                peopleCountStartLimit,
                peopleCountEndLimit,
                salarySettlementTypeLimit
            )
            dismiss()
        }
    }

    override fun doAfterShow() {
        super.doAfterShow()

    }

    override fun getImplLayoutId(): Int {
        return R.layout.cooperation_filter_drawer_pop
    }

    fun setOnConfirmFilterListener(listener: OnConfirmFilterListener) {
        this.onConfirmFilterListener = listener
    }

    // onFilterReset follows the reset button, and onFilterConfirm follows a confirm whose ranges
    // passed validation; a null argument means that bound was left empty or unselected.
    interface OnConfirmFilterListener {
        fun onFilterReset()
        fun onFilterConfirm(
            commissionStart: Double?,
            commissionEnd: Double?,
            earnestMoneyStart: Double?,
            earnestMoneyEnd: Double?,
            peopleCount: Int?,
            peopleCountType: Int?,
            settlementType: Int?
        )
    }
}
