/*
 * Shows a person's details read from a JSON extra, fetches a QR code image for the record's url
 * through the presenter, and lets the user save the shown QR to the gallery. start puts the JSON
 * under the "infoJson" key that init reads back. init sends the request before filling the text
 * views, and the image arrives later through getPrePeopleQRCodeSuccess. Saving draws the ivQr view
 * into a new bitmap, writes it as a PNG and then refreshes the album.
 */
package com.gb.meltetia.modules.peopleinput.peopleqr

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.peopleinput.QrScanInfo
import com.gb.meltetia.util.FilePathUtils
import com.gb.meltetia.util.NotifyAlbumRefreshUtils
import com.meltetia.commomodle.util.ToastUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.File

class PeopleQrCodeActivity : BaseActivity<PeopleQrCodePresenter>(), PeopleQrCodeContact.View {

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.statusBarDarkFont(false).transparentStatusBar().init()
    }

    companion object {

        @JvmStatic
        fun start(context: Context, infoJson: String) {
            val intent = Intent(context, PeopleQrCodeActivity::class.java)
            intent.putExtra("infoJson", infoJson)
            context.startActivity(intent)
        }
    }

    override fun createPresenter(): PeopleQrCodePresenter {
        return PeopleQrCodePresenter(this, this)
    }

    override fun init(savedInstanceState: Bundle?) {
        var infoJson = intent.getStringExtra("infoJson")
        var info = GsonUtils.fromJson(infoJson, QrScanInfo::class.java)
        // The url is force-unwrapped, so a record without one crashes here.
        Presenter.getPrePeopleQRCode(info.url!!)
        findViewById<TextView>(R.id.tvYgdw).text = info.employingUnit
        findViewById<TextView>(R.id.tvDate).text = info.entryTime
        findViewById<TextView>(R.id.tvJobType).text = info.workModeName
        findViewById<TextView>(R.id.tvPeopleType).text = info.humanTypeName
        findViewById<TextView>(R.id.tvGys).text = info.supplier
        findViewById<TextView>(R.id.tvZpryVal).text = info.recruiters
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.ivSave).setOnClickListener {
            // Save the QR code image to the album once storage permissions are granted
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // requestEach emits one result per permission, the filter keeps only granted ones,
                // and count totals them; saving runs when at least one of the two is granted, and
                // the toast shows when the total is 0.
                RxPermissions(this).requestEach(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                ).filter {
                    if (!it.granted) {
                        return@filter false
                    }
                    return@filter true
                }.count().subscribe { it ->
                    if (it < 1) {
                        ToastUtils.showToast(this, "权限请求失败")
                        return@subscribe
                    }
                    saveQr()
                }
            } else {
                saveQr()
            }
        }
        findViewById<ImageView>(R.id.ivShare).setOnClickListener {
        }

    }

    private fun saveQr() {
        // Named by the current time in milliseconds so repeated saves get distinct files in the
        // directory FilePathUtils returns.
        var filePath = FilePathUtils.getGwyPath() + File.separator + System.currentTimeMillis() + ".png"
        // The final true lets ImageUtils recycle the bitmap after writing; it is a copy made only
        // for this save, so the ImageView's own bitmap is untouched.
        val result =
            ImageUtils.save(getViewBitmap(findViewById(R.id.ivQr)), filePath, Bitmap.CompressFormat.PNG, true)
        if (result) {
            showTip("已保存到相册：" + filePath);
            NotifyAlbumRefreshUtils.refresh(this, filePath)
        } else {
            showTip("保存失败，请稍后再试")
        }
    }

    /**
     * Draws the view through its drawing cache and returns an independent copy, restoring the
     * view's caching flag and cache background color on both exits, including when no cache could
     * be built.
     */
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
        val color = v.drawingCacheBackgroundColor
        v.drawingCacheBackgroundColor = 0
        // A cache built earlier with a non-zero background would still carry it, so it is dropped
        // and rebuilt with the transparent one.
        if (color != 0) {
            v.destroyDrawingCache()
        }
        v.buildDrawingCache()
        val cacheBitmap = v.drawingCache
        if (cacheBitmap == null) {
            v.setWillNotCacheDrawing(willNotCache)
            v.drawingCacheBackgroundColor = color
            return null
        }
        // Copied because the cache bitmap belongs to the view and is released by
        // destroyDrawingCache on the next line.
        val bitmap = Bitmap.createBitmap(cacheBitmap)
        v.destroyDrawingCache()
        v.setWillNotCacheDrawing(willNotCache)
        v.drawingCacheBackgroundColor = color
        return bitmap
    }

    override fun getPrePeopleQRCodeSuccess(byteArray: ByteArray) {
        findViewById<ImageView>(R.id.ivQr).setImageBitmap(ImageUtils.bytes2Bitmap(byteArray))
    }

    override fun getLayoutId(): Int {
        return R.layout.people_qr_code_activity
    }
}
