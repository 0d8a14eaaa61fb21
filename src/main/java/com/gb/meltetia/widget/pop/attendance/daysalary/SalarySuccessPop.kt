/*
 * Shows the employees who can't be paid, with a title picked by salaryType, and on confirm runs
 * onClick and then closes. peoples is displayed as one ready-made string. Like the channel popup,
 * it closes on the host AppCompatActivity's ON_DESTROY, removing its observer in dismiss and
 * re-adding it in onShow.
 */
package com.gb.meltetia.widget.pop.attendance.daysalary

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.gb.meltetia.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 提示无法发薪的员工名单的弹窗
 */
class SalarySuccessPop(context: Context, private val salaryType: Int, private val peoples: String, private val onClick: () -> Unit) :
    CenterPopupView(context), LifecycleObserver {

    init {
        // 确定Lifecycle作用域为整个Activity
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.salary_success_pop
    }

    override fun onCreate() {
        super.onCreate()
        // 标题
        val retTitle: String = when (salaryType) {
            // Only the WeChat and Alipay type constants from AgreeSalaryPop get their own titles,
            // and any other salaryType gets the missing-bank-card title.
            AgreeSalaryPop.SALARY_TYPE_WX -> {
                "以下员工暂未授权微信，无法发薪，请告知员工登录【员工帮】小程序进行授权"
            }
            AgreeSalaryPop.SALARY_TYPE_AL -> {
                "以下员工暂无支付宝账号，无法放款，请到员工信息中添加"
            }
            else -> {
                "以下员工暂无工资卡号，无法放款，请到员工信息中添加"
            }
        }

        findViewById<TextView>(R.id.tvPeople)
            .text = peoples
        findViewById<TextView>(R.id.tvTitle)
            .text = retTitle



        // tvYes is the only view given a listener here, so confirming is the only way the popup
        // closes itself.
        findViewById<TextView>(R.id.tvYes)
            .setOnClickListener {
                onClick.invoke()
                dismiss()
            }
    }


    /**
     * On the host's ON_DESTROY this closes the popup, and it unregisters the observer first so the
     * popup is not held by the activity's lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun dismiss() {
        (context as? AppCompatActivity)?.lifecycle?.removeObserver(this)
        super.dismiss()
    }

    /**
     * This re-registers the observer that dismiss removed, so a popup shown again still closes
     * with the activity.
     */
    override fun onShow() {
        super.onShow()
        (context as? AppCompatActivity)?.lifecycle?.addObserver(this)
    }
}
