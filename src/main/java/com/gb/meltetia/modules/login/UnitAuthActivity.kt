/*
 * Collects a real name, an ID number and two ID card photos, then submits them for verification.
 * Each card image opens a bottom sheet that starts either the camera or the Matisse gallery picker
 * under a request code. onActivityResult then routes the result through Luban compression, a Qiniu
 * token fetch when needed, and an upload whose returned key fills mFaceUrl or mBackUrl.
 * mCurUploadRequestCode, mFile and mQiniuToken carry state across these asynchronous steps, so the
 * request code must be set before the picker or camera starts. In edit mode the stored record is
 * loaded first to prefill the fields.
 */
package com.gb.meltetia.modules.login

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.UriUtils
import com.gb.meltetia.R
import com.gb.meltetia.activity.mine.authInfo.UnitAuthInfoBean
import com.gb.meltetia.activity.mine.authInfo.UnitAuthInfoContact
import com.gb.meltetia.activity.mine.authInfo.UnitAuthInfoPresenter
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.general.qiniu.QiniuTokenContact
import com.gb.meltetia.general.qiniu.QiniuTokenPresenter
import com.gb.meltetia.general.qiniu.TokenType
import com.gb.meltetia.modules.company.AccountReviewActivity
import com.gb.meltetia.util.glide.GlideUtils
import com.gb.meltetia.util.ui.MyGlideEngine
import com.meltetia.commomodle.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UpProgressHandler
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import java.io.File
import java.util.Locale
import kotlinx.android.synthetic.main.unit_auth_activity.*
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * FACE and BACK tag gallery picks, and FACE_TACK and BACK_TACK tag camera shots; all four differ,
 * so onActivityResult can tell both the source and the side apart.
 */
const val FACE = 1
const val BACK = 2
const val BACK_TACK = 7
const val FACE_TACK = 8
/**
 * These two only tell choosePhoto which side was tapped; they are never passed to
 * startActivityForResult.
 */
const val TYPE_FACE_REQUEST = 5
const val TYPE_BACK_REQUEST = 6

class UnitAuthActivity : BaseActivity<UnitAuthContact.Presenter>(), UnitAuthContact.View, QiniuTokenContact.View, UnitAuthInfoContact.View {

    /**
     * Holds the camera output target, then is replaced by the compressed file that
     * getQiniuTokenSuccess uploads.
     */
    private var mFile: File? = null
    private var mIsEdit = false
    /**
     * Both hold an upload key, or the stored value in edit mode; an empty value blocks submission
     * in the tv_next handler.
     */
    private var mFaceUrl = ""
    private var mBackUrl = ""
    private var mUri: Uri? = null
    private val mUploadManager: UploadManager by lazy { UploadManager() }
    private var mCurUploadRequestCode = -1 // 当前上传对应的请求码

    /**
     * Cached upload token, reused by the camera path and cleared after a failed upload.
     */
    private var mQiniuToken = ""

    override fun createPresenter(): UnitAuthContact.Presenter {
        return UnitAuthPresenter(this, this)
    }

    override fun getLayoutId() = R.layout.unit_auth_activity


    override fun init(savedInstanceState: Bundle?) {
        mIsEdit = intent.getBooleanExtra("isEdit", false)
        if (mIsEdit) {
            // The fetched record comes back through loadData, which prefills the form.
            UnitAuthInfoPresenter(this, this).getData()
        }
        // The tapped view decides the side: riv_card_face uses the BACK codes and riv_card_nation
        // the FACE codes, and uploadImage maps those codes back to the same views.
        riv_card_face.setOnClickListener { choosePhoto(TYPE_BACK_REQUEST) }
        riv_card_nation.setOnClickListener { choosePhoto(TYPE_FACE_REQUEST) }
        tv_next.setOnClickListener {
            // Checks run in order: name, ID number, then each image key. The first empty one shows
            // a tip and stops, so verifyInfo runs only when all four are non-empty.
            if (iiv_name.getContent().isEmpty()){
                showTip("请输入真实姓名")
                return@setOnClickListener
            }
            if (iiv_id_no.getContent().isEmpty()){
                showTip("请输入身份证号码")
                return@setOnClickListener
            }
            if (mFaceUrl.isEmpty()){
                showTip("请上传身份证(人脸)")
                return@setOnClickListener
            }
            if (mBackUrl.isEmpty()){
                showTip("请上传身份证(国徽)")
                return@setOnClickListener
            }
            // Keys go in the contract's order: mBackUrl as idcard_emblem and mFaceUrl as
            // idcard_portrait.
            Presenter.verifyInfo(iiv_name.getContent(),iiv_id_no.getContent(),mBackUrl,mFaceUrl)

        }

    }

    override fun loadData(data: UnitAuthInfoBean?) {
        // data must be non-null, since the !! throws otherwise. The image fields take the stored
        // values directly, so resubmitting without new photos sends them unchanged.
        iiv_name.setText(data!!.realName)
        iiv_id_no.setText(data.idcard)
        mFaceUrl = data.idcard_portrait
        mBackUrl = data.idcard_emblem
        GlideUtils.load(this, data.idcard_portrait, riv_card_face)
        GlideUtils.load(this, data.idcard_emblem, riv_card_nation)
    }

    override fun verifyInfoSuccess() {
        AccountReviewActivity.start(this)
        finish()
    }

    /**
     * 打开相册选择图片
     */
    private fun startMatisse(requestCode: Int) {
        // Stored here because getQiniuTokenSuccess, which runs after the token request, has no
        // other way to know which side is being uploaded.
        mCurUploadRequestCode = requestCode
        Matisse.from(this)
                .choose(MimeType.ofImage())//只显示图片
                .countable(true)//有序选择图片
                .maxSelectable(1)//最大选择数量为1
                .thumbnailScale(0.85f)//缩放比例
                .imageEngine(MyGlideEngine())//图片加载引擎
                .forResult(requestCode)
    }

    /**
     * 弹出选择框，选择拍照或从相册获取身份证照片
     */
    private fun choosePhoto(type: Int) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_choose_img, null, false)
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialogView.findViewById<LinearLayout>(R.id.tvCamera).setOnClickListener {
            if (type == TYPE_FACE_REQUEST) {
                takePhoto(FACE_TACK)
            } else {
                takePhoto(BACK_TACK)
            }
            dialog.dismiss()
        }
        dialogView.findViewById<LinearLayout>(R.id.tvPhoto).setOnClickListener {
            if (type == TYPE_FACE_REQUEST) {
                startMatisse(FACE)
            } else {
                startMatisse(BACK)
            }
            dialog.dismiss()
        }
        dialogView.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dialog.dismiss()
        }
        dialog.setContentView(dialogView)
        // After setContentView the sheet container is the inflated view's parent. Its behavior
        // first shows 40% of screen height, e.g. 800 px on a 2000 px screen.
        val behavior = BottomSheetBehavior.from(dialogView.parent as View)
        behavior.isHideable = true
        behavior.peekHeight = (ScreenUtils.getScreenHeight() * 0.4).toInt()
        dialog.show()
    }

    private fun takePhoto(req: Int) {
        // Set before asking for permissions, so the side is known when the camera result arrives.
        mCurUploadRequestCode = req
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val ss = arrayOf(Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
            // requestEach emits one result per permission. Counting the granted ones and comparing
            // with 3 means any denial, e.g. only 2 granted, shows a toast and opens no camera.
            RxPermissions(this).requestEach(*ss)
                    .filter { permission1 -> permission1.granted }
                    .count()
                    .subscribe { length ->
                        if (length < ss.size) {
                            ToastUtils.showToast(this, "权限请求失败")
                        } else {
                            // Both sides share one file name, so each capture overwrites the
                            // previous one before it is compressed.
                            mFile = File(filesDir.toString() + File.separator + "images" + File.separator, "gwy_face_photo.jpg")
                            if (!mFile!!.parentFile.exists()) {
                                mFile!!.parentFile.mkdirs()
                            }
                            // From Android N a FileProvider content URI is needed to share the
                            // file with the camera app; older versions take a plain file URI.
                            mUri = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                FileProvider.getUriForFile(this, "com.gb.gongwuyuanqiyeduan.provider", mFile!!)
                            } else {
                                Uri.fromFile(mFile)
                            }
                            val takePhoto = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            takePhoto.putExtra(MediaStore.EXTRA_OUTPUT, mUri)// 缓存照片
                            startActivityForResult(takePhoto, req)
                        }
                    }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Camera results are read from mUri and mFile rather than data, since with EXTRA_OUTPUT
        // the photo is written to that URI.
        when (requestCode) {
            FACE, BACK -> doProcess(resultCode, data)
            BACK_TACK, FACE_TACK -> doProcessTakePhoto(resultCode, mUri)
        }
    }

    /**
     * Uploads whatever mFile holds at this moment, under the request code saved when the picker or
     * camera started.
     */
    override fun getQiniuTokenSuccess(token: String) {
        mQiniuToken = token
        uploadImage(mFile, token, mCurUploadRequestCode)
    }

    private fun doProcess(resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            // Only the first selection is used; maxSelectable(1) in startMatisse limits the pick
            // to one anyway.
            val results = Matisse.obtainResult(data)
            if (results != null && results.size > 0) {
                val file = UriUtils.uri2File(results[0])
                // ignoreBy(100) leaves files under 100 KB uncompressed. The filter accepts a path
                // only if it is non-empty and, in lower case, does not end in .gif, so PHOTO.GIF
                // is not compressed.
                Luban.with(this)
                        .load(file)
                        .ignoreBy(100)//同 图片压缩最小体积
                        .setTargetDir(this.cacheDir.absolutePath)//可设置自定义的位置存储压缩的图片
                        .filter { path -> !(TextUtils.isEmpty(path) || path.lowercase(Locale.ENGLISH).endsWith(".gif")) }//过滤.gif
                        .setCompressListener(object : OnCompressListener {
                            override fun onStart() {
                                showLoadingDialog("")
                            }

                            override fun onSuccess(file: File) {
                                dismissLoadingDialog()
                                mFile = file
                                // The gallery path always asks for a fresh token, even when one is
                                // cached.
                                QiniuTokenPresenter(this@UnitAuthActivity, this@UnitAuthActivity).getQiniuToken(TokenType.IMAGE)
                            }

                            override fun onError(e: Throwable) {
                                dismissLoadingDialog()
                                showTip("图片处理失败，请重新选择")
                            }
                        }).launch()
            }
        }
    }

    private fun doProcessTakePhoto(resultCode: Int, uri: Uri?) {
        if (resultCode == RESULT_OK && uri != null) {
            Luban.with(this)
                    .load(mFile)
                    .ignoreBy(100)//同 图片压缩最小体积
                    .setTargetDir(this.cacheDir.absolutePath)//可设置自定义的位置存储压缩的图片
                    .filter { path -> !(TextUtils.isEmpty(path) || path.lowercase(Locale.ENGLISH).endsWith(".gif")) }//过滤.gif
                    .setCompressListener(object : OnCompressListener {
                        override fun onStart() {

                        }

                        override fun onSuccess(file: File) {
                            mFile = file
                            // Reuses the cached token when present; otherwise the upload continues
                            // in getQiniuTokenSuccess.
                            if (mQiniuToken.isEmpty()) {
                                QiniuTokenPresenter(this@UnitAuthActivity, this@UnitAuthActivity).getQiniuToken(TokenType.IMAGE)
                            } else {
                                uploadImage(file, mQiniuToken, mCurUploadRequestCode)
                            }
                        }

                        override fun onError(e: Throwable) {
                            showTip("图片处理失败，请重新拍摄")
                        }
                    }).launch()
        }
    }

    private fun uploadImage(file: File?, qiniuToken: String?, requestCode: Int) {
        // Does nothing when the file is null or the token is null or empty.
        file?.let {
            if (!qiniuToken.isNullOrEmpty()) {
                // The key is org_ plus the current time in milliseconds plus .jpg. The key passed
                // to the completion handler is what gets stored and later submitted.
                mUploadManager.put(file, "org_" + System.currentTimeMillis() + ".jpg", qiniuToken, UpCompletionHandler { key, info, _ ->
                    if (info!!.isOK) {
                        // BACK codes fill riv_card_face and mFaceUrl, FACE codes fill
                        // riv_card_nation and mBackUrl, and each branch hides that card's
                        // placeholder views.
                        if (requestCode == BACK || requestCode == BACK_TACK) {
                            riv_card_face.setImageURI(UriUtils.file2Uri(file))
                            mFaceUrl = key
                            iv_Add_dispatch_card.setVisibility(View.GONE)
                            textView4.setVisibility(View.GONE)
                            LogUtils.i("qiniu", "Upload Success，current is $mCurUploadRequestCode the target path is :$mFaceUrl")
                        } else if (requestCode == FACE || requestCode == FACE_TACK) {
                            riv_card_nation.setImageURI(UriUtils.file2Uri(file))
                            mBackUrl = key
                            iv_Add_business_licence.setVisibility(View.GONE)
                            textView3.setVisibility(View.GONE)
                            LogUtils.i("qiniu", "Upload Success，current is $mCurUploadRequestCode the target path is :$mBackUrl")
                        }
                    } else {
                        // Clearing the token makes the next camera upload request a new one.
                        mQiniuToken = ""
                        showTip("上传失败，请重新上传")
                    }
                }, UploadOptions(null, null, false,
                        UpProgressHandler { key, percent -> LogUtils.i("qiniu", "Upload progress，current is $percent") }, null))
            }
        }
    }

    companion object{
        @JvmStatic
        fun start(context: Context,isEdit:Boolean){
            // init reads the isEdit extra to decide whether to load existing data.
            val intent = Intent(context, UnitAuthActivity::class.java)
            intent.putExtra("isEdit",isEdit)
            context.startActivity(intent)
        }
    }
}
