/*
 * Shows a centered popup with a QR code image and the employing unit from a QrScanInfo, and saves
 * that image as a PNG on request. onCreate asks PeopleQrCodePresenter for the image at the scan
 * URL. The answer arrives in getPrePeopleQRCodeSuccess, which decodes it into ivQr, while errors
 * and tips become toasts. Saving snapshots whatever ivQr shows at tap time.
 */
package com.gb.meltetia.widget.pop

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.gb.meltetia.R
import com.gb.meltetia.modules.peopleinput.QrScanInfo
import com.gb.meltetia.modules.peopleinput.peopleqr.PeopleQrCodeContact
import com.gb.meltetia.modules.peopleinput.peopleqr.PeopleQrCodePresenter
import com.gb.meltetia.util.FilePathUtils
import com.gb.meltetia.util.NotifyAlbumRefreshUtils
import com.gb.meltetia.widget.CommonShapeButton
import com.lxj.xpopup.core.CenterPopupView

import java.io.File

class EwmDialog(val ctx: Context, val qrScanInfo: QrScanInfo, val dismissCallback: () -> Unit) : CenterPopupView(ctx), PeopleQrCodeContact.View {
    val mPeopleQrCodePresenter: PeopleQrCodePresenter = PeopleQrCodePresenter(context, this)

    override fun onCreate() {
        super.onCreate()
        val url = qrScanInfo.url
        // url!! throws when the scan info has no URL, so this dialog must be built with one set.
        mPeopleQrCodePresenter.getPrePeopleQRCode(url!!)
        findViewById<TextView>(R.id.tvygdw).text = "用工单位：${qrScanInfo.employingUnit}"
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }
        findViewById<CommonShapeButton>(R.id.csb_save).setOnClickListener {
            // Names use epoch milliseconds, so saves in different milliseconds never overwrite
            // each other.
            val path = FilePathUtils.getGwyPath() + File.separator + System.currentTimeMillis() + ".png"
            // The final true lets ImageUtils recycle the copied bitmap after writing, and the
            // gallery is refreshed only when the write succeeds.
            if (ImageUtils.save(getViewBitmap(findViewById<ImageView>(R.id.ivQr)), path, Bitmap.CompressFormat.PNG, true)) {
                showTip("已保存到相册：$path")
                NotifyAlbumRefreshUtils.refresh(ctx, path)
            } else {
                showTip("保存失败，请稍后再试")
            }
        }
    }


    override fun getImplLayoutId(): Int = R.layout.dialog_ewm

    override fun dismissLoadingDialog() {

    }

    override fun showLoadingDialog(msg: String) {

    }

    override fun getPrePeopleQRCodeSuccess(byteArray: ByteArray) {
        findViewById<ImageView>(R.id.ivQr).setImageBitmap(ImageUtils.bytes2Bitmap(byteArray))
    }

    override fun showTip(msg: String) {
        ToastUtils.showShort(msg)
    }

    override fun onError(msg: String) {
        ToastUtils.showShort(msg)
    }

    private fun getViewBitmap(v: View?): Bitmap? {
        if (null == v) {
            return null
        }
        v.clearFocus()
        v.isPressed = false
        // The caching flag and background color are saved here so both exit paths can restore
        // them.
        val willNotCache = v.willNotCacheDrawing()
        v.setWillNotCacheDrawing(false)
        // Reset the drawing cache background color to fully transparent
        // for the duration of this operation
        val color = v.drawingCacheBackgroundColor
        v.drawingCacheBackgroundColor = 0
        // An existing cache built on a non-zero background would be reused, so it is destroyed to
        // force a rebuild on a transparent background.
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
        // Copying first keeps the result valid after the cache is destroyed below.
        val bitmap = Bitmap.createBitmap(cacheBitmap)
        // Restore the view
        v.destroyDrawingCache()
        v.setWillNotCacheDrawing(willNotCache)
        v.drawingCacheBackgroundColor = color
        return bitmap
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs on every dismissal, including the close icon.
        dismissCallback()
    }
}
