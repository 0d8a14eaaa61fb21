/*
 * Screen that shows the user's QR image and offers buttons to open the service-center form, open
 * the invitation list, share, and save the QR image to the album. On init it asks the presenter to
 * generate the QR image, and the bytes arrive later through generateMyQrImageSuccess to be shown
 * in ivQrCode. Saving does not reuse the decoded bitmap. Instead it screenshots ivQrCode through
 * the view's drawing cache and writes that copy as a PNG, after requesting storage permissions on
 * API 23 and above.
 */
package com.gb.meltetia.modules.oneKeyRecruitment

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ImageUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.oneKeyRecruitment.servicecenter.ServiceCenterFromActivity
import com.gb.meltetia.util.FilePathUtils
import com.gb.meltetia.util.NotifyAlbumRefreshUtils
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.widget.CommonShapeButton
import com.meltetia.commomodle.util.ToastUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.File

class OneKeyRecruitmentActivity : BaseActivity<OneKeyRecruitmentPresenter>(), OneKeyRecruitmentContact.View {

    override fun getLayoutId(): Int = R.layout.one_key_recruitment_avtivity
    override fun createPresenter(): OneKeyRecruitmentPresenter =
        OneKeyRecruitmentPresenter(this, this)

    /**
     * Holds the latest decoded QR bitmap, set only by generateMyQrImageSuccess, and stays null
     * until the presenter delivers bytes.
     */
    private var mCurQrBitmap: Bitmap? = null
    override fun init(savedInstanceState: Bundle?) {
        // Generation is asynchronous, so a save tapped before the result arrives captures whatever
        // ivQrCode shows at that moment.
        Presenter.generateMyQrImage()
        findViewById<TextView>(R.id.tvShareFwzx).setOnClickListener {
            ServiceCenterFromActivity.start(this)
        }

        findViewById<TextView>(R.id.tvShareWdyq).setOnClickListener {
            OneKeyRecruitmentListActivity.start(this)
        }
        findViewById<ImageView>(R.id.ivShareYqhy).setOnClickListener {
            shareOneKey()
        }
        findViewById<CommonShapeButton>(R.id.csbSave).setOnClickListener {
            // Below API 23 the storage permissions are granted at install, so it saves at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // requestEach emits one result per permission, so filtering to granted ones and
                // counting gives 0, 1 or 2. Saving goes ahead when at least one of the two is
                // granted; for example, write granted and read denied still saves.
                RxPermissions(this)
                        .requestEach(
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                android.Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                        .filter { permission -> permission.granted }
                        .count()
                        .subscribe { l ->
                            when {
                                l < 1 -> ToastUtils.showToast(this, "权限请求失败")
                                else -> saveQrCode()
                            }
                        }
            } else {
                saveQrCode()
            }

        }

    }

    private fun saveQrCode() {
        //保存到相册
        val path = "${FilePathUtils.getGwyPath()}${File.separator}${System.currentTimeMillis()}.png"
        // The file name is the current time in milliseconds under the FilePathUtils directory, for
        // example 1234.png. The final true asks ImageUtils to recycle the bitmap after writing,
        // which only touches the copy made by getViewBitmap.
        if (ImageUtils.save(getViewBitmap(findViewById(R.id.ivQrCode)), path, Bitmap.CompressFormat.PNG, true)) {
            showTip("已保存到相册：$path")
            NotifyAlbumRefreshUtils.refresh(this, path)
        } else showTip("保存失败，请稍后再试")
    }

    private fun shareOneKey() {
        val data = UserInfoManager.getUserInfo()
        if (data !=null){
            val path ="http://api.recruit-app.example/Content/one_key_recruitment/ab/index.html#/?serverUserId=${UserInfoManager.getUserNo()}"
            val name = UserInfoManager.getUserInfo().getUserName()

        }

    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, OneKeyRecruitmentActivity::class.java)
            context.startActivity(starter)
        }
    }

    /**
     * Decodes the presenter's bytes, keeps the bitmap in mCurQrBitmap and displays it in ivQrCode.
     */
    override fun generateMyQrImageSuccess(bytes: ByteArray?) {
        mCurQrBitmap = ImageUtils.bytes2Bitmap(bytes)
        findViewById<ImageView>(R.id.ivQrCode).setImageBitmap(mCurQrBitmap)
    }

    /**
     * 获取 View 的截图
     */
    private fun getViewBitmap(v: View?): Bitmap? {
        // Returns null for a missing view or when no drawing cache can be built; otherwise it
        // returns a separate copy of the view's rendering.
        if (null == v) {
            return null
        }
        // Clearing focus and pressed state keeps highlight states out of the captured image.
        v.clearFocus()
        v.isPressed = false
        // The original flag is remembered so that both return paths can restore it; caching must
        // be enabled for buildDrawingCache to produce a bitmap.
        val willNotCache = v.willNotCacheDrawing()
        v.setWillNotCacheDrawing(false)
        // Reset the drawing cache background color to fully transparent
        // for the duration of this operation
        val color = v.drawingCacheBackgroundColor
        v.drawingCacheBackgroundColor = 0
        // A cache built earlier with a non-transparent background is discarded, so the rebuild
        // uses the transparent one.
        if (color != 0) {
            v.destroyDrawingCache()
        }
        v.buildDrawingCache()
        // If no cache bitmap is produced, the saved flag and color are put back before returning
        // null.
        val cacheBitmap = v.drawingCache ?: run {
            v.setWillNotCacheDrawing(willNotCache)
            v.drawingCacheBackgroundColor = color
            return null
        }
        // A copy is needed because the cache bitmap belongs to the view and is released by
        // destroyDrawingCache just below.
        val bitmap = Bitmap.createBitmap(cacheBitmap)
        // Restore the view
        v.destroyDrawingCache()
        v.setWillNotCacheDrawing(willNotCache)
        v.drawingCacheBackgroundColor = color

        return bitmap
    }

}
