/*
 * Lets the user edit a company's media: a four-column grid of up to 15 images plus a single video.
 * The grid is backed by mFileBeanList, which holds image beans and one shared "add" placeholder
 * bean that sits at the end while there are fewer than 15 images. Adding images runs a permission
 * check, then the Matisse picker, then onActivityResult, then compression on an IO thread, then
 * the presenter's upload, and finally uploadImgV2Success inserts the results. A video is
 * size-checked, uploaded through the presenter, and its returned URL is kept in mMp4Url. The title
 * bar's right button hands the images, without the placeholder, and the video URL to the callback
 * from setCallback, then pops the fragment.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.KeyboardUtils
import com.gb.meltetia.R
import com.gb.meltetia.activity.mine.basicInfo.SubmitFileBean
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.util.CompressHelper
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.glide.GlideUtils
import com.gb.meltetia.util.ui.MyGlideEngine
import com.gb.meltetia.widget.CommonItemDecoration
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import kotlinx.android.synthetic.main.company_media_fragment.*

class CompanyMediaFragment : BaseFragment<CompanyMediaPresenter>(), CompanyMediaContact.View {

    companion object {
        /**
         * Request codes tell onActivityResult which picker returned. DEFAULT_SIZE is the image
         * limit, used both for the counter and for the picker's selection cap.
         */
        private const val ENTERPRSISE_PHOTO_REQ = 17
        private const val ENTERPRSISE_MP4_REQ = 19
        private const val DEFAULT_SIZE = 15

        @JvmStatic
        fun newInstance(imgList: List<String>?, video: String?) = CompanyMediaFragment().apply {
            // A Bundle needs an ArrayList, so the list is copied. A null list is stored as null
            // and later treated like an empty one.
            arguments = Bundle().apply {
                this.putString("video", video)
                this.putStringArrayList("imgList", imgList?.let { ArrayList(it) })
            }
        }
    }
    override fun createPresenter() = CompanyMediaPresenter(this)

    private var mIsOperated = false
    // Shared by the adapter and every mutation below, so each change must be followed by
    // notifyDataSetChanged and updateNum.
    private val mFileBeanList by lazy { ArrayList<SubmitFileBean>() }
    private var mMp4Url: String? = null
    private var mNewEnterpriseInfoImgAdapter: CompanyMediaAdapter? = null
    // One instance serves as the add tile, so contains and remove checks throughout refer to this
    // same object.
    private val mAddImgSubmitFileBean by lazy {SubmitFileBean() }
    private var mCallback:((fileList: List<SubmitFileBean>, mp4: String?) -> Unit)? = null
    // Each compressed image takes the next value from 1000 upward, so an image bean never carries
    // 19, the video flag that deleteSuccess uses to tell the video apart from images.
    private var mFlag = 1000

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        titleBar.setOnRightClickListener {
            // 去掉"添加"占位项后回传
            mFileBeanList.remove(mAddImgSubmitFileBean)
            mCallback?.invoke(mFileBeanList, mMp4Url)
            KeyboardUtils.hideSoftInput(requireActivity())
            MyFragmentUtilsWrapper.pop(supportFragmentManager)
        }
        llDeleteMp.setOnClickListener {
            // This clears the video only locally; the presenter is not called here, unlike the
            // deleteSuccess path.
            mMp4Url = null
            tvMpNum.text = "(0/1)"
            llDeleteMp.visibility = View.GONE
            ivAddMp.visibility = View.VISIBLE
            pic_iv_mp.setImageResource(R.drawable.bg_add_img_company)
        }

        initAdapter()
    }
    private fun initAdapter() {
        // The item click handler opens the picker only for beans with isBottom set, so this flag
        // is what makes the tile act as the add button.
        mAddImgSubmitFileBean.isBottom = true
        rvImg.setHasFixedSize(true)
        rvImg.isNestedScrollingEnabled = false
        rvImg.layoutManager = GridLayoutManager(mContext,4)
        rvImg.addItemDecoration(CommonItemDecoration(0,0))
        mNewEnterpriseInfoImgAdapter = CompanyMediaAdapter(mContext,R.layout.company_media_img_item,mFileBeanList)
        mNewEnterpriseInfoImgAdapter?.setOnItemChildClickListener { _, view, position ->
            when(view.id){
                R.id.iv_Delete->{
                    mFileBeanList.removeAt(position)
                    // Re-adds the tile when a full grid drops below the limit. For example, with
                    // 15 images and no tile, a delete leaves 14, and the tile is appended for 15
                    // entries.
                    if(mFileBeanList.size<DEFAULT_SIZE){
                        if(mFileBeanList.contains(mAddImgSubmitFileBean).not()){
                            mFileBeanList.add(mFileBeanList.size,mAddImgSubmitFileBean)
                        }
                    }
                    mNewEnterpriseInfoImgAdapter?.notifyDataSetChanged()
                    updateNum()
                }
            }
        }
        mNewEnterpriseInfoImgAdapter?.setOnItemClickListener { _, _, position ->
            if(mFileBeanList[position].isBottom){
                openPhotoAlbum(ENTERPRSISE_PHOTO_REQ)
            }
        }
        rvImg.adapter = mNewEnterpriseInfoImgAdapter

        mMp4Url = arguments?.getString("video", null)
        val imgList: List<String>? = arguments?.getStringArrayList("imgList")
        if(imgList == null || imgList.isEmpty()){
            mFileBeanList.add(mAddImgSubmitFileBean)
        }else{
            imgList?.forEach {
                val fileBean = SubmitFileBean().apply {
                    this.url = it
                }
                mFileBeanList.add(fileBean)
            }
            //加一的话,删除最后一个
            if(mFileBeanList.size > DEFAULT_SIZE){
                mFileBeanList.removeAt(mFileBeanList.size-1)
            }else if(mFileBeanList.size < DEFAULT_SIZE){
                mFileBeanList.add(mAddImgSubmitFileBean)
            }
            mNewEnterpriseInfoImgAdapter?.notifyDataSetChanged()
            updateNum()
        }

        // A preset video only loads its thumbnail and hides the add icon. The delete row keeps its
        // layout visibility.
        mMp4Url?.let {
            GlideUtils.load(mContext, it, pic_iv_mp)
            tvMpNum.text = "(1/1)"
            ivAddMp.visibility = View.GONE
        }
        //加视频点击
        clUpload.setOnClickListener {
            openPhotoAlbum(ENTERPRSISE_MP4_REQ)
        }
    }
    private fun openPhotoAlbum(req: Int) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val ss = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            // requestEach emits one result per permission. Counting the granted ones and comparing
            // with 3 means the picker opens only when all three are granted.
            RxPermissions(this).requestEach(*ss)
                .filter { it.granted }
                .count()
                .subscribe { it: Long ->
                    if(it < ss.size) {
                        showTip("权限请求失败")
                    }else {
                        openMatisseImpl(req)
                    }
                }
        }
    }
    @SuppressLint("CheckResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK) {
            if(requestCode == ENTERPRSISE_PHOTO_REQ) {
                // Matisse returns the chosen file paths. They are wrapped as Files and passed on
                // for compression before any upload.
                Matisse.obtainPathResult(data)?.run {
                    val resultList = ArrayList<File>()
                    this.forEach {
                        resultList.add(File(it))
                    }
                    compressAndShow(resultList,ENTERPRSISE_PHOTO_REQ)
                }
            }else {
                // Any other request code with RESULT_OK is handled as the video pick. Only the
                // first path is used, since the video picker allows one selection.
                Matisse.obtainPathResult(data)[0]?.let {
                    val fileBean = SubmitFileBean().apply {
                        this.isBottom = false
                        this.flag = ENTERPRSISE_MP4_REQ
                        this.type = "mp4"
                    }
                    val mp4File = File(it)
                    // The limit is 10 × 1024 × 1024 = 10,485,760 bytes, and a file of exactly that
                    // size is rejected.
                    if(mp4File.length() < 10*1024*1024) {
                        mPresenter.uploadMP4AndHead(2, mp4File, fileBean)
                    }else {
                        showTip("上传视频的大小不可超过10M")
                    }

                }
            }
        }
    }

    private fun openMatisseImpl(requestCode: Int) {
        if(requestCode == ENTERPRSISE_PHOTO_REQ) {
            // The cap counts only real images. For example, 4 entries including the tile means 3
            // images, so up to 12 more may be picked. This cap keeps uploads from pushing the grid
            // past 15.
            var selectedNum = mFileBeanList.size
            if(mFileBeanList.contains(mAddImgSubmitFileBean)) {
                selectedNum--
            }
            Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .theme(R.style.Matisse_Dracula)
                .capture(true)
                .captureStrategy(
                    CaptureStrategy(
                        true,
                        "com.gb.gongwuyuanqiyeduan.provider"
                    )
                )
                .maxSelectable(DEFAULT_SIZE - selectedNum)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(MyGlideEngine())
                .forResult(requestCode)
        } else {
            Matisse.from(this)
                .choose(MimeType.ofVideo())
                .countable(true)
                .theme(R.style.Matisse_Dracula)
                .capture(true)
                .captureStrategy(
                    CaptureStrategy(
                        true,
                        "com.gb.gongwuyuanqiyeduan.provider"
                    )
                )
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(MyGlideEngine())
                .forResult(requestCode)
        }
    }
    // A file that fails to compress is logged and dropped, so the list handed to upload can be
    // shorter than the selection, or even empty. mFlag still advances for a failed file.
    private fun compressAndShow(file: List<File>, req: Int) {
        // Compression runs on an IO thread; the upload is started back on the main thread.
        Observable.create<List<File>> {
            it.onNext(file)
            it.onComplete()
        }.map { fileList ->
            val resList = ArrayList<SubmitFileBean>()
            fileList.forEach { file ->
                val fileBean = SubmitFileBean().apply {
                    this.isBottom = false
                    flag = mFlag++
                }
                try {
                    fileBean.file = CompressHelper.getDefault(mContext.applicationContext).compressToFile(file)
                    resList.add(fileBean)
                }catch (e: Exception) {
                    Log.e("CompanyMediaFragment", "compress failed", e)
                }
            }
            resList
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
            // The tip is shown when at least one compression failed, but the images that did
            // compress are still uploaded.
            if (it.size < file.size) showTip("图片压缩失败")
            mPresenter.uploadImgV2(it)
        }
    }

    override fun updateSuccess() {
        TipConfirmDialog(mContext)
            .setConfirmText("确定")
            .setOnConfirmListener {
                // Confirming the dialog finishes the host activity, not just this fragment.
                finish()
            }.setDialogMessage("保存成功").build().show()
    }

    override fun deleteSuccess(submitFileBean: SubmitFileBean?) {
        mIsOperated = true
        // A null argument throws here. A bean whose flag is null or anything other than 19 is
        // treated as an image; flag 19 resets the video area, the same way the local delete button
        // does.
        if(submitFileBean!!.flag == null || submitFileBean.flag != ENTERPRSISE_MP4_REQ) {
            mFileBeanList.remove(submitFileBean)
            if(mFileBeanList.size < DEFAULT_SIZE) {
                if(!mFileBeanList.contains(mAddImgSubmitFileBean)) {
                    mFileBeanList.add(mFileBeanList.size,mAddImgSubmitFileBean)
                }

            }
            mNewEnterpriseInfoImgAdapter?.notifyDataSetChanged()
            updateNum()
        }else {
            mMp4Url = null
            tvMpNum.text = "(0/1)"
            llDeleteMp.visibility = View.GONE
            ivAddMp.visibility = View.VISIBLE
            pic_iv_mp.setImageResource(R.drawable.bg_add_img_company)

        }
    }
    // The tile is not counted. For example, 5 entries including the tile show "(4/15)", and 15
    // images with no tile show "(15/15)".
    private fun updateNum() {
        var suffixStr = "(${mFileBeanList.size}/${DEFAULT_SIZE})"
        if(mFileBeanList.contains(mAddImgSubmitFileBean)) {
            suffixStr = "(${mFileBeanList.size - 1}/${DEFAULT_SIZE})"
        }
        sum_tv.text = suffixStr
    }


    override fun uploadImgV2Success(submitFileBean: List<SubmitFileBean>?) {
        mIsOperated = true
        if(submitFileBean != null) {
            val resultList = ArrayList<SubmitFileBean>()
            val fileBeanSize = submitFileBean.size
            // The copy runs from last to first, so the uploaded beans are inserted in reverse of
            // the order returned.
            for(i in 0 until fileBeanSize) {
                resultList.add(submitFileBean[submitFileBean.size-i-1])
            }
            if(mFileBeanList.size == 1) {
                mFileBeanList.addAll(0, resultList)
            }else {
                // Inserts just before the last entry, which is the tile whenever the grid was
                // below the limit.
                mFileBeanList.addAll(mFileBeanList.size-1, resultList)
            }
            // For example, 13 images plus the tile is 14 entries. Two uploads make 16, and since
            // 16 − 1 ≥ 15 the last entry, the tile, is removed, leaving 15 images.
            if(mFileBeanList.size-1 >= DEFAULT_SIZE) {
                mFileBeanList.removeAt(mFileBeanList.size-1)
            }
            mNewEnterpriseInfoImgAdapter?.notifyDataSetChanged()
            updateNum()
        }
    }

    override fun uploadMP4AndHeadSuccess(
        uploadRespondInfo: String?,
        submitFileBean: SubmitFileBean
    ) {
        mIsOperated = true
        // The upload's response string is used directly as the video URL, both for display and for
        // the value later passed to the callback.
        submitFileBean.url = uploadRespondInfo
        mMp4Url = uploadRespondInfo
        tvMpNum.text = "(1/1)"
        ivAddMp.visibility = View.GONE
        llDeleteMp.visibility = View.VISIBLE

        GlideUtils.loadEnterpriseFc(mContext, submitFileBean.url, pic_iv_mp)
    }

    override fun loadMedia(img: List<String>?, video: String?) {
        // URLs are appended after whatever is already in the list. At 15 or more entries the tile
        // is removed; otherwise the tile is appended at the end.
        if(img != null){
            img.forEach {
                val fileBean = SubmitFileBean().apply {
                    this.url = it
                }
                mFileBeanList.add(fileBean)
            }
            //加一的话,删除最后一个
            if(mFileBeanList.size >= DEFAULT_SIZE){
                mFileBeanList.remove(mAddImgSubmitFileBean)
            }else{
                mFileBeanList.add(mAddImgSubmitFileBean)
            }
            mNewEnterpriseInfoImgAdapter?.notifyDataSetChanged()
            updateNum()
        }
    }

    // The title bar handler invokes this callback only if it was set, so it must be registered
    // before the user saves.
    fun setCallback(callback: (fileList: List<SubmitFileBean>, mp4: String?) -> Unit) {
        mCallback = callback
    }

    override fun onDestroy() {
        super.onDestroy()
        mIsOperated = false
    }

    override fun getLayoutId(): Int = R.layout.company_media_fragment

}
