/*
 * Centered dialog telling the user that payment-account authorization is missing or has lapsed,
 * and reporting which of its two buttons was pressed. onCreate picks the tip text from isVis and
 * maps each button to a code passed to clickCallback.
 */
package com.gb.meltetia.widget.pop.advance.pay

import android.content.Context
import android.widget.TextView

import com.gb.meltetia.R
import com.gb.meltetia.widget.CommonShapeButton
import com.lxj.xpopup.core.CenterPopupView

class AdvanceAuthorizationAliPop(context: Context, private val isVis: Boolean, private val clickCallback: (Int) -> Unit) : CenterPopupView(context) {

    companion object {
        const val SUCCESS_AUTH = 1
        const val GO_AUTH = 2
    }

    override fun onCreate() {
        super.onCreate()
        // isVis false shows the not-yet-authorized tip, and true shows the authorization-expired
        // tip.
        if (!isVis) {
            findViewById<TextView>(R.id.tvTip).text = "您暂未接入支付宝账户，无法进行支付宝发薪，点击去支付宝进行授权"
        } else {
            findViewById<TextView>(R.id.tvTip).text = "您的支付宝账户授权已失效，有可能是其它用户使用了您的支付宝账户重复授权，您可点击去支付宝重新授权，或者咨询热线400-0000-000"
        }
        findViewById<CommonShapeButton>(R.id.csbSuccess).setOnClickListener {
            clickCallback.invoke(SUCCESS_AUTH)
        }

        findViewById<CommonShapeButton>(R.id.csbGo).setOnClickListener {
            clickCallback.invoke(GO_AUTH)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.advance_authorization_ali_pop
    }
}
