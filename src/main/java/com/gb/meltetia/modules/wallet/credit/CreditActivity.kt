/*
 * Shows the user's credit line and lets them ask for a higher limit. init builds a clickable
 * contact hint, asks the presenter for credit data and wires the tap handlers. The presenter
 * answers through two callbacks. getCreditDataSuccess caches the data in mCreditInfo, fills the
 * four amount fields and sets the state of the apply button. applyQuotaSuccess locks that button.
 * The apply handler reads mCreditInfo, so taps do nothing until the first data callback has stored
 * a non-null result.
 */
package com.gb.meltetia.modules.wallet.credit

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.wallet.funding.FundingDetailsActivity
import com.gb.meltetia.util.PriceUtils
import com.gb.meltetia.widget.TitleBar
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.pop.CreditXyPopup
import com.lxj.xpopup.XPopup

/**
 * 授信首页
 *
 */
class CreditActivity : BaseActivity<CreditPresenter>(), CreditContact.View {

    /**
     * Last result from the presenter; it is null before the first load and also when the load
     * returned null.
     */
    private var mCreditInfo: CreditInfo? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Light status bar icons over a transparent bar, so the layout draws underneath it.
        mImmersionBar.statusBarDarkFont(false)
            .transparentStatusBar()
            .init()
    }

    override fun getLayoutId(): Int {
        return R.layout.credit_activity
    }

    override fun createPresenter(): CreditPresenter {
        return CreditPresenter(this, this)
    }

    override fun init(savedInstanceState: Bundle?) {
        // Only the trailing phrase is clickable; updateDrawState colors it blue and drops the
        // underline, so it reads as colored text rather than a default link.
        SpanUtils.with(findViewById(R.id.tvWx))
            .append("提示：授信额度实际消费后，需及时还款。如有其他疑问，请联系")
            .append("我的客服")
            .setClickSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#FF1890FF") //设置文字颜色
                    ds.isUnderlineText = false //去掉下划线
                }

                override fun onClick(widget: View) {
                    // Hands the fixed number to the phone dialer.
                    PhoneUtils.dial("4000000000")
                }
            })
            .setForegroundColor(Color.parseColor("#FF1890FF"))
            .create()
        // The result arrives in getCreditDataSuccess, which is the only place mCreditInfo is set.
        Presenter.getCreditData()
        findViewById<TextView>(R.id.tvTgjwTxt).setOnClickListener { //保证金占用

            // Explains the figure shown in tvEscrowAmount.
            TipConfirmDialog(this).setDialogMessage("使用授信支付的且尚未结算的保证金")
                .setConfirmText("我知道了")
                .build().showDialog()
        }
        findViewById<TextView>(R.id.tvYhjeTxt).setOnClickListener { //源回金额
            // Explains the figure shown in tvRepayment.
            TipConfirmDialog(this).setDialogMessage("使用授信支付保证金后，在交易过程中，您产生违约责任赔付时所实际支出的金额")
                .setConfirmText("我知道了")
                .build().showDialog()
        }
        findViewById<TextView>(R.id.tvApply).setOnClickListener {
            TipConfirmDialog(this).setDialogMessage("已发送额度申请，工作人员将尽快与您联系，请保证电话畅通")
                .setConfirmText("我知道了")
                .build().showDialog()
        }
        findViewById<TextView>(R.id.tvApply).setOnClickListener {
            //申请提额
            if (mCreditInfo != null) {
                // IsAgreeCredit 0 means the agreement is unsigned, so the agreement popup is shown
                // first; any other value submits the request directly.
                if (mCreditInfo!!.IsAgreeCredit == 0) { //0 未签署协议

                    XPopup.Builder(this)
                        .asCustom(
                            CreditXyPopup(this) {
                                // Passed to the popup as its callback, so in this branch the
                                // request is sent by the popup and not here.
                                Presenter.applyQuota()
                            })
                        .show() as CreditXyPopup

                } else {
                    Presenter.applyQuota()
                }
            }
        }
        findViewById<TitleBar>(R.id.titleBar).setOnRightClickListener {

            // Opens the funding details screen with the argument "1".
            FundingDetailsActivity.start(this, "1")
        }

    }

    override fun getCreditDataSuccess(data: CreditInfo?) {
        // Stored even when null, which makes the apply handler ignore taps again.
        mCreditInfo = data
        if (data != null) {

            // AuditStatus 0 greys out and disables the button so a second request can't be sent;
            // any other value, for example 1, restores the white text, the background and taps.
            if (data.AuditStatus == 0) { // 审核中

                findViewById<TextView>(R.id.tvApply).text = "额度申请中"
                findViewById<TextView>(R.id.tvApply).setTextColor(Color.parseColor("#999999"))
                findViewById<TextView>(R.id.tvApply).background = null
                findViewById<TextView>(R.id.tvApply).isEnabled = false

            } else { //申请提额
                findViewById<TextView>(R.id.tvApply).text = "申请提额"
                findViewById<TextView>(R.id.tvApply).isEnabled = true
                findViewById<TextView>(R.id.tvApply).setTextColor(Color.parseColor("#ffffff"))
                findViewById<TextView>(R.id.tvApply).setBackgroundResource(R.drawable.icon_enter_jh)
            }

            // Each Double is turned into a string before formatting, so 5000.0 reaches PriceUtils
            // as "5000.0".
            findViewById<TextView>(R.id.tvBalance).text = PriceUtils.formatPrice(data.CreditAvailableAmount.toString())//总额度-已占用
            findViewById<TextView>(R.id.tvCreditLine).text = PriceUtils.formatPrice(data.CreditAmount.toString())//总额度
            findViewById<TextView>(R.id.tvEscrowAmount).text = PriceUtils.formatPrice(data.CreditAgentAmount.toString())//保证金占用
            findViewById<TextView>(R.id.tvRepayment).text = PriceUtils.formatPrice(data.CreditReturnAmount.toString())//源回金额

        }
    }

    override fun applyQuotaSuccess(status: Int) {
        // Puts the button into the same locked "额度申请中" state as a pending audit, then confirms
        // with a dialog.
        findViewById<TextView>(R.id.tvApply).text = "额度申请中"
        findViewById<TextView>(R.id.tvApply).setTextColor(Color.parseColor("#ededed"))
        findViewById<TextView>(R.id.tvApply).background = null
        findViewById<TextView>(R.id.tvApply).isEnabled = false
        TipConfirmDialog(this).setDialogMessage("已发送额度申请，工作人员将尽快与您联系，请保证电话畅通")
            .setConfirmText("我知道了")
            .build().showDialog()
    }

    companion object {
        /**
         * 授信首页
         *
         */
        @JvmStatic
        fun start(context: Context) {
            // No extras are passed, because the screen loads its own data in init.
            val intent = Intent(context, CreditActivity::class.java)
            context.startActivity(intent)
        }
    }
}
