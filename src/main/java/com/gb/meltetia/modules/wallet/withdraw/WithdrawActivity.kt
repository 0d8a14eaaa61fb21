/*
 * Runs the withdrawal screen. WalletInfoPresenter loads the balance, bank card and fee.
 * RandomResultPresenter fetches a random key and the parameters that set up the PassGuard password
 * field. WithdrawPresenter, built by createPresenter, submits the withdrawal. Wallet data must
 * arrive before the actual-amount preview is computed, and the random result must arrive before
 * the withdraw button sends anything. Wallet data is reloaded on every resume, but the random
 * result is fetched once per activity.
 */
package com.gb.meltetia.modules.wallet.withdraw

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.mine.transactionPassword.TransactionPasswordActivity
import com.gb.meltetia.modules.wallet.WalletContact
import com.gb.meltetia.modules.wallet.WalletInfo
import com.gb.meltetia.modules.wallet.WalletInfoPresenter
import com.gb.meltetia.modules.wallet.withdraw.withdrawHistory.WithdrawHistoryActivity
import com.gb.meltetia.modules.web.X5WebActivity
import com.gb.meltetia.modules.workbench.cooperativeManagement.onlinePay.RandomResultContact
import com.gb.meltetia.modules.workbench.cooperativeManagement.onlinePay.RandomResultInfo
import com.gb.meltetia.modules.workbench.cooperativeManagement.onlinePay.RandomResultPresenter
import com.gb.meltetia.util.MzpDetector
import com.gb.meltetia.util.PriceUtils
import com.gb.meltetia.util.showBankLastFourNumber
import com.gb.meltetia.util.filter.MoneyValueFilter
import com.gb.meltetia.widget.dialog.TipConfirmDialog

import kotlinx.android.synthetic.main.withdraw_activity.*

/**
 * 提现页面
 */
class WithdrawActivity : BaseActivity<WithdrawContact.Presenter>(), WithdrawContact.View, WalletContact.View, RandomResultContact.View {

    // Built in init over tvWithdrawNow, watching the amount field and the PassGuard edit field.
    private var mMzpDetector: MzpDetector? = null
    // Text that withdraw-all puts into the amount field. It stays "0" until the first wallet
    // response, so tapping withdraw-all before then fills in 0.
    private var mBalance = "0"

    // Null until getWalletDataSuccess runs. While it is null, the amount watcher returns early and
    // leaves the actual-amount label unchanged.
    private var mWalletInfo: WalletInfo? = null

    // Kept so that onDestroy can dismiss the dialog if it is still showing.
    private var mTipConfirmDialog: TipConfirmDialog? = null

    private val mWalletInfoPresenter by lazy { WalletInfoPresenter(this) }

    private val mRandomResultPresenter by lazy { RandomResultPresenter(this) }

    // Null until getRandomResultSuccess runs. While it is null, a tap on the withdraw button only
    // hides the keyboards and clears the error, and sends no request.
    private var mRandomResultInfo: RandomResultInfo? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar
                .keyboardEnable(true)
                .init()
    }



    override fun createPresenter(): WithdrawContact.Presenter {
        return WithdrawPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.withdraw_activity
    }

    override fun init(savedInstanceState: Bundle?) {
        etMoney.filters = arrayOf(MoneyValueFilter().setDigits(2))

        mMzpDetector = MzpDetector(tvWithdrawNow)
                .watch(etMoney)
                .watch(llPwd.getPassGuardEdit() as EditText);

        setAllWithdrawClick()
        setWithdrawHistory()

        // Requested only here, not on resume. Its result initializes llPwd and supplies the
        // random_key sent with each withdrawal.
        mRandomResultPresenter.getRandom()

        etMoney.addTextChangedListener(mMoneyInputWatcher)

        tv_forget_pwd.setOnClickListener {
            TransactionPasswordActivity.start(this)
        }

        tv_help.setOnClickListener {
            X5WebActivity.start(this, "http://app.example/h5/app/withdraw_help.html")
        }

        tvWithdrawNow.setOnClickListener {
            // The system keyboard and the PassGuard keyboard are both closed before submitting.
            KeyboardUtils.hideSoftInput(this)
            llPwd.getPassGuardEdit().StopPassGuardKeyBoard()

            // Hides any earlier error so that only the outcome of this attempt is shown.
            resetError()
            mRandomResultInfo?.apply {
                Presenter.withdraw(PriceUtils.formatPrice(etMoney.text.toString()).toDouble(), llPwd.getRsaaesCiphertext()!!, this.random_key)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Balance, card and fee refresh each time the screen returns to the foreground, for
        // example after coming back from the transaction password or history screens.
        mWalletInfoPresenter.getWalletData()
    }

    private fun setWithdrawHistory() {
        titleBar.setOnRightClickListener {
            WithdrawHistoryActivity.start(this)
        }
    }

    /**
     * 设置提现全部事件
     */
    private fun setAllWithdrawClick() {
        tv_withdraw_all.setOnClickListener {
            // Setting the text also fires mMoneyInputWatcher, so the actual-amount label updates
            // for the full balance.
            etMoney.setText(mBalance)
            etMoney.clearFocus()
            KeyboardUtils.hideSoftInput(etMoney)
        }
    }

    override fun getRandomResultSuccess(randomResultInfo: RandomResultInfo) {
        mRandomResultInfo = randomResultInfo
        // Configures the PassGuard field from the server's license, random value and RSA public
        // key, together with ll_content.
        llPwd.initParams(randomResultInfo.license, randomResultInfo.random_value, randomResultInfo.rsa_public_content, ll_content)
    }

    override fun getWalletDataSuccess(walletInfo: WalletInfo?) {
        this.mWalletInfo = walletInfo
        tv_balance.text = "${PriceUtils.formatPrice(walletInfo?.aviAmount.toString())}元"
        mBalance = walletInfo?.aviAmount.toString()
        tv_bank_no.text = SpanUtils()
                .append(walletInfo!!.bankName)
                .append("\t")
                .append(showBankLastFourNumber(walletInfo.bankNo))
                .create()
        tv_account.text = walletInfo.bankAccountName

        // Set again on each wallet response. It only shows a tip with a single confirm button
        // saying that card details are edited on the PC institution version.
        tv_edit.setOnClickListener {
            mTipConfirmDialog = TipConfirmDialog(this)
                    .setDialogMessage("请到PC端机构版进行修改操作！")
                    .setConfirmText("确认")
                    .showCancelButton(false)
                    .build().showDialog()
        }

        // SpanUtils colors only the segment appended just before setForegroundColor, so only the
        // fee number uses colorPrimary and the brackets and unit keep the default color.
        tv_handling_fee.text = SpanUtils()
                .append("（手续费")
                .append(PriceUtils.formatPrice(walletInfo.serviceAmount.toString()))
                .setForegroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .append("元）")
                .create()

    }

    override fun withdrawSuccess() {
        showTip("提现成功")
        // Closes the screen once the success tip is shown.
        finish()
    }

    override fun withdrawFailed(message: String?) {
        // A null or empty message clears the error line instead of showing a blank one.
        if (TextUtils.isEmpty(message)) {
            resetError()
        } else {
            tv_withdraw_error.text = message
            tv_withdraw_error.visibility = View.VISIBLE
        }
    }

    private fun resetError() {
        tv_withdraw_error.text = ""
        tv_withdraw_error.visibility = View.GONE
    }

    // Recomputes the amount received after the fee on every edit of the amount field. It only runs
    // on text changes, so a later wallet response does not refresh the label by itself.
    private val mMoneyInputWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val inputMoney = PriceUtils.formatPrice(etMoney.text.toString()).toDouble()
            val serviceAmount = mWalletInfo?.serviceAmount ?: return
            // Clamped at zero. For example, input 100 with fee 2 gives 98.0, while input 1 with
            // fee 2 gives 0.0 instead of -1.0.
            val actualAmount = if (inputMoney - serviceAmount < 0) 0.0 else inputMoney - serviceAmount

            tv_actual_amount.text = "${PriceUtils.formatPrice(actualAmount.toString())}元"
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    override fun onDestroy() {
        // Unhooks the watcher, dismisses any open dialog and detaches both lazy presenters before
        // the base class tears down.
        etMoney.removeTextChangedListener(mMoneyInputWatcher)
        if (mTipConfirmDialog != null) {
            mTipConfirmDialog?.dismiss()
        }
        mWalletInfoPresenter.detach()
        mRandomResultPresenter.detach()
        super.onDestroy()
    }


    companion object {
        /**
         * Runs when the class is first initialized, so the native PassGuard library is loaded
         * before any instance uses llPwd.
         */
        init {
            //加载PassGuard库
            System.loadLibrary("PassGuard")
        }

        @JvmStatic
        fun start(context: Context) {
            // Starts with no extras; everything shown is loaded by the presenters.
            context.startActivity(Intent(context, WithdrawActivity::class.java))
        }
    }
}
