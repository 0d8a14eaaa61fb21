/*
 * Bottom sheet for batch-editing pay figures for a given number of staff. It collects up to four
 * optional prices and a settlement target, validates them when confirm is tapped, and passes them
 * to the callback as a UnitPriceInfo. Blank fields become null, so the receiver can tell
 * "unchanged" from zero. Like the staff action sheet, it observes the host activity's lifecycle so
 * that destroy dismisses it.
 */
package com.gb.meltetia.widget.pop.staffpop

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.gb.meltetia.R
import com.gb.meltetia.modules.workbench.staffmanagement.StaffInfo
import com.gb.meltetia.widget.CommonShapeButton
import com.lxj.xpopup.core.BottomPopupView

/**
 * num is only displayed in the tip as the count of affected staff; callback receives the assembled
 * prices.
 */
class UnitPricePopup(
    context: Context,
    private val num: Int,
    private val callback: ((UnitPriceInfo) -> Unit)
) : BottomPopupView(context), LifecycleObserver {

    init {
        if (context is AppCompatActivity) context.lifecycle.addObserver(this)
    }

    override fun onCreate() {
        super.onCreate()
        // The count is rendered in orange between two text runs, e.g. num 5 gives the count 5
        // highlighted inside the sentence.
        findViewById<TextView>(R.id.tvTip).text = SpanUtils().append("将为").append(num.toString())
            .setForegroundColor(Color.parseColor("#FFFF730F")).append("名员工批量修改用工单价信息").create()
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        // This only swaps text colours so the checked option shows white text and the other grey;
        // the actual choice is read from the group on confirm.
        findViewById<RadioGroup>(R.id.rgRole).setOnCheckedChangeListener { _, i ->
            when (i) {
                R.id.rbYg -> {
                    findViewById<RadioButton>(R.id.rbYg).setTextColor(Color.parseColor("#FFFFFF"))
                    findViewById<RadioButton>(R.id.rbGys).setTextColor(Color.parseColor("#666666"))
                }
                R.id.rbGys -> {
                    findViewById<RadioButton>(R.id.rbYg).setTextColor(Color.parseColor("#666666"))
                    findViewById<RadioButton>(R.id.rbGys).setTextColor(Color.parseColor("#FFFFFF"))
                }
            }
        }
        findViewById<CommonShapeButton>(R.id.tvEnter).setOnClickListener {
            // Confirm does nothing but toast when all four fields are blank, because at least one
            // value must change.
            if (TextUtils.isEmpty(
                    findViewById<EditText>(R.id.etYgPrice).text
                ) && TextUtils.isEmpty(
                    findViewById<EditText>(R.id.etGcPrice).text
                ) && TextUtils.isEmpty(
                    findViewById<EditText>(R.id.etGysPrice).text
                ) && TextUtils.isEmpty(
                    findViewById<EditText>(R.id.etBx).text
                )
            ) {
                ToastUtils.showShort("请输入需要修改的单价")
                return@setOnClickListener
            }
            if (listOf(R.id.etYgPrice, R.id.etGcPrice, R.id.etGysPrice, R.id.etBx).any {
                    !TextUtils.isEmpty(findViewById<EditText>(it).text) && findViewById<EditText>(it).text.toString().toDoubleOrNull() == null
                }
            ) {
                ToastUtils.showShort("请输入正确的单价")
                return@setOnClickListener
            }
            // This handler does not dismiss the popup after calling back.
            callback(
                UnitPriceInfo().apply {
                    // Each price is null when its field is blank, otherwise the parsed number,
                    // e.g. an empty factory field with "30" in the employee field yields
                    // factoryPrice null and employeePrice 30.0.
                    factoryPrice =
                        if (TextUtils.isEmpty(findViewById<EditText>(R.id.etGcPrice).text)) null else findViewById<EditText>(
                            R.id.etGcPrice
                        ).text.toString().toDouble()
                    employeePrice =
                        if (TextUtils.isEmpty(findViewById<EditText>(R.id.etYgPrice).text)) null else findViewById<EditText>(
                            R.id.etYgPrice
                        ).text.toString().toDouble()
                    supplierPrice =
                        if (TextUtils.isEmpty(findViewById<EditText>(R.id.etGysPrice).text)) null else findViewById<EditText>(
                            R.id.etGysPrice
                        ).text.toString().toDouble()
                    insureAcount =
                        if (TextUtils.isEmpty(findViewById<EditText>(R.id.etBx).text)) null else findViewById<EditText>(
                            R.id.etBx
                        ).text.toString().toDouble()
                    // An unchecked group reports no id, which maps to null; rbYg maps to 1 and
                    // rbGys to 2, matching the settleObj codes.
                    settleObj = findViewById<RadioGroup>(R.id.rgRole).checkedRadioButtonId.let { id ->
                        when (id) {
                            R.id.rbYg -> 1
                            R.id.rbGys -> 2
                            else -> null
                        }
                    }
                }
            )
        }

    }

    /**
     * Lets the activity's ON_DESTROY close the popup and unregisters the observer before closing.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    override fun dismiss() {
        (context as? AppCompatActivity)?.lifecycle?.removeObserver(this)
        super.dismiss()
    }

    /**
     * Registers again on each show, since dismiss removed the observer.
     */
    override fun onShow() {
        super.onShow()
        (context as? AppCompatActivity)?.lifecycle?.addObserver(this)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_unit_price
    }

    /**
     * Every field is nullable, and null means "not provided"; hrisEmployeeInfos is not set by this
     * popup.
     */
    class UnitPriceInfo {

        //工厂工资/工时费
        var factoryPrice: Double? = null

        //员工工资
        var employeePrice: Double? = null

        //供应商工资
        var supplierPrice: Double? = null

        //保险扣款
        var insureAcount: Double? = null

        //结算对象 1--员工  2--供应商
        var settleObj: Int? = null

        //人员信息
        var hrisEmployeeInfos: List<StaffInfo>? = null
    }
}
