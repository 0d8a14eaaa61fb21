/*
 * Runs a bottom popup that records how a batch of records is paid out: online or offline, and for
 * online, one of three channels, with an SMS code asked for only on the ZH channel. On create it
 * asks AgreeSalaryPresenter for the company's channel status. The reply, in
 * getOpenPayStatueSuccess, wires the three channel buttons, which either select a channel or open
 * a tip, an apply popup or an authorization popup. Every choice goes into one PopDataInfo, which
 * the save button hands to clickCallback, either directly or after checkCodeSuccess confirms the
 * code. Button tags remember the chosen online channel so the radio group can restore it, and the
 * popup follows the host activity's lifecycle.
 */
package com.gb.meltetia.widget.pop.advance.pay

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
import com.gb.meltetia.util.hidePhoneNumber
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.widget.CommonShapeButton
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.payPasswordView.CountdownManager
import com.meltetia.commomodle.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

/**
 * num appears only in the title as the record count. money is the raw amount, formatted before it
 * is shown and stored. This class never dismisses itself after invoking clickCallback.
 */
class AdvanceAgreeSalaryPop constructor(
    context: Context,
    private val num: Int,
    private val money: String,
    private val clickCallback: ((PopDataInfo) -> Unit)
) :
    BottomPopupView(context), LifecycleObserver, AgreeSalaryContact.View {
    /**
     * These ids end up in PopDataInfo.channel. The save button sends WX, AL and OFFLINE_TYPE
     * straight to the callback, while ZH goes through code verification first.
     */
    companion object {
        // Payout channel ids; OFFLINE_TYPE is used as the channel for offline payout
        const val SALARY_TYPE_WX: Int = 1
        const val SALARY_TYPE_AL: Int = 2
        const val SALARY_TYPE_ZH: Int = 3
        const val OFFLINE_TYPE: Int = 4
    }

    /**
     * Mutable result handed to clickCallback. One instance lives for the whole popup, so values
     * from earlier choices stay until they are overwritten.
     */
    class PopDataInfo {
        /**
         * Formatted amount from PriceUtils, set once in onCreate.
         */
        var money: String? = null
        /**
         * One of the companion ids, or null while no online channel has been restored or selected.
         */
        var channel: Int? = null
        /**
         * 0 for online, 1 for offline, and null until the radio group reports a check.
         */
        var type: Int? = null
        /**
         * Raw text of the code field, refreshed on every keystroke. It becomes an empty string
         * once the user clears the field.
         */
        var code: String? = null
    }

    /**
     * Registering here lets the ON_DESTROY-annotated dismiss run when the activity is destroyed. A
     * context that is not an AppCompatActivity gets no such hookup.
     */
    init {
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    /**
     * Shared by every listener and presenter callback, so all of them read and write the same
     * selection.
     */
    private val mPopDataInfo: PopDataInfo by lazy { PopDataInfo() }

    /**
     * Created on first use, which is the status request in onCreate. The presenter reports back
     * through the AgreeSalaryContact.View methods overridden below.
     */
    private val mAgreeSalaryPresenter: AgreeSalaryPresenter by lazy {
        AgreeSalaryPresenter(this, context)
    }
    /**
     * Held so that a later status reply or a successful sign-contract request can close the
     * authorization popup.
     */
    private var mAuthorizationAliPop: AdvanceAuthorizationAliPop? = null

    /**
     * Held so applyOpenPayrollAgentSuccess can close the apply popup once the request goes
     * through.
     */
    private var mNoOpenPayChannelPop: AdvanceNoOpenPayChannelPop? = null

    /**
     * Sets up the static text and the listeners that do not depend on channel status. The channel
     * buttons get their listeners only later, in getOpenPayStatueSuccess.
     */
    override fun onCreate() {
        super.onCreate()
        // Issued before any listener is attached. Until its reply arrives, this class gives the
        // WX, Ali and ZH buttons no click handler.
        mAgreeSalaryPresenter.getOpenPayStatue()
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        // SpanUtils colors only the most recently appended segment, so only the count between the
        // two fixed phrases takes the highlight color.
        findViewById<TextView>(R.id.tvTitle).text =
            SpanUtils().append("将为").append(num.toString()).setForegroundColor(Color.parseColor("#FFFF730F"))
                .append("条记录操作批量放款").create()
        // The same formatted value is shown below and stored, so the callback receives exactly the
        // amount the user saw.
        mPopDataInfo.money = PriceUtils.formatPrice(money)
        findViewById<TextView>(R.id.tvMoney).text = "放款金额：${PriceUtils.formatPrice(money)}元"
        // Any checked id other than rbOnline is treated as offline, so the else branch covers
        // rbOffline.
        findViewById<RadioGroup>(R.id.rgType).setOnCheckedChangeListener { _, checkId ->
            if (checkId == com.gb.gongwuyuanqiyeduan.R.id.rbOnline) {
                // Online keeps the code area hidden unless the restored channel is ZH, which is
                // handled in the third branch.
                mPopDataInfo.type = 0
                findViewById<TextView>(R.id.tvBankNo).visibility = View.GONE
                findViewById<TextView>(R.id.tvChannelTxt).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.rgChannel).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvOfflineTip).visibility = View.INVISIBLE
                findViewById<RadioButton>(R.id.rbOnline).setTextColor(Color.parseColor("#ffffff"))
                findViewById<RadioButton>(R.id.rbOffline).setTextColor(Color.parseColor("#666666"))
                // Switching back to online restores the channel whose button tag is Boolean true.
                // Tags are written by the WeChat, Alipay and ZH handlers. Comparing with == true
                // treats a null or false tag as not selected.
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
                    // The hint shows the company's registered mobile, masked by hidePhoneNumber.
                    // This is the same number tvGetCode sends the code to.
                    findViewById<TextView>(R.id.tvCodeTip).text =
                        "验证码发送至手机${UserInfoManager.getUserInfo().enterpriseRegisterMobile.hidePhoneNumber()}"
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
                    // No tag is true until a channel button has selected a channel. So the first
                    // switch to online leaves channel null, and save then shows the channel-empty
                    // toast.
                    mPopDataInfo.channel = null
                }
            } else {
                // Offline overwrites channel with OFFLINE_TYPE but leaves the button tags alone.
                // For example, after choosing WX, then offline, then online again, channel goes 1,
                // then 4, then back to 1.
                mPopDataInfo.type = 1
                mPopDataInfo.channel = OFFLINE_TYPE
                findViewById<TextView>(R.id.tvChannelTxt).visibility = View.INVISIBLE
                findViewById<LinearLayout>(R.id.rgChannel).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tvOfflineTip).visibility = View.VISIBLE
                findViewById<RadioButton>(R.id.rbOnline).setTextColor(Color.parseColor("#666666"))
                findViewById<RadioButton>(R.id.rbOffline).setTextColor(Color.parseColor("#ffffff"))
                // Hides the whole code area, since offline payout never asks for a code.
                findViewById<TextView>(R.id.tvWxTip).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tvCodeTip).visibility = View.INVISIBLE
                findViewById<EditText>(R.id.etCode).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tvGetCode).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tvSafeTip).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tvCodeTip).visibility = View.INVISIBLE
            }
        }
        // Only starts the request. The countdown begins in sendCodeSuccess, so it runs only after
        // the presenter reports that the send succeeded.
        findViewById<TextView>(R.id.tvGetCode).setOnClickListener {
            val phone = UserInfoManager.getUserInfo().enterpriseRegisterMobile
            mAgreeSalaryPresenter.sendCode(phone)
        }
        findViewById<CommonShapeButton>(R.id.csbSave).setOnClickListener {
            // WX, AL and offline need no code, so the current PopDataInfo goes straight to the
            // callback.
            if (mPopDataInfo.channel == SALARY_TYPE_AL || mPopDataInfo.channel == OFFLINE_TYPE || mPopDataInfo.channel == SALARY_TYPE_WX) {
                clickCallback.invoke(mPopDataInfo)
            } else {
                // Reached only when channel is ZH or null. With nothing chosen yet, type is null
                // and the first toast is shown. After choosing online with no channel, the channel
                // toast follows instead.
                if (mPopDataInfo.type == null) {
                    ToastUtils.showCenterToast(context, "请选择线上或线下放款~")
                    return@setOnClickListener
                }
                if (mPopDataInfo.channel == null) {
                    ToastUtils.showCenterToast(context, "支付渠道不能为空~")
                    return@setOnClickListener
                }
                // Reads the field itself rather than mPopDataInfo.code; after typing, both hold
                // the same text.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.etCode).text)) {
                    ToastUtils.showCenterToast(context, "验证码不能为空~")
                    return@setOnClickListener
                }
                val code = findViewById<EditText>(R.id.etCode).text.toString()
                val phone = UserInfoManager.getUserInfo().enterpriseRegisterMobile
                // Verification is asynchronous, so the callback fires from checkCodeSuccess, not
                // here.
                mAgreeSalaryPresenter.checkCode(code, phone)
            }
        }
        // Only onTextChanged does work; the other two overrides are required by TextWatcher.
        findViewById<EditText>(R.id.etCode).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mPopDataInfo.code = s?.toString()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * Called only from sendCodeSuccess. In "%1\$ss" the backslash stops Kotlin string templating,
     * so the format text becomes %1$ss: the first argument as text, followed by a literal s.
     */
    private fun startCountdown() {
        CountdownManager()
            .with(findViewById<TextView>(R.id.tvGetCode), Color.parseColor("#ff1890ff"))
            .setCountdownContent("%1\$ss", "获取短信")
            .startCountdown()
    }

    /**
     * BottomPopupView inflates this layout as the popup body, so every id looked up in this class
     * has to exist in it.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.advance_agree_salary_pop
    }

    /**
     * Each call replaces all three channel listeners, and each new set captures this t, so the
     * buttons act on the latest status. Hiding the progress bar and closing the authorization
     * popup matter when status is fetched again after authorization.
     */
    override fun getOpenPayStatueSuccess(t: CheckPayStatueInfo) {
        findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
        mAuthorizationAliPop?.dismiss()
        findViewById<CommonShapeButton>(R.id.csbWx).setOnClickListener {
            // For openAccountType 4 without WX open, only the tip is shown. Other account types,
            // or type 4 with WX open, go on to the checks below.
            if (UserInfoManager.getLoginInfo().openAccountType == 4 && !t.isOpenWeChatpay) {
                TipConfirmDialog(context)
                    .setDialogMessage("抱歉，贵公司暂未开通微信放款功能如有需要，请联系您的公司管理员开通")
                    .showCancelButton(false)
                    .setConfirmText("我知道了")
                    .build().showDialog()
            } else {
                // A pending application is checked before whether WX is open. So while isApply is
                // true, this button shows the tip and never selects WX.
                if (t.isApply) {
                    TipConfirmDialog(context)
                        .setDialogMessage("您已成功提交开通申请，平台工作人员将在1个工作日内联系您，请耐心等待哦~\n如需加急处理，请联系客服热线400-0000-000\n")
                        .showCancelButton(false)
                        .setConfirmText("我知道了")
                        .build().showDialog()
                } else {
                    if (!t.isOpenWeChatpay) {
                        // The apply popup's callback forwards name and phone to
                        // applyOpenPayrollAgent. The cast keeps a typed reference to the value
                        // show returns, so the popup can be closed later.
                        mNoOpenPayChannelPop = XPopup.Builder(context)
                            .asCustom(
                                AdvanceNoOpenPayChannelPop(context,
                                    SALARY_TYPE_WX)
                                { name, phone ->
                                    mAgreeSalaryPresenter.applyOpenPayrollAgent(
                                        name,
                                        phone
                                    )
                                }).show() as AdvanceNoOpenPayChannelPop
                    } else {
                        // Exactly one tag is set to true, so the radio group's restore logic picks
                        // this channel. The colors below mirror that choice.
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
            }
        }
        // Unlike WX and ZH, Ali does not look at isApply. An unopened Ali channel leads to
        // authorization rather than an apply form.
        findViewById<CommonShapeButton>(R.id.csbAliPay).setOnClickListener {
            if (!t.isOpenAlipay) {
                // Type 4 with Ali not open only gets the tip.
                if (UserInfoManager.getLoginInfo().openAccountType == 4) {
                    TipConfirmDialog(context)
                        .setDialogMessage("抱歉，贵公司暂未开通支付宝发薪功能，请联系您的公司管理员授权开通")
                        .showCancelButton(false)
                        .setConfirmText("我知道了")
                        .build().showDialog()
                } else {
                    mAuthorizationAliPop = XPopup.Builder(context)
                        .asCustom(
                            AdvanceAuthorizationAliPop(
                                context,
                                t.isAlipayAuthInvalid
                            ) {
                                // The authorization popup reports an int. A value of 2 asks the
                                // presenter for a sign-contract URL. Any other value fetches
                                // status again, and that reply closes this popup and rebinds the
                                // buttons.
                                if (it == 2) {
                                    mAgreeSalaryPresenter.applyAlipaySignContract()
                                } else {
                                    mAgreeSalaryPresenter.getOpenPayStatue()
                                }
                            }).show() as AdvanceAuthorizationAliPop
                }
            } else {
                // Selecting Ali hides the code area, which matches the save path that skips
                // verification for AL.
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
        // Follows the same decision order as WX, with isOpenBankLink in place of the WX flag.
        findViewById<CommonShapeButton>(R.id.csbZhPay).setOnClickListener {
            if (UserInfoManager.getLoginInfo().openAccountType == 4 && !t.isOpenBankLink) {
                TipConfirmDialog(context)
                    .setDialogMessage("抱歉，贵公司暂未开通招行放款功能，如有需要，请联系您的公司管理员开通")
                    .showCancelButton(false)
                    .setConfirmText("我知道了")
                    .build().showDialog()
            } else {
                if (t.isApply) {
                    TipConfirmDialog(context)
                        .setDialogMessage("您已成功提交开通申请，平台工作人员将在1个工作日内联系您，请耐心等待哦~\n如需加急处理，请联系客服热线400-0000-000\n")
                        .showCancelButton(false)
                        .setConfirmText("我知道了")
                        .build().showDialog()
                } else {
                    if (!t.isOpenBankLink) {
                        mNoOpenPayChannelPop = XPopup.Builder(context)
                            .asCustom(
                                AdvanceNoOpenPayChannelPop(context,
                                    SALARY_TYPE_ZH)
                                { name, phone ->
                                    mAgreeSalaryPresenter.applyOpenPayrollAgent(
                                        name,
                                        phone
                                    )
                                }).show() as AdvanceNoOpenPayChannelPop
                    } else {
                        // Selecting ZH also fills in the code hint and shows the code field, the
                        // get-code button and the safety text, all of which the save path then
                        // relies on.
                        findViewById<CommonShapeButton>(R.id.csbWx).tag = false
                        findViewById<CommonShapeButton>(R.id.csbAliPay).tag = false
                        findViewById<CommonShapeButton>(R.id.csbZhPay).tag = true
                        mPopDataInfo.channel = SALARY_TYPE_ZH
                        findViewById<TextView>(R.id.tvCodeTip).text =
                            "验证码发送至手机${UserInfoManager.getUserInfo().enterpriseRegisterMobile.hidePhoneNumber()}"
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
        }
    }

    /**
     * A null result counts as a failure, the same as false. On success, the shared PopDataInfo
     * goes to the callback, including the code stored by the watcher.
     */
    override fun checkCodeSuccess(isOk: Boolean?) {
        if (isOk != null && isOk) {
            clickCallback.invoke(mPopDataInfo)
        } else {
            ToastUtils.showCenterToast(context, "验证码错误")
        }
    }

    /**
     * Closes the apply popup, requests a fresh status, then dismisses this popup and shows the
     * confirmation tip through the same context.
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

    override fun sendCodeSuccess() {
        startCountdown()
    }

    /**
     * Both popups close before the web page opens. The url is passed as given, null included.
     */
    override fun applyAlipaySignContractSuccess(url: String?) {
        mAuthorizationAliPop?.dismiss()
        dismiss()
        X5WebActivity.start(context, url)
    }

    /**
     * msg is ignored; loading shows as the inline progress bar rather than as a dialog.
     */
    override fun showLoadingDialog(msg: String?) {
        findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
    }

    override fun dismissLoadingDialog() {
        findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
    }

    override fun showTip(msg: String?) {
        ToastUtils.showCenterToast(context, msg)
    }

    /**
     * Also hides the progress bar, so a failed request does not leave it showing.
     */
    override fun onError(msg: String?) {
        ToastUtils.showCenterToast(context, msg)
        findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
    }

    /**
     * Runs both as the normal close and, through the annotation, on the activity's ON_DESTROY.
     * Removing the observer first means a later destroy event cannot reach this popup again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun dismiss() {
        (context as? AppCompatActivity)?.lifecycle?.removeObserver(this)
        super.dismiss()
    }

    /**
     * Adds the observer again because dismiss removed it, so a popup shown a second time still
     * closes along with the activity.
     */
    override fun onShow() {
        super.onShow()
        (context as? AppCompatActivity)?.lifecycle?.addObserver(this)
    }
}
