/*
 * Edits a service-center profile: it asks the presenter for the saved info on start, fills the
 * form in getInfoSuccess, and lets the user change the logo, description, services, region and
 * media before submit sends every field to createStation. A picked logo goes from Matisse through
 * onActivityResult into compressAndShow, which uploads the compressed file, and uploadImgSuccess
 * then stores the returned URL. The m-prefixed fields hold what the views cannot. getInfoSuccess
 * fills them, the picker callbacks replace them, and submit reads them back, so their values at
 * the moment of saving are what gets sent.
 */
package com.gb.meltetia.modules.oneKeyRecruitment.servicecenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.gb.meltetia.R
import com.gb.meltetia.activity.mine.basicInfo.SubmitFileBean
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2.CompanyMediaFragment
import com.gb.meltetia.util.AddressUtils
import com.gb.meltetia.util.CompressHelper
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.util.glide.GlideUtils
import com.gb.meltetia.util.ui.MyGlideEngine
import com.gb.meltetia.widget.addressChoose.AddressSelectorDialog
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import io.reactivex.Observable
import kotlinx.android.synthetic.main.service_center_from_activity.*
import java.io.File

class ServiceCenterFromActivity : BaseActivity<ServiceCenterFromPresenter>(), ServiceCenterFromContact.View {

    override fun createPresenter(): ServiceCenterFromPresenter {
        return ServiceCenterFromPresenter(this, this)
    }
    override fun getLayoutId(): Int {
        return R.layout.service_center_from_activity
    }

    /**
     * Set only by getInfoSuccess, so it stays null if the info never loads and is passed to
     * createStation as it is.
     */
    private var mId: String? = null
    private var mLogoUrl: String? = null
    private var mServiceStr: String? = null
    var mDesc: String? = null
    /**
     * Image URLs of the company media; an empty selection is stored as null, so submit sends null
     * instead of an empty joined string.
     */
    var mImgList: MutableList<String>? = null
    var mCompanyShowVideo: String? = null
    private var mProvinceName: String? = null
    private var mCityName: String? = null
    private var mDistrictName: String? = null
    private var mAddress: String? = null
    /**
     * Set only from the loaded info; the region picker never changes it, so submit sends the
     * loaded code even after a new region is chosen.
     */
    private var mCompanyCode:String? = null

    override fun init(savedInstanceState: Bundle?) {
        // The request starts before the listeners are set; the form fields are filled later, when
        // the presenter calls getInfoSuccess.
        Presenter.getInfo()
        ivChooseHead.setOnClickListener {
            // Single-image picker; the chosen path comes back through onActivityResult under
            // HEAD_REQ.
            Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .maxSelectable(1)
                    .thumbnailScale(0.85f)
                    .imageEngine(MyGlideEngine())
                    .forResult(HEAD_REQ)
        }
        tvJobDesc.setOnClickListener {
            // The fragment opens with the current description, and its callback writes the edited
            // text back to both mDesc and the label.
            ServiceCenterDescFragment.newInstance(mDesc).also {
                it.setInfoCallback {
                    mDesc = it
                    tvJobDesc.text = mDesc
                }
            }.run {
                MyFragmentUtilsWrapper.addDefaultFromBottom(this@ServiceCenterFromActivity.supportFragmentManager, this, android.R.id.content)
            }
        }
        tvService.setOnClickListener {
            // The chosen services return in onActivityResult under SERVICE_REQ as the
            // "service_str" extra.
            ServiceCenterActivity.start(this, mServiceStr, ServiceCenterActivity.SERVICE_REQ)
        }
        tvJobAddress_qy.setOnClickListener {
            // Only the three names are stored here, and the label is built with
            // AddressUtils.convert instead of the dash format used in getInfoSuccess.
            AddressSelectorDialog(this) { province, city, district ->
                tvJobAddress_qy.text = AddressUtils.convert(province?.provinceName, city?.cityName, district.districtName)
                mProvinceName = province?.provinceName
                mCityName = city?.cityName
                mDistrictName = district.districtName
            }.showDialog()
        }
        tvMedia.setOnClickListener {
            // Hides the keyboard before the bottom sheet covers the form.
            KeyboardUtils.hideSoftInput(this)
            CompanyMediaFragment.newInstance(mImgList, mCompanyShowVideo).also {
                it.setCallback { list, s ->
                    mCompanyShowVideo = s
                    // Clears the label and the image list only when both the video and the image
                    // list are empty. Otherwise it picks a label: for example, 3 images and no
                    // video gives the 3-image text, a video with no images gives the video text,
                    // and both give the combined text.
                    if (TextUtils.isEmpty(mCompanyShowVideo) && list.isEmpty()) {
                        tvMedia.text = null
                        mImgList = null
                    } else {
                        // Only the URLs of the returned items are kept, and an empty list becomes
                        // null.
                        mImgList = if (list.isEmpty()) {
                            null
                        } else {
                            list.map { it.url }.toMutableList()
                        }
                        if (TextUtils.isEmpty(mCompanyShowVideo)) {
                            tvMedia.text = "已上传${mImgList?.size}张图片"
                        } else if (mImgList == null) {
                            tvMedia.text = "已上传1个视频"
                        } else {
                            tvMedia.text = "已上传${mImgList?.size}张图片，1个视频"
                        }
                    }
                }
            }.run {
                MyFragmentUtilsWrapper.addDefaultFromBottom(this@ServiceCenterFromActivity.supportFragmentManager, this, android.R.id.content)
            }
        }
        // Shows the user name until getInfoSuccess replaces it with the company name; submit sends
        // whatever this label holds as companyName.
        tvJobType.text = UserInfoManager.getUserInfo().userName
        tv_release.setOnClickListener {
            submit()
        }
    }

    /**
     * The Observable emits the file once, map compresses it, and subscribe uploads it with tag 2.
     * With no scheduler set, all of this runs on the subscribing thread, which is the thread that
     * called onActivityResult.
     */
    private fun compressAndShow(file: File, req: Int) {
        Observable.create<File> {
            it.onNext(file)
            it.onComplete()
        }
                .map {
                    val submitFileBean = SubmitFileBean()
                    submitFileBean.isBottom = false
                    try {
                        submitFileBean.file = CompressHelper.getDefault(applicationContext).compressToFile(it)
                    } catch (e: Exception) {
                        // a failed compression leaves the file unset, so nothing is uploaded
                    }
                    submitFileBean
                }
                .subscribe {
                    // Stores the request code on the bean that is passed to uploadImg.
                    it.flag = req
                    it.file?.let { file ->
                        Presenter.uploadImg(2, file, it)
                    }
                }
    }

    override fun getInfoSuccess(serviceCenterInfo: ServiceCenterInfo) {
        mLogoUrl = serviceCenterInfo.companyLogo
        GlideUtils.loadEnterpriseLogo(this, serviceCenterInfo.companyLogo, ivChooseHead)
        tvJobType.text = serviceCenterInfo.companyName
        inDate.setText(serviceCenterInfo.serverWorkTime)
        tvPhone.setText(serviceCenterInfo.contactPhone)
        tvWx.setText(serviceCenterInfo.serviceWx)
        mAddress = serviceCenterInfo.companyAddress
        tvService.text = serviceCenterInfo.serverProjectSelect
        mServiceStr = serviceCenterInfo.serverProjectSelect
        mCompanyCode = serviceCenterInfo.companyAddressCode
        mProvinceName = serviceCenterInfo.provinceName
        mCityName = serviceCenterInfo.cityName
        mDistrictName = serviceCenterInfo.districtName
        // The region label is set only when province and city are both non-empty; for example, A,
        // B and C give "A-B-C".
        if (!TextUtils.isEmpty(mProvinceName) && !TextUtils.isEmpty(mCityName)) {
            tvJobAddress_qy.text = "${mProvinceName}-${mCityName}-$mDistrictName"
        }
        inAddress.setText(mAddress)
        mDesc = serviceCenterInfo.companyIntroduce
        mId = serviceCenterInfo.id
        tvJobDesc.text = serviceCenterInfo.companyIntroduce
        mCompanyShowVideo = serviceCenterInfo.companyShowVideo
        // The image string is split on ";", so "a.jpg;b.jpg" together with a video yields 2 URLs
        // and the combined label. When no images are loaded, mImgList is left as it was.
        if (!TextUtils.isEmpty(serviceCenterInfo.companyShowIamge) && !TextUtils.isEmpty(mCompanyShowVideo)) {
            mImgList = serviceCenterInfo.companyShowIamge.split(";").toMutableList()
            tvMedia.text = "已上传${mImgList?.size}张图片，1个视频"
        }else if (!TextUtils.isEmpty(mCompanyShowVideo)) {
            tvMedia.text = "已上传${1}个视频"
        }else if (!TextUtils.isEmpty(serviceCenterInfo.companyShowIamge)) {
            mImgList = serviceCenterInfo.companyShowIamge.split(";").toMutableList()
            tvMedia.text = "已上传${mImgList?.size}张图片"
        }else {
            tvMedia.text = null
        }
    }

    /**
     * Text values are read straight from the views, while the other values come from the m-fields.
     * The coordinates are always 0.0, and the image URLs are joined back with ";" to match the
     * split in getInfoSuccess.
     */
    private fun submit(){
        Presenter.createStation(
                tvJobType.text.toString(),
                mId,
                mLogoUrl,
                inDate.text.toString(),
                tvPhone.text.toString(),
                mProvinceName,
                mCityName,
                mDistrictName,
                inAddress.text.toString(),
                mServiceStr,
                mDesc,
                mImgList?.joinToString(";") ,
                mCompanyShowVideo,
                0.0,
                0.0,
                mCompanyCode,
                tvWx.text.toString()
        )
    }

    override fun uploadImgSuccess(submitFileBean: SubmitFileBean?) {
        // A null bean or URL leaves mLogoUrl null, and that null value is what submit sends.
        mLogoUrl = submitFileBean?.url
        GlideUtils.loadEnterpriseLogo(this, mLogoUrl, ivChooseHead)
    }

    override fun createStationSuccess() {
        showTip("保存成功")
        // Closes the screen only after the presenter reports that the save succeeded.
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result without an Intent is ignored, whatever the resultCode.
        if (data == null) {
            LogUtils.dTag("ServiceCenterFromActivity", "data == null")
            return
        }
        when (requestCode) {
            HEAD_REQ -> {
                LogUtils.dTag("ServiceCenterFromActivity", "HEAD_REQ")
                // Takes the first path, which is the only one possible because the picker allows
                // at most one selection.
                val selectedImg = Matisse.obtainPathResult(data)[0]
                selectedImg?.let { compressAndShow(File(it), HEAD_REQ) }
            }
            ServiceCenterActivity.SERVICE_REQ -> {
                LogUtils.dTag("ServiceCenterFromActivity", "service_str")
                mServiceStr = data.getStringExtra("service_str")
                tvService.text = mServiceStr
            }
        }
    }

    companion object {

        /**
         * Request code for the logo picker; onActivityResult uses it to tell logo results apart
         * from service results.
         */
        const val HEAD_REQ = 1929

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ServiceCenterFromActivity::class.java))
        }
    }
}
