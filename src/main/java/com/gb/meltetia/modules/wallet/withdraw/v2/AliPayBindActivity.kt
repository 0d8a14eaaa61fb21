/*
 * Collects a real name and an account for an Alipay binding and sends them to the presenter. It
 * shows a tip and sends nothing if either field is empty. It reports success back only from
 * bindThirdSuccess, which returns an isSuccess extra and closes the screen. start opens it for a
 * result with ALI_RESULT, the request code WithdrawActivityV2 checks in onActivityResult.
 */
package com.gb.meltetia.modules.wallet.withdraw.v2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity

class AliPayBindActivity : BaseActivity<WithdrawPresenterV2>(), WithdrawContactV2.View {
    override fun bindThirdSuccess() {
        setResult(ALI_RESULT, Intent().putExtra("isSuccess", true))
        finish()
    }

    override fun createPresenter(): WithdrawPresenterV2 {
        return WithdrawPresenterV2(this, this)
    }


    override fun init(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tvBind).setOnClickListener {
            if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.etName).text)) {
                showTip("真实名称不能为空")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.etAccount).text)) {
                showTip("收款账号不能为空")
                return@setOnClickListener
            }
            // The three WeChat arguments are null. The account comes before the name, matching
            // bindThird's alipayAccount and alipayAccountName order. The empty checks run on the
            // raw text, and the trim happens only here.
            Presenter.bindThird(ThirdType.ALI,null,null,null,findViewById<AppCompatEditText>(R.id.etAccount).text.toString().trim(),findViewById<AppCompatEditText>(R.id.etName).text.toString().trim())

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.allipay_bind_activity
    }

    companion object {
        /**
         * Used both as the request code in start and as the result code in bindThirdSuccess.
         */
        const val ALI_RESULT = 51
        @JvmStatic
        fun start(context: Activity) {
            context.startActivityForResult(Intent(context, AliPayBindActivity::class.java), ALI_RESULT)
        }
    }
}
