/*
 * Drives the login screen: it prefills the last login phone number, switches between SMS-code and
 * password modes, and runs login as a chain of callbacks. The login button requests a random value
 * from SecretPresenter, and getRandomSuccess then calls the login presenter with the SMS or
 * password fields, chosen by mIsSmsLogin. loginSuccess, and some loginFailed status codes, save
 * the token and login info and then request the user signature. Either signature outcome fetches
 * user info, and its success opens MainActivity and finishes this screen. The activity also
 * listens on RxBus for download events and installs the downloaded APK, retrying a failed download
 * once.
 */
package com.gb.meltetia.modules.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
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
import com.gb.meltetia.modules.mine.setting.forgotPassword.ForgotPwdActivity
import com.gb.meltetia.modules.web.X5WebActivity
import com.gb.meltetia.upgrade.DownloadManager
import com.gb.meltetia.upgrade.NotifyStartDownloadEvent
import com.gb.meltetia.upgrade.UpgradeService
import com.gb.meltetia.util.MzpDetector
import com.gb.meltetia.util.TokenUtils
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.util.push.UmengPushHelper
import com.gb.meltetia.util.ui.setIsShowPassword
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.payPasswordView.CountdownManager
import com.meltetia.commomodle.constants.CommonConstants
import com.liulishuo.filedownloader.BaseDownloadTask
import com.threshold.rxbus2.RxBus
import com.threshold.rxbus2.annotation.RxSubscribe
import com.threshold.rxbus2.util.EventThread
import kotlinx.android.synthetic.main.login_activity.*

class LoginActivity : BaseActivity<LoginContact.Presenter>(), LoginContact.View, SecretContact.View, UserInfo4EnterpriseContact.View,
    UserSigContact.View {
    // Created anew for each download event and null until the first event arrives.
    private var downloadManager: DownloadManager? = null
    // Lazy, so the presenter is built only when login first reaches the signature step; this
    // activity is passed as its callback target.
    private val mUserSigPresenter by lazy { UserSigPresenter(this, this) }
    private val mUserInfoPresenterV2 by lazy { UserInfoPresenterV2(this, this) }

    // Decides which presenter call getRandomSuccess makes. It starts true, so SMS login is used
    // until the password tab is clicked, and each tab click sets it again.
    private var mIsSmsLogin = true

    override fun createPresenter(): LoginContact.Presenter {
        return LoginPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.login_activity
    }

    // Registering with RxBus here is matched by the unregister in onDestroy. The stored token is
    // cleared before any login, so the next successful login writes a fresh one.
    override fun init(savedInstanceState: Bundle?) {
        RxBus.getDefault().register(this)
        UpgradeService.start(this)
        TokenUtils.clearToken()

        initData()
        initListener()
    }

    private fun initData() {
        // Prefills the saved login mobile and puts the cursor at its end; an 11-character number
        // gives a selection of 11. An empty value leaves the field untouched.
        val phoneNumber = UserInfoManager.getLoginMobile()
        if (phoneNumber.isNotEmpty()) {
            edt_login_phone.setText(phoneNumber)
            edt_login_phone.setSelection(phoneNumber.length)
        }
    }

    private fun initListener() {
        // Binds btn_login to the phone and code fields for the starting SMS mode; each tab click
        // below rebuilds this with that mode's field pair.
        MzpDetector(btn_login)
            .watch(edt_login_phone)
            .watch(edt_login_code)
        val activity = this
        tvNowRegister.setOnClickListener { RegisterActivity.Companion.start(activity) }
        // Builds the agreement line with two click spans, each opening a web page in
        // X5WebActivity. updateDrawState gives both links blue text on a white background with no
        // underline.
        SpanUtils.with(tvTip).append("我已阅读并同意")
            .append("《用户协议》").setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    X5WebActivity.start(this@LoginActivity, "https://portal.example/h5/app/xieyi5.html")
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#1890FF")
                    ds.bgColor = Color.WHITE
                    ds.isUnderlineText = false
                }
            })
            .append("和").append("《隐私条款》")
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    X5WebActivity.start(
                        this@LoginActivity,
                        "https://portal.example/Content/h5/app/private.html",
                        false
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#1890FF")
                    ds.bgColor = Color.WHITE
                    ds.isUnderlineText = false
                }
            })
            .create()
        // Switches to SMS mode. It hides the forgot-password link, swaps the layouts, clears both
        // inputs so text from the other mode is not sent, sets the flag and bolds the phone tab.
        FlPhoneLogin.setOnClickListener {
            activity.tv_forget_pwd.visibility = View.INVISIBLE
            MzpDetector(btn_login)
                .watch(edt_login_phone)
                .watch(edt_login_code)
            llPwdLogin.visibility = View.GONE
            llSmsLogin.visibility = View.VISIBLE
            tvTip.visibility = View.VISIBLE
            tvSmsLoginTip.visibility = View.VISIBLE
            edt_login_code.setText(null)
            edt_login_password.setText(null)
            mIsSmsLogin = true
            tvPhone.setTypeface(Typeface.DEFAULT_BOLD)
            tvPhone.setTextColor(Color.parseColor("#ff333333"))
            csbPhoneChoose.visibility = View.VISIBLE
            tvPwd.setTypeface(Typeface.DEFAULT)
            tvPwd.setTextColor(Color.parseColor("#80333333"))
            csbPwdChoose.visibility = View.GONE
        }

        // Mirror of the SMS tab for password mode; tvTip visibility is left as it is here.
        FlPwdLogin.setOnClickListener {
            activity.tv_forget_pwd.visibility = View.VISIBLE
            MzpDetector(btn_login)
                .watch(edt_login_phone)
                .watch(edt_login_password)
            llPwdLogin.visibility = View.VISIBLE
            llSmsLogin.visibility = View.GONE
            tvSmsLoginTip.visibility = View.INVISIBLE
            mIsSmsLogin = false
            edt_login_code.setText(null)
            edt_login_password.setText(null)
            tvPhone.setTypeface(Typeface.DEFAULT)
            tvPhone.setTextColor(Color.parseColor("#80333333"))
            csbPhoneChoose.visibility = View.GONE
            tvPwd.setTypeface(Typeface.DEFAULT_BOLD)
            tvPwd.setTextColor(Color.parseColor("#ff333333"))
            csbPwdChoose.visibility = View.VISIBLE
        }
        tvGetCode.setOnClickListener {
            // Reads the phone text at click time; the countdown starts only when sendSmsSuccess
            // fires.
            activity.Presenter.sendSms(activity.edt_login_phone.text.toString())
        }

        setEditTextListener()

        // Only installs the click listener; login runs when the button is pressed.
        this.doLogin()
        passwordToggle()

        tv_forget_pwd.setOnClickListener {
            ForgotPwdActivity.Companion.start(activity)
        }

        tv_register.setOnClickListener { RegisterActivity.Companion.start(activity) }
    }

    // Starts a new countdown on tvGetCode after each successful SMS send, using a format string
    // and a label text.
    private fun startCountdown() {
        CountdownManager()
            .with(tvGetCode)
            .setCountdownContent("%1\$ss", "获取短信")
            .startCountdown()
    }

    // Clear buttons follow both focus and text changes, so they appear when a non-empty field
    // gains focus and hide when it loses focus or is emptied.
    private fun setEditTextListener() {
        edt_login_phone.setOnFocusChangeListener { _: View?, hasFocus: Boolean ->
            this.toggleClearButton(
                iv_clear_mobile, edt_login_phone
            )
        }
        edt_login_password.setOnFocusChangeListener { _: View?, hasFocus: Boolean ->
            this.toggleClearButton(
                iv_clear_pwd, edt_login_password
            )
        }

        edt_login_phone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                toggleClearButton(iv_clear_mobile, edt_login_phone)
            }

            override fun afterTextChanged(s: Editable) {}
        })

        edt_login_password.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                toggleClearButton(
                    iv_clear_pwd, edt_login_password
                )
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    // Shows the clear icon only when the field has text and focus: "138" while focused shows it,
    // and the same text after focus moves away hides it. Each call replaces the click listener. A
    // click empties the field, which fires the text watcher and hides the icon.
    private fun toggleClearButton(clearButton: ImageView, appCompatEditText: EditText) {
        if ((appCompatEditText.text.toString().isNotEmpty() && appCompatEditText.isFocused)) {
            clearButton.visibility = View.VISIBLE

        } else {
            clearButton.visibility = View.GONE
        }
        clearButton.setOnClickListener {
            appCompatEditText.setText("")
        }
    }

    private fun passwordToggle() {
        cbPwdShow.setOnClickListener {
            edt_login_password.setIsShowPassword()
        }
    }

    private fun doLogin() {
        val activity = this
        btn_login.setOnClickListener {
            // If the agreement checkbox is not ticked, nothing is sent and a tip is shown instead.
            if (cbMine.isChecked) {
                KeyboardUtils.hideSoftInput(activity)
                if (mIsSmsLogin) {

                } else {

                }
                // A new SecretPresenter is made on each click; its success callback,
                // getRandomSuccess, performs the actual login.
                SecretPresenter(activity, activity).getRandom()
            } else {
                showTip("请勾选用户协议和隐私条款")
            }
        }
    }

    override fun loginSuccess(data: LoginInfo) {
        val isSetPwd: Boolean
        LogUtils.dTag("loginSuccess", "============loginFailed===========")
        // Abandoned, frozen or audit-failed accounts stop here: nothing is saved and no signature
        // is requested.
        if (data.userStatus == UserStatus.ACCOUNT_ABANDONED || data.userStatus == UserStatus.FROZEN || data.userStatus == UserStatus.AUDIT_FAILED) {
            showTip("账号审核不通过-账户冻结等，请联系客服人员")
        } else {
            // A value of 1 gives true and any other value false. The flag is stored under
            // "isSetPwd" before the token is saved.
            isSetPwd = data.isSetPwd.toInt() == 1
            SPUtils.getInstance().put("isSetPwd", isSetPwd)
            doSaveInfo(data)
            mUserSigPresenter.getUserSig()
        }
    }

    // Info is saved first whenever data is non-null, whatever the status code. Code 5 offers
    // registration in a dialog. Codes 38, 39 and 41 register the push alias and go on to the
    // signature step like a successful login. Other codes show the server message.
    override fun loginFailed(response: BaseResponse<*>, data: LoginInfo?) {
        val activity = this
        doSaveInfo(data)
        when (response.statusCode) {
            5 -> TipConfirmDialog(this)
                .setDialogMessage(response.message)
                .showCancelButton(true)
                .setConfirmText("立即注册")
                .build()
                .setOnConfirmListener {
                    RegisterActivity.Companion.start(activity)
                }
                .show()

            38, 39 -> {
                UmengPushHelper.getInstance().addUserAlias(data?.userNo, CommonConstants.PUSH_TAG)
                mUserSigPresenter.getUserSig()
            }

            41 -> {
                UmengPushHelper.getInstance().addUserAlias(data?.userNo, CommonConstants.PUSH_TAG)
                mUserSigPresenter.getUserSig()
            }

            else -> showTip(response.message)
        }
    }

    // Does nothing for null data. Otherwise it stores the phone text as it stands when the
    // callback runs, then the token and the login info.
    private fun doSaveInfo(data: LoginInfo?) {
        if (data == null) return
        UserInfoManager.saveLoginAccount(edt_login_phone.text.toString())
        TokenUtils.saveToken(data.token)
        UserInfoManager.saveLoginInfo(data)
    }

    // Signature success and getUserSigFail both go on to fetch user info, so a failed signature
    // does not stop login.
    override fun getUserSigSuccess(data: UserSigInfo) {
        mUserInfoPresenterV2.getUserInfo()
    }

    // The fields sent depend on mIsSmsLogin and the input text when the response arrives, not at
    // click time. The SMS call passes null as its second argument.
    override fun getRandomSuccess(secretRandom: SecretRandom) {
        if (mIsSmsLogin) {
            Presenter.loginSms(edt_login_phone.text.toString(), null, edt_login_code.text.toString())
        } else {
            Presenter.login(edt_login_phone.text.toString(), edt_login_password.text.toString())
        }
    }

    override fun sendSmsSuccess() {
        startCountdown()
    }

    // Opens MainActivity with 0 and finishes this screen, so Back does not return to login.
    override fun getUserInfoSuccess(data: UserInfoV2?) {
        MainActivity.Companion.start(this, 0)
        showTip("登录成功")
        finish()
    }


    // Delivered on the main thread. Each event resets the retry flag and replaces downloadManager,
    // and the listener is attached after downLoad is called.
    @RxSubscribe(observeOnThread = EventThread.MAIN)
    fun onStartDownloadEvent(event: NotifyStartDownloadEvent) {
        mDownloadRetried = false
        downloadManager = DownloadManager(this)
        downloadManager?.downLoad(event.url, event.apkFilePath)
        downloadManager?.setOnDownloadListener(mOnDownloadListener)
    }

    override fun getUserSigFail() {
        mUserInfoPresenterV2.getUserInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.getDefault().unregister(this)
    }


    // Limits automatic restarts to one. Progress clears the flag, so a failure that comes after
    // progress can retry again.
    private var mDownloadRetried = false

    private val mOnDownloadListener: DownloadManager.OnDownloadListener =
        object : DownloadManager.OnDownloadListener {
            override fun onPending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}
            override fun onProgress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                LogUtils.d("download:onProgress:%s", soFarBytes.toString() + ",totalBytes:" + totalBytes)
                mDownloadRetried = false
            }

            override fun onComplete(task: BaseDownloadTask?) {
                // Installs from the task's target file path.
                AppUtils.installApp(task?.targetFilePath)
            }

            // Shows the error message, then restarts the task once if reuse() returns true; any
            // exception from the restart is caught and printed.
            override fun onError(task: BaseDownloadTask?, e: Throwable?) {
                LogUtils.d("download:onError:%s", e!!.message + ".message}")
                ToastUtils.showLong(e.message)
                try {
                    if (!mDownloadRetried && task!!.reuse()) {
                        mDownloadRetried = true
                        task.start()
                    }
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
        }

    // Launches this activity from any context with a plain intent and no extras.
    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            context.startActivity(intent)
        }
    }
}
