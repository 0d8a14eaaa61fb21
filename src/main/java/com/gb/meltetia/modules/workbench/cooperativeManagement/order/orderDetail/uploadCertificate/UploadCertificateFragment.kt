/*
 * Lets the user pick up to 10 images for an order, uploads each one to Qiniu, and then submits the
 * returned keys with the order id as the order's certificate. A tap on tv_upload asks
 * QiniuTokenPresenter for a token. getQiniuTokenSuccess then starts one UploadManager.put per
 * image, and the last successful callback hands the ordered key list to
 * UploadCertificatePresenter. When that presenter reports success, the caller's listener is
 * notified and the fragment pops itself. The adapter's data feeds both the upload and the count
 * label, and mSelectedImages is kept in step with it so the picker reopens with the same
 * selection.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order.orderDetail.uploadCertificate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.general.qiniu.QiniuTokenContact
import com.gb.meltetia.general.qiniu.QiniuTokenPresenter
import com.gb.meltetia.general.qiniu.TokenType
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.glide.GlideEngineForPictureSelector
import com.gb.meltetia.widget.CommonItemDecoration
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.qiniu.android.storage.UploadManager
import kotlinx.android.synthetic.main.upload_certificate_fragment.*
import org.json.JSONException

class UploadCertificateFragment : BaseFragment<UploadCertificateContact.Presenter>(), UploadCertificateContact.View, QiniuTokenContact.View {


    private var mAdapter: UploadCertificateAdapter? = null

    private var mOrderId: String? = null

    private val mUploadManager by lazy { UploadManager() }

    private val mQiniuTokenPresenter by lazy { QiniuTokenPresenter(this, mContext) }

    /**
     * Maps each image's position in the selection to the key Qiniu returned, so the submitted list
     * keeps selection order even when uploads finish out of order.
     */
    private val mOilImageAfterUpload = HashMap<Int, String>()
    /**
     * Counts finished callbacks of the current upload run, successful or failed.
     */
    private var mImageUploadCount = 0

    /**
     * Passed back to the picker so it opens with the current images already checked, and replaced
     * by the picker's result.
     */
    private var mSelectedImages: List<LocalMedia>? = null
    private var mOnUploadSuccessListener: OnUploadSuccessListener? = null

    override fun createPresenter(): UploadCertificateContact.Presenter? = UploadCertificatePresenter(this)

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // Only newInstance sets this argument; a fragment built another way has no arguments, and
        // the !! throws here.
        mOrderId = arguments!!.getString("orderId")
        initView()
        setUploadListener()
    }

    private fun initView() {
        rv_image.layoutManager = GridLayoutManager(mContext, 2)
        val dp15 = resources.getDimensionPixelSize(R.dimen.dp_15)
        rv_image.addItemDecoration(CommonItemDecoration(dp15, dp15, dp15, 0, dp15, dp15))
        // The 10 matches maxSelectNum in showPicker and the "/10" in the count label.
        mAdapter = UploadCertificateAdapter(10)
        mAdapter!!.setOnAddImageListener(object : UploadCertificateAdapter.OnAddImageListener {
            override fun onShowPicturePicker() {
                // Request code 1 is the case that onActivityResult handles.
                showPicker(mSelectedImages, 1)
            }

        })
        mAdapter!!.setOnDeleteImageListener(object : UploadCertificateAdapter.OnDeleteImageListener {
            override fun onDeleteImage(position: Int) {
                // Refreshes the selection and the label from what the adapter still holds after the removal.
                mSelectedImages = mAdapter!!.data.toList()
                updateImageCount(mAdapter!!.data.size)
            }
        })
        rv_image.adapter = mAdapter
    }

    private fun setUploadListener() {
        tv_upload.setOnClickListener {
            // Requests a token unless the adapter is missing or holds zero images; the upload
            // itself starts only when the token arrives in getQiniuTokenSuccess.
            if (mAdapter != null && !(mAdapter != null && mAdapter!!.data != null && mAdapter!!.data.size == 0)) {
                //获得七牛token
                mQiniuTokenPresenter.getQiniuToken(TokenType.IMAGE)
            } else {
                showTip("请选择要上传的图片")
            }
        }
    }

    override fun getQiniuTokenSuccess(token: String) {
        // Uploads whatever the adapter holds at the moment the token arrives, not the list as it
        // was when the button was tapped.
        uploadOilOrderImage(token, mAdapter!!.data)
    }

    override fun uploadCertificateSuccess() {
        showTip("上传成功")
        mOnUploadSuccessListener?.onUploadSuccess()
        // The listener runs before the pop, while the fragment is still in the manager.
        MyFragmentUtilsWrapper.pop(supportFragmentManager)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // 图片选择结果回调
                    mSelectedImages = PictureSelector.obtainMultipleResult(data) as ArrayList<LocalMedia>
                    mAdapter?.setList(mSelectedImages?.toMutableList())
                    updateImageCount(mSelectedImages!!.size)
                }
            }

            else -> {
            }
        }
    }

    private fun updateImageCount(count: Int) {
        tv_count.text = "$count/10"
    }


    /**
     * 上传加油订单的图片到七牛
     * @param qiniuToken String
     * @param imagePathList List<LocalMedia>
     */
    private fun uploadOilOrderImage(qiniuToken: String, imagePathList: List<LocalMedia>) {
        // Reset so that a repeated tap starts a fresh run instead of counting on from the previous
        // one.
        mImageUploadCount = 0
        mOilImageAfterUpload.clear()
        showLoadingDialog("正在上传图片...")
        imagePathList.forEachIndexed { index, localMedia ->
            updateLoadingMessage("正在上传第${index + 1}张图片")
            // Uses compressPath because compress(true) is set in showPicker; the remote key is the
            // current time in milliseconds, "_", the image's index, plus ".jpg".
            mUploadManager.put(localMedia.compressPath, "${System.currentTimeMillis()}_$index.jpg", qiniuToken, { key, info, response ->
                if (info.isOK) {
                    try {
                        mImageUploadCount++
                        updateLoadingMessage("第${index + 1}张图片上传成功")
                        mOilImageAfterUpload[index] = response.getString("key")
                        LogUtils.d("uploadImage,mImageUploadCount:$mImageUploadCount")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    // Only the callback that brings the count up to the list size submits, e.g.
                    // the third one to finish when 3 images were chosen, and only when every
                    // image has its key.
                    if (mImageUploadCount == imagePathList.size && mOilImageAfterUpload.size == imagePathList.size) {
                        LogUtils.d("uploadImage,全部图片上传成功")
                        dismissLoadingDialog()
                        //所有图片上传成功，请求上传凭证
                        val allUploadOrderImageList = ArrayList<String>()
                        // Reads keys by index from 0 to n-1; with 3 images this yields the keys
                        // for positions 0, 1 and 2 in selection order.
                        for (i in 0 until mOilImageAfterUpload.size) {
                            allUploadOrderImageList.add(mOilImageAfterUpload[i]!!)
                        }
                        mPresenter.uploadCertificate(mOrderId!!, allUploadOrderImageList)

                    }
                } else {
                    // A failed image still counts, but its index never gets a key, so the size
                    // check above stays false and nothing is submitted for this run.
                    mImageUploadCount++
                    LogUtils.d("图片：" + index + "上传失败：失败信息：" + info.error)
                    dismissLoadingDialog()
                }
            }, null)
        }

    }

    /**
     * 选择图片
     * @param curSelectedList List<LocalMedia>?
     * @param requestCode Int
     */
    private fun showPicker(curSelectedList: List<LocalMedia>?, requestCode: Int) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngineForPictureSelector.createGlideEngine())// 外部传入图片加载引擎，必传项
                .maxSelectNum(10)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选or单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(16, 9)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .selectionMedia(curSelectedList)// 是否传入已选图片
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .minimumCompressSize(200)// 小于200kb 的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .scaleEnabled(true)//裁剪是否可放大缩小图片 true or false
                .forResult(requestCode)
    }

    override fun getLayoutId(): Int = R.layout.upload_certificate_fragment

    interface OnUploadSuccessListener {
        fun onUploadSuccess()
    }

    companion object {
        fun newInstance(orderId: String, onUploadSuccessListener: OnUploadSuccessListener): UploadCertificateFragment {
            val fragment = UploadCertificateFragment()
            // The listener is kept in a field, not in the arguments Bundle.
            fragment.mOnUploadSuccessListener = onUploadSuccessListener
            val args = Bundle()
            args.putString("orderId", orderId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mQiniuTokenPresenter.detach()
    }
}
