/*
 * Lets the user view one party's transaction receipt images and edit and submit their own.
 * newInstance packs an id, a side flag and two semicolon-separated url strings into arguments, and
 * init unpacks them. The flag picks which string fills the read-only rvShowImg grid and which
 * seeds the editable rvImg list. Tapping the add tile requests permissions, opens a one-image
 * picker, compresses the chosen file and uploads it through the presenter; the success callback
 * inserts it into the shared list. The title bar's right button submits the joined urls, and a
 * sticky refresh event goes out on success or on stop.
 */
package com.gb.meltetia.modules.workbench.orderManagement.transactionreceipt

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.gb.meltetia.R
import com.gb.meltetia.activity.mine.basicInfo.SubmitFileBean
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.util.CompressHelper
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.ui.MyGlideEngine
import com.gb.meltetia.widget.CommonItemDecoration
import com.gb.meltetia.widget.TitleBar
import com.tbruyelle.rxpermissions2.RxPermissions
import com.threshold.rxbus2.RxBus
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.io.File

class TransactionReceiptFragment: BaseFragment<TransactionReceiptPresenter>(), TransactionReceiptContact.View {
    private var mFlag = 1000
    private lateinit var mId: String
    /**
     * Set only by uploadTransactionReceiptSuccess; onStop reads it to choose which refresh event
     * type to post.
     */
    private var mIsPostSuccess = false//是否发表成功
    /**
     * When true, the jd string is shown read-only and the fd string is editable; when false, the
     * roles swap.
     */
    private var mIsZr = true
    private var mJdUserTranCert: String? = null
    private var mFdUserTranCert: String? = null
    private var mNewEnterpriseInfoImgAdapter: TransactionAdapter? = null
    /**
     * Backs the editable grid and is shared by every callback here. Image items sit first, and the
     * add tile, when present, is last.
     */
    private val mFileBeanList by lazy { ArrayList<SubmitFileBean>() }
    /**
     * One shared instance marked isBottom, so contains() and the position checks can find the add
     * tile.
     */
    private val mAddImgSubmitFileBean by lazy { SubmitFileBean() }
    companion object {
        /**
         * Upper bound on real images. The add tile is dropped when the list minus one reaches this
         * size.
         */
        private const val DEFAULT_SIZE = 8
        /**
         * Request code passed to the picker and then stored on the resulting bean's flag.
         */
        private const val REC_ONE = 291
        @JvmStatic
        fun newInstance(id:String, isZr: Boolean, jdUserTranCert: String?, fdUserTranCert: String?): TransactionReceiptFragment{
            val baseFragment = TransactionReceiptFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("jdUserTranCert", jdUserTranCert)
            bundle.putString("fdUserTranCert", fdUserTranCert)
            bundle.putBoolean("isZr", isZr)
            baseFragment.arguments = bundle
            return baseFragment
        }
    }

    override fun createPresenter(): TransactionReceiptPresenter = TransactionReceiptPresenter(this, mContext)

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // A missing id becomes an empty string, while missing cert strings stay null and skip
        // their branch below.
        mId = requireArguments().getString("id", "")
        mIsZr = requireArguments().getBoolean("isZr")
        mJdUserTranCert = requireArguments().getString("jdUserTranCert", null)
        mFdUserTranCert = requireArguments().getString("fdUserTranCert", null)
        requireView().findViewById<RecyclerView>(R.id.rvShowImg).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rvShowImg).setNestedScrollingEnabled(false)
        requireView().findViewById<RecyclerView>(R.id.rvShowImg).layoutManager = GridLayoutManager(mContext, 4)
        requireView().findViewById<RecyclerView>(R.id.rvShowImg).addItemDecoration(CommonItemDecoration(0, 0))
        if (mIsZr){
            // The read-only grid gets the raw split strings. The other string becomes
            // SubmitFileBean items before initAdapter appends the add tile after them.
            mJdUserTranCert?.split(";")?.run {
                requireView().findViewById<RecyclerView>(R.id.rvShowImg).adapter = TransactionShowAdapter(mContext, this.toMutableList())
            }
            mFdUserTranCert?.split(";")?.forEach {
                run {
                    val item = SubmitFileBean()
                    item.url = it
                    mFileBeanList.add(item)
                }
            }
        }else{
            mFdUserTranCert?.split(";")?.run {
                requireView().findViewById<RecyclerView>(R.id.rvShowImg).adapter = TransactionShowAdapter(mContext, this.toMutableList())
            }
            mJdUserTranCert?.split(";")?.forEach {
                run {
                    val item = SubmitFileBean()
                    item.url = it
                    mFileBeanList.add(item)
                }
            }
        }

        requireView().findViewById<TitleBar>(R.id.titleBar).setOnRightClickListener {
            // A size of one means only the add tile is left, since the tile is removed only once
            // the list holds DEFAULT_SIZE images.
            if(mFileBeanList.size == 1 ){
                showTip("图片不能为空")
                return@setOnRightClickListener
            }
            // Leave out the add-image placeholder (gone once DEFAULT_SIZE images fill the grid) and
            // upload the image urls; the grid itself keeps it for a retry
            presenter.uploadTransactionReceipt(mId, mFileBeanList.filter { !it.isBottom }.joinToString(";") { it.url })
        }
        initAdapter()
    }

    private fun initAdapter() {
        // Appended after any prefilled urls from init, so the tile starts at the end.
        mAddImgSubmitFileBean.isBottom = true
        mFileBeanList.add(mAddImgSubmitFileBean)
        requireView().findViewById<RecyclerView>(R.id.rvImg).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rvImg).setNestedScrollingEnabled(false)
        requireView().findViewById<RecyclerView>(R.id.rvImg).layoutManager = GridLayoutManager(mContext, 4)
        requireView().findViewById<RecyclerView>(R.id.rvImg).addItemDecoration(CommonItemDecoration(0, 0))

        mNewEnterpriseInfoImgAdapter = TransactionAdapter(mContext, R.layout.transaction_img_item , mFileBeanList)
                .apply {
                    setOnItemChildClickListener { _, view, position ->
                        if (view.id == R.id.iv_Delete){
                            mFileBeanList.removeAt(position)
                            LogUtils.dTag("mNewEnterpriseInfoImgAdapter", "${mFileBeanList.size}")
                            // Example: with 8 images and no tile, deleting one leaves 7, which is
                            // under 8, so the tile is re-appended and the list holds 8 entries.
                            if(mFileBeanList.size < DEFAULT_SIZE && !mFileBeanList.contains(mAddImgSubmitFileBean)) mFileBeanList.add(mFileBeanList.size, mAddImgSubmitFileBean)
                            mNewEnterpriseInfoImgAdapter?.notifyDataSetChanged()
                        }
                    }
                    setOnItemClickListener { _, _, position ->
                        if (mFileBeanList[position].isBottom)  openPhotoAlbum(REC_ONE)
                    }
                }
        requireView().findViewById<RecyclerView>(R.id.rvImg).adapter = mNewEnterpriseInfoImgAdapter

        // Each url is inserted at index 0, so ["a","b"] ends up as b, a, then the earlier items.
        // This reverses their order ahead of existing entries.
        arguments?.getStringArrayList("imgList")?.let { imgList ->
            imgList.forEach {
                val item = SubmitFileBean()
                item.url = it
                mFileBeanList.add(0, item)
            }

            // Removes the last entry, which is the add tile when it sits at the end, once the
            // images reach the cap.
            if(mFileBeanList.size - 1 >= DEFAULT_SIZE) mFileBeanList.removeAt(mFileBeanList.size - 1)
            mNewEnterpriseInfoImgAdapter?.notifyDataSetChanged()
        }
    }

    private fun openPhotoAlbum(req: Int) {
        if (Build.VERSION.SDK_INT >= 23) {
            val ss = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            // requestEach emits one result per permission. The filter keeps granted ones and count
            // totals them, so anything under three means at least one was refused.
            RxPermissions(this)
                .requestEach(*ss)
                .filter { r -> r.granted }
                .count()
                .subscribe { l ->
                    if (l < ss.size){
                        showTip("权限请求失败")
                    }else{
                        openMatisseImpl(req)
                    }
                }
        }
    }

    private fun openMatisseImpl(requestCode: Int) {
        // Single selection plus camera capture; captured photos go through the FileProvider
        // authority given to CaptureStrategy.
        Matisse.from(this)
            .choose(MimeType.ofImage())
            .countable(true)
            .theme(R.style.Matisse_Dracula)
            .capture(true)
            .captureStrategy(CaptureStrategy(true, "com.gb.gongwuyuanqiyeduan.provider"))
            .maxSelectable(1)
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .thumbnailScale(0.85f)
            .imageEngine(MyGlideEngine())
            .forResult(requestCode)
    }

    private fun compressAndShow(file: File, req: Int) {
        // Without subscribeOn, the create, map and subscribe steps run on the calling thread, here
        // the onActivityResult thread.
        Observable.create<File> { e: ObservableEmitter<File> ->
            e.onNext(file)
            e.onComplete()
        }
        .map { file: File ->
            val item = SubmitFileBean()
            item.isBottom = false
            // mFlag advances once per picked image before flag is overwritten with the request
            // code on the next line.
            item.flag = mFlag++
            item.flag = req
            // If compression throws, the exception is swallowed and file keeps whatever
            // SubmitFileBean holds by default, which is then read with !! below.
            try {
                item.file = CompressHelper.getDefault(requireActivity().applicationContext).compressToFile(file)
            }catch ( e: Exception){}
            item
        }
        .subscribe { submitFileBean ->
            presenter.uploadTransactionReceiptImg(0, submitFileBean.file!!, submitFileBean)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked, so any OK result is treated as a picker result, and
        // only the first returned path is used.
        if (resultCode == Activity.RESULT_OK) {
            val mAlreadySelectedPhoto = Matisse.obtainPathResult(data)[0]
            mAlreadySelectedPhoto?.let { s: String ->
                compressAndShow(File(s), requestCode)
            }
        }
    }

    override fun uploadTransactionReceiptSuccess() {
        showTip("保存成功")
        mIsPostSuccess = true
        // The fragment pops itself first, then posts a sticky type 0 event so a later subscriber
        // still receives the refresh.
        MyFragmentUtilsWrapper.pop(supportFragmentManager)
        RxBus.getDefault().postSticky(OnHandRefreshOrderEvent()
            .apply {
                type = 0
            })
    }

    override fun uploadTransactionReceiptImgSuccess(submitFileBean: SubmitFileBean) {
        // Inserting at index 0 keeps the add tile last. Example: 7 images plus the tile plus the
        // new one makes 9, and 9 - 1 >= 8 drops the tile.
        mFileBeanList.add(0, submitFileBean)
        if(mFileBeanList.size - 1 >= DEFAULT_SIZE) mFileBeanList.removeAt(mFileBeanList.size - 1)
        mNewEnterpriseInfoImgAdapter?.notifyDataSetChanged()
    }

    override fun onStop() {
        super.onStop()
        // Any stop before a successful submit, including backgrounding the app, posts a type 1
        // event instead.
        if (!mIsPostSuccess) RxBus.getDefault().postSticky(OnHandRefreshOrderEvent()
            .apply {
                type = 1
            })
    }

    override fun getLayoutId(): Int = R.layout.transaction_receipt_fragment
}
