/*
 * Drives a screen that either creates a new recruiting enterprise or edits an existing one,
 * depending on whether an "id" extra is present. In edit mode it asks the presenter for details
 * and fills the form from the reply. In both modes the address dialog and two fragments
 * (description, images and video) write into the activity's fields. On submit the name and region
 * are checked, then those fields plus the form text are packed into one request body for the
 * presenter, whose success callbacks show a tip and close the screen.
 */
package com.gb.meltetia.modules.workbench.factoryManagement.v2

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.workbench.factoryManagement.CreateFactoryContact
import com.gb.meltetia.modules.workbench.factoryManagement.CreateFactoryPresenter
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryInfo
import com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2.CompanyMediaFragment
import com.gb.meltetia.util.AddressUtils
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.ParamsManager
import com.gb.meltetia.widget.addressChoose.AddressSelectorDialog
import com.gb.meltetia.widget.addressChoose.City
import com.gb.meltetia.widget.addressChoose.District
import com.gb.meltetia.widget.addressChoose.Province
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import kotlinx.android.synthetic.main.create_factory_activity_v2.*

/**
 * 新增/编辑招聘企业
 */
class CreateFactoryActivityV2 : BaseActivity<CreateFactoryContact.Presenter>(), CreateFactoryContact.View {
    // Region chosen in the address dialog or rebuilt from loaded details; execute sends the names
    // and codes of all three levels.
    private var mDistrict: District? = null
    private var mProvince: Province? = null
    private var mEnterpriseId: String? = null
    private var mType = -1 // 标志新增还是编辑
    private var mCity: City? = null
    // Company description, set by the description fragment or by loaded details.
    internal var mDesc: String? = null
    private var mAddress: String? = null
    // Image URLs, set by the media fragment or by loaded details; null until one of them sets it.
    internal var mImgList: List<String>? = null
    private var mUserNo: String? = null
    private var mStatue = 1
    private var mCompanyCode: String? = null
    // Video path; whether it is empty decides if the media label counts one video or none.
    internal var mCompanyShowVideo: String? = null

    override fun createPresenter(): CreateFactoryPresenter {
       return CreateFactoryPresenter(this,this)
    }

    override fun init(savedInstanceState: Bundle?) {

        // A missing or empty extra selects add mode below, since TextUtils.isEmpty treats null and
        // "" alike.
        mEnterpriseId = intent.getStringExtra("id")
        // The asterisk is coloured red to mark the field as required; the address label below gets
        // the same treatment.
        tv_name.text = SpanUtils()
                .append("企业名称")
                .append("*").setForegroundColor(Color.parseColor("#FFFA3333"))
                .create()

        tvAddressTxt.text = SpanUtils()
                .append("企业所在地").append("*")
                .setForegroundColor(Color.parseColor("#FFFA3333"))
                .create()
        if (TextUtils.isEmpty(mEnterpriseId)) {
            add()
        } else {
            edit()
        }
        setOnListener()

    }

    private fun add() {
        titlebar.setTitle("新增招聘企业")
        csbAdd.text = "立即创建"
        mType = 1
    }

    private fun edit() {
        titlebar.setTitle("编辑招聘企业")
        csbAdd.text = "修改并保存"
        titlebar.setRightText("删除")
        // Delete is offered only in edit mode, where mEnterpriseId came from a non-empty extra.
        titlebar.setOnRightClickListener { delTip() }
        // The detail request is answered later through getFactoryDetailsSuccess; until then the
        // form stays empty.
        Presenter.getFactoryDetails(mEnterpriseId!!)
    }

    override fun createFactorySuccess() {
        showTip("创建成功")
        finish()
    }

    override fun modifyFactorySuccess() {
        showTip("修改成功")
        finish()
    }

    // Deletion is requested only after the user confirms, and the result arrives in
    // deleteFactorySuccess.
    private fun delTip() {
        TipConfirmDialog(this)
                .setDialogMessage("是否确认删除？")
                .showCancelButton(true)
                .setCancelText("取消")
                .setConfirmText("确定")
                .setOnConfirmListener { Presenter.deleteFactory(mEnterpriseId!!) }
                .build()
                .show()
    }

    private fun setOnListener() {


        // The selector callback stores all three region levels and shows their joined names;
        // province and city may be null, while district is read directly.
        tvAddress.setOnClickListener { _ ->
            AddressSelectorDialog(this) { province, city, district ->
                mDistrict = district
                mProvince = province
                mCity = city
                tvAddress.text = AddressUtils.convert(province?.provinceName,
                        city?.cityName,
                        district.districtName)
            }.showDialog()
        }

        llCompanyProfile.setOnClickListener { _ ->
            KeyboardUtils.hideSoftInput(this)
            // Seeds the fragment with the current description so reopening it shows earlier text;
            // the callback writes the edit back to mDesc and the label.
            val fragment = CreateFactoryDescFragment.newInstance(mDesc)
            fragment.setInfoCallback {
                mDesc = it
                tvCompanyProfile.text = it
            }
            // The fragment is added over android.R.id.content, so it covers the activity's whole
            // content view.
            MyFragmentUtilsWrapper.addDefaultFromBottom(supportFragmentManager, fragment, android.R.id.content)
        }

        llPictureVideo.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            // Current images and video are passed in so a second visit starts from the earlier
            // choice.
            val fragment = CompanyMediaFragment.newInstance(mImgList, mCompanyShowVideo)
            // Example: three images plus a video take the first branch and show 3 images, 1 video;
            // an empty list with a video falls to the last branch and shows 0 images, 1 video.
            fragment.setCallback { imgList, videoPath ->
                mCompanyShowVideo = videoPath

                // The label counts one video whenever a path is set. Image URLs are copied from
                // the callback in every case.
                if (!TextUtils.isEmpty(mCompanyShowVideo) && imgList.isNotEmpty()) {
                    mImgList = imgList.map { submitFileBean -> submitFileBean.url }.toMutableList()
                    tvPictureVideo.text = "已上传${mImgList?.size}张图片，1个视频"
                } else if (TextUtils.isEmpty(mCompanyShowVideo)) {
                    mImgList = imgList.map { submitFileBean -> submitFileBean.url }.toMutableList()
                    tvPictureVideo.text = "已上传${mImgList?.size}张图片，0个视频"
                } else {
                    mImgList = imgList.map { submitFileBean -> submitFileBean.url }.toMutableList()
                    tvPictureVideo.text = "已上传0张图片，1个视频"
                }
            }
            MyFragmentUtilsWrapper.addDefaultFromBottom(supportFragmentManager, fragment, android.R.id.content)
        }

        csbAdd.setOnClickListener { submit() }
    }

    private fun submit() {
        // Checks run in order and stop at the first failure, each with its own tip; the request is
        // sent only when all pass.
        when {
            TextUtils.isEmpty(inName.text) -> showTip("用工单位名称不能为空")
            // The length is the raw text length: a 1-character or 17-character name is rejected,
            // and 2 to 16 characters pass.
            inName.text.toString().length < 2 || inName.text.toString().length > 16 -> showTip("用工单位名称长度必须为2~16")
            // Only the region label is required; the detail address in tvAllAddress may be empty.
            TextUtils.isEmpty(tvAddress.text) -> showTip("企业所在地不能为空")
            else -> {
                // The detail address is read just before sending, so execute sees the latest edit.
                mAddress = tvAllAddress.text.toString()
                execute()
            }
        }
    }

    private fun showTipDialog() {
        TipConfirmDialog(this)
                .setTitle("确定保存编辑信息吗")
                .setMessageGravity(Gravity.CENTER)
                .setDialogMessage("您本人未设置为该用工单位的驻厂，信息保存后，您将无法在列表查看到该用工单位记录")
                .showCancelButton(true)
                .setConfirmText("确定")
                .build()
                .setOnConfirmListener { execute() }
                .show()
    }

    private fun execute() {

        // Fields not set yet, such as id in add mode or companyAddressCode, are handed to
        // ParamsManager as null.
        val body = ParamsManager()
                .addParams("id", mEnterpriseId)
                .addParams("enterpriseName", inName.text.toString())
                .addParams("provinceName", mProvince?.provinceName)
                .addParams("cityName", mCity?.cityName)
                .addParams("districtName", mDistrict?.districtName)
                .addParams("provinceCode", mProvince?.provinceCode)
                .addParams("cityCode", mCity?.cityCode)
                .addParams("districtCode", mDistrict?.districtCode)
                .addParams("address", mAddress)
                .addParams("companyIntroduce", mDesc)
                .addParams("enterpriseFiles", mImgList)
                .addParams("companyAddressCode", mCompanyCode)
                .addParams("companyShowVideo", mCompanyShowVideo)
                .convert2RequestBody()
        // The same call serves both modes; the id argument, null or empty when adding, is the only
        // difference here.
        Presenter.createFactory(body,mEnterpriseId)
    }

    // A null reply leaves the form unchanged.
    override fun getFactoryDetailsSuccess(data: FactoryInfo?) {
        if (data != null) {
            inName.setText(data.enterpriseName)
            mEnterpriseId = data.id
            mStatue = data.hzStatus
            mUserNo = data.createUserId
            mCompanyCode = data.companyAddressCode
            // Each level is rebuilt only when its code is non-empty, so a missing level stays null
            // in the label and in the request.
            if (!TextUtils.isEmpty(data.provinceCode)) {
                mProvince = Province(data.provinceCode, data.provinceName, true)
            }
            if (!TextUtils.isEmpty(data.cityCode)) {
                mCity = City(data.cityCode, data.cityName)
            }
            if (!TextUtils.isEmpty(data.districtCode)) {
                mDistrict = District(data.districtCode, data.districtName)
            }
            mAddress = data.address
            tvAddress.text = AddressUtils.convert(mProvince?.provinceName,
                    mCity?.cityName,
                    mDistrict?.districtName)
            tvAllAddress.setText(mAddress)
            mCompanyShowVideo = data.companyShowVideo
            mImgList = data.enterpriseFiles

            // Example: a video with a list of 4 shows 4 images, 1 video; no video and a null list
            // shows both as 0; no video with a list shows its size; a video with a null list
            // reaches the last branch.
            if (!TextUtils.isEmpty(mCompanyShowVideo) && mImgList != null) {
                tvPictureVideo.text = "已上传${mImgList?.size}张图片，1个视频"
            } else if (TextUtils.isEmpty(mCompanyShowVideo) && mImgList == null) {
                tvPictureVideo.text = "已上传0张图片，0个视频"
            } else if (TextUtils.isEmpty(mCompanyShowVideo)) {
                tvPictureVideo.text = "已上传${mImgList?.size}张图片，0个视频"
            } else {
                tvPictureVideo.text = "已上传0张图片，1个视频"
            }
            mDesc = data.companyIntroduce
            tvCompanyProfile.text = mDesc
        }
    }

    override fun deleteFactorySuccess() {
        showTip("删除成功")
        finish()
    }

    override fun getLayoutId() = R.layout.create_factory_activity_v2

    companion object {

        /**
         * Omitting the id opens add mode; passing one opens edit mode and starts the detail load.
         */
        @JvmStatic
        fun start(context: Context, id: String? = null) {
            val intent = Intent(context, CreateFactoryActivityV2::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

}
