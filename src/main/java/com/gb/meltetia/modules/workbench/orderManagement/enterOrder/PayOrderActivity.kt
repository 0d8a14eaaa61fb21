/*
 * Runs the payment step for an order. It reads the order and pay source from the launching intent,
 * asks PayOrderPresenter for the pay configuration, and fills in the amounts and the wallet,
 * Alipay and credit options from that reply. The pay button is wired only once the configuration
 * arrives, and it sends the selected mPayType through the presenter. When the pay call succeeds,
 * aliPayOrderSuccess either hands the returned Body to aliPay or calls jump. The state shared
 * between the configuration reply, the option clicks and the pay result is held in isCallSdk and
 * mPayType.
 */
package com.gb.meltetia.modules.workbench.orderManagement.enterOrder

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.wallet.credit.CreditActivity
import com.gb.meltetia.modules.workbench.orderManagement.details.OrderManagementDetailsActivity
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v2.AddOrderSubmitActivity
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v2.SubmitFdInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v3.AddOrderActivityV3
import com.gb.meltetia.util.PriceUtils
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.widget.TitleBar

class PayOrderActivity : BaseActivity<PayOrderPresenter>(), PayOrderContact.View {
    private lateinit var mSubmitFdInfo: SubmitFdInfo
    private var mPayType = PayType.AL_PAY //1: 微信；2：支付宝；3：额度
    private var mPaySource = 0
    private var mPrice: String? = null
    private var mPhone: String? = null
    /**
     * Null until getPayOrderInfoSuccess runs, and true when the order amount exceeds the wallet
     * amount. While it is null, aliPayOrderSuccess does nothing.
     */
    private var isCallSdk: Boolean? = null

    companion object {
        private const val PAY_RESULT_CODE = "9000"


        /**
         * The extra keys written here must match the ones read in init. submitFdInfo must be
         * present and carry orderNumber and orderId, because init and jump unwrap them with !!.
         */
        @JvmStatic
        fun start(context: Context, submitFdInfo: SubmitFdInfo, paySource: Int, phone: String?) {
            val intent = Intent(context, PayOrderActivity::class.java)
            intent.putExtra("submitFdInfo", submitFdInfo)
            intent.putExtra("paySource", paySource)
            intent.putExtra("phone", phone)
            context.startActivity(intent)
        }
    }

    override fun createPresenter(): PayOrderPresenter = PayOrderPresenter(this, this)

    override fun init(savedInstanceState: Bundle?) {
        mSubmitFdInfo = intent.getParcelableExtra("submitFdInfo")!!
        // A missing pay source becomes -1, which is still passed to the presenter unchanged.
        mPaySource = intent.getIntExtra("paySource", -1)
        mPhone = intent.getStringExtra("phone")
        findViewById<TitleBar>(R.id.titleBar).setOnLeftClickListener {
            finish()
        }
        findViewById<Group>(R.id.groupFd).visibility = View.VISIBLE
        findViewById<Group>(R.id.groupJd).visibility = View.GONE
        findViewById<TextView>(R.id.tvTip1).text = "·保证金将在需求关闭且所有订单结束后，根据交付情况结算返还。"
        findViewById<TextView>(R.id.tvTip2).text =
            SpanUtils().append("·如有疑问，请联系").append("我的客服")
                .setForegroundColor(Color.parseColor("#3296FA")).create()
        findViewById<TextView>(R.id.tvTip2).setOnClickListener {
            PhoneUtils.dial("4000000000")
        }

        // A null openAccountType is treated like any value other than 3, so the credit group and
        // the apply link are shown. Only type 3 hides both.
        val openAccountType = UserInfoManager.getLoginInfo().openAccountType
        if (openAccountType != null) {
            if (openAccountType == 3) {
                findViewById<Group>(R.id.groupCredit).visibility = View.GONE
                findViewById<TextView>(R.id.tvApplyQuota).visibility = View.GONE

            } else {
                findViewById<Group>(R.id.groupCredit).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvApplyQuota).visibility = View.VISIBLE
            }
        } else {
            findViewById<Group>(R.id.groupCredit).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvApplyQuota).visibility = View.VISIBLE
        }


        // Tapping WeChat only shows a tip, so these listeners switch mPayType only between AL_PAY
        // and CREDIT.
        findViewById<View>(R.id.vWeChat).setOnClickListener {
            showTip("微信支付暂未开放")
        }
        findViewById<View>(R.id.vAlPay).setOnClickListener {
            mPayType = PayType.AL_PAY
            findViewById<ImageView>(R.id.ivWechatCheck).setImageResource(R.drawable.ic_uncheck_pay_type)
            findViewById<ImageView>(R.id.ivAlipayCheck).setImageResource(R.drawable.ic_pay_check)
            findViewById<ImageView>(R.id.ivCreditCheck).setImageResource(R.drawable.ic_uncheck_pay_type)
        }
        findViewById<View>(R.id.vCredit).setOnClickListener {
            mPayType = PayType.CREDIT
            findViewById<ImageView>(R.id.ivWechatCheck).setImageResource(R.drawable.ic_uncheck_pay_type)
            findViewById<ImageView>(R.id.ivAlipayCheck).setImageResource(R.drawable.ic_uncheck_pay_type)
            findViewById<ImageView>(R.id.ivCreditCheck).setImageResource(R.drawable.ic_pay_check)
        }
        // The pay button gets its listener only when this request returns, so nothing can be paid
        // before the amounts are known.
        Presenter.getPayOrderInfo(mSubmitFdInfo.orderNumber!!, mPaySource)
    }

    override fun getPayOrderInfoSuccess(info: PayConfigInfo?) {
        info?.let {
            findViewById<TextView>(R.id.tvOrderPrice).text = it.personAmountNeeded.toString()
            findViewById<TextView>(R.id.tvBalance).text =
                PriceUtils.formatPrice(it.deposit.toString()) + "元/人"
            findViewById<TextView>(R.id.tvActualPay).text =
                "￥" + PriceUtils.formatPrice(it.orderAmount.toString())
            findViewById<TextView>(R.id.tvAvailableMoney).text =
                "(可用￥" + PriceUtils.formatPrice(it.walletAmount.toString()) + ")"
            if (it.walletRealPayAmount > 0) {
                findViewById<TextView>(R.id.tvjm).text =
                    "-" + PriceUtils.formatPrice(it.walletRealPayAmount.toString())
            } else {
                // When the wallet deducts nothing, the available-wallet label written just above
                // is blanked.
                findViewById<TextView>(R.id.tvAvailableMoney).text = null
            }
            mPrice = it.orderAmount.toString()
            // The click sends info.orderNumber from the reply, not the one from the intent,
            // together with whatever mPayType is selected at click time.
            findViewById<TextView>(R.id.tvPay).setOnClickListener {
                Presenter.aliPayOrder(
                    info.orderNumber, mPayType, mPaySource
                )
            }

            findViewById<TextView>(R.id.tvAvailableCredit).text = "(可用额度￥" + PriceUtils.formatPrice(
                info.creditAvailableAmount.toString()
            ) + ")"
            // For example, orderAmount 100 and walletAmount 30 give true, so an Alipay result goes
            // to aliPay. With walletAmount 150 the result is false and jump runs directly.
            isCallSdk = it.orderAmount > it.walletAmount

            //不可用
            if (info.creditAvailableAmount < info.orderAmount) {
                // Credit is disabled and greyed out when it cannot cover the whole order, for
                // example 50 available against an 80 order.
                findViewById<View>(R.id.vCredit).isEnabled = false
                findViewById<TextView>(R.id.tvCreditTxt).setTextColor(Color.parseColor("#e6e6e6"))
                findViewById<TextView>(R.id.tvAvailableCredit).setTextColor(Color.parseColor("#e6e6e6"))
            }
            //申请
            if (info.creditAvailableAmount == 0.0) {
                // Exactly zero credit swaps the check icon for an apply link that opens
                // CreditActivity. Because this runs after init, it can show tvApplyQuota even when
                // openAccountType 3 hid it.
                findViewById<TextView>(R.id.tvApplyQuota).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivCreditCheck).visibility = View.GONE
                findViewById<TextView>(R.id.tvApplyQuota).setOnClickListener {
                    CreditActivity.start(this)
                }
            } else {
                findViewById<TextView>(R.id.tvApplyQuota).visibility = View.GONE
                findViewById<ImageView>(R.id.ivCreditCheck).visibility = View.VISIBLE
            }

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.pay_order_activity
    }

    override fun aliPayOrderSuccess(pay: PayOrderInfo?) {

        // When isCallSdk is true, AL_PAY with a body calls aliPay, while AL_PAY with no body or
        // any type other than WE_CHAT calls jump, and WE_CHAT does nothing. When it is false,
        // every type calls jump.
        isCallSdk?.let {
            if (it) {
                when (mPayType) {
                    PayType.WE_CHAT -> {
                        //微信支付暂未开放
                    }
                    PayType.AL_PAY -> {
                        if (pay == null) {
                            jump()
                            return
                        }
                        aliPay(pay.Body)
                    }
                    else -> {
                        jump()
                    }
                }
            } else {
                jump()
            }

        }
    }

    /**
     * The success screen is started before the add-order, details and current screens are
     * finished, so the user lands on it and back does not return to those screens.
     */
    private fun jump() {
        PaySuccessActivity.start(this, mSubmitFdInfo.orderId!!, mPaySource, mPhone)
        ActivityUtils.finishActivity(AddOrderSubmitActivity::class.java)
        ActivityUtils.finishActivity(AddOrderActivityV3::class.java)
        ActivityUtils.finishActivity(OrderManagementDetailsActivity::class.java)
        finish()
    }

    private fun aliPay(orderInfo: String) {
    }

    private fun weChatPay() {
    }

}
