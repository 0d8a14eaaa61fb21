/*
 * Password-change screen that sends an SMS code to the stored login mobile and submits a new
 * password with that code. Get-code validates the number and calls getSmsCode, and its success
 * starts a 60-second countdown that locks the button. Confirm calls forgotPwd, whose success shows
 * a tip and closes the screen, while failure only shows a tip. The countdown timer outlives these
 * calls and is cancelled on restart and in onDestroy.
 */
package com.gb.meltetia.modules.login.updatepassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.EditText
import android.widget.TextView

import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BaseResponse
import com.gb.meltetia.general.sms.SmsContact
import com.gb.meltetia.general.sms.SmsPresenter
import com.gb.meltetia.modules.login.forgotPassword.ForgotPwdContact
import com.gb.meltetia.modules.login.forgotPassword.ForgotPwdPresenter
import com.gb.meltetia.util.MzpDetector
import com.gb.meltetia.util.UserInfoManager
import com.meltetia.commomodle.util.StringUtils

class ZiUpPasswordActivity : BaseActivity<ForgotPwdPresenter>(), ForgotPwdContact.View,
    SmsContact.View {

    companion object {

        /**
         * 忘记密码
         */
        const val FORGOT_PASSWORD = 2

        /**
         * Launches the screen with the given type stored under the "type" extra.
         */
        @JvmStatic
        fun start(context: Context, type: Int) {
            val intent = Intent(context, ZiUpPasswordActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }

    }

    private var mSmsPresenter: SmsPresenter? = null
    private var mCountDownTimer: CountDownTimer? = null

    private var mMzpDetector: MzpDetector? = null

    override fun createPresenter(): ForgotPwdPresenter {
        return ForgotPwdPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.zi_login_password_activity
    }

    override fun init(savedInstanceState: Bundle?) {
        // Ties the confirm view to the code and password fields through MzpDetector, keeping the
        // detector in a field.
        mMzpDetector = MzpDetector(findViewById<TextView>(R.id.tv_confirm))
            .watch(findViewById<EditText>(R.id.edt_login_code))
            .watch(findViewById<EditText>(R.id.edt_login_password))

        // This phone number is the one both requests send; it comes from UserInfoManager, not from
        // user input.
        findViewById<TextView>(R.id.tv_login_phone).text = UserInfoManager.getLoginMobile()

        initGetCodeClickListener()
        setConfirmClickListener()
    }

    private fun initGetCodeClickListener() {
        findViewById<TextView>(R.id.tvGetCode).setOnClickListener {
            val tel = findViewById<TextView>(R.id.tv_login_phone).text.toString()
            // Only numbers accepted by StringUtils.isMobileNumber reach the presenter; otherwise a
            // tip is shown and no request is made.
            if (tel.isNotEmpty() && StringUtils.isMobileNumber(tel)) {
                Presenter?.getSmsCode(tel)
            } else {
                showTip("请输入正确的手机号码")
            }
        }
    }

    override fun getSmsCodeSuccess(code: String) {

    }

    override fun getSmsCodeSuccess() {
        startCountdown()
    }

    override fun forgotPwdSuccess() {
        showTip("修改成功！")
        finish()
    }

    override fun resetPwdFailed(response: BaseResponse<*>) {
        showTip("修改失败！")
    }

    private fun setConfirmClickListener() {
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {

            // Fields are sent as typed, with no local checks; rejections come back through
            // resetPwdFailed.
            Presenter.forgotPwd(
                findViewById<TextView>(R.id.tv_login_phone).text.toString(),
                findViewById<EditText>(R.id.edt_login_code).text.toString(),
                findViewById<EditText>(R.id.edt_login_password).text.toString()
            )
        }
    }

    private fun startCountdown() {
        // Cancelling first keeps a repeated successful request from leaving two timers writing to
        // the same view.
        mCountDownTimer?.cancel()
        mCountDownTimer = object : CountDownTimer(1000 * 60, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the remaining time: 59,400 ms left shows "59".
                val second = "${millisUntilFinished / 1000}"
                findViewById<TextView>(R.id.tvGetCode).isEnabled = false
                findViewById<TextView>(R.id.tvGetCode).text = "${second}秒后重新获取"
            }

            override fun onFinish() {
                findViewById<TextView>(R.id.tvGetCode).isEnabled = true
                findViewById<TextView>(R.id.tvGetCode).text = "获取验证码"
            }
        }
        mCountDownTimer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending ticks so they don't update views of a destroyed activity.
        mCountDownTimer?.cancel()
        mSmsPresenter?.detach()
    }

}
