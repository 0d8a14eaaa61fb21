/*
 * Shows the QR code for a day-end staff-entry task and lets the user save it to the gallery. The
 * task arrives as JSON in the "infoJson" extra, and its url goes to the presenter, which fetches
 * the QR image and hands the bytes back through getPrePeopleQRCodeSuccess. Saving snapshots the QR
 * ImageView from its drawing cache rather than reusing the fetched bytes, so it captures whatever
 * the view currently shows.
 */
package com.gb.meltetia.modules.workbench.dayEndInputPeople.peopleqr

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.peopleinput.QrScanInfo
import com.gb.meltetia.util.FilePathUtils
import com.gb.meltetia.util.NotifyAlbumRefreshUtils
import com.meltetia.commomodle.util.ToastUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.day_end_people_qr_code_activity.*

import java.io.File

class DayEndPeopleQrCodeActivity : BaseActivity<DayEndPeopleQrCodePresenter>(), DayEndPeopleQrCodeContact.View {
    companion object {
        @JvmStatic
        fun start(context: Context, infoJson: String) {
            Intent(context, DayEndPeopleQrCodeActivity::class.java).apply {
                putExtra("infoJson", infoJson)
                context.startActivity(this)
            }
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.statusBarDarkFont(false).transparentStatusBar().init()
    }

    @SuppressLint("CheckResult", "SetTextI18n")
    override fun init(savedInstanceState: Bundle?) {
        // Parsing expects the extra to hold valid JSON, and the url is force-unwrapped, so a task
        // without a url throws before any view is bound.
        val qrScanInfo = GsonUtils.fromJson(intent.getStringExtra("infoJson"), QrScanInfo::class.java)

        Presenter.getPrePeopleQRCode(qrScanInfo.url!!)
        tvYgdw.text = qrScanInfo.taskName

        ivBack.setOnClickListener { finish() }
        ivSave.setOnClickListener {
            //动态权限申请
            if (Build.VERSION.SDK_INT >= 23) {
                val rxPermission = RxPermissions(this)
                // requestEach emits one result per permission, and only granted ones are counted.
                // Saving goes ahead when at least one of the two storage permissions is granted,
                // and the toast shows only when both are refused.
                rxPermission.requestEach(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).filter { it.granted }.count()
                        .subscribe { count ->
                            if (count < 1L) {
                                ToastUtils.showToast(this, "权限请求失败")
                            } else {
                                saveQr()
                            }
                        }
            } else {
                saveQr()
            }
        }
        ivShare.setOnClickListener {
        }
    }

    private fun saveQr() {
        // The millisecond timestamp gives each save its own file name, so repeated saves don't
        // overwrite each other.
        val path = FilePathUtils.getGwyPath() + File.separator + System.currentTimeMillis() + ".png"
        if (ImageUtils.save(getViewBitmap(ivQr), path, Bitmap.CompressFormat.PNG, true)) {
            showTip("已保存到相册：$path")
            NotifyAlbumRefreshUtils.refresh(this, path)
        } else {
            showTip("保存失败，请稍后再试")
        }
    }

    override fun createPresenter(): DayEndPeopleQrCodePresenter = DayEndPeopleQrCodePresenter(this, this)

    override fun getLayoutId(): Int = R.layout.day_end_people_qr_code_activity

    /**
     * 获取指定View控件的截图
     */
    private fun getViewBitmap(v: View?): Bitmap? {
        if (null == v) {
            return null
        }
        v.clearFocus()
        v.isPressed = false
        // 能够获取view的drawingcache的前提条件就是这个view已经diaplay完成过了.
        val willNotCache = v.willNotCacheDrawing()
        v.setWillNotCacheDrawing(false)

        val color = v.drawingCacheBackgroundColor
        v.setDrawingCacheBackgroundColor(0)
        // A cache built under a non-zero background colour is discarded, so the rebuild uses the
        // transparent one set above.
        if (color != 0) {
            v.destroyDrawingCache()
        }
        v.buildDrawingCache()
        val cacheBitmap = v.drawingCache
        if (cacheBitmap == null) {
            v.setWillNotCacheDrawing(willNotCache)
            v.setDrawingCacheBackgroundColor(color)
            return null
        }
        // The copy is needed because destroyDrawingCache on the next line releases the cache
        // bitmap.
        val bitmap = Bitmap.createBitmap(cacheBitmap)
        v.destroyDrawingCache()
        v.setWillNotCacheDrawing(willNotCache)
        v.setDrawingCacheBackgroundColor(color)
        return bitmap
    }

    override fun getPrePeopleQRCodeSuccess(byteArray: ByteArray) {
        ivQr.setImageBitmap(ImageUtils.bytes2Bitmap(byteArray))
    }
}
