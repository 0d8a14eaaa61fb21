/*
 * Runs a camera QR scanner, hands the first decoded text to QrCodeProcessActivity, then closes
 * itself. Camera work follows the lifecycle: onStart opens the camera and starts spotting with the
 * scan box, onResume restarts spotting, onStop closes the camera and onDestroy releases the view.
 * Feedback about a dark scene is kept as a suffix on the scan box tip text.
 */
package com.gb.meltetia.modules.qrScan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator

import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zxing.ZXingView

import com.blankj.utilcode.util.LogUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BasePresenter

import kotlin.jvm.JvmStatic

class ScanActivity : BaseActivity<BasePresenter>(), QRCodeView.Delegate {

    private val REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666
    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.transparentBar().init()
    }

    override fun init(savedInstanceState: Bundle?) {
        findViewById<ZXingView>(R.id.mZXingView).setDelegate(this)
    }

    override fun onStart() {
        super.onStart()
        findViewById<ZXingView>(R.id.mZXingView).startCamera()
        findViewById<ZXingView>(R.id.mZXingView).startSpotAndShowRect()
    }

    override fun onStop() {
        findViewById<ZXingView>(R.id.mZXingView).stopCamera()
        super.onStop()
    }

    override fun onDestroy() {
        findViewById<ZXingView>(R.id.mZXingView).onDestroy()
        super.onDestroy()
    }

    private fun vibrate() {
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Vibrates for 200 milliseconds as feedback that a code was read.
        vibrator.vibrate(200)
    }

    override fun onResume() {
        super.onResume()
        findViewById<ZXingView>(R.id.mZXingView).startSpot()
    }

    override fun onScanQRCodeSuccess(result: String?) {
        LogUtils.i("result:$result")
        vibrate()
        // finish drops the scanner from the back stack, so going back from the result screen skips
        // this screen.
        QrCodeProcessActivity.start(this, result)
        finish()
    }

    /**
     * The warning line is added at most once; when light returns, it and anything after it are cut
     * off. For example, tip "A" becomes "A" plus the warning line, then "A" again.
     */
    fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        val tipText = findViewById<ZXingView>(R.id.mZXingView).scanBoxView.tipText
        if (isDark) {
            if (!tipText.contains("\n环境过暗，请打开闪光灯")) {
                findViewById<ZXingView>(R.id.mZXingView).scanBoxView.tipText = tipText + "\n环境过暗，请打开闪光灯"
            }
        } else {
            if (tipText.contains("\n环境过暗，请打开闪光灯")) {
                val tip = tipText.substring(
                    0,
                    tipText.indexOf("\n环境过暗，请打开闪光灯")
                )
                findViewById<ZXingView>(R.id.mZXingView).scanBoxView.tipText = tip
            }
        }
    }

    override fun onScanQRCodeOpenCameraError() {
        showTip("打开相机出错")
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Scanning restarts after any activity result returns, whatever the request or result
        // code.
        findViewById<ZXingView>(R.id.mZXingView).startSpotAndShowRect()
    }

    override fun getLayoutId(): Int {
        return R.layout.qrcode_scan_activity
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, ScanActivity::class.java)
            context.startActivity(intent)
        }
    }
}
