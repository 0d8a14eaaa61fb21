/*
 * Shows the success screen after a job post is released. `start` packs the job's fields into
 * intent extras, and `init` reads them back under the same keys. `init` then wires the three
 * buttons: one reopens the release screen, one opens the main screen, and one calls `share`.
 * `share` resolves the logo URL, using a bundled `logo.png` path when the user has no logo.
 * `getShareUrl` builds a share link from the stored job id and the current user's info.
 * `buildJobImageSuccess` clears the loading dialog once the presenter reports a built image.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.modules.main.MainActivity
import com.gb.meltetia.modules.workbench.positionManagement.positionDetail.v2.JobShareImgContact
import com.gb.meltetia.modules.workbench.positionManagement.positionDetail.v2.JobShareImgPresenter
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.util.glide.GlideUtils
import com.gb.meltetia.widget.share.ShareDialog
import okhttp3.ResponseBody
import java.net.URLEncoder

/**
 * 岗位发布后的成功页面
 */
class ReleasePositionSuccessActivity : BaseActivity<BasePresenter>(), JobShareImgContact.View {

    /**
     * Single entry point for opening this screen, so the extra keys stay in one place.
     */
    companion object {
        @JvmStatic
        fun start(
            context: Context,
            id: String,
            title: String,
            cityName: String,
            unit: String,
            benefits: String,
            enterpriseName: String,
            description: String
        ) {
            // The keys written here must match the `getStringExtra` keys in `init`, or those reads
            // return null.
            val intent = Intent(context, ReleasePositionSuccessActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("title", title)
            intent.putExtra("cityName", cityName)
            intent.putExtra("unit", unit)
            intent.putExtra("benefits", benefits)
            intent.putExtra("enterpriseName", enterpriseName)
            intent.putExtra("description", description)
            context.startActivity(intent)
        }
    }

    override fun init(savedInstanceState: Bundle?) {

        // Kept in a field because `getShareUrl` needs it after `init` returns. The value is
        // nullable because the extra may be absent.
        mId = intent.getStringExtra("id")
        val title = intent.getStringExtra("title")
        val cityName = intent.getStringExtra("cityName")
        val unit = intent.getStringExtra("unit")
        val benefits = intent.getStringExtra("benefits")
        val enterpriseName = intent.getStringExtra("enterpriseName")
        val description = intent.getStringExtra("description")

        // A view holds only one click listener, so the listener set later on `llCall` replaces
        // this one.
        findViewById<LinearLayout>(R.id.llCall).setOnClickListener { }

        findViewById<TextView>(R.id.tvCheckOrder).setOnClickListener {
            ReleasePositionActivityV2.start(this@ReleasePositionSuccessActivity)
            // Finishing removes the success page, so Back from the release screen does not come
            // back here.
            finish()
        }

        findViewById<TextView>(R.id.tvGoHome).setOnClickListener {
            MainActivity.start(this@ReleasePositionSuccessActivity, 1)
            finish()
        }

        // Any missing extra becomes an empty string, so `share` always receives non-null values.
        findViewById<LinearLayout>(R.id.llCall).setOnClickListener { share(title ?: "", cityName ?: "", unit ?: "", benefits ?: "", enterpriseName ?: "", description ?: "") }
    }

    private fun share(
        title: String,
        cityName: String,
        unit: String,
        benefits: String,
        enterpriseName: String,
        description: String
    ) {
        var logoImage: String
        // An empty or null user logo falls back to the bundled `logo.png` path; otherwise the
        // user's own logo is used. Both paths go through `compatUrl`.
        logoImage = if (TextUtils.isEmpty(UserInfoManager.getUserInfo().logo)) {
            GlideUtils.compatUrl("logo.png")
        } else {
            GlideUtils.compatUrl(UserInfoManager.getUserInfo().logo)
        }
    }

    /**
     * Created on first access, with this activity passed as both arguments.
     */
    private val mJobShareImgPresenter: JobShareImgPresenter by lazy {
        JobShareImgPresenter(this, this)
    }

    private var mId: String? = null

    private var shareDialog: ShareDialog? = null

    /**
     * The user number fills both `shopid` and `userid`. The user name is URL-encoded as UTF-8, so
     * "a b" becomes "a+b", and a null name becomes an empty string.
     */
    private fun getShareUrl(): String {
        return "http://api.app-host.example/Content/gwyh5/app/zwxq.html?jobid=" + mId + "&shopid=" + UserInfoManager.getUserInfo().userNo + "&username=" + URLEncoder.encode(UserInfoManager.getUserInfo().userName ?: "", "UTF-8") + "&userid=" + UserInfoManager.getUserInfo().userNo
    }

    /**
     * Turns off the loading-dialog flag before dismissing the dialog.
     */
    override fun buildJobImageSuccess(response: ResponseBody) {
        this.setIfNeedShowLoadingDialog(false)
        dismissLoadingDialog()
    }

    override fun getLayoutId(): Int {
        return R.layout.position_post_success_activity
    }
}
