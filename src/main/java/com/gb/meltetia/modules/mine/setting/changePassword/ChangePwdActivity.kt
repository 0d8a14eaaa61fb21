/*
 * Lets the user either change an existing login password or set a first one, choosing the mode
 * from the "isSetPwd" flag in SPUtils. init shows the matching form section, builds an MzpDetector
 * around the confirm button and that section's inputs, and wires the show-password toggles and the
 * SMS code button. A confirm click passes the visible form's raw text to the presenter. The
 * presenter reports back through changePasswordSuccess, sendSmsSuccess or setPasswordSuccess, and
 * a successful set stores the flag as true so later visits open the change form.
 */
package com.gb.meltetia.modules.mine.setting.changePassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.util.MzpDetector
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.util.ui.setIsShowPassword
import com.gb.meltetia.widget.payPasswordView.CountdownManager
import kotlinx.android.synthetic.main.change_password_activity.*

/**
 * 修改/设置 密码
 */
class ChangePwdActivity : BaseActivity<ChangePwdContact.Presenter>(), ChangePwdContact.View {

    private var mMzpDetector: MzpDetector? = null

    override fun createPresenter(): ChangePwdContact.Presenter =
        ChangePwdPresenter(this)

    override fun init(savedInstanceState: Bundle?) {
        // When the key is absent, getBoolean returns false, so a user with no stored flag gets the
        // set-password form.
        val isSetPwd = SPUtils.getInstance().getBoolean("isSetPwd")
        //如果已设置密码，则为修改密码
        if (isSetPwd) {
            tvTip.text = "修改登录密码"
            tv_confirm.text = "保存"

            llSetPwd.visibility = View.GONE
            llUpdatePwd.visibility = View.VISIBLE
            // Only the three change-mode fields are watched here; the hidden set-mode fields are
            // not passed in.
            mMzpDetector = MzpDetector(tv_confirm)
                .watch(edt_old_password)
                .watch(edt_new_password)
                .watch(edt_again_password)
        } else {//如果未设置，则设置密码
            tvTip.text = "设置登录密码"
            tv_confirm.text = "确定"

            // The same login mobile is reused as the target for the SMS code and for setPassword.
            tv_login_phone.text = UserInfoManager.getLoginMobile()

            llSetPwd.visibility = View.VISIBLE
            llUpdatePwd.visibility = View.GONE

            mMzpDetector = MzpDetector(tv_confirm)
                .watch(edt_login_code)
                .watch(edt_login_password)
        }
        // The mode is read once here; the click listener does not check the stored flag again.
        setConfirmClickListener(isSetPwd)
        // Each toggle only changes its own field, so toggles in the hidden section act only on
        // hidden fields.
        cbPwdShow.setOnClickListener {
            edt_old_password.setIsShowPassword()
        }
        cbNewPwdShow.setOnClickListener {
            edt_new_password.setIsShowPassword()
        }
        cbAgainPwdShow.setOnClickListener {
            edt_again_password.setIsShowPassword()
        }
        cbPwdLoginShow.setOnClickListener {
            edt_login_password.setIsShowPassword()
        }

        tvGetCode.setOnClickListener {
            val phone = UserInfoManager.getLoginMobile()
            // The countdown starts only in sendSmsSuccess, not on this tap.
            Presenter.sendSms(phone)
        }
    }

    private fun startCountdown() {
        // A new CountdownManager is created for every successful send. The %1$s in the format
        // takes the remaining count, followed by a literal s.
        CountdownManager()
            .with(tvGetCode)
            .setCountdownContent("%1\$ss", "获取短信")
            .startCountdown()
    }

    private fun setConfirmClickListener(isSetPwd: Boolean) {
        tv_confirm.setOnClickListener {
            if (isSetPwd) {
                // The texts are passed untrimmed, and this class does no checking of its own.
                Presenter.confirmChangePassword(
                        edt_old_password.text.toString()
                        , edt_new_password.text.toString()
                        , edt_again_password.text.toString())
            } else {
                val phone = UserInfoManager.getLoginMobile()
                Presenter.setPassword(phone,
                        edt_login_code.text.toString(),
                        edt_login_password.text.toString())
            }
        }
    }

    override fun changePasswordSuccess() {
        showTip("修改密码成功")
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the detector built in init; the safe call covers the case where none was built.
        mMzpDetector?.clear()
    }

    override fun sendSmsSuccess() {
        startCountdown()
    }

    override fun setPasswordSuccess() {
        // The flag is stored before finish, so the next visit to this screen opens in change mode.
        SPUtils.getInstance().put("isSetPwd", true)
        showTip("设置密码成功")
        finish()
    }

    override fun getLayoutId(): Int = R.layout.change_password_activity

    companion object {
        @JvmStatic
        fun start(context: Context) =
                context.startActivity(Intent(context, ChangePwdActivity::class.java))
    }
}
