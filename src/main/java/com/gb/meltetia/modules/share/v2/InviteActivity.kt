/*
 * Shows the user's invite QR code and saves it as a PNG. init asks the presenter for the image,
 * and generateMyQrImageSuccess decodes the returned bytes into mCurQrBitmap and shows it in
 * ivQrCode. The save button works only once that bitmap exists. On API 23 and above it first
 * requests storage permissions at runtime, then saveQrCode writes the bitmap to disk and asks the
 * album to refresh.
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
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.util.FilePathUtils
import com.gb.meltetia.util.NotifyAlbumRefreshUtils
import com.gb.meltetia.widget.CommonShapeButton
import com.meltetia.commomodle.util.ToastUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import java.io.File

/**
 * 邀请好友二维码页面
 */
class InviteActivity : BaseActivity<InviteContact.Presenter>(), InviteContact.View {

    @SuppressLint("CheckResult")
    override fun init(savedInstanceState: Bundle?) {
        // This screen receives the image only through generateMyQrImageSuccess, so mCurQrBitmap
        // stays null until then.
        Presenter.generateMyQrImage()
        findViewById<TextView>(R.id.tvShareWdyq).setOnClickListener {
            // Taps made before the QR image arrives do nothing.
            if (mCurQrBitmap == null) {
                return@setOnClickListener
            }
            // Runtime permission requests exist only from API 23; older devices hold the
            // permissions from install, so they save directly.
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                // requestEach emits one result per permission, and count() gives how many were
                // granted. With write granted and read denied the count is 1 and saving proceeds;
                // only a count of 0 shows the failure toast.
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
        findViewById<CommonShapeButton>(R.id.ivShareYqhy).setOnClickListener {
            if (mCurQrBitmap == null) {
                return@setOnClickListener
            }
        }
    }

    private fun saveQrCode() {
        // The millisecond timestamp gives each save a new name, such as <gwy path>/<millis>.png,
        // so earlier files are kept.
        val savePath = FilePathUtils.getGwyPath() + File.separator + System.currentTimeMillis() + ".png"
        // Passing false leaves mCurQrBitmap unrecycled, since ivQrCode is still displaying it.
        if (ImageUtils.save(
                mCurQrBitmap,
                savePath,
                Bitmap.CompressFormat.PNG,
                false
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

    override fun generateMyQrImageSuccess(bytes: ByteArray) {
        mCurQrBitmap = ImageUtils.bytes2Bitmap(bytes)
        findViewById<ImageView>(R.id.ivQrCode).setImageBitmap(mCurQrBitmap)
    }

    private fun getViewBitmap(v: View?): Bitmap? {
        if (v == null) {
            return null
        }
        v.clearFocus()
        v.isPressed = false
        val willNotCache = v.willNotCacheDrawing()
        v.setWillNotCacheDrawing(false)
        val color = v.drawingCacheBackgroundColor
        v.drawingCacheBackgroundColor = 0
        if (color != 0) {
            v.destroyDrawingCache()
        }
        v.buildDrawingCache()
        val cacheBitmap = v.drawingCache ?: return null
        val bitmap = Bitmap.createBitmap(cacheBitmap)
        v.destroyDrawingCache()
        v.setWillNotCacheDrawing(willNotCache)
        v.drawingCacheBackgroundColor = color
        return bitmap
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, InviteActivity::class.java))
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.invite_share_poster_v2
    }

    override fun createPresenter(): InviteContact.Presenter {
        return InvitePresenter(this)
    }


    /**
     * Holds the decoded QR bitmap that the click guards and saveQrCode read; it is null until
     * generateMyQrImageSuccess runs.
     */
    private var mCurQrBitmap: Bitmap? = null

}
