/*
 * Settings screen. It shows the masked login phone, the cache size, the app version and whether a
 * password is set, and it routes each row to its own screen or action. Logout and account
 * cancellation go through SettingPresenter; both success callbacks end in LoginManager.logout. The
 * activity registers with RxBus in init and unregisters in onDestroy, so the version-check event
 * handler only runs while the screen exists.
 */
package com.gb.meltetia.modules.mine.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.common.userInfo.UserInfoV2
import com.gb.meltetia.modules.login.updatepassword.ZiUpPasswordActivity
import com.gb.meltetia.modules.mine.setting.about.AboutUsActivity
import com.gb.meltetia.modules.mine.setting.feedback.FeedbackActivity
import com.gb.meltetia.modules.mine.updatephone.UpdatePhoneActivity
import com.gb.meltetia.upgrade.OnNotifyNewestVersionEvent
import com.gb.meltetia.upgrade.UpgradeService
import com.gb.meltetia.util.CacheUtil
import com.gb.meltetia.util.LoginManager
import com.gb.meltetia.util.hidePhoneNumber
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.lxj.xpopup.XPopup
import com.threshold.rxbus2.RxBus
import com.threshold.rxbus2.annotation.RxSubscribe
import com.threshold.rxbus2.util.EventThread

import kotlinx.android.synthetic.main.setting_activity.*

/**
 * @desc :我的应用设置
 */
class SettingActivity : BaseActivity<SettingContact.Presenter>(), SettingContact.View {

    // Kept as a field so onDestroy can dismiss a dialog that is still showing.
    private var mTipConfirmDialog: TipConfirmDialog? = null
    private var mUserInfo: UserInfoV2? = null
    // Refreshed in onResume rather than init, so it reflects changes made on other screens.
    private var mIsSetPwd = false

    companion object {

        fun start(context: Context) {
            val starter = Intent(context, SettingActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun createPresenter(): SettingContact.Presenter {
        return SettingPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.setting_activity
    }

    override fun init(savedInstanceState: Bundle?) {
        // Registration is required for the @RxSubscribe method below to receive events; it is
        // paired with the unregister call in onDestroy.
        RxBus.getDefault().register(this)

        setLogoutListener()
        setData()
    }

    override fun onResume() {
        super.onResume()

        // 当前的状态是否设置过密码
        mIsSetPwd = SPUtils.getInstance().getBoolean("isSetPwd")

        if (mIsSetPwd) {
            iiv_pwd.setRightText("修改")
        } else {
            iiv_pwd.setRightText("未设置")
        }
    }


    private fun setData() {
        mUserInfo = UserInfoManager.getUserInfo()
        iiv_mobile.setRightText(UserInfoManager.getLoginMobile().hidePhoneNumber())
        iiv_clear.setText(CacheUtil.getTotalCacheSize(this))
        iiv_pwd.setOnForegroundForClickListener {
            // The password row always opens in FORGOT_PASSWORD mode, whichever label mIsSetPwd
            // chose.
            ZiUpPasswordActivity.start(this, ZiUpPasswordActivity.FORGOT_PASSWORD)
        }
        iiv_feedback.setOnForegroundForClickListener {
            FeedbackActivity.start(this)
        }
        iiv_clear.setOnForegroundForClickListener {
            CacheUtil.clearAllCache(this)
            // The size is recomputed after clearing so the label shows what remains instead of the
            // old total.
            iiv_clear.setText(CacheUtil.getTotalCacheSize(this))
        }
        iiv_about.setOnForegroundForClickListener {
            AboutUsActivity.start(this)
        }

        if (AppUtils.isAppDebug()) {
            // Debug builds get a "d_" prefix; for example, version 1.2.0 shows as d_1.2.0.
            iiv_upgrade.setRightText("d_${AppUtils.getAppVersionName()}")
        } else {
            iiv_upgrade.setRightText(AppUtils.getAppVersionName())
        }
        iiv_upgrade.setOnForegroundForClickListener {
            // If the upgrade check finds no newer version and posts OnNotifyNewestVersionEvent,
            // onHandNewestVersionEvent shows the tip.
            UpgradeService.start(this)
        }
        iiv_mobile.setOnForegroundForClickListener {
            UpdatePhoneActivity.start(this)
        }
        csbCancelAccount.setOnForegroundForClickListener {
            XPopup.Builder(this)
                .asInputConfirm(
                    "您确定要注销账户吗",
                    "账号注销后，原账号信息将被清空且无法找回，请谨慎操作!"
                ) { pwd -> Presenter.cancelAccount(pwd)}
                .show()
        }
    }

    // Delivered on the main thread, so showTip can touch the UI directly; it is only received
    // while registered.
    @RxSubscribe(observeOnThread = EventThread.MAIN)
    fun onHandNewestVersionEvent(event: OnNotifyNewestVersionEvent) {
        showTip("当前已经是最新版本")
    }

    override fun cancelAccountSuccess() {
        // This runs only after the server call succeeds, so the local session is cleared once
        // cancellation is confirmed.
        LoginManager.logout()
    }

    /**
     * 设置退出登录按钮的点击事件监听
     */
    private fun setLogoutListener() {
        btn_logout.setOnClickListener {
            // A new dialog is built on every tap and overwrites the field, so onDestroy only
            // dismisses the most recent one.
            mTipConfirmDialog = TipConfirmDialog(this)
                    .setTitle("温馨提示")
                    .setDialogMessage("您确定要退出登录吗？")
                    .setCancelText("取消")
                    .showCancelButton(true)
                    .setConfirmText("确定")
                    .build()
                    .setOnConfirmListener {
                        // The confirm button starts the server logout; the local logout happens
                        // later, in logoutSuccess.
                        Presenter.logout()
                    }
                    .showDialog()
        }
    }


    override fun logoutSuccess() {
        LoginManager.logout()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is dismissed here so it does not outlive the activity window.
        mTipConfirmDialog?.dismiss()
        RxBus.getDefault().unregister(this)
    }
}
