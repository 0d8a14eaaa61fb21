/*
 * Shows the withdrawal screen for one payout channel, picked by the "type" extra. init asks the
 * presenter for account info, and getWithdrawInfoSuccess fills in the balance and binding state
 * and attaches every button listener. Those listeners request an SMS code, submit a withdrawal,
 * confirm an unbind or open AliPayBindActivity. Each result comes back through a View callback. An
 * unbind or a successful bind reloads the info, which attaches the listeners again with fresh
 * data. The timer field holds the running countdown from a code request and is cancelled on a new
 * send and in onDestroy.
 */
package com.gb.meltetia.modules.wallet.withdraw.v2

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputFilter
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.util.PriceUtils
import com.gb.meltetia.util.filter.MoneyValueFilter
import com.gb.meltetia.widget.dialog.TipConfirmDialog

class WithdrawActivityV2 : BaseActivity<WithdrawContactV2.Presenter>(), WithdrawContactV2.View {
    private var timer: CountDownTimer? = null
    /**
     * Set once in init from the extra. The !! throws if the activity was started without it, but
     * start always supplies one.
     */
    private lateinit var type: String

    override fun init(savedInstanceState: Bundle?) {
        type = intent.getStringExtra("type")!!
        findViewById<EditText>(R.id.etMoney).filters = arrayOf<InputFilter>(MoneyValueFilter().setDigits(2))
        Presenter.getWithdrawInfo()
    }

    override fun createPresenter(): WithdrawPresenterV2 {
        return WithdrawPresenterV2(this, this)
    }

    override fun sendCode4WithdrawSuccess() {
        // Dropping the old countdown keeps two timers from writing to the same label after a
        // repeated send.
        timer?.cancel()
        timer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.tvGetCode).isEnabled = false
                // The first tick arrives right after start, so the button is disabled at once. The
                // seconds use integer division, so 59400 ms shows 59.
                findViewById<TextView>(R.id.tvGetCode).text = "已发送(" + millisUntilFinished / 1000 + ")"

            }

            override fun onFinish() {
                findViewById<TextView>(R.id.tvGetCode).isEnabled = true
                findViewById<TextView>(R.id.tvGetCode).text = "重新获取验证码"
            }
        }
        timer!!.start()
        showTip("短信已发送，请注意查收")
    }

    override fun getWithdrawInfoSuccess(withdrawInfo: WithdrawInfo?) {
        // No listeners are attached on a null result, so the buttons do nothing until a later load
        // succeeds.
        if (withdrawInfo == null) {
            return
        }
        // In SpanUtils a style applies to the last appended part, so only the amount is orange.
        findViewById<TextView>(R.id.tvBalance).text = SpanUtils()
                .append("可用余额")
                .append("￥${PriceUtils.formatPrice(withdrawInfo.balance.toString())}")
                .setForegroundColor(Color.parseColor("#FF7410"))
                .create()
        // Only an exact WECHAT match takes this branch. Any other type value falls through to the
        // Alipay display.
        if (type == ThirdType.WECHAT) {
            findViewById<TextView>(R.id.tvWithdrawType).text = "提现至微信"
            findViewById<ImageView>(R.id.ivAlipay).setImageResource(R.drawable.icon_withdraw_alipay)
            if (withdrawInfo.isBindWeChat) {
                findViewById<TextView>(R.id.tvBind).text = "解除绑定"
                findViewById<TextView>(R.id.tvDesc).text = withdrawInfo.weChatNickNmae
            } else {
                findViewById<TextView>(R.id.tvBind).text = "立即绑定"
                findViewById<TextView>(R.id.tvDesc).text = "(还未绑定账号)"
            }
            setListener(withdrawInfo)
        } else {
            findViewById<TextView>(R.id.tvWithdrawType).text = "提现至支付宝"
            findViewById<ImageView>(R.id.ivAlipay).setImageResource(R.drawable.icon_withdraw_alipay)
            if (withdrawInfo.isBindAlipay) {
                findViewById<TextView>(R.id.tvBind).text = "解除绑定"
                findViewById<TextView>(R.id.tvDesc).text = withdrawInfo.alipayAccount
            } else {
                findViewById<TextView>(R.id.tvBind).text = "立即绑定"
                findViewById<TextView>(R.id.tvDesc).text = "(还未绑定账号)"
            }
            setListener(withdrawInfo)
        }
    }


    private fun setListener(withdrawInfo: WithdrawInfo) {
        // The listeners capture isBind and withdrawInfo from this load. They stay fixed until the
        // next getWithdrawInfoSuccess replaces the listeners.
        val isBind = withdrawInfo.isBindAlipay
        val tipStr = "请绑定支付宝账号"
        findViewById<TextView>(R.id.tvBind).setOnClickListener {
            //绑定
            if (isBind) {
                unBindDialog()
            } else {
                // The bind result is handled in onActivityResult.
                AliPayBindActivity.start(this)
            }

        }
        findViewById<TextView>(R.id.tvAllWithdraw).setOnClickListener {
            if (isBind) {
                // Fills in the whole balance using its default text form.
                findViewById<EditText>(R.id.etMoney).setText("${withdrawInfo.balance}")
                findViewById<EditText>(R.id.etMoney).clearFocus()
                KeyboardUtils.hideSoftInput(findViewById<EditText>(R.id.etMoney))
            } else {
                showTip(tipStr)
            }
        }
        findViewById<TextView>(R.id.tvGetCode).setOnClickListener {
            if (isBind) {
                getCode(withdrawInfo)
            } else {
                showTip(tipStr)
            }

        }
        findViewById<TextView>(R.id.tvWithdraw).setOnClickListener {
            if (isBind) {
                withDraw(withdrawInfo)
            } else {
                showTip(tipStr)
            }
        }
    }

    private fun withDraw(withdrawInfo: WithdrawInfo) {
        // Removes every space, not just the ones at the ends.
        val code = findViewById<EditText>(R.id.etCode).text.toString().trim().replace(" ", "")
        val number = if (TextUtils.isEmpty(findViewById<EditText>(R.id.etMoney).text)) {
            0.0
        } else
            findViewById<EditText>(R.id.etMoney).text.toString().toDouble()
        if (TextUtils.isEmpty(code)) {
            showTip("验证码不能为空")
            return
        }
        // Both bounds are inclusive. With a minimum of 10 and a balance of 50, amounts 10 and 50
        // pass, while 9.99 and 50.01 show the tip.
        if (number < withdrawInfo.minWithdrawAmount || number > withdrawInfo.balance) {
            showTip("请输入正确的提现金额")
            return
        }
        // collectionAccount is null. The amount is sent as a Double string, so typing 5 sends
        // "5.0".
        Presenter.withdraw(type, null, number.toString(), code)
    }


    private fun getCode(withdrawInfo: WithdrawInfo) {
        val number = if (TextUtils.isEmpty(findViewById<EditText>(R.id.etMoney).text)) {
            0.0
        } else
            findViewById<EditText>(R.id.etMoney).text.toString().toDouble()
        // This is the same check withDraw makes. It runs again there because the amount may change
        // after the code is sent.
        if (number < withdrawInfo.minWithdrawAmount || number > withdrawInfo.balance) {
            showTip("请输入正确的提现金额")
            return
        }
        Presenter.sendCode4Withdraw(number.toString())
    }

    private fun unBindDialog() {
        TipConfirmDialog(this)
                .setTitle("温馨提示")
                .setDialogMessage("是否解绑当前账号")
                .setConfirmText("确认")
                .showCancelButton(true)
                .setOnConfirmListener {
                    // Unbinds the channel given by type, the same one this screen displays.
                    Presenter.unBindThird(type)
                }
                .build()
                .showDialog()

    }

    override fun withdrawSuccess() {
        showTip("已发送提现申请")
        finish()
    }

    override fun unBindThirdSuccess() {
        showTip("解绑成功")
        // Clears the inputs, then reloads. The reload re-enters getWithdrawInfoSuccess and
        // attaches the listeners with the new binding state.
        findViewById<EditText>(R.id.etMoney).setText(null)
        findViewById<EditText>(R.id.etCode).setText(null)
        Presenter?.getWithdrawInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code is checked, not the result code. Backing out of the bind screen
        // gives null data, so nothing happens.
        if (requestCode == AliPayBindActivity.ALI_RESULT) {
            if (data != null) {
                if (data.getBooleanExtra("isSuccess", false)) {
                    showTip("绑定成功")
                    Presenter?.getWithdrawInfo()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so no tick updates views after the activity is gone.
        timer?.cancel()
    }

    override fun getLayoutId(): Int {
        return R.layout.withdraw_activity_v2
    }

    companion object {
        @JvmStatic
        fun start(context: Context, type:String=ThirdType.ALI) {
            val intent = Intent(context, WithdrawActivityV2::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}
