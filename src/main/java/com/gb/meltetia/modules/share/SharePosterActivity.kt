/*
 * Builds a swipeable set of invite posters, each a banner image with the user's QR code on top,
 * and saves the page on screen as a PNG. init asks the presenter for a QR image made from the
 * token, user name and logo. generateMyQrImageSuccess decodes it, and only then asks the banner
 * presenter for banners. getBannersSuccess inflates one page per banner, puts the stored QR bitmap
 * on each, and installs the adapter and indicator. Saving renders the current page through
 * getViewBitmap, after a storage permission request on API 23 and above. The banner presenter is
 * created in init and detached in onDestroy.
 */
package com.gb.meltetia.modules.share

import android.Manifest
import android.graphics.Bitmap
import android.os.Build
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ImageUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.general.bannerConfig.BannerConfigContact
import com.gb.meltetia.general.bannerConfig.BannerConfigPresenter
import com.gb.meltetia.general.bannerConfig.BannerData
import com.gb.meltetia.modules.common.userInfo.UserInfoV2
import com.gb.meltetia.util.AlbumPageTransformer
import com.gb.meltetia.util.FilePathUtils
import com.gb.meltetia.util.NotifyAlbumRefreshUtils
import com.gb.meltetia.util.TokenUtils
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.util.glide.GlideUtils
import com.meltetia.commomodle.util.ToastUtils
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.File

import kotlinx.android.synthetic.main.activity_share_poster.*
import kotlinx.android.synthetic.main.item_share_poster.view.*

/**
 * @ClassName SharePosterActivity
 * @Description 邀请海报
 */
class SharePosterActivity : BaseActivity<SharePosterContact.Presenter>(),
    SharePosterContact.View, BannerConfigContact.View {
    // Set by generateMyQrImageSuccess and read while pages are built; banners are only requested
    // once it is non-null.
    private var mCurQrBitmap: Bitmap? = null
    private var mUserInfo: UserInfoV2? = null
    // Stays null until banners arrive, so a save before then gets no page bitmap and takes the
    // failure branch.
    private var mStorePosterAdapter: StorePosterPagerAdapter? = null
    private var mBannerConfigPresenter: BannerConfigPresenter? = null

    companion object {
        @JvmStatic
        fun start() {
            ActivityUtils.startActivity(SharePosterActivity::class.java)
        }
    }

    override fun createPresenter(): SharePosterContact.Presenter {
        return SharePosterPresenter(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_share_poster
    }

    override fun init(savedInstanceState: Bundle?) {
        mUserInfo = UserInfoManager.getUserInfo()
        mBannerConfigPresenter = BannerConfigPresenter(this)

        viv_wechat_friend.setOnClickListener {
            if (mStorePosterAdapter?.getCurrentView(vp_invite_friends.currentItem) != null) {
                getViewBitmap(mStorePosterAdapter!!.getCurrentView(vp_invite_friends.currentItem))
            }
        }
        titleBar.setOnRightClickListener {
            if (Build.VERSION.SDK_INT >= 23) {
                val rxPermission = RxPermissions(this)
                // requestEach emits one result per permission; the granted ones are counted, so
                // saving goes ahead if at least one of the two is granted. For example, write
                // granted and read denied gives a count of 1, and the poster is saved.
                rxPermission.requestEach(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                    .filter { permission: Permission -> permission.granted }
                    .count()
                    .subscribe { l: Long ->
                        if (l < 1) {
                            ToastUtils.showToast(this, "权限请求失败")
                        } else {
                            savePoster()
                        }
                    }
            } else {
                savePoster()
            }
        }

        Presenter.generateMyQrImage(TokenUtils.getToken(), mUserInfo?.userName, mUserInfo?.logo)
    }

    private fun savePoster() {
        // The current time in milliseconds keeps file names distinct across repeated saves.
        val path =
            FilePathUtils.getGwyPath() + File.separator + System.currentTimeMillis() + ".png"
        // The bitmap passed in is a fresh copy made by getViewBitmap, so recycling it after
        // writing does not touch the view. A null bitmap makes save return false.
        if (ImageUtils.save(
            getViewBitmap(
                mStorePosterAdapter?.getCurrentView(
                    vp_invite_friends.currentItem
                )
            ), path, Bitmap.CompressFormat.PNG, true
        )) {
            showTip("已保存到相册：$path")
            NotifyAlbumRefreshUtils.refresh(this, path)
        } else {
            showTip("保存失败，请稍后再试")
        }
    }

    override fun getBannersSuccess(list: MutableList<BannerData>?) {
        val posters = ArrayList<View>()
        // Expects a non-null list; each banner becomes one page.
        for (data in list!!) {
            val posterView = layoutInflater.inflate(R.layout.item_share_poster, null)
            GlideUtils.loadFade(this, data.imgUrl, posterView.img_item_invite_friends)
            if (mCurQrBitmap != null) {
                posterView.iv_qr.setImageBitmap(mCurQrBitmap)
            }
            posters.add(posterView)
        }
        // The pager shows up to two pages on each side. With clipping turned off and a 50-pixel
        // margin, the neighbouring posters stay visible next to the current one.
        vp_invite_friends.setPageTransformer(true, AlbumPageTransformer())
        vp_invite_friends.offscreenPageLimit = 2
        vp_invite_friends.clipToPadding = false
        vp_invite_friends.pageMargin = 50
        mStorePosterAdapter = StorePosterPagerAdapter(posters)
        vp_invite_friends.adapter = mStorePosterAdapter
        indicator.setViewPager(vp_invite_friends)
        // Lets the indicator follow any later change to the adapter's data.
        mStorePosterAdapter?.registerDataSetObserver(indicator.dataSetObserver)
    }

    override fun generateMyQrImageSuccess(bytes: ByteArray?) {
        // Null or empty bytes give a null bitmap, and then no banners are requested, so the pager
        // stays empty.
        mCurQrBitmap = ImageUtils.bytes2Bitmap(bytes)
        // generate qr success, then load banner
        if (mCurQrBitmap != null) {
            mBannerConfigPresenter!!.getBanners(2, 11)
        }
    }

    // Renders a view to a standalone bitmap through its drawing cache. The view's caching flag and
    // cache background colour are restored before returning.
    private fun getViewBitmap(v: View?): Bitmap? {
        if (v == null) {
            return null
        }
        v.clearFocus()
        v.isPressed = false

        val willNotCache = v.willNotCacheDrawing()
        v.setWillNotCacheDrawing(false)

        // Reset the drawing cache background color to fully transparent
        // for the duration of this operation
        val color = v.getDrawingCacheBackgroundColor()
        v.setDrawingCacheBackgroundColor(0)

        // An existing cache built with a non-transparent background is thrown away, so the rebuild
        // uses the transparent colour.
        if (color != 0) {
            v.destroyDrawingCache()
        }
        v.buildDrawingCache()
        // The cache can be null, for example when the view has not been laid out. The view's
        // settings are then restored and null is returned.
        val cacheBitmap = v.getDrawingCache() ?: run {
            v.setWillNotCacheDrawing(willNotCache)
            v.setDrawingCacheBackgroundColor(color)
            return null
        }

        // Copies the cache so the bitmap stays valid after the cache is destroyed below.
        val bitmap = Bitmap.createBitmap(cacheBitmap)

        // Restore the view
        v.destroyDrawingCache()
        v.setWillNotCacheDrawing(willNotCache)
        v.setDrawingCacheBackgroundColor(color)

        return bitmap
    }

    override fun onDestroy() {
        super.onDestroy()
        mBannerConfigPresenter?.detach()
    }

}
