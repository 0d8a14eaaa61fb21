/*
 * Shows the share poster with the user's QR code and lets the user save it as a PNG. init requests
 * the QR image, and generateMyQrImageSuccess decodes it into ivQrCode. The save button checks
 * storage permissions at runtime on API 23 and above, then saveQrCode snapshots ivQrCode through
 * getViewBitmap and writes it to disk. The other two buttons lead to shareCompany and to
 * MechanismActivity.
 */
package com.gb.meltetia.modules.share.v2

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ImageUtils
import com.gb.meltetia.R
import com.gb.meltetia.activity.mine.myMechanism.MechanismActivity
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.share.SharePosterContact
import com.gb.meltetia.modules.share.SharePosterPresenter
import com.gb.meltetia.util.FilePathUtils
import com.gb.meltetia.util.NotifyAlbumRefreshUtils
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.widget.CommonShapeButton
import com.meltetia.commomodle.util.ToastUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import java.io.File

/**
 * 分享海报页面
 */
class SharePosterActivityV2 : BaseActivity<SharePosterContact.Presenter>(), SharePosterContact.View {

    @SuppressLint("CheckResult")
    override fun init(savedInstanceState: Bundle?) {
        Presenter.generateMyQrImage()
        findViewById<CommonShapeButton>(R.id.csbSave).setOnClickListener {
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                // Granted results are counted, so saving proceeds when at least one of the two
                // permissions is granted, and a count of 0 shows the failure toast.
                RxPermissions(this).requestEach(
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                ).filter { permission -> permission.granted }.count().subscribe { aLong ->
                    if (aLong < 1) {
                        ToastUtils.showToast(this, "权限请求失败")
                    } else {
                        saveQrCode()
                    }

                }
            } else {
                saveQrCode()
            }
        }
        findViewById<ImageView>(R.id.ivShareYqhy).setOnClickListener {
            shareCompany()
        }
        findViewById<TextView>(R.id.tvShareWdyq).setOnClickListener {
            MechanismActivity.start(this)
        }
    }

    private fun saveQrCode() {
        // The timestamp in the name keeps each save from overwriting the previous one.
        val savePath = FilePathUtils.getGwyPath() + File.separator + System.currentTimeMillis() + ".png"
        // Saves a snapshot of ivQrCode as it is drawn, not mCurQrBitmap. Passing true recycles
        // that snapshot after writing; getViewBitmap returns a fresh copy that nothing else holds.
        if (ImageUtils.save(
                getViewBitmap(findViewById<ImageView>(R.id.ivQrCode)),
                savePath,
                Bitmap.CompressFormat.PNG,
                true
            )
        ) {
            showTip("已保存到相册：$savePath")
            //主动通知相册刷新
            NotifyAlbumRefreshUtils.refresh(
                this,
                savePath
            )
        } else {
            showTip("保存失败，请稍后再试")
        }
    }

    private fun shareCompany(){
        // Without user info, the tap does nothing.
        if (UserInfoManager.getUserInfo() != null) {
            val shareTitle: String? = UserInfoManager.getUserInfo().userName
            val userNo = UserInfoManager.getUserNo()
            val text: String? = UserInfoManager.getUserInfo().userName + "邀请您加入工务园，共享人力资源"
        }
    }

    override fun generateMyQrImageSuccess(bytes: ByteArray) {
        mCurQrBitmap = ImageUtils.bytes2Bitmap(bytes)
        findViewById<ImageView>(R.id.ivQrCode).setImageBitmap(mCurQrBitmap)
    }

    /**
     * Copies what a view currently draws into a new bitmap. It returns null when there is no view
     * or no drawing cache can be built.
     */
    private fun getViewBitmap(v: View?): Bitmap? {
        if (v == null) {
            return null
        }
        // Focus and pressed state are cleared so their highlight does not appear in the snapshot.
        v.clearFocus()
        v.isPressed = false
        // The caching flag is saved so it can be restored afterwards, then forced on for the
        // capture.
        val willNotCache = v.willNotCacheDrawing()
        v.setWillNotCacheDrawing(false)
        val color = v.drawingCacheBackgroundColor
        // A zero background keeps the cache transparent, and any cache built earlier with a
        // nonzero color is discarded so a fresh one is built.
        v.drawingCacheBackgroundColor = 0
        if (color != 0) {
            v.destroyDrawingCache()
        }
        v.buildDrawingCache()
        // On failure the caching flag and background color are still restored before null is
        // returned.
        val cacheBitmap = v.drawingCache ?: run {
            v.setWillNotCacheDrawing(willNotCache)
            v.drawingCacheBackgroundColor = color
            return null
        }
        // The cache is copied because destroyDrawingCache on the next line frees it.
        val bitmap = Bitmap.createBitmap(cacheBitmap)
        v.destroyDrawingCache()
        v.setWillNotCacheDrawing(willNotCache)
        v.drawingCacheBackgroundColor = color
        return bitmap
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SharePosterActivityV2::class.java))
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_share_poster_v2
    }

    override fun createPresenter(): SharePosterContact.Presenter {
        return SharePosterPresenter(this)
    }


    private var mCurQrBitmap: Bitmap? = null

}
