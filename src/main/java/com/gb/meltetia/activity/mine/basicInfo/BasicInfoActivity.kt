/*
 * Edits the logged-in account's basic profile: region, address, contacts, description, staff size,
 * a head image or logo, a gallery of up to 15 photos and one video. BasicInfoPresenter fetches
 * data and reports back through the View callbacks such as loadEnterpriseInfo and loadPhoto. User
 * picks go through RxPermissions and Matisse, then onActivityResult compresses or size-checks the
 * files and hands them to the presenter for upload; the upload callbacks update local state.
 * mFileBeanList is shared with the grid adapter and ends with a sentinel add tile while under the
 * limit. Saving builds a key/value map from the fields, and mIsEnterprise decides which key set is
 * sent.
 */
package com.gb.meltetia.activity.mine.basicInfo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.RegexUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.common.userInfo.UserInfoV2
import com.gb.meltetia.util.AddressUtils
import com.gb.meltetia.util.CompressHelper
import com.gb.meltetia.util.ListPickerManagerV2
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.util.glide.GlideUtils
import com.gb.meltetia.util.ui.MyGlideEngine
import com.gb.meltetia.widget.CommonItemDecoration
import com.gb.meltetia.widget.addressChoose.AddressSelectorDialog
import com.gb.meltetia.widget.addressChoose.City
import com.gb.meltetia.widget.addressChoose.District
import com.gb.meltetia.widget.addressChoose.Province
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.meltetia.commomodle.util.ToastUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe

import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap

import kotlinx.android.synthetic.main.basic_information_activity.*

private const val DEFAULT_SIZE = 15

/**
 * Matisse request codes, used by onActivityResult to route results. openMatisseImpl opens an image
 * picker for the gallery and head codes, and a video picker for any other code.
 */
private const val ENTERPRSISE_PHOTO_REQ = 17

private const val ENTERPRSISE_SHOPIN_REQ = 20

private const val HEAD_PHOTO_REQ = 19

/**
 * Not a request code; it is written into the head image bean's flag just before uploadHead.
 */
private const val UPLOAD_HEAD_IMG = 21

class BasicInfoActivity : BaseActivity<BasicInfoPresenter>(), BasicInfoContact.View {

    /**
     * The same list instance is handed to the grid adapter, so every change here must be followed
     * by notifyDataSetChanged or an adapter call to show up.
     */
    private val mFileBeanList: ArrayList<SubmitFileBean> by lazy { ArrayList<SubmitFileBean>() }
    /**
     * Sentinel "add" tile with isBottom set. It sits last in mFileBeanList only while fewer than
     * DEFAULT_SIZE photos are shown, and size counts subtract it.
     */
    private val mAddImgSubmitFileBean: SubmitFileBean by lazy { SubmitFileBean() }

    private var mNewEnterpriseInfoImgAdapter: NewEnterpriseInfoImgAdapter? = null
    /**
     * Incremented per compressed image, so beans made in one session get distinct flags starting
     * at 1000.
     */
    private var mFlag: Int = 1000
    private var mAddressSelectorDialog: AddressSelectorDialog? = null
    /**
     * Region chosen in the selector. Each stays null until the user picks one, and the submit
     * methods then fall back to the loaded mEnterpriseInfo values.
     */
    private var mDistrict: District? = null
    private var mCity: City? = null
    private var mProvince: Province? = null

    private var mEnterpriseInfo: UserInfoV2? = null
    /**
     * Bare paths returned by the server or loaded profile, sent as-is on submit; null means the
     * key is left out of the submit map.
     */
    private var mLogoUrl: String? = null
    private var mMP4Url: String? = null
    /**
     * Chooses submitEnterprise or submitUnit on save and is also passed to the presenter's fetch
     * and update calls.
     */
    private var mIsEnterprise = false

    override fun createPresenter(): BasicInfoPresenter = BasicInfoPresenter(this)
    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.keyboardEnable(true).init()
    }
    /**
     * The adapter is built before the fetch so the loadPhoto and upload callbacks always find it.
     * mIsEnterprise must be computed before getEnterpriseInfo because it is passed in; it is true
     * only when openAccountType parses to 2.
     */
    override fun init(savedInstanceState: Bundle?) {
        initAdapter()
        setOnListeners()


        mIsEnterprise = UserInfoManager.getLoginInfo().openAccountType?.toInt() == 2
        Presenter.getEnterpriseInfo(mIsEnterprise)
    }

    private fun setOnListeners() {
        tv_city_val.setOnClickListener {
            mAddressSelectorDialog = AddressSelectorDialog(this) { mProvince: Province?, mCity: City?, mDistrict: District ->
                tv_city_val.text = AddressUtils.convert(mProvince?.provinceName, mCity?.cityName, mDistrict.districtName)
                this@BasicInfoActivity.mDistrict = mDistrict
                this@BasicInfoActivity.mProvince = mProvince
                this@BasicInfoActivity.mCity = mCity
                // A new region clears the street address so text typed for the previous area is
                // not kept with the new one.
                et_address.setText(null)
            }.showDialog()
        }

        rl_head_img.setOnClickListener {
            openPhotoAlbum(HEAD_PHOTO_REQ)
        }
        tv_update.setOnClickListener { if (mIsEnterprise) submitEnterprise() else submitUnit() }

        // Clearing mMP4Url makes the next submit omit videourl, and the view returns to the
        // add-video state.
        llDeleteMp.setOnClickListener {
            mMP4Url = null
            llDeleteMp.visibility = View.GONE
            ivAddMp.visibility = View.VISIBLE
            pic_iv_mp.setImageResource(R.drawable.bg_add_img_company)
        }
        tvmodel_val.setOnClickListener {
            val listPicker = ListPickerManagerV2(this)
            listPicker.setPickData(arrayListOf("0~20人", "20~100人", "100~500人", "500~1000人", "1000人以上"))
            listPicker.setOnItemSelectedListener { value, _ ->
                tvmodel_val.text = value
            }
            listPicker.show()
        }
        // Opens a bottom sheet prefilled with the current description, and its callback writes the
        // edited text back into the same view.
        tvEnpriceDesc_val.setOnClickListener {
            MyFragmentUtilsWrapper.addDefaultFromBottom(supportFragmentManager, DescFragment.newInstance(tvEnpriceDesc_val.text.toString()) {
                tvEnpriceDesc_val.text = it
            }, android.R.id.content)
        }
        clUpload.setOnClickListener {
            openPhotoAlbum(ENTERPRSISE_SHOPIN_REQ)
        }
    }

    private fun initAdapter() {
        mAddImgSubmitFileBean.isBottom = true

        enterprise_img_rv.setHasFixedSize(true)
        enterprise_img_rv.isNestedScrollingEnabled = false
        enterprise_img_rv.layoutManager = GridLayoutManager(this, 4)
        enterprise_img_rv.addItemDecoration(CommonItemDecoration(0, 0))
        mNewEnterpriseInfoImgAdapter = NewEnterpriseInfoImgAdapter(this, R.layout.mine_new_enterprise_info_item, mFileBeanList)
        // Delete only asks the presenter; the row disappears when deleteSuccess runs.
        mNewEnterpriseInfoImgAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.delete_rl) {
                Presenter.delete(mNewEnterpriseInfoImgAdapter?.getItem(position))
            }
        }
        // Only the sentinel tile opens the picker; taps on real photos do nothing here.
        mNewEnterpriseInfoImgAdapter?.setOnItemClickListener { adapter, view, position ->
            if (mFileBeanList[position].isBottom) openPhotoAlbum(ENTERPRSISE_PHOTO_REQ)
        }
        enterprise_img_rv.adapter = mNewEnterpriseInfoImgAdapter
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // 17: 企业图片，20: 视频，其它: 头像
            when (requestCode) {
                ENTERPRSISE_PHOTO_REQ -> {
                    Matisse.obtainPathResult(data)?.let { list ->
                        val fileList = arrayListOf<File>()
                        list.forEach {
                            fileList.add(File(it))
                        }
                        compressAndShow(fileList, ENTERPRSISE_PHOTO_REQ)
                    }
                }
                ENTERPRSISE_SHOPIN_REQ -> {
                    // A video is uploaded only if it is strictly smaller than 10 * 1024 * 1024 =
                    // 10,485,760 bytes; otherwise only a tip is shown.
                    Matisse.obtainPathResult(data)[0]?.let {
                        val fileBean = SubmitFileBean()
                        fileBean.isBottom = false
                        fileBean.flag = 20
                        fileBean.type = "mp4"
                        fileBean.file = File(it)
                        if (fileBean.file!!.length() < 10 * 1024 * 1024) {
                            Presenter.uploadMP4(10, fileBean)
                        } else {
                            showTip("上传视频的大小不可超过10M")
                        }
                    }
                }
                else -> {
                    // Reached for HEAD_PHOTO_REQ and any other OK result not matched above.
                    Matisse.obtainPathResult(data)[0]?.let {
                        compressAndShow(File(it), HEAD_PHOTO_REQ)
                    }
                }
            }
        }
    }

    /**
     * No scheduler is set, so the whole chain, including compression, runs on the calling thread.
     * An image whose compression throws is dropped from the batch, so the presenter may get fewer
     * beans than were picked, possibly none.
     */
    private fun compressAndShow(file: List<File>, req: Int) {
        Observable.create(ObservableOnSubscribe<List<File>> {
            it.onNext(file)
            it.onComplete()
        }).map {
            val fileBeanList = ArrayList<SubmitFileBean>()
            it.forEach {
                val fileBean = SubmitFileBean()
                fileBean.isBottom = false
                fileBean.flag = mFlag++
                try {
                    fileBean.file = CompressHelper.getDefault(applicationContext).compressToFile(it)
                    fileBeanList.add(fileBean)
                } catch (e: Exception) {
                }
            }
            fileBeanList
        }.subscribe {
            Presenter.upload(0, it)
        }
    }

    /**
     * Unlike the list version, a failed compression still emits the bean, and the subscriber then
     * skips the upload when its file is null.
     */
    private fun compressAndShow(file: File, req: Int) {
        Observable.create(ObservableOnSubscribe<File> {
            it.onNext(file)
            it.onComplete()
        }).map {
            val fileBean = SubmitFileBean()
            fileBean.isBottom = false
            fileBean.flag = mFlag++
            try {
                fileBean.file = CompressHelper.getDefault(applicationContext).compressToFile(it)
                fileBean
            } catch (e: Exception) {
                fileBean
            }
        }.subscribe {
            it.flag = UPLOAD_HEAD_IMG
            if (it.file != null) {
                Presenter.uploadHead(2, it)
            }
        }
    }

    /**
     * For example, 4 photos plus the add tile give size 5, shown as "4/15"; with 15 photos and no
     * tile it shows "15/15".
     */
    private fun updateNum() {
        var size = mFileBeanList.size
        if (mFileBeanList.contains(mAddImgSubmitFileBean)) size -= 1
        sum_tv.text = "$size/$DEFAULT_SIZE"
    }

    /**
     * All three permissions must be granted. requestEach emits one result per permission, and the
     * picker opens only if the granted count equals 3.
     */
    private fun openPhotoAlbum(req: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissions = arrayOf(
                "android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"
            )
            RxPermissions(this).requestEach(*permissions)
                .filter { permission -> permission.granted }
                .count()
                .subscribe { count ->
                    if (count < permissions.size)
                    {
                        ToastUtils.showToast(this, "权限请求失败")
                    } else
                    {
                        openMatisseImpl(req)
                    }
                }
        }
    }

    override fun updateSuccess() {
        TipConfirmDialog(this).setConfirmText("确定").setOnConfirmListener {
            finish()
        }
            .setDialogMessage("保存成功").build().show()
    }

    /**
     * The gallery limit is the remaining room: with 4 photos plus the tile, size is 4 and up to 11
     * images may be chosen.
     */
    private fun openMatisseImpl(requestCode: Int) {
        when (requestCode) {
            ENTERPRSISE_PHOTO_REQ -> {
                var size = mFileBeanList.size
                if (mFileBeanList.contains(mAddImgSubmitFileBean)) size -= 1
                Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .theme(R.style.Matisse_Dracula)
                    .capture(true)
                    .captureStrategy(CaptureStrategy(true, "com.gb.gongwuyuanqiyeduan.provider"))
                    .maxSelectable(DEFAULT_SIZE - size)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(MyGlideEngine())
                    .forResult(requestCode);
            }
            HEAD_PHOTO_REQ -> Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .theme(R.style.Matisse_Dracula)
                .capture(true)
                .captureStrategy(CaptureStrategy(true, "com.gb.gongwuyuanqiyeduan.provider"))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(MyGlideEngine())
                .forResult(requestCode);
            else -> Matisse.from(this)
                .choose(MimeType.ofVideo())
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
    }

    /**
     * The batch is reversed before insertion, then placed ahead of the trailing add tile. For
     * example, 13 photos plus the tile is 14; adding 2 makes 16, and since 16 - 1 >= 15 the last
     * entry is dropped, leaving 15 photos and no tile. The presenter then reloads the list through
     * loadPhoto.
     */
    override fun uploadSuccess(submitFileBean: List<SubmitFileBean>?) {
        submitFileBean?.let {

            val reList = ArrayList<SubmitFileBean>()
            for (i in 0 until it.size) {
                reList.add(it[it.size - i - 1])
            }

            //列表只有一项时插到开头，否则插到最后一项的前面
            if (mFileBeanList.size == 1) mFileBeanList.addAll(0, reList) else mFileBeanList.addAll(mFileBeanList.size - 1, reList)
            if (mFileBeanList.size - 1 >= DEFAULT_SIZE) {
                mFileBeanList.removeAt(mFileBeanList.size - 1)
            }
            mNewEnterpriseInfoImgAdapter?.notifyDataSetChanged()
            updateNum()
            Presenter.getPhotoInfo()
        }
    }

    /**
     * mLogoUrl keeps the bare returned path for submit, while the preview is loaded from that path
     * joined to a fixed host prefix.
     */
    override fun uploadHeadSuccess(uploadRespondInfo: UploadRespondInfo?, submitFileBean: SubmitFileBean?) {
        mLogoUrl = uploadRespondInfo?.imageUrl
        GlideUtils.loadEnterpriseLogo(this, "https://image.cdn.example/" + mLogoUrl, head_img_iv)
    }

    /**
     * Swaps the add icon for the delete control so the user can clear the video again.
     */
    override fun uploadMP4Success(uploadRespondInfo: UploadRespondInfo?, submitFileBean: SubmitFileBean?) {
        mMP4Url = uploadRespondInfo?.imageUrl
        ivAddMp.visibility = View.GONE
        llDeleteMp.visibility = View.VISIBLE
        GlideUtils.load(this, mMP4Url, pic_iv_mp)
    }

    /**
     * A null result leaves the form hidden and unchanged. The loaded profile becomes the fallback
     * for every region field the user does not change.
     */
    override fun loadEnterpriseInfo(enterpriseInfo: UserInfoV2?) {
        if (enterpriseInfo != null) {
            mEnterpriseInfo = enterpriseInfo
            llName.visibility = View.VISIBLE
            vName.visibility = View.VISIBLE

            llContact.visibility = View.VISIBLE
            llPhoto.visibility = View.VISIBLE

            tv_enterprise_name.text = enterpriseInfo.userName
            tvEnpriceDesc_val.text = enterpriseInfo.remark
            tv_city_val.text = AddressUtils.convert(enterpriseInfo.provinceName, enterpriseInfo.cityName, enterpriseInfo.districtName)
            et_address.setText(enterpriseInfo.address)
            et_phone.setText(enterpriseInfo.phone)
            et_contact.setText(enterpriseInfo.contact)
            et_email.setText(enterpriseInfo.email)
            // An empty logo keeps any mLogoUrl already set, such as a head image uploaded before
            // this callback ran.
            if (!TextUtils.isEmpty(enterpriseInfo.logo)) mLogoUrl = enterpriseInfo.logo
            tvmodel_val.text = enterpriseInfo.staffNumber
            tv_number.text = enterpriseInfo.enterpriseCategory
            Presenter.getPhotoInfo()

            // Unlike the logo, the video URL is always overwritten, including with null.
            mMP4Url = enterpriseInfo.videourl

            GlideUtils.loadAvatar(this, mLogoUrl, head_img_iv)
            mMP4Url?.let {
                ivAddMp.visibility = View.GONE
                GlideUtils.load(this, it, pic_iv_mp)
            }
        }
    }

    /**
     * The list is rebuilt from the server copy, dropping any beans added earlier in this session.
     * More than 15 entries removes the last one through the adapter; fewer than 15 appends the add
     * tile; exactly 15 gets no tile. A null argument skips the rebuild but still applies this tile
     * logic to the current list.
     */
    override fun loadPhoto(uploadRespondInfo: List<UploadRespondInfo>?) {
        uploadRespondInfo?.let {
            mFileBeanList.clear()
            it.forEach {
                val submitFileBean = SubmitFileBean()
                submitFileBean.url = it.imageUrl
                submitFileBean.id = it.id
                mFileBeanList.add(submitFileBean)
            }
            mNewEnterpriseInfoImgAdapter?.notifyDataSetChanged()
        }

        if (mFileBeanList.size > DEFAULT_SIZE) {
            mNewEnterpriseInfoImgAdapter?.remove(mFileBeanList.size - 1)
        } else if (mFileBeanList.size < DEFAULT_SIZE) {
            mAddImgSubmitFileBean.isBottom = true
            mFileBeanList.add(mAddImgSubmitFileBean)
        }
        updateNum()
    }

    /**
     * The contains check keeps the add tile from being added twice. For example, deleting one of
     * 15 photos leaves 14 and brings the tile back at the end.
     */
    override fun deleteSuccess(submitFileBean: SubmitFileBean) {
        mFileBeanList.remove(submitFileBean)
        if (mFileBeanList.size < DEFAULT_SIZE && !mFileBeanList.contains(mAddImgSubmitFileBean)) {
            mFileBeanList.add(mFileBeanList.size, mAddImgSubmitFileBean)
        }
        mNewEnterpriseInfoImgAdapter?.notifyDataSetChanged()
        updateNum()
    }

    /**
     * Region values follow one rule per level: a value picked in the selector wins; otherwise the
     * loaded profile's trimmed values are used; if both are null the keys are left out. Optional
     * text fields are sent only when non-empty after trimming.
     */
    private fun submitEnterprise() {

        val linkedMap = LinkedHashMap<String, String>()
        linkedMap["roleType"] = mEnterpriseInfo?.type ?: ""
        linkedMap["staffNumber"] = tvmodel_val.text.toString()
        linkedMap["userName"] = mEnterpriseInfo?.userName ?: ""
        linkedMap["industry"] = mEnterpriseInfo?.industry ?: ""
        linkedMap["enterpriseCategory"] = mEnterpriseInfo?.enterpriseCategory ?: ""
        if (mProvince != null) {
            linkedMap["provinceName"] = mProvince?.provinceName.toString().trim()
            linkedMap["provinceCode"] = mProvince?.provinceCode.toString().trim()
        } else mEnterpriseInfo?.let {
            it.provinceName?.trim()?.let {
                linkedMap["provinceName"] = it
            }
            it.provinceCode?.trim()?.let {
                linkedMap["provinceCode"] = it
            }
        }

        if (mCity != null) {
            linkedMap["cityName"] = mCity?.cityName.toString().trim()
            linkedMap["cityCode"] = mCity?.cityCode.toString().trim()
        } else mEnterpriseInfo?.let {
            it.cityName?.trim()?.let {
                linkedMap["cityName"] = it
            }
            it.cityCode?.trim()?.let {
                linkedMap["cityCode"] = it
            }
        }
        if (mDistrict != null) {
            linkedMap["districtName"] = mDistrict?.districtName.toString().trim()
            linkedMap["districtCode"] = mDistrict?.districtCode.toString().trim()
        } else mEnterpriseInfo?.let {
            it.districtName?.trim()?.let {
                linkedMap["districtName"] = it
            }
            it.districtCode?.trim()?.let {
                linkedMap["districtCode"] = it
            }
        }

        // The typed fields go out under enterprise keys, with the phone sent as contactMobile.
        et_address.text.toString().trim().let {
            if (it.isNotEmpty())
                linkedMap["address"] = it
        }
        et_phone.text.toString().trim().let {
            if (it.isNotEmpty())
                linkedMap["contactMobile"] = it
        }
        et_contact.text.toString().trim().let {
            if (it.isNotEmpty())
                linkedMap["contact"] = it
        }
        tvEnpriceDesc_val.text.toString().trim().let {
            if (it.isNotEmpty())
                linkedMap["remark"] = it
        }
        // An empty email passes and is sent as an empty string. A non-empty email that fails the
        // format check shows a toast and returns before anything is sent.
        et_email.text.toString().let {
            if (it.isNotEmpty() && !RegexUtils.isEmail(it.trim())) {
                ToastUtils.showToast(this, "请输入正确邮箱格式")
                return
            }
            linkedMap["email"] = it.trim()
        }
        mLogoUrl?.let {
            linkedMap["logo"] = it
        }
        mMP4Url?.let {
            linkedMap["videourl"] = it
        }
        Presenter.updateEnterpriseInfo(linkedMap, mIsEnterprise)
    }

    /**
     * Sends a smaller key set than submitEnterprise, with no email, contact, remark or staff size,
     * and no format checks, so it always reaches the presenter.
     */
    private fun submitUnit() {
        val linkedMap = LinkedHashMap<String, String>()
        if (mProvince != null) {
            linkedMap["provinceName"] = mProvince?.provinceName.toString().trim()
            linkedMap["provinceCode"] = mProvince?.provinceCode.toString().trim()
        } else mEnterpriseInfo?.let {
            it.provinceName?.trim()?.let {
                linkedMap["provinceName"] = it
            }
            it.provinceCode?.trim()?.let {
                linkedMap["provinceCode"] = it
            }
        }

        if (mCity != null) {
            linkedMap["cityName"] = mCity?.cityName.toString().trim()
            linkedMap["cityCode"] = mCity?.cityCode.toString().trim()
        } else mEnterpriseInfo?.let {
            it.cityName?.trim()?.let {
                linkedMap["cityName"] = it
            }
            it.cityCode?.trim()?.let {
                linkedMap["cityCode"] = it
            }
        }

        // The district is sent under area keys here, and the fallback reads areaName and areaCode
        // from the loaded profile instead of the district fields.
        if (mDistrict != null) {
            linkedMap["areaName"] = mDistrict?.districtName.toString().trim()
            linkedMap["areaCode"] = mDistrict?.districtCode.toString().trim()
        } else mEnterpriseInfo?.let {
            it.areaName?.trim()?.let {
                linkedMap["areaName"] = it
            }
            it.areaCode?.trim()?.let {
                linkedMap["areaCode"] = it
            }
        }

        et_address.text.toString().trim().let {
            if (it.isNotEmpty())
                linkedMap["address"] = it
        }

        // The phone goes out as telephone, and the logo as headImg.
        et_phone.text.toString().trim().let {
            if (it.isNotEmpty()) {
                linkedMap["telephone"] = it
            }
        }
        mLogoUrl?.let {
            linkedMap["headImg"] = it
        }
        mMP4Url?.let {
            linkedMap["videourl"] = it
        }
        Presenter.updateEnterpriseInfo(linkedMap, mIsEnterprise)
    }

    /**
     * Dismisses the address selector so it does not outlive the activity window.
     */
    override fun onDestroy() {
        super.onDestroy()
        mAddressSelectorDialog?.dismiss()
    }

    override fun getLayoutId(): Int = R.layout.basic_information_activity

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, BasicInfoActivity::class.java)
            context.startActivity(starter)
        }
    }
}
