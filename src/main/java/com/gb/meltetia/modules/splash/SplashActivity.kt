package com.gb.meltetia.modules.splash

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.general.bannerConfig.BannerData
import com.gb.meltetia.modules.common.security.SecretContact
import com.gb.meltetia.modules.common.security.SecretPresenter
import com.gb.meltetia.modules.common.security.SecretRandom
import com.gb.meltetia.modules.common.userInfo.checkAccount.AccountStatusInfo
import com.gb.meltetia.modules.common.userInfo.checkAccount.CheckAccountContact
import com.gb.meltetia.modules.common.userInfo.checkAccount.CheckAccountPresenter
import com.gb.meltetia.modules.company.AccountReviewActivity
import com.gb.meltetia.modules.login.LoginActivity
import com.gb.meltetia.modules.login.UserStatus
import com.gb.meltetia.modules.main.MainActivity
import com.gb.meltetia.util.LoginManager
import com.gb.meltetia.util.TokenUtils
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.util.glide.GlideUtils
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.splash_activity.*

/**
 * 启动页。首次启动（SP isInitApp，默认 true）先弹隐私协议，同意后进入引导页；之后每次启动：
 * 未登录去登录页，已登录先取签名随机数、再查账号审核状态，按引导页的规则去首页或审核页。
 * 去首页或登录页前，若缓存了启动广告（GetSplashAdService）则先展示，点击打开广告页。
 */
class SplashActivity : BaseActivity<SplashContact.Presenter>(), SplashContact.View, SecretContact.View,
    CheckAccountContact.View {

    // Main-looper handler for the delayed ad step, so navigation runs on the UI thread.
    private val mHandler = Handler(Looper.getMainLooper())
    private var mNext: Runnable? = null
    // Set once the random arrives, so onError can tell a failed random fetch from a failed account
    // check.
    private var mRandomReady = false

    override fun createPresenter(): SplashContact.Presenter {
        return SplashPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.splash_activity
    }

    override fun init(savedInstanceState: Bundle?) {
        // The default of true means a missing key counts as a first run.
        if (SPUtils.getInstance().getBoolean("isInitApp", true)) {
            XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(AgreementPopup(this, object : AgreementPopup.OnAgreementListener {
                    override fun onConfirm() {
                        enter()
                    }

                    override fun onCancel() {
                        finish()
                    }
                }))
                .show()
        } else {
            enter()
        }
    }

    private fun enter() {
        GetSplashAdService.start(this)
        if (SPUtils.getInstance().getBoolean("isInitApp", true)) {
            // The guide pages receive the stored account status and do the routing themselves;
            // this screen closes without showing an ad.
            GuidePagesActivity.start(this, UserInfoManager.getAccountStatus())
            finish()
        } else if (TokenUtils.isLogin()) {
            // The sign random lives only in memory, so a warm start fetches it before any signed call.
            SecretPresenter(this, this).getRandom()
        } else {
            // Not logged in: no request is needed, only the optional ad before the login screen.
            showAdThen { LoginActivity.start(this) }
        }
    }

    override fun getRandomSuccess(secretRandom: SecretRandom) {
        mRandomReady = true
        // The account check starts only after the random is in place, so the two requests always
        // run in this order.
        CheckAccountPresenter(this, this).checkAccount()
    }

    /**
     * Same routes as GuidePagesActivity: 0, 1, 2 and 4 open the main screen, any other status the
     * account review. A failed check logs out in CheckAccountPresenter.
     */
    override fun checkAccountSuccess(t: AccountStatusInfo) {
        // These four audit states go to the main screen after the optional ad; every other state
        // goes straight to the review screen with no ad.
        when (t.auditState) {
            UserStatus.UN_REVIEWED, UserStatus.Audited, UserStatus.AUDIT_FAILED, UserStatus.UNDER_REVIEW -> showAdThen { MainActivity.start(this, 0) }
            else -> {
                AccountReviewActivity.start(this)
                finish()
            }
        }
    }

    override fun onError(msg: String?) {
        // The sign random could not be fetched: start over from the login screen. Errors of the
        // account check log out in CheckAccountPresenter itself.
        if (!mRandomReady) {
            LoginManager.logout()
        }
    }

    private fun showAdThen(next: () -> Unit) {
        val json = SPUtils.getInstance().getString(GetSplashAdService.SP_KEY, "")
        // An empty string means no ad is cached; otherwise the stored JSON is read back as
        // BannerData.
        val ad = if (TextUtils.isEmpty(json)) null else Gson().fromJson(json, BannerData::class.java)
        val go = Runnable {
            next()
            finish()
        }
        // With no ad or no image, navigation happens at once and the ad views stay hidden.
        if (ad == null || TextUtils.isEmpty(ad.imgUrl)) {
            go.run()
            return
        }
        // Remembered so onDestroy can remove the pending post if the screen closes first.
        mNext = go
        Glide.with(this).load(GlideUtils.compatUrl(ad.imgUrl)).into(ivAd)
        ivAd.visibility = View.VISIBLE
        tvSkip.visibility = View.VISIBLE
        // Tapping the ad cancels the timed step and opens the ad page instead of next, so the
        // usual destination is not opened from here.
        ivAd.setOnClickListener {
            mHandler.removeCallbacks(go)
            SplashAdWebActivity.start(this, ad.title, ad.linkUrl, true)
            finish()
        }
        // Skip removes the timer before running go, so next cannot run twice.
        tvSkip.setOnClickListener {
            mHandler.removeCallbacks(go)
            go.run()
        }
        // Example: with AD_SHOW_MILLIS at 3000, go runs three seconds after the image starts
        // loading unless the ad or skip is tapped first.
        mHandler.postDelayed(go, AD_SHOW_MILLIS)
    }

    override fun onDestroy() {
        // Removes the timed step so next is not called after the activity is gone.
        mNext?.let { mHandler.removeCallbacks(it) }
        super.onDestroy()
    }

    companion object {
        private const val AD_SHOW_MILLIS = 3000L
    }
}
