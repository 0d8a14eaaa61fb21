/*
 * Screen for setting the transaction password: it fetches a random key and encryption parameters,
 * lets the user request an SMS code, and submits the encrypted password with that code.
 * RandomResultPresenter supplies the key through getRandomResultSuccess. PayPasswordPresenter
 * sends the SMS and the password, and answers through sendSmsSuccess, setPasswordSuccess and
 * setPasswordFailed. The key must arrive before confirm submits anything.
 */
package com.gb.meltetia.modules.mine.transactionPassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.general.lianlian.LianLianAccountInfoManager
import com.gb.meltetia.modules.workbench.cooperativeManagement.onlinePay.RandomResultContact
import com.gb.meltetia.modules.workbench.cooperativeManagement.onlinePay.RandomResultInfo
import com.gb.meltetia.modules.workbench.cooperativeManagement.onlinePay.RandomResultPresenter
import com.gb.meltetia.util.MzpDetector
import com.gb.meltetia.util.hidePhoneNumber
import com.gb.meltetia.widget.LianLianPayPasswordView
import com.gb.meltetia.widget.payPasswordView.CountdownManager
import com.meltetia.commomodle.view.InfoInputView
import com.meltetia.commomodle.view.SmsEditText
import com.threshold.rxbus2.RxBus
import kotlinx.android.synthetic.main.pay_password_activity.*

class TransactionPasswordActivity : BaseActivity<PayPasswordContact.Presenter>(), PayPasswordContact.View, RandomResultContact.View {
    // Created lazily on first use in init and detached in onDestroy.
    private val mRandomPresenter: RandomResultPresenter by lazy { RandomResultPresenter(this) }
    // Empty until getRandomResultSuccess stores the key, and the confirm handler checks it before
    // submitting.
    private var mRandomKey = ""
    override fun createPresenter(): PayPasswordContact.Presenter {
        return PayPasswordPresenter(this)
    }

    companion object {
        init {
            // Runs once when the companion object is first initialized, before any instance code
            // runs.
            System.loadLibrary("PassGuard")
        }

        @JvmStatic
        fun start(context: Context) {
            ActivityUtils.startActivity(Intent(context, TransactionPasswordActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.pay_password_activity
    }

    private var mMzpDetector: MzpDetector? = null
    override fun init(savedInstanceState: Bundle?) {
        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        RxBus.getDefault().register(this)
        mMzpDetector = MzpDetector(tv_confirm)
                .watch(set_sms.getEtInput())
                .watch(llPwd.getPassGuardEdit() as EditText)

        // Requests the key up front so it is usually present by the time confirm is tapped.
        mRandomPresenter.getRandom()

        iiv_bind_mobile.setRightText(LianLianAccountInfoManager.getLianLianBindMobile().hidePhoneNumber())
        set_sms.setOnSendCodeListener {
            Presenter.sendSms(LianLianAccountInfoManager.getLianLianBankNo())
        }
        tv_confirm.setOnClickListener {

            KeyboardUtils.hideSoftInput(this)
            llPwd.getPassGuardEdit().StopPassGuardKeyBoard()
            // An empty message clears and hides any earlier error before the new attempt.
            setPasswordFailed("")
            // Without a random key the password cannot be encrypted, so request one first
            if (mRandomKey.isEmpty()) {
                mRandomPresenter.getRandom()
                return@setOnClickListener
            }
            Presenter.setPassword(llPwd.getRsaaesCiphertext()!!, llPwd.getRsaaesCiphertext()!!, mRandomKey, set_sms.content, LianLianAccountInfoManager.getLianLianBankNo())
        }
    }

    private var mCountdownManager: CountdownManager? = null


    override fun getRandomResultSuccess(randomResultInfo: RandomResultInfo) {
        mRandomKey = randomResultInfo.random_key
        // Gives the password field the license, random value and RSA public key that belong with
        // the stored random_key.
        llPwd.initParams(randomResultInfo.license, randomResultInfo.random_value, randomResultInfo.rsa_public_content)
    }

    override fun setPasswordSuccess(message: String?) {
        // The server message is ignored: a fixed tip is shown and the screen closes.
        showTip("设置成功")
        finish()
    }

    override fun setPasswordFailed(message: String?) {
        if (message.isNullOrEmpty()) {
            tv_error.text = ""
            // INVISIBLE keeps the error line's space, so the layout does not shift.
            tv_error.visibility = View.INVISIBLE
        } else {
            tv_error.text = message
            tv_error.visibility = View.VISIBLE

        }
    }

    override fun sendSmsSuccess() {
        // Each successful send starts a new countdown on the send-code text view.
        mCountdownManager = CountdownManager()
                .with(set_sms.getSendCodeTextView())
                .setCountdownContent("%1\$ss", "获取验证码")
                .startCountdown()

    }

    override fun onDestroy() {
        super.onDestroy()
        mRandomPresenter.detach()
        RxBus.getDefault().unregister(this)
    }
}
