/*
 * Lets a new user register with phone, SMS code and password, then logs them in and carries them
 * to the main screen. Tapping tvGetCode asks the presenter for a code, and its success starts a
 * countdown on that button. The register button sends the fields to doRegister. After registration
 * a chain of callbacks runs: save the token and login info, fetch a secret random, log in with the
 * same credentials, add a push alias, fetch the user signature, fetch user info, then open
 * MainActivity and finish. The activity implements several View contracts, so each step's
 * presenter calls back into it.
 */
package com.gb.meltetia.modules.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BaseResponse
import com.gb.meltetia.modules.common.security.SecretContact
import com.gb.meltetia.modules.common.security.SecretPresenter
import com.gb.meltetia.modules.common.security.SecretRandom
import com.gb.meltetia.modules.common.userInfo.UserInfo4EnterpriseContact
import com.gb.meltetia.modules.common.userInfo.UserInfoPresenterV2
import com.gb.meltetia.modules.common.userInfo.UserInfoV2
import com.gb.meltetia.modules.main.MainActivity
import com.gb.meltetia.modules.web.X5WebActivity
import com.gb.meltetia.util.TokenUtils
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.util.push.UmengPushHelper
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.payPasswordView.CountdownManager
import com.meltetia.commomodle.constants.CommonConstants

import kotlinx.android.synthetic.main.register_activity_2.*

class RegisterActivity : BaseActivity<RegisterContact.Presenter>(), RegisterContact.View, LoginContact.View, SecretContact.View, UserInfo4EnterpriseContact.View, UserSigContact.View {
    private var mRoleType: String = ""
    private var mAccountOpeningSubjectCode: String = ""
    // Holds the last config reported by getConfigParamsSuccess and is null until then.
    private var mCurRegisterConfigParams: RegisterConfigParams? = null
    override fun createPresenter(): RegisterContact.Presenter {
        return RegisterPresenter(this, this)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // keyboardEnable lets the immersion bar adjust the layout when the soft keyboard opens, so
        // the input fields stay reachable.
        mImmersionBar.keyboardEnable(true).init()
    }

    override fun getLayoutId(): Int {
        return R.layout.register_activity_2
    }

    override fun init(savedInstanceState: Bundle?) {
        titleBar.setTitle("新用户注册")
        tvGetCode.setOnClickListener {

            // Only emptiness is checked before a code is requested.
            if (edt_login_phone.text.length == 0) {
                showTip("请输入手机号码")
                return@setOnClickListener
            }
            Presenter.getSmsCode(edt_login_phone.text.toString())
        }

        btn_register.setOnClickListener {
            // All three fields must be non-empty, and the remaining doRegister parameters are
            // filled with an empty string and nulls.
            if(edt_login_phone.text.length==0
                    ||edt_login_code.text.length==0
                    ||edt_login_password.text.length==0){
                showTip("请输入完整资料")
                return@setOnClickListener
            }
            Presenter.doRegister(mAccountOpeningSubjectCode, mRoleType, edt_login_phone.text.toString(), edt_login_password.text.toString(), edt_login_code.text.toString(), "", null, null, null, null)
        }
        // SpanUtils applies each setClickSpan to the text appended just before it, so only the two
        // bracketed titles are clickable.
        SpanUtils.with(tvTip)
                .append("我已阅读并同意")
                .append("《工务园用户协议》")
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        X5WebActivity.start(this@RegisterActivity, "http://org.portal.example/h5/app/xieyi5.html")
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.setColor(Color.parseColor("#1890FF"))
                        // 去除连接下划线
                        ds.bgColor = -0x1
                        ds.isUnderlineText = false
                    }
                })
                .append("和")
                .append("《隐私条款》")
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        X5WebActivity.start(this@RegisterActivity, "http://org.portal.example/Content/h5/app/private.html", false)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.setColor(Color.parseColor("#1890FF"))
                        // 去除连接下划线
                        ds.bgColor = -0x1
                        ds.isUnderlineText = false
                    }
                })
                .create()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, RegisterActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun sendSmsSuccess() {

    }

    override fun getSmsCodeFailed(response: BaseResponse<*>) {
        // The server's message is shown in a dialog that has only a confirm button.
        TipConfirmDialog(this)
                .showCancelButton(false)
                .setDialogMessage(response.message)
                .build()
                .show()
    }

    override fun doRegisterSuccess(info: LoginInfo) {
        showTip("注册成功")
        // The token, the account and the login info are saved before the chain continues, so they
        // are stored even if a later step fails.
        TokenUtils.saveToken(info.token)
        UserInfoManager.saveLoginAccount(edt_login_phone.text.toString())
        UserInfoManager.saveLoginInfo(info)
        // The random value itself is unused, because getRandomSuccess only triggers the login.
        SecretPresenter(this, this).getRandom()
    }

    override fun doRegisterFile() {
        showTip("注册失败")
    }


    override fun getSmsCodeSuccess() {
        // The countdown runs on the same button that requested the code.
        CountdownManager().with(tvGetCode)
                .setCountdownContent("%1\$ss", "获取验证码")
                .startCountdown()
    }

    // These are created lazily, so each is built only when the post-registration chain first
    // reaches it.
    private val mLoginPresenter by lazy { LoginPresenter(this) }
    private val mUserSigPresenter by lazy { UserSigPresenter(this, this) }
    private fun getConfig() {
        Presenter.getConfigParams()
    }

    override fun getConfigParamsSuccess(t: RegisterConfigParams?) {
        mCurRegisterConfigParams = t
    }

    override fun loginSuccess(data: LoginInfo) {
        // Abandoned, frozen or audit-failed accounts stop here, with no push alias, no user
        // signature and no navigation, so the user stays on this screen.
        if (data.userStatus != UserStatus.ACCOUNT_ABANDONED && data.userStatus != UserStatus.FROZEN && data.userStatus != UserStatus.AUDIT_FAILED) {
            UmengPushHelper.getInstance().addUserAlias(data.userNo, CommonConstants.PUSH_TAG)
        } else {
            return
        }
        mUserSigPresenter.getUserSig()
    }

    override fun loginFailed(response: BaseResponse<*>, data: LoginInfo?) {
        // Any login failure after registration sends the user to the login screen and closes this
        // one.
        LoginActivity.start(this)
        finish()
    }

    override fun getRandomSuccess(secretRandom: SecretRandom) {
        // This logs in with the phone and password currently in the fields, which are the ones
        // just registered unless they were edited meanwhile.
        mLoginPresenter.login(edt_login_phone.text.toString(), edt_login_password.text.toString())
    }

    override fun getUserSigSuccess(data: UserSigInfo) {
        // The signature is stored before user info is fetched, and getUserSigFail skips storing
        // but still fetches user info, so both paths reach MainActivity.
        UserInfoManager.saveUserSig(data)
        UserInfoPresenterV2(this, this).getUserInfo()
    }

    override fun getUserInfoSuccess(data: UserInfoV2?) {
        // The user info value is not checked, so any success, even with null, opens MainActivity
        // at index 0 and closes registration.
        MainActivity.start(this, 0)
        finish()
    }

    override fun getImUserInfoSuccess() {
        super<UserSigContact.View>.getImUserInfoSuccess()
    }

    override fun getUserSigFail() {
        UserInfoPresenterV2(this, this).getUserInfo()
    }
}
