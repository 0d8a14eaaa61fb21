/*
 * Shows a bottom sheet where salary approval for a batch of records is confirmed with an amount
 * and a payment route, then hands the filled PopDataInfo to the onClick callback. onCreate asks
 * the presenter for the company's channel status, and getOpenPayStatueSuccess then wires the three
 * channel buttons against that status. Each button either selects its channel or opens a child
 * popup or notice dialog. The current selection lives in two places that must stay in step: the
 * Boolean tags on the channel buttons and mPopDataInfo.channel. The presenter reports back through
 * the AgreeSalaryContact.View overrides below, which drive the progress bar, the SMS countdown,
 * the code check and the follow-up after an opening request.
 */
package com.gb.meltetia.widget.pop.attendance.daysalary

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.gb.meltetia.modules.web.X5WebActivity
import com.gb.meltetia.modules.workbench.daydayhapply.daysalary.AgreeSalaryContact
import com.gb.meltetia.modules.workbench.daydayhapply.daysalary.AgreeSalaryPresenter
import com.gb.meltetia.modules.workbench.daydayhapply.daysalary.CheckPayStatueInfo
import com.gb.meltetia.util.PriceUtils
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.util.hidePhoneNumber
import com.gb.meltetia.widget.CommonShapeButton
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.payPasswordView.CountdownManager
import com.meltetia.commomodle.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

/**
 * Bottom sheet for approving salary on num records for the given amount. The user picks a pay
 * channel, and the filled PopDataInfo is passed to onClick once the choice is valid.
 */
class AgreeSalaryPop(context: Context, private val num: Int, private val money: String, private val onClick: (PopDataInfo) -> Unit
) : BottomPopupView(context), LifecycleObserver, AgreeSalaryContact.View {

    /**
     * Keeps the last authorization popup so that the next successful status response can close it;
     * its callback either starts the signing request or asks for the status again.
     */
    private var mAuthorizationAliPop: AuthorizationAliPop? = null
    /**
     * Keeps the last channel-opening popup so applyOpenPayrollAgentSuccess can close it after the
     * request goes through.
     */
    private var mNoOpenPayChannelPop: NoOpenPayChannelPop? = null

    /**
     * These codes are written to mPopDataInfo.channel and are the values that the save button and
     * the radio listener compare against; 3 is the only one that demands an SMS code before
     * submitting.
     */
    companion object {
        const val SALARY_TYPE_WX = 1//微信
        const val SALARY_TYPE_AL = 2//支付宝
        const val SALARY_TYPE_ZH = 3//招行
        const val OFFLINE_TYPE = 4//线下
    }

    /**
     * There is one instance for the sheet's lifetime. onClick receives this same object, so the
     * caller sees later edits, such as a code typed after a failed check.
     */
    private val mPopDataInfo: PopDataInfo by lazy {
        PopDataInfo()
    }
    /**
     * Built on first use in onCreate with this sheet as its view, so every presenter result comes
     * back through the override methods below.
     */
    private val mAgreeSalaryPresenter: AgreeSalaryPresenter by lazy {
        AgreeSalaryPresenter(this, context)
    }

    /**
     * Registers for the host activity lifecycle so that dismiss, annotated for ON_DESTROY, runs
     * when the activity is destroyed; other context types get no lifecycle hook.
     */
    init {
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Status is requested first. The channel buttons get their click listeners only in
        // getOpenPayStatueSuccess, so taps before the response arrives do nothing from this class.
        mAgreeSalaryPresenter.getOpenPayStatue()
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }
        // The title places num in the accent colour between two fixed phrases; for example, num 5
        // shows a highlighted 5.
        findViewById<TextView>(R.id.tvTitle).text = SpanUtils()
                .append("将为")
                .append(num.toString())
                .setForegroundColor(Color.parseColor("#FFFF730F"))
                .append("条记录操作同意发薪")
                .create()
        // The amount is formatted once for storage and the same formatting is displayed, so what
        // the user sees matches the money that onClick receives.
        mPopDataInfo.money = PriceUtils.formatPrice(money)
        findViewById<TextView>(R.id.tvMoney).text = "发薪金额：" + PriceUtils.formatPrice(money) + "元"
        // Switching between online and offline re-derives the channel from the button tags rather
        // than remembering it. For example, pick csbAliPay, switch to offline (channel 4), then
        // switch back online: the tag on csbAliPay restores channel 2 and its styling.
        findViewById<RadioGroup>(R.id.rgType).setOnCheckedChangeListener { group, i ->
            if (i == com.gb.gongwuyuanqiyeduan.R.id.rbOnline) {
                findViewById<TextView>(R.id.tvChannelTxt).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.rgChannel).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvOfflineTip).visibility = View.INVISIBLE
                findViewById<RadioButton>(R.id.rbOnline).setTextColor(Color.parseColor("#ffffff"))
                findViewById<RadioButton>(R.id.rbOffline).setTextColor(Color.parseColor("#666666"))
                // Tags are null until a channel button is accepted in getOpenPayStatueSuccess, so
                // comparing with true treats the unset case as not selected.
                if (findViewById<CommonShapeButton>(R.id.csbWx).tag == true) {
                    mPopDataInfo.channel = SALARY_TYPE_WX
                    findViewById<TextView>(R.id.tvWxTip).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvCodeTip).visibility = View.INVISIBLE
                    findViewById<EditText>(R.id.etCode).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.tvGetCode).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.tvSafeTip).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.tvCodeTip).visibility = View.INVISIBLE
                    findViewById<CommonShapeButton>(R.id.csbWx).setTextColor(Color.parseColor("#ffffff"))
                    findViewById<CommonShapeButton>(R.id.csbWx).setFillColor(Color.parseColor("#FFFF730F"))
                    findViewById<CommonShapeButton>(R.id.csbAliPay).setTextColor(Color.parseColor("#666666"))
                    findViewById<CommonShapeButton>(R.id.csbAliPay).setFillColor(Color.parseColor("#f5f5f5"))
                    findViewById<CommonShapeButton>(R.id.csbZhPay).setTextColor(Color.parseColor("#666666"))
                    findViewById<CommonShapeButton>(R.id.csbZhPay).setFillColor(Color.parseColor("#f5f5f5"))
                } else if (findViewById<CommonShapeButton>(R.id.csbAliPay).tag == true) {
                    mPopDataInfo.channel = SALARY_TYPE_AL
                    findViewById<TextView>(R.id.tvWxTip).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.tvCodeTip).visibility = View.INVISIBLE
                    findViewById<EditText>(R.id.etCode).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.tvGetCode).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.tvSafeTip).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.tvCodeTip).visibility = View.INVISIBLE
                    findViewById<CommonShapeButton>(R.id.csbWx).setTextColor(Color.parseColor("#666666"))
                    findViewById<CommonShapeButton>(R.id.csbWx).setFillColor(Color.parseColor("#f5f5f5"))
                    findViewById<CommonShapeButton>(R.id.csbAliPay).setTextColor(Color.parseColor("#ffffff"))
                    findViewById<CommonShapeButton>(R.id.csbAliPay).setFillColor(Color.parseColor("#FFFF730F"))
                    findViewById<CommonShapeButton>(R.id.csbZhPay).setTextColor(Color.parseColor("#666666"))
                    findViewById<CommonShapeButton>(R.id.csbZhPay).setFillColor(Color.parseColor("#f5f5f5"))
                } else if (findViewById<CommonShapeButton>(R.id.csbZhPay).tag == true) {
                    mPopDataInfo.channel = SALARY_TYPE_ZH
                    findViewById<TextView>(R.id.tvCodeTip).text = "验证码发送至手机" + UserInfoManager.getUserInfo().enterpriseRegisterMobile.hidePhoneNumber()
                    findViewById<TextView>(R.id.tvWxTip).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.tvCodeTip).visibility = View.VISIBLE
                    findViewById<EditText>(R.id.etCode).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvGetCode).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvSafeTip).visibility = View.VISIBLE
                    findViewById<CommonShapeButton>(R.id.csbWx).setTextColor(Color.parseColor("#666666"))
                    findViewById<CommonShapeButton>(R.id.csbWx).setFillColor(Color.parseColor("#f5f5f5"))
                    findViewById<CommonShapeButton>(R.id.csbAliPay).setTextColor(Color.parseColor("#666666"))
                    findViewById<CommonShapeButton>(R.id.csbAliPay).setFillColor(Color.parseColor("#f5f5f5"))
                    findViewById<CommonShapeButton>(R.id.csbZhPay).setTextColor(Color.parseColor("#ffffff"))
                    findViewById<CommonShapeButton>(R.id.csbZhPay).setFillColor(Color.parseColor("#FFFF730F"))
                } else {
                    mPopDataInfo.channel = null
                }
            } else {
                // Offline needs no channel button or code, so all channel-specific views are
                // hidden.
                mPopDataInfo.channel = OFFLINE_TYPE
                findViewById<TextView>(R.id.tvChannelTxt).visibility = View.INVISIBLE
                findViewById<LinearLayout>(R.id.rgChannel).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tvOfflineTip).visibility = View.VISIBLE
                findViewById<RadioButton>(R.id.rbOnline).setTextColor(Color.parseColor("#666666"))
                findViewById<RadioButton>(R.id.rbOffline).setTextColor(Color.parseColor("#ffffff"))
                findViewById<TextView>(R.id.tvWxTip).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tvCodeTip).visibility = View.INVISIBLE
                findViewById<EditText>(R.id.etCode).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tvGetCode).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tvSafeTip).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tvCodeTip).visibility = View.INVISIBLE
            }
        }
        // The code is always sent to the enterprise's registered mobile. The countdown starts only
        // when the presenter reports success through sendCodeSuccess.
        findViewById<TextView>(R.id.tvGetCode).setOnClickListener {
            mAgreeSalaryPresenter.sendCode(UserInfoManager.getUserInfo().enterpriseRegisterMobile)
        }
        findViewById<CommonShapeButton>(R.id.csbSave).setOnClickListener {
            // The order of checks matters. Channels 1, 2 and 4 submit at once, and null is
            // rejected. Only channel 3 reaches the code checks, where an empty field stops before
            // any request is made.
            if (mPopDataInfo.channel == SALARY_TYPE_AL || mPopDataInfo.channel == OFFLINE_TYPE || mPopDataInfo.channel == SALARY_TYPE_WX) {
                onClick(mPopDataInfo)
            } else if (mPopDataInfo.channel == null) {
                ToastUtils.showCenterToast(context, "支付渠道不能为空~")
            } else if (TextUtils.isEmpty(findViewById<EditText>(R.id.etCode).text)) {
                ToastUtils.showCenterToast(context, "验证码不能为空~")
            } else {
                // Submission for channel 3 waits for checkCodeSuccess; onClick is not called here.
                mAgreeSalaryPresenter.checkCode(findViewById<EditText>(R.id.etCode).text.toString(), UserInfoManager.getUserInfo().enterpriseRegisterMobile)
            }
        }
        // Mirrors every edit into mPopDataInfo.code so that the object handed to onClick carries
        // the code last typed.
        findViewById<EditText>(R.id.etCode).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mPopDataInfo.code = s?.toString()
            }
        })
    }


    /**
     * A new manager is created on each successful send and bound to tvGetCode with the given
     * colour; the first content argument is a format pattern with a positional placeholder.
     */
    private fun startCountdown() {
        val manager = CountdownManager() //创建管理类
        manager.with(findViewById<TextView>(R.id.tvGetCode), Color.parseColor("#ff1890ff"))
                .setCountdownContent("%1\$ss", "获取短信")
                .startCountdown()                                     //开始倒计时
    }

    /**
     * Every status response replaces the three click listeners, so they always decide against the
     * newest t. The progress bar is hidden and any open authorization popup is closed first.
     */
    override fun getOpenPayStatueSuccess(t: CheckPayStatueInfo) {
        findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
        mAuthorizationAliPop?.dismiss()
        findViewById<CommonShapeButton>(R.id.csbWx).setOnClickListener {
            // Checks run in order. When openAccountType is 4 and the channel is closed, a notice
            // points to an administrator. A pending application (isApply) shows the waiting
            // notice, and an unopened channel offers the opening popup. Only an opened channel
            // becomes selected.
            if (UserInfoManager.getLoginInfo().openAccountType == 4 && !t.isOpenWeChatpay) {
                TipConfirmDialog(context)
                        .setDialogMessage("抱歉，贵公司暂未开通天天开薪的微信发薪功能如有需要，请联系您的公司管理员开通")
                        .showCancelButton(false)
                        .setConfirmText("我知道了")
                        .build().showDialog()
            } else if (t.isApply) {
                TipConfirmDialog(context)
                        .setDialogMessage("您已成功提交开通申请，平台工作人员将在1个工作日内联系您，请耐心等待哦~\n如需加急处理，请联系客服热线400-0000-000\n")
                        .showCancelButton(false)
                        .setConfirmText("我知道了")
                        .build().showDialog()
            } else if (!t.isOpenWeChatpay) {
                // The popup's name-and-phone callback files an opening request, whose success is
                // handled in applyOpenPayrollAgentSuccess.
                mNoOpenPayChannelPop = XPopup.Builder(context)
                        .asCustom(NoOpenPayChannelPop(context, SALARY_TYPE_WX) { name, phone ->
                            mAgreeSalaryPresenter.applyOpenPayrollAgent(name, phone)
                        })
                        .show() as NoOpenPayChannelPop
            } else {
                // Exactly one tag is true after a selection; the radio listener relies on this to
                // restore the channel when the user switches back online.
                findViewById<CommonShapeButton>(R.id.csbWx).tag = true
                findViewById<CommonShapeButton>(R.id.csbAliPay).tag = false
                findViewById<CommonShapeButton>(R.id.csbZhPay).tag = false
                mPopDataInfo.channel = SALARY_TYPE_WX
                findViewById<TextView>(R.id.tvWxTip).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvCodeTip).visibility = View.INVISIBLE
                findViewById<EditText>(R.id.etCode).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tvGetCode).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tvSafeTip).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tvCodeTip).visibility = View.INVISIBLE
                findViewById<CommonShapeButton>(R.id.csbWx).setTextColor(Color.parseColor("#ffffff"))
                findViewById<CommonShapeButton>(R.id.csbWx).setFillColor(Color.parseColor("#FFFF730F"))
                findViewById<CommonShapeButton>(R.id.csbAliPay).setTextColor(Color.parseColor("#666666"))
                findViewById<CommonShapeButton>(R.id.csbAliPay).setFillColor(Color.parseColor("#f5f5f5"))
                findViewById<CommonShapeButton>(R.id.csbZhPay).setTextColor(Color.parseColor("#666666"))
                findViewById<CommonShapeButton>(R.id.csbZhPay).setFillColor(Color.parseColor("#f5f5f5"))
            }
        }
        findViewById<CommonShapeButton>(R.id.csbAliPay).setOnClickListener {
            // Unlike the other two buttons, this one ignores isApply. When the channel is not
            // open, it either shows the administrator notice for openAccountType 4 or opens the
            // authorization popup.
            if (!t.isOpenAlipay) {
                if (UserInfoManager.getLoginInfo().openAccountType == 4) {
                    TipConfirmDialog(context)
                            .setDialogMessage("抱歉，贵公司暂未开通天天开薪的支付宝发薪功能，如有需要，请联系您的公司管理员开通")
                            .showCancelButton(false)
                            .setConfirmText("我知道了")
                            .build().showDialog()
                } else {
                    mAuthorizationAliPop = XPopup.Builder(context)
                            .asCustom(AuthorizationAliPop(context, t.isAlipayAuthInvalid, clickCallback = {
                                if (it == 2) {
                                    mAgreeSalaryPresenter.applyAlipaySignContract()
                                } else {
                                    mAgreeSalaryPresenter.getOpenPayStatue()
                                }
                            })
                            ).show() as AuthorizationAliPop
                }
            } else {
                findViewById<CommonShapeButton>(R.id.csbWx).tag = false
                findViewById<CommonShapeButton>(R.id.csbAliPay).tag = true
                findViewById<CommonShapeButton>(R.id.csbZhPay).tag = false
                mPopDataInfo.channel = SALARY_TYPE_AL
                findViewById<TextView>(R.id.tvWxTip).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tvCodeTip).visibility = View.INVISIBLE
                findViewById<EditText>(R.id.etCode).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tvGetCode).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tvSafeTip).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tvCodeTip).visibility = View.INVISIBLE
                findViewById<CommonShapeButton>(R.id.csbWx).setTextColor(Color.parseColor("#666666"))
                findViewById<CommonShapeButton>(R.id.csbWx).setFillColor(Color.parseColor("#f5f5f5"))
                findViewById<CommonShapeButton>(R.id.csbAliPay).setTextColor(Color.parseColor("#ffffff"))
                findViewById<CommonShapeButton>(R.id.csbAliPay).setFillColor(Color.parseColor("#FFFF730F"))
                findViewById<CommonShapeButton>(R.id.csbZhPay).setTextColor(Color.parseColor("#666666"))
                findViewById<CommonShapeButton>(R.id.csbZhPay).setFillColor(Color.parseColor("#f5f5f5"))
            }
        }
        findViewById<CommonShapeButton>(R.id.csbZhPay).setOnClickListener {
            // Follows the same order of checks as csbWx, using isOpenBankLink; only this channel
            // shows the code input when selected.
            if (UserInfoManager.getLoginInfo().openAccountType == 4 && !t.isOpenBankLink) {
                TipConfirmDialog(context)
                        .setDialogMessage("抱歉，贵公司暂未开通天天开薪的招行发薪功能，如有需要，请联系您的公司管理员开通")
                        .showCancelButton(false)
                        .setConfirmText("我知道了")
                        .build().showDialog()
            } else if (t.isApply) {
                TipConfirmDialog(context)
                        .setDialogMessage("您已成功提交开通申请，平台工作人员将在1个工作日内联系您，请耐心等待哦~\n如需加急处理，请联系客服热线400-0000-000\n")
                        .showCancelButton(false)
                        .setConfirmText("我知道了")
                        .build().showDialog()
            } else if (!t.isOpenBankLink) {
                mNoOpenPayChannelPop = XPopup.Builder(context)
                        .asCustom(NoOpenPayChannelPop(context, SALARY_TYPE_ZH) { name, phone ->
                            mAgreeSalaryPresenter.applyOpenPayrollAgent(name, phone)
                        })
                        .show() as NoOpenPayChannelPop
            } else {
                findViewById<CommonShapeButton>(R.id.csbWx).tag = false
                findViewById<CommonShapeButton>(R.id.csbAliPay).tag = false
                findViewById<CommonShapeButton>(R.id.csbZhPay).tag = true
                mPopDataInfo.channel = SALARY_TYPE_ZH
                findViewById<TextView>(R.id.tvCodeTip).text = "验证码发送至手机" + UserInfoManager.getUserInfo().enterpriseRegisterMobile.hidePhoneNumber()
                findViewById<TextView>(R.id.tvWxTip).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tvCodeTip).visibility = View.VISIBLE
                findViewById<EditText>(R.id.etCode).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvGetCode).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvSafeTip).visibility = View.VISIBLE
                findViewById<CommonShapeButton>(R.id.csbWx).setTextColor(Color.parseColor("#666666"))
                findViewById<CommonShapeButton>(R.id.csbWx).setFillColor(Color.parseColor("#f5f5f5"))
                findViewById<CommonShapeButton>(R.id.csbAliPay).setTextColor(Color.parseColor("#666666"))
                findViewById<CommonShapeButton>(R.id.csbAliPay).setFillColor(Color.parseColor("#f5f5f5"))
                findViewById<CommonShapeButton>(R.id.csbZhPay).setTextColor(Color.parseColor("#ffffff"))
                findViewById<CommonShapeButton>(R.id.csbZhPay).setFillColor(Color.parseColor("#FFFF730F"))
            }
        }
    }

    /**
     * A null result is treated like false, so onClick runs only on an explicit true and the sheet
     * stays open otherwise.
     */
    override fun checkCodeSuccess(isOk: Boolean?) {
        if (isOk != null && isOk) {
            onClick(mPopDataInfo)
        } else {
            ToastUtils.showCenterToast(context, "验证码错误")
        }
    }

    /**
     * Closes the opening popup, requests a fresh status, dismisses this sheet and then shows the
     * waiting notice, so the user must reopen the sheet to pick a channel.
     */
    override fun applyOpenPayrollAgentSuccess() {
        mNoOpenPayChannelPop?.dismiss()
        mAgreeSalaryPresenter.getOpenPayStatue()
        dismiss()
        TipConfirmDialog(context)
                .setDialogMessage("您已成功提交开通申请，平台工作人员将在1个工作日内联系您，请耐心等待哦~\n如需加急处理，请联系客服热线400-0000-000\n")
                .showCancelButton(false)
                .setConfirmText("我知道了")
                .build().showDialog()
    }

    /**
     * Passed to onClick by reference. channel uses the companion values: 1 Wx, 2 Alipay, 3
     * bank, 4 offline. code only matters for 3.
     */
    class PopDataInfo {
        var money: String? = null//发薪金额
        var channel: Int? = null//发薪渠道 1微信 2支付宝 3招行 4线下
        var code: String? = null//验证码
    }

    /**
     * The countdown begins only after the presenter confirms the send, not when the button is
     * tapped.
     */
    override fun sendCodeSuccess() {
        startCountdown()
    }

    /**
     * msg is not shown; the inline progress bar stands in for a loading dialog.
     */
    override fun showLoadingDialog(msg: String) {
        findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
    }

    override fun dismissLoadingDialog() {
        findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
    }

    override fun showTip(msg: String) {
        ToastUtils.showCenterToast(context, msg)
    }

    /**
     * The signing URL opens in X5WebActivity. The sheet stays open so the status can later be
     * refreshed through the authorization popup's callback.
     */
    override fun applyAlipaySignContractSuccess(url: String?) {
        X5WebActivity.start(context, url)
    }

    /**
     * Besides showing the toast, hides the progress bar that showLoadingDialog made visible.
     */
    override fun onError(msg: String) {
        ToastUtils.showCenterToast(context, msg)
        findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
    }

    override fun getImplLayoutId(): Int {
        return R.layout.agree_salary_pop
    }

    /**
     * Runs both on user dismissal and, through the annotation, on the host activity's ON_DESTROY.
     * Removing the observer afterwards stops the activity lifecycle from holding this sheet.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun dismiss() {
        super.dismiss()
        if (context is AppCompatActivity) {
            (context as AppCompatActivity).lifecycle.removeObserver(this)
        }
    }

    /**
     * Re-registers on each show because dismiss removed the observer. The androidx
     * LifecycleRegistry ignores an observer that is already registered, so the first show after
     * init does not add it twice.
     */
    override fun onShow() {
        super.onShow()
        if (context is AppCompatActivity) {
            (context as AppCompatActivity).lifecycle.addObserver(this)
        }
    }

}
