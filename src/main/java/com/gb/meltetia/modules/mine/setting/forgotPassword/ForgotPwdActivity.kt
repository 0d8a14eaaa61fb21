/*
 * Drives the forgot-password flow: the user enters a mobile number, requests an SMS code and
 * verifies it, and a verified code opens SetPwdFragment over the content area. The fragment and
 * this activity share one ForgotPwdViewModel: the fragment posts the new password there, and the
 * activity posts reset errors back. The reset request goes through the presenter with the mobile
 * and code still held in this activity's inputs, and success closes the activity.
 */
package com.gb.meltetia.modules.mine.setting.forgotPassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.KeyboardUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BaseResponse
import com.gb.meltetia.general.sms.SmsType
import com.gb.meltetia.general.sms.VerifySmsContact
import com.gb.meltetia.general.sms.VerifySmsPresenter
import com.gb.meltetia.modules.login.forgotPassword.ForgotPwdContact
import com.gb.meltetia.modules.login.forgotPassword.ForgotPwdPresenter
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.MzpDetector
import com.gb.meltetia.widget.payPasswordView.CountdownManager
import com.meltetia.commomodle.util.StringUtils
import kotlinx.android.synthetic.main.forgot_password_activity.*

/**
 * 忘记密码
 */
class ForgotPwdActivity : BaseActivity<ForgotPwdContact.Presenter>(), ForgotPwdContact.View, VerifySmsContact.View {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            Intent(context, ForgotPwdActivity::class.java).apply {
                context.startActivity(this)
            }
        }
    }


    private var mViewModel: ForgotPwdViewModel? = null

    override fun createPresenter(): ForgotPwdContact.Presenter? {
        return ForgotPwdPresenter(this)
    }

    override fun getLayoutId(): Int = R.layout.forgot_password_activity

    override fun init(savedInstanceState: Bundle?) {
        // Scoped to this activity, so SetPwdFragment, which asks for the model of
        // requireActivity(), gets this same instance and its LiveData.
        mViewModel = ViewModelProvider(this)[ForgotPwdViewModel::class.java]
        val detector = MzpDetector(tv_next)
        detector.watch(iiv_mobile.editText).watch(setSms.etInput)

        initGetCodeClickListener()

        doNext()

        // Every password the fragment submits triggers a reset. The mobile and code are read from
        // this activity's fields, which stay in place under the fragment.
        // A value already held here was submitted before the activity was recreated, so its
        // first delivery to this observer is skipped.
        var skipRetained = mViewModel?.newPasswordLiveData?.value != null
        mViewModel?.newPasswordLiveData?.observe(this@ForgotPwdActivity, Observer {
            if (skipRetained) {
                skipRetained = false
                return@Observer
            }
            Presenter.forgotPwd(iiv_mobile.content, setSms.content, it)
        })

    }

    private fun initGetCodeClickListener() {

        setSms.setOnSendCodeListener {
            val mobile = iiv_mobile.content
            // An empty field or a number that fails StringUtils.isMobileNumber shows a tip and
            // sends no request.
            if (mobile.isNotEmpty() && StringUtils.isMobileNumber(mobile)) {
                //发送短信
                Presenter.getSmsCode(mobile)
            } else {
                showTip("请输入正确的手机号码")
            }
        }
    }

    private fun doNext() {
        tv_next.setOnClickListener {

            KeyboardUtils.hideSoftInput(this)
            // Clears the tip left by an earlier failed verification before the code is checked
            // again.
            tv_tip.text = ""
            //更改密码请求code
            VerifySmsPresenter(this, this).verifySmsCode(iiv_mobile.content, setSms.content, SmsType.FIND_PWD)

        }
    }

    override fun verifySmsCodeSuccess() {
        //进入修改密码界面
        MyFragmentUtilsWrapper.addDefault(supportFragmentManager, SetPwdFragment.newInstance(), android.R.id.content)
    }

    override fun verifySmsCodeFailed(response: BaseResponse<*>?) {
        // A null response leaves the tip blank.
        tv_tip.text = response?.message
    }


    override fun forgotPwdSuccess() {
        showTip("重置密码成功")
        finish()
    }

    override fun resetPwdFailed(response: BaseResponse<*>) {
        // The error goes to the shared model rather than tv_tip, because SetPwdFragment covers
        // this screen and shows the text in its own tip; postValue can be called from any thread.
        mViewModel?.errorTipLiveData?.postValue(response.message)
    }

    override fun getSmsCodeSuccess() {
        startCountdown()
    }


    private fun startCountdown() {
        // The pattern %1$ss prints the first format argument followed by a literal s, so 30
        // becomes "30s".
        CountdownManager()
                .with(setSms.sendCodeTextView)
                .setCountdownContent("%1\$ss", "获取短信")
                .startCountdown()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
