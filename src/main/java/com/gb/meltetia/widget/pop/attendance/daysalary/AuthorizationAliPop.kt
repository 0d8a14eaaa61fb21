/*
 * Shows a centered popup saying Alipay payroll can't be used, with wording chosen by isVis, and
 * reports which of its two buttons was tapped as an Int code through clickCallback.
 */
package com.gb.meltetia.widget.pop.attendance.daysalary

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.gb.meltetia.R
import com.gb.meltetia.widget.CommonShapeButton
import com.lxj.xpopup.core.CenterPopupView

/**
 * desc   : 没有权限支付宝发薪
 */


@SuppressLint("ViewConstructor")
class AuthorizationAliPop(context: Context, private val isVis: Boolean, private val clickCallback: (Int) -> Unit) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.authorization_ali_pop
    }

    @SuppressLint("CheckResult")
    override fun onCreate() {
        super.onCreate()
        // isVis false means Alipay payroll has not been enabled yet, while true means an earlier
        // authorization has lapsed.
        if (!isVis){
            findViewById<TextView>(R.id.tvTip)
                .text = "您暂未开通天天开薪的支付宝发薪功能，无法进行线上发薪，点击去支付宝进行授权开通"
        }else{
            findViewById<TextView>(R.id.tvTip).text = "您的支付宝账户授权已失效，有可能是其他用户使用了您的支付宝账户重复授权，" +
                    "您可点击去支付宝重新授权，或者咨询热线400-000-0000"
        }

        // Neither listener dismisses the popup, so whoever supplies clickCallback decides whether
        // it closes.
        findViewById<CommonShapeButton>(R.id.csbSuccess)
            .setOnClickListener {
                clickCallback.invoke(SUCCESS_AUTH)
            }
        findViewById<CommonShapeButton>(R.id.csbGo)
            .setOnClickListener {
                clickCallback.invoke(GO_AUTH)
            }
    }

    /**
     * Codes passed to clickCallback: 1 for csbSuccess and 2 for csbGo.
     */
    companion object {
        const val SUCCESS_AUTH = 1
        const val GO_AUTH = 2

    }
}
