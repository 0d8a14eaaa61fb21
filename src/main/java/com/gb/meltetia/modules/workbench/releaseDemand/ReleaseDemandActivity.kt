/*
 * Runs the opening page of a multi-step demand-release flow: it gathers the basic demand fields,
 * optionally uploads contract images, and posts them through the presenter. On open it requests
 * the config; loadConfig stores it, pushes it to the shared view model and, when a project id was
 * passed, asks for the saved details, which loadDemandDetails copies into the fields. Next
 * validates with checkField; for the "一手单" type it first fetches an upload token, uploads each
 * local image and posts once every key is stored. A successful non-draft post puts the project id
 * in the view model and adds the age and education fragment. Later steps report progress through
 * stepLiveData and nextLiveData, which this screen renders.
 */
package com.gb.meltetia.modules.workbench.releaseDemand

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager

import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.general.qiniu.QiniuTokenContact
import com.gb.meltetia.general.qiniu.QiniuTokenPresenter
import com.gb.meltetia.general.qiniu.TokenType
import com.gb.meltetia.modules.workbench.cooperativeManagement.order.orderDetail.uploadCertificate.UploadCertificateAdapter
import com.gb.meltetia.util.CustomTimerPickerView
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.PriceUtils
import com.gb.meltetia.util.glide.GlideEngineForPictureSelector
import com.gb.meltetia.widget.CommonItemDecoration
import com.gb.meltetia.widget.addressChoose.AddressSelectorDialog
import com.gb.meltetia.widget.addressChoose.City
import com.gb.meltetia.widget.addressChoose.District
import com.gb.meltetia.widget.addressChoose.Province
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.listPicker.ListPickerManagerV3
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadManager
import com.threshold.rxbus2.RxBus
import com.threshold.rxbus2.annotation.RxSubscribe
import com.threshold.rxbus2.util.EventThread

import kotlinx.android.synthetic.main.release_demand_activity.*

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.jvm.JvmStatic

import org.json.JSONException

/**
 * Request code passed to the picture picker and matched again in onActivityResult.
 */
const val REQUEST_CODE_PICTURE = 1

class ReleaseDemandActivity : BaseActivity<ReleaseDemandContact.Presenter>(), ReleaseDemandContact.View, QiniuTokenContact.View {
    /**
     * Config from the presenter; it is null until loadConfig runs, and while it is null every
     * picker returns without showing.
     */
    private var mConfig: DemandConfig? = null
    /**
     * Deadline picker, built on the first click and reused afterwards.
     */
    private var mTimeDialog: CustomTimerPickerView? = null
    /**
     * Id of an existing project to edit; null for a new demand, and it decides whether details are
     * fetched after the config.
     */
    private var mProjectId: String? = null
    private lateinit var mManTextWatcher: ManTextWatcher
    private lateinit var mCompleteTextWatcher: CompleteTextWatcher
    private lateinit var mRemarkTextWatcher: RemarkTextWatcher
    /**
     * Area chosen in the address dialog or rebuilt from loaded details; checkField needs all
     * three, and their codes are what gets posted.
     */
    private var mProvince: Province? = null
    private var mCity: City? = null
    private var mDistrict: District? = null
    private var mOrgTypesPicker: ListPickerManagerV3<CommissType>? = null
    private var mDispatchTypesPicker: ListPickerManagerV3<DispatchTypes>? = null
    private var mPayTypesPicker: ListPickerManagerV3<PayType>? = null
    private var mProjectTypePicker: ListPickerManagerV3<ProjectType>? = null
    /**
     * Current picker selections; postInfo sends their value fields, while the fields on screen
     * show txt.
     */
    private var mCommissType: CommissType? = null
    private var mDispatchTypes: DispatchTypes? = null
    private var mPayTypes: PayType? = null
    /**
     * Defaults to the "普通单" entry, so Next and Save post directly without uploading until another
     * type is picked; the project type click handler also relies on this being non-null.
     */
    private var mProjectType: ProjectType? = ProjectType("普通单", "普通单")
    /**
     * Set by Next (false) or Save (true) before posting, and read in postInfoSuccess to choose
     * between moving on and showing a tip.
     */
    private var mIsDraft = false
    /**
     * Shared with the step fragments through the activity scope.
     */
    private lateinit var mViewModel: ReleaseDemandViewModel

    //图片上传相关
    private val mQiniuTokenPresenter by lazy { QiniuTokenPresenter(this, this) }
    /**
     * Images handed back to the picker; replaced by each picker result and by the adapter data
     * after a delete.
     */
    private var mSelectedImages: ArrayList<LocalMedia> = arrayListOf()//选择的图片列表
    private val mUploadManager: UploadManager by lazy { UploadManager() }
    /**
     * Token from the last getQiniuTokenSuccess; uploads use it straight away.
     */
    private var mImageToken: String? = null
    private var mImageUploadCount = 0
    /**
     * Uploaded storage key for each index of localFilePath, filled as upload callbacks arrive;
     * when its size reaches the local file count, the form is posted.
     */
    private var mImageFileKeyAfterUpload: HashMap<Int, String> = hashMapOf()
    /**
     * Items shown in the upload grid: picked local files plus remote keys from loaded details,
     * each with its path in compressPath.
     */
    private var mCurrentAdapterList: ArrayList<LocalMedia> = arrayListOf()
    /**
     * Paths of the grid images that still need uploading, rebuilt on each upload.
     */
    private var localFilePath: ArrayList<String> = arrayListOf()
    /**
     * Image list actually posted: remote keys kept from the grid, then the keys of newly uploaded
     * files.
     */
    private var targetSaveList: ArrayList<String> = arrayListOf()

    /**
     * 适配器
     */
    private var mUploadAdapter: UploadCertificateAdapter? = null
    /**
     * Number of images in the grid as of the last load or delete.
     */
    private var mExistedImageListCount = 0
    /**
     * Remaining picker slots out of the grid limit of 3, recomputed as 3 minus the grid size after
     * each change.
     */
    private var mMaxSelect: Int = 3

    override fun createPresenter() = ReleaseDemandPresenter(this)

    override fun getLayoutId() = R.layout.release_demand_activity

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Lets the layout move up for the soft keyboard.
        mImmersionBar.keyboardEnable(true).init()
    }

    companion object {
        @JvmStatic
        fun start(context: Context, pid: String? = null) {
            val intent = Intent(context, ReleaseDemandActivity::class.java)
            if (pid != null) {
                intent.putExtra("projectId", pid)
            }
            context.startActivity(intent)
        }
    }

    /**
     * The watchers are kept in fields because onDestroy removes these same instances; both count
     * fields share one ManTextWatcher, so an edit in either updates the total. getConfig is called
     * last, after the listeners and observers are in place.
     */
    override fun init(savedInstanceState: Bundle?) {
        mProjectId = intent.getStringExtra("projectId")
        mManTextWatcher = ManTextWatcher(iivMan.editText, iivWoman.editText)
        mCompleteTextWatcher = CompleteTextWatcher(iivComplete.editText)
        mRemarkTextWatcher = RemarkTextWatcher(tvRemarkNum)
        iivMan.editText.addTextChangedListener(mManTextWatcher)
        etRemark.addTextChangedListener(mRemarkTextWatcher)
        iivWoman.editText.addTextChangedListener(mManTextWatcher)
        iivComplete.editText.addTextChangedListener(mCompleteTextWatcher)
        mViewModel = ViewModelProviders.of(this).get(ReleaseDemandViewModel::class.java)
        setOnListener()
        setUploadCertificate()
        onObserver()
        Presenter.getConfig()
    }

    /***
     * 获取七牛token
     */
    override fun getQiniuTokenSuccess(token: String) {
        // Starts the upload as soon as a token arrives, using the grid items with duplicates
        // removed by distinct.
        mImageToken = token
        uploadImage(mImageToken!!, mCurrentAdapterList.distinct())
    }

    /**
     * 上传图片
     * @param upToken 上传凭证
     */
    private fun uploadImage(upToken: String, localMedia: List<LocalMedia>?) {
        //申明本地图片保存的集合
        if (localMedia != null && localMedia.isNotEmpty()) {
            // Cleared on each call so that keys from an earlier attempt are not posted again.
            targetSaveList.clear()
            val list = ArrayList<String>()
            localFilePath = ArrayList()
            // Items with a positive size and a compressPath starting with "/storage" are local
            // files; everything else is kept as a remote key. For example, one loaded key and two
            // new photos give two local paths and one kept key.
            for (fileName in localMedia) {
                LogUtils.d("wocaonimab", fileName.compressPath)
                //区分哪些是服务器远程返回图片，哪些是本地图片，服务器返回的List集合里，类似 “goto90902019-xxx.png” ,少了本地路径的符号 “xxx/"
                if (fileName.size > 0 && fileName.compressPath.startsWith("/storage")) {
                    localFilePath.add(fileName.compressPath)
                } else {
                    list.add(fileName.compressPath)
                }
            }
            targetSaveList.addAll(list)
            targetSaveList.distinct()
            // When nothing is local but remote keys exist, the form is posted at once with the
            // kept keys and no upload dialog appears.
            if (localFilePath.size == 0 && list.size > 0) {
                postInfo()
                return
            }
            // The map is reset before uploading because the callbacks compare its size with
            // localFilePath.size.
            mImageUploadCount = 0
            mImageFileKeyAfterUpload = hashMapOf()
            showLoadingDialog("正在上传图片...")
            // All uploads are started in this loop without waiting; each callback captures its own
            // i, so every key lands at its file's index whatever order the uploads finish in.
            for (i in 0 until localFilePath.size) {
                // Each file is stored under the current time in milliseconds, then "_", the index
                // and ".jpg", for example "_1.jpg" after the time for the second file.
                updateLoadingMessage("正在上传第${i + 1}张图片")
                //上传
                mUploadManager.put(localFilePath[i], System.currentTimeMillis().toString() + "_" + i + ".jpg",
                        upToken, UpCompletionHandler { key, info, response ->
                    if (info.isOK) {
                        try {
                            mImageUploadCount++
                            updateLoadingMessage("第${i + 1}张图片上传成功")
                            // The key is taken from the upload response; on a JSONException this
                            // index stays absent from the map.
                            val realKey: String = response.getString("key")
                            mImageFileKeyAfterUpload[i] = realKey
                            LogUtils.d("uploadImage,mImageUploadCount:$mImageUploadCount")
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        // Posting happens only once every local file has a stored key. A failed
                        // upload still increments the count but only closes the dialog.
                        if (mImageFileKeyAfterUpload.size == localFilePath.size) {
                            LogUtils.d("uploadImage,全部图片上传成功")
                            dismissLoadingDialog()
                            LogUtils.d("fuckyou", "mImageFileKeyAfterUploadSize:${mImageFileKeyAfterUpload.size}")
                            // Keys are appended by index 0, 1 and so on, so uploaded images keep
                            // their grid order after the remote keys already in targetSaveList.
                            for (j in 0 until mImageFileKeyAfterUpload.size) {
                                val s = LocalMedia()
                                LogUtils.d("fuckyou", "new LocalMedia")
                                s.compressPath = mImageFileKeyAfterUpload[j]!!
                                targetSaveList.add(mImageFileKeyAfterUpload[j]!!)

                            }
                            LogUtils.d("fuckyou", "finalmCurrentAdapterListSize:${mCurrentAdapterList.size}")
                            LogUtils.d("fuckyou", "finalmtargetSaveListSize:${targetSaveList.size}")

                            // 提交保存
                            postInfo()
                        }
                    } else {
                        mImageUploadCount++
                        LogUtils.d("图片：${i}上传失败：失败信息：${info.error}")
                        dismissLoadingDialog()
                    }
                }, null)
            }
        } else {
            // Reached when the grid is empty, for example when Save is pressed for "一手单" with no
            // images.
            showTip("请选择图片")
        }
    }

    /**
     * Sets up the two-column image grid, which the adapter caps at 3. Its add listener opens the
     * picker with the remaining slot count, and its delete listener syncs the activity's lists
     * from the adapter data.
     */
    private fun setUploadCertificate() {
        tv_upload_title.text = SpanUtils()
                .append("上传派遣合同")
                .append("（最多可上传3张）")
                .setForegroundColor(Color.parseColor("#999999"))
                .create()
        rv_certificate.layoutManager = GridLayoutManager(this, 2)
        rv_certificate.setNestedScrollingEnabled(false)
        val dp_15: Int = resources.getDimensionPixelSize(R.dimen.dp_15)
        rv_certificate.addItemDecoration(CommonItemDecoration(dp_15, dp_15, dp_15, 0, dp_15, dp_15))
        mUploadAdapter = UploadCertificateAdapter(3)
        mUploadAdapter!!.setOnAddImageListener(object : UploadCertificateAdapter.OnAddImageListener {
            override fun onShowPicturePicker() {
                Log.d("fuckyou", "onShowPicturePicker:${mCurrentAdapterList.size}")
                showPicker(mSelectedImages, mMaxSelect, REQUEST_CODE_PICTURE)
            }
        })
        mUploadAdapter!!.setOnDeleteImageListener(object : UploadCertificateAdapter.OnDeleteImageListener {
            override fun onDeleteImage(position: Int) {
                // After a delete the adapter data is the source of truth: mCurrentAdapterList and
                // mSelectedImages both point at that list, and the free slots are recomputed.
                mExistedImageListCount = mUploadAdapter!!.data.size
                LogUtils.d("fuckyou", "mCurrentAdapterListsize:${mCurrentAdapterList.size}")
                mCurrentAdapterList = mUploadAdapter!!.data as ArrayList<LocalMedia>
                mSelectedImages = mCurrentAdapterList
                mMaxSelect = 3 - mCurrentAdapterList.size
            }
        })
        rv_certificate.adapter = mUploadAdapter
    }

    /**
     * Picked images are appended to the grid list, so a second pick adds to the first; for
     * example, 1 image and then 2 more leave 3 in the grid and mMaxSelect at 0.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_PICTURE && resultCode == Activity.RESULT_OK) {
            mSelectedImages = PictureSelector.obtainMultipleResult(data) as ArrayList<LocalMedia>
            mCurrentAdapterList.addAll(mSelectedImages)
            mUploadAdapter?.setList(mCurrentAdapterList)
            mMaxSelect = 3 - mCurrentAdapterList.size
        }
    }

    /**
     * Delivered on the main thread after the registration in onObserver; it closes the screen when
     * a pay-success event is posted.
     */
    @RxSubscribe(observeOnThread = EventThread.MAIN)
    fun OnHandDemandPaySuccessEvent(event: OnHandDemandPaySuccessEvent) {
        finish()
    }

    /**
     * Registers for bus events and observes the shared view model; onDestroy unregisters from the
     * bus.
     */
    private fun onObserver() {
        RxBus.getDefault().register(this)
        // "first" marks step one done and highlights step two, "second" and "third" move forward
        // the same way, and "finish" makes the title bar's right icon close the screen. Any other
        // value, such as the "default" set when the first fragment is destroyed, resets steps one
        // and two to unfinished.
        mViewModel.stepLiveData.observe(this, Observer {
            if (TextUtils.equals(it, "first")) {
                tvStepFirst.text = "√"
                tvStepSecond.text = "2"
                vFirst.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
                vSecondLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
                vSecondRight.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_cc))
                vThirdLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_cc))
                tvStepSecond.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                tvStepSecondTxt.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                tvStepSecond.setBackgroundResource(R.drawable.bg_step_finish)
                tvStepThird.setTextColor(ContextCompat.getColor(this, R.color.gray_66))
                tvStepTxtThird.setTextColor(ContextCompat.getColor(this, R.color.gray_66))
                tvStepThird.setBackgroundResource(R.drawable.bg_step_no_finish)
            } else if (TextUtils.equals(it, "second")) {
                tvStepSecond.text = "√"
                tvStepThird.text = "3"
                vSecondRight.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
                vThirdLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
                vThirdRight.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_cc))
                vFourLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_cc))
                tvStepThird.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                tvStepTxtThird.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                tvStepThird.setBackgroundResource(R.drawable.bg_step_finish)
                tvStepFour.setTextColor(ContextCompat.getColor(this, R.color.gray_66))
                tvStepTxtFour.setTextColor(ContextCompat.getColor(this, R.color.gray_66))
                tvStepFour.setBackgroundResource(R.drawable.bg_step_no_finish)
            } else if (TextUtils.equals(it, "third")) {
                tvStepThird.text = "√"
                vThirdRight.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
                vFourLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
                tvStepFour.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                tvStepTxtFour.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                tvStepFour.setBackgroundResource(R.drawable.bg_step_finish)
            } else if (TextUtils.equals(it, "finish")) {
                titleBar.setOnIvRightClickListener { finish() }
            } else {
                tvStepFirst.text = "1"
                vFirst.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_cc))
                vSecondLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_cc))
                tvStepSecond.setTextColor(ContextCompat.getColor(this, R.color.gray_66))
                tvStepSecondTxt.setTextColor(ContextCompat.getColor(this, R.color.gray_66))
                tvStepSecond.setBackgroundResource(R.drawable.bg_step_no_finish)
            }
        })
        // Later steps post their next fragment here instead of adding it themselves; it is placed
        // into flContainer.
        mViewModel.nextLiveData.observe(this, Observer {
            MyFragmentUtilsWrapper.addDefault(supportFragmentManager, it, R.id.flContainer)
        })
    }

    private fun setOnListener() {
        // Unchecking hides and clears the guarantee field, so postInfo then sends 0 for it.
        cbIsNeed.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                iivGuarantee.visibility = View.VISIBLE
            } else {
                iivGuarantee.visibility = View.GONE
                iivGuarantee.setText(null)
            }
        }

        iivDistrict.setOnForegroundForClickListener {
            //点击工作区域
            KeyboardUtils.hideSoftInput(this@ReleaseDemandActivity)
            // The callback stores all three levels together and shows their names joined by
            // dashes, such as "A-B-C".
            AddressSelectorDialog(this@ReleaseDemandActivity) { province, city, district ->
                mProvince = province
                mCity = city
                mDistrict = district
                iivDistrict.setText("${province.provinceName}-${city.cityName}-${district.districtName}")
            }.show()
        }

        iivTime.setOnForegroundForClickListener {
            //点击截止时间
            KeyboardUtils.hideSoftInput(this@ReleaseDemandActivity)
            // Built only once; later clicks show the same picker.
            if (mTimeDialog == null) {
                mTimeDialog = CustomTimerPickerView(this, "截止时间", false, 1,
                        true, true, object : OnTimeSelectListener {
                    override fun onTimeSelect(date: Date?, v: View?) {
                        if (date != null) {
                            // Written as yyyy-MM-dd; a null date leaves the field unchanged.
                            iivTime.setText(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date))
                        }
                    }
                }, null)
            }
            mTimeDialog?.show()
        }

        iivOrg.setOnForegroundForClickListener {
            //点击组织
            KeyboardUtils.hideSoftInput(this@ReleaseDemandActivity)
            showOrgTypesPicker()
        }

        tvNext.setOnClickListener {
            // 下一步（非草稿）
            mIsDraft = false
            if (!checkField()) return@setOnClickListener
            // Only "一手单" needs images: it fetches a token, and the upload path ends in postInfo.
            // Other types post directly.
            if (mProjectType?.txt == "一手单") {
                // 选择图片
                if (mUploadAdapter != null && mUploadAdapter?.data!!.size > 0) {
                    //调起七牛
                    mQiniuTokenPresenter.getQiniuToken(TokenType.IMAGE)
                } else {
                    showTip("请选择图片")
                }
            } else {
                postInfo()
            }
        }
        tvSave.setOnClickListener {
            //存草稿
            mIsDraft = true
            // For "一手单", Save also fetches a token; with an empty grid, uploadImage then shows the
            // "请选择图片" tip instead of posting.
            if (mProjectType?.txt == "一手单") {
                mQiniuTokenPresenter.getQiniuToken(TokenType.IMAGE)
            } else {
                postInfo()
            }
        }

        iivDispatchTypes.setOnForegroundForClickListener { showDispatchTypesPicker() }

        iivPayTypes.setOnForegroundForClickListener { showPayTypesPicker() }

        // Passes the current type's value so that the picker preselects it.
        iivProjectTypes.setOnForegroundForClickListener { showProjectTypePicker(mProjectType!!.value!!) }

        iivComplete.setOnArrowClickListener {
            TipConfirmDialog(this@ReleaseDemandActivity)
                    .setTitle("完成率")
                    .setDialogMessage("实际对接人员与期望对接人员的完成比例，叫做完成率")
                    .build()
                    .showDialog()
        }

        ivIsNeed.setOnClickListener {
            TipConfirmDialog(this@ReleaseDemandActivity)
                    .setDialogMessage("需求若要发布上线，则需缴纳相应的保证金，保证金在交易结束后自动返回到账户余额中。\n" +
                            "缴纳保证金有助于保障交易双方的合法权益。")
                    .build()
                    .showDialog()
        }

        iivGuarantee.setOnArrowClickListener {
            TipConfirmDialog(this@ReleaseDemandActivity)
                    .setDialogMessage("需求若要发布上线，则需缴纳相应的保证金，保证金在交易结束后自动返回到账户余额中。缴纳保证金有助于保障交易双方的合法权益。\n")
                    .build()
                    .showDialog()
        }
    }

    /**
     * The images sent are targetSaveList as uploadImage last filled it; the list stays empty if no
     * upload has run.
     */
    private fun postInfo() {
        val targetImageList: ArrayList<String> = arrayListOf()
        LogUtils.d("fuckyou", "postInfolist22:${mCurrentAdapterList.size}")
        if (mCurrentAdapterList.size > 0) {
            for (data: LocalMedia in mCurrentAdapterList) {
                targetImageList.add(data.compressPath)
            }
        }
        LogUtils.d("fuckyou", "targetImageListSize:${targetImageList.size}")
        // Empty count and guarantee fields are sent as 0, and an empty remark as null. A count that
        // is not an Int is sent as 0 too; the guarantee must hold an integer, or toInt throws.
        Presenter.postInfo(mIsDraft, mProjectId,
                etTitle.text.toString(),
                iivMan.content.toIntOrNull() ?: 0,
                iivWoman.content.toIntOrNull() ?: 0,
                mProvince?.provinceCode, mCity?.cityCode, mDistrict?.districtCode,
                iivAddress.content, iivTime.content, iivComplete.content,
                if (!TextUtils.isEmpty(iivGuarantee.content)) iivGuarantee.content.toInt() else 0,
                mDispatchTypes?.value, mPayTypes?.value, iivPrice.content,
                mProjectType?.value, if (TextUtils.isEmpty(etRemark.text)) null else etRemark.text.toString(),
                mCommissType?.value, iivSalary.content,
                targetSaveList,
                cbIsNeed.isChecked)
    }

    /**
     * Checks fields in form order and stops at the first failure with a tip; the guarantee is
     * required only when its box is checked. The counts, the salary and the organisation type are
     * not checked.
     */
    private fun checkField(): Boolean {
        if (etTitle.text.isEmpty()) {
            showTip("标题不能为空！")
            return false
        }
        if (mProvince == null || mCity == null || mDistrict == null) {
            showTip("请选择面试地址地区")
            return false
        }
        if (iivAddress.content.isEmpty()) {
            showTip("详细地址不能为空！")
            return false
        }

        if (iivTime.content.isEmpty()) {
            showTip("请选择截止时间！")
            return false
        }
        if (iivComplete.content.isEmpty()) {
            showTip("请输入完成比例！")
            return false
        }
        if (cbIsNeed.isChecked && iivGuarantee.content.isEmpty()) {
            showTip("请输入保证金！")
            return false
        }
        if (mDispatchTypes == null) {
            showTip("请选择用工方式！")
            return false
        }
        if (mPayTypes == null) {
            showTip("请选择结算方式！")
            return false
        }
        if (iivPrice.content.isEmpty()) {
            showTip("请输入合作价单价！")
            return false
        }
        if (mProjectType == null) {
            showTip("请选择需求类型！")
            return false
        }
        return true
    }

    /**
     * Each show…Picker method returns silently until the config has loaded and builds a new picker
     * on every click, replacing the stored one; only a non-null selection updates the chosen item
     * and its field.
     */
    private fun showOrgTypesPicker() {
        val config = mConfig ?: return
        mOrgTypesPicker = ListPickerManagerV3(this)
        mOrgTypesPicker!!.show()
        mOrgTypesPicker!!.setPickData(config.commissType)
        mOrgTypesPicker!!.setOnItemSelectedListener { data, position ->
            if(data != null) {
                mCommissType = data
                iivOrg.setText(data.txt)
            }
        }
    }

    private fun showDispatchTypesPicker() {
        val config = mConfig ?: return
        mDispatchTypesPicker = ListPickerManagerV3(this)
        mDispatchTypesPicker!!.show()
        mDispatchTypesPicker!!.setPickData(config.dispatchTypess)
        mDispatchTypesPicker?.setOnItemSelectedListener { data, position ->
            if(data != null) {
                mDispatchTypes = data
                iivDispatchTypes.setText(data.txt)
            }
        }
    }

    private fun showPayTypesPicker() {
        val config = mConfig ?: return
        mPayTypesPicker = ListPickerManagerV3(this)
        mPayTypesPicker!!.show()
        mPayTypesPicker!!.setPickData(config.payTypes)
        mPayTypesPicker?.setOnItemSelectedListener { data, position ->
            if(data != null) {
                mPayTypes = data
                iivPayTypes.setText(data.txt)
            }
        }
    }

    /**
     * The loop preselects the entry whose value equals curSelectItem; if several match, the last
     * one wins.
     */
    private fun showProjectTypePicker(curSelectItem: String) {
        val config = mConfig ?: return
        mProjectTypePicker = ListPickerManagerV3(this)
        mProjectTypePicker!!.show()
        mProjectTypePicker!!.setPickData(config.projectTypes)
        for (i in 0 until config.projectTypes.size) {
            if (config.projectTypes[i].value == curSelectItem) {
                mProjectTypePicker!!.setSelected(i)
            }
        }
        mProjectTypePicker?.setOnItemSelectedListener { data, position ->
            if(data != null) {
                mProjectType = data
                iivProjectTypes.setText(data.txt)
                // Choosing a type also shows or hides the upload section.
                toggleUploadContainer(data.txt!!)
            }
        }
    }

    private fun toggleUploadContainer(projectType: String) {
        if (projectType == "一手单") {
            ll_upload_container.visibility = View.VISIBLE
        } else {
            ll_upload_container.visibility = View.GONE
        }
    }

    /**
     * Details are requested only after the config is stored, because loadDemandDetails maps the
     * loaded texts onto config entries through mConfig!!. An empty serviceUnit clears the fee
     * text.
     */
    override fun loadConfig(config: DemandConfig) {
        this.mConfig = config
        mViewModel.configLiveData.value = config
        if (!TextUtils.isEmpty(mProjectId)) {
            Presenter.getDemandDetails(mProjectId!!)
        }
        tv_service_free.text = if (TextUtils.isEmpty(config.serviceUnit)) {
            null
        } else {
            "${PriceUtils.formatPriceInteger(config.serviceUnit)}元/人/月"
        }
        ivServiceFree.setOnClickListener {
            TipConfirmDialog(this@ReleaseDemandActivity)
                    .setDialogMessage("${PriceUtils.formatPriceInteger(config.serviceUnit)}元每人每月的服务费")
                    .build()
                    .showDialog()
        }

    }

    /**
     * Fills the form from a saved project: text fields are set directly, each selection is found
     * by matching txt against the loaded text, and the area objects are rebuilt from codes and
     * names. Setting the count and rate fields also fires their watchers.
     */
    override fun loadDemandDetails(data: DemandAllDetailsBean) {
        etTitle.setText(data.title)
        // Shared so that the next fragment can prefill ages, nation and education.
        mViewModel.baseInfoLiveData.value = data
        iivMan.setText(data.maleQuantity.toString())
        iivWoman.setText(data.femaleQuantity.toString())
        iivDistrict.setText("${data.provinceName}-${data.cityName}-${data.districtName}")
        iivAddress.setText(data.address)
        iivTime.setText(data.deadLine)
        iivComplete.setText(data.finishRate.toString())
        iivPrice.setText(PriceUtils.convertPriceSmart(data.commissPrize.toString()))
        iivSalary.setText(PriceUtils.convertPriceSmart(data.salary.toString()))
        cbIsNeed.isChecked = data.hasUnitPrice
        if (data.unitPrice != null) {
            iivGuarantee.setText(data.unitPrice.toString())
        }
        iivOrg.setText(data.commissType)
        // A loaded text with no matching config entry leaves the previous selection in place while
        // the field still shows that text.
        for (item in mConfig!!.commissType) {
            if (item.txt!! == data.commissType) {
                mCommissType = item
            }
        }
        iivDispatchTypes.setText(data.dispatchType)
        for (item in mConfig!!.dispatchTypess) {
            if (item.txt!! == data.dispatchType) {
                mDispatchTypes = item
            }
        }
        iivPayTypes.setText(data.payType)
        for (item in mConfig!!.payTypes) {
            if (item.txt!! == data.payType) {
                mPayTypes = item
            }
        }
        iivProjectTypes.setText(data.projectType)
        for (item in mConfig!!.projectTypes) {
            if (item.txt!! == data.projectType) {
                mProjectType = item
            }
        }
        // Rebuilding the area lets checkField pass without reopening the address dialog.
        mProvince = Province(data.provinceCode, data.provinceName, true)
        mCity = City(data.cityCode, data.cityName)
        mDistrict = District(data.districtCode, data.districtName)
        etRemark.setText(data.remark)
        toggleUploadContainer(data.projectType)
        // Each saved key is wrapped in a new LocalMedia whose size is left unset here, so
        // uploadImage puts it among the remote keys.
        if (data.dispatchImages!!.isNotEmpty()) {
            mExistedImageListCount = data.dispatchImages!!.size
            for (bean: String in data.dispatchImages!!) {
                val s = LocalMedia()
                s.compressPath = bean
                mCurrentAdapterList.add(s)
            }
        }
        mUploadAdapter?.setList(mCurrentAdapterList)
        // For example, two saved images leave one free slot.
        mMaxSelect = 3 - mCurrentAdapterList.size
    }

    /**
     * A non-draft post shares the new id with later steps and opens the next fragment; a draft
     * only shows a tip.
     */
    override fun postInfoSuccess(pid: String) {
        if (!mIsDraft) {
            mViewModel.pidLiveData.value = pid
            MyFragmentUtilsWrapper.addDefault(supportFragmentManager, ReleaseDemandFirstFragment.newInstance(), R.id.flContainer)
        } else {
            showTip("保存草稿成功")
        }
    }

    /**
     * Removes the same watcher instances that were added in init and unregisters from the bus.
     */
    override fun onDestroy() {
        super.onDestroy()
        iivMan.editText.removeTextChangedListener(mManTextWatcher)
        iivWoman.editText.removeTextChangedListener(mManTextWatcher)
        iivComplete.editText.removeTextChangedListener(mCompleteTextWatcher)
        etRemark.removeTextChangedListener(mRemarkTextWatcher)
        mOrgTypesPicker?.destroy()
        mDispatchTypesPicker?.destroy()
        mPayTypesPicker?.destroy()
        RxBus.getDefault().unregister(this)
    }

    /**
     * One instance watches both count fields and shows their sum. For example, "3" and "" show
     * "3人", and "3" and "4" show "7人". A field that is not a Long counts as 0.
     */
    private inner class ManTextWatcher(val man: EditText, val woman: EditText) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (TextUtils.isEmpty(man.text) && TextUtils.isEmpty(woman.text)) {
                iivTotalPeople.setRightText("0人")
            } else {
                if (TextUtils.isEmpty(man.text)) {
                    val w: Long = woman.text.toString().toLongOrNull() ?: 0L
                    iivTotalPeople.setRightText("${0 + w}人")
                } else if (TextUtils.isEmpty(woman.text)) {
                    val m: Long = man.text.toString().toLongOrNull() ?: 0L
                    iivTotalPeople.setRightText("${0 + m}人")
                } else {
                    val m: Long = man.text.toString().toLongOrNull() ?: 0L
                    val w: Long = woman.text.toString().toLongOrNull() ?: 0L
                    iivTotalPeople.setRightText("${m + w}人")
                }
            }
        }
    }

    /**
     * 完成率100%
     */
    private inner class CompleteTextWatcher(val complete: EditText) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        /**
         * Any value above 100, such as "150" or "100.5", becomes "100" with the cursor at its end;
         * setText re-enters this watcher, which then sees 100 and stops. Text that is not a number
         * counts as 0 and is left as it is.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (!TextUtils.isEmpty(s) && (s.toString().toDoubleOrNull() ?: 0.0) > 100) {
                complete.setText("100")
                complete.setSelection(3)
            }
        }
    }

    /**
     * 备注200字内
     */
    private inner class RemarkTextWatcher(val remarkNum: TextView) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        /**
         * Shows the current length over 200, for example "45/200".
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (!TextUtils.isEmpty(s)) {
                remarkNum.text = "${s!!.length}/200"
            } else {
                remarkNum.text = "0/200"
            }
        }
    }

    /**
     * Opens the gallery for images only, with compression on and at most countLimited picks; for
     * example, with one image in the grid the limit is 2. The result comes back to
     * onActivityResult under requestCode.
     */
    private fun showPicker(curSelectedList: List<LocalMedia>?, countLimited: Int, requestCode: Int) {
        //需要自己转换一下
        val isLocalMedia = ArrayList<LocalMedia>()
        if (curSelectedList != null)
            for (s: LocalMedia in curSelectedList) {
                if (s.compressPath.startsWith("/storage")) {
                    isLocalMedia.add(s)
                }
            }
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngineForPictureSelector.createGlideEngine())
                .maxSelectNum(countLimited)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(2)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .withAspectRatio(16, 9)
                .hideBottomControls(false)
                .freeStyleCropEnabled(true)
                .selectionMedia(null)
                .previewEggs(true)
                .minimumCompressSize(200)
                .synOrAsy(true)
                .scaleEnabled(true)
                .forResult(requestCode)
    }
}
