/*
 * Shows and edits the signed-in user's profile, with a layout that switches between a unit account
 * (email, region and street address) and any other account type (job position and email). init
 * picks the layout and asks the presenter to load the record. loadEnterpriseInfo fills the fields
 * and only then wires the save button. A head photo goes through a permission request, the Matisse
 * picker, compression and upload, and uploadSuccess keeps the returned path in mLogoUrl. submit
 * gathers the fields into a map for the presenter, and saveSuccess closes the screen.
 */
package com.gb.meltetia.modules.mine.personalinfo

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.gb.meltetia.R
import com.gb.meltetia.activity.mine.basicInfo.SubmitFileBean
import com.gb.meltetia.activity.mine.basicInfo.UploadRespondInfo
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.login.AccountType
import com.gb.meltetia.util.AddressUtils
import com.gb.meltetia.util.CompressHelper
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.util.glide.GlideUtils
import com.gb.meltetia.util.ui.MyGlideEngine
import com.gb.meltetia.widget.addressChoose.AddressSelectorDialog
import com.gb.meltetia.widget.addressChoose.City
import com.gb.meltetia.widget.addressChoose.District
import com.gb.meltetia.widget.addressChoose.Province
import com.meltetia.commomodle.util.ToastUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import kotlinx.android.synthetic.main.personal_info_activity.*
import java.io.File
import java.util.LinkedHashMap
import kotlin.jvm.JvmStatic

private const val HEAD_PHOTO_REQ = 0x13

private const val UPLOAD_HEAD_IMG = 0x15

class PersonalInfoActivity : BaseActivity<PersonalInfoPresenter>(), PersonalInfoContact.View {

    private var mIsUnit: Boolean = false
    /**
     * Head image path sent as headImage. It is set from the loaded record and replaced by each
     * successful upload.
     */
    private var mLogoUrl: String? = null
    /**
     * Written only by the rg_sex listener. That listener also fires when loadEnterpriseInfo checks
     * a button, so a loaded sex is resent unless the user changes it.
     */
    private var mSex: String? = null
    /**
     * Loaded record. submit falls back to its region names and codes when no new region was
     * picked.
     */
    private var mInfo: PersonalInfo? = null
    private var mAddressSelectorDialog: AddressSelectorDialog? = null
    /**
     * These three are set only by the region dialog. When non-null, they override the mInfo values
     * in submit.
     */
    private var mProvince: Province? = null
    private var mCity: City? = null
    private var mDistrict: District? = null
    /**
     * Start value for SubmitFileBean.flag, incremented once per compressed image.
     */
    private var mFlag: Int = 1000

    override fun createPresenter(): PersonalInfoPresenter {
        return PersonalInfoPresenter(this, this)
    }

    override fun init(savedInstanceState: Bundle?) {
        val openAccountType = UserInfoManager.getLoginInfo().openAccountType
        // A null account type counts as not a unit.
        mIsUnit = openAccountType != null && openAccountType == AccountType.UNIT
        if (mIsUnit) {
            jobTitle.visibility = View.GONE
            vJobTitle.visibility = View.GONE
            llAddress.visibility = View.VISIBLE
            rlCity.visibility = View.VISIBLE
            vCity.visibility = View.VISIBLE
            tv_enterprise_name.isEnabled = false
        } else {
            jobTitle.visibility = View.VISIBLE
            vJobTitle.visibility = View.VISIBLE
            llAddress.visibility = View.GONE
            rlCity.visibility = View.GONE
            vCity.visibility = View.GONE
            tv_enterprise_name.isEnabled = true
        }

        rl_head_img.setOnClickListener {
            openPhotoAlbum(HEAD_PHOTO_REQ)
        }


        // rb_man maps to one literal and any other checked id maps to the other;
        // loadEnterpriseInfo maps back the same way.
        rg_sex.setOnCheckedChangeListener { _, i ->
            mSex = if (i == R.id.rb_man) {
                "男"
            } else {
                "女"
            }
        }

        tv_city_val.setOnClickListener {
            mAddressSelectorDialog = AddressSelectorDialog(this@PersonalInfoActivity
            ) { province, city, district ->
                tv_city_val.text = AddressUtils.convert(province?.provinceName, city?.cityName, district.districtName)
                mDistrict = district
                mProvince = province
                mCity = city
                // Picking a new region clears the street address, so submit omits the address key
                // until the user types one again.
                et_address.setText(null)
            }.showDialog()
        }
        // The load callback is what fills the form and enables saving.
        Presenter.getEnterpriseInfo(mIsUnit)
    }

    private fun openPhotoAlbum(req: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // count emits once, after all three results, so the picker opens only if every
            // permission was granted. For example, granting camera and read but denying write
            // gives a count of 2 and shows a toast.
            RxPermissions(this)
                .requestEach(Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                .filter { permission -> permission.granted }
                .count()
                .subscribe { grantedCount: Long ->
                    if (grantedCount < 3) {
                        ToastUtils.showToast(this, "权限请求失败")
                    } else {
                        openMatisseImpl(req)
                    }
                }
        }
    }

    /**
     * Single-image picker with camera capture; the chosen path comes back in onActivityResult.
     */
    private fun openMatisseImpl(requestCode: Int) {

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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Only the first path is used, which matches maxSelectable(1).
            val strings = Matisse.obtainPathResult(data)
            val file = strings[0]
            if (file != null) {
                compressAndShow(File(file), HEAD_PHOTO_REQ)
            }
        }
    }

    private fun compressAndShow(file: File, req: Int) {
        // No scheduler is set, so the emit, the compression and the upload call all run on the
        // thread that subscribes.
        Observable.create(ObservableOnSubscribe { emitter: ObservableEmitter<File> ->
            emitter.onNext(file)
            emitter.onComplete()
        }).map { file: File ->
            val fileBean = SubmitFileBean()
            fileBean.isBottom = false
            fileBean.flag = mFlag++
            try {
                // A compression failure is swallowed. fileBean.file stays null, and the upload
                // below is then skipped with a toast.
                fileBean.file = CompressHelper.getDefault(applicationContext).compressToFile(file)
            } catch (e: Exception) {
            }
            fileBean
        }.subscribe { fileBean ->
            fileBean.flag = UPLOAD_HEAD_IMG
            val compressed = fileBean.file
            if (compressed != null) {
                Presenter.upload(2, compressed, fileBean)
            } else {
                ToastUtils.showToast(this, "图片处理失败")
            }
        }
    }

    override fun uploadSuccess(uploadRespondInfo: UploadRespondInfo?, submitFileBean: SubmitFileBean?) {
        mLogoUrl = uploadRespondInfo?.imageUrl
        // The display URL prepends a fixed host to the returned path, while mLogoUrl keeps the
        // bare path for submit.
        GlideUtils.loadEnterpriseLogo(this, "https://image.example/" + mLogoUrl, head_img_iv)
    }

    override fun loadEnterpriseInfo(enterpriseInfo: PersonalInfo?) {
        mInfo = enterpriseInfo
        enterpriseInfo?.let { info ->
            mLogoUrl = info.headImage
            // The loaded head image is passed to loadAvatar as stored, without the host prefix
            // used after an upload.
            GlideUtils.loadAvatar(this, mLogoUrl, head_img_iv)
            if (mIsUnit) {
                et_email.setText(info.email)
                tv_city_val.text = AddressUtils.convert(info.provinceName, info.cityName, info.areaName)
                et_address.setText(info.address)
            } else {
                et_zw.setText(info.position)
                et_email.setText(info.email)
            }
            tv_enterprise_name.setText(info.realName)
            tv_number.text = info.mobile
            // A null or empty sex leaves the radio group as it is, and mSex stays unset.
            if (info.sex != null && !TextUtils.isEmpty(info.sex)) {
                if ("男" == info.sex) {
                    rg_sex.check(R.id.rb_man)
                } else {
                    rg_sex.check(R.id.rb_woman)
                }
            }
        }

        // Wired only here, after the load callback, even when the record is null.
        tv_update.setOnClickListener { submit() }
    }

    private fun submit() {
        // Keys keep their insertion order. Null values, such as an unset sex or headImage, are put
        // in as null rather than left out.
        val map = LinkedHashMap<String, String?>()
        map["headImage"] = mLogoUrl
        map["realName"] = tv_enterprise_name.text.toString()
        map["mobile"] = tv_number.text.toString()
        map["sex"] = mSex
        map["email"] = et_email.text.toString()
        val isUnit = mIsUnit
        if (isUnit) {
            // Each region level prefers the dialog choice, then the loaded record; if neither has
            // it, the key is absent. For example, with no dialog use and a record that has
            // provinceName but a null provinceCode, only provinceName is sent.
            if (mProvince != null) {
                map["provinceName"] = mProvince!!.provinceName.toString().trim()
                map["provinceCode"] = mProvince!!.provinceCode.toString().trim()
            } else if (mInfo != null) {
                if (mInfo?.provinceName != null) {
                    map["provinceName"] = mInfo?.provinceName?.trim()
                }
                if (mInfo?.provinceCode != null) {
                    map["provinceCode"] = mInfo?.provinceCode?.trim()
                }
            }
            if (mCity != null) {
                map["cityName"] = mCity!!.cityName.toString().trim()
                map["cityCode"] = mCity!!.cityCode.toString().trim()
            } else if (mInfo != null) {
                if (mInfo?.cityName != null) {
                    map["cityName"] = mInfo?.cityName?.trim()
                }
                if (mInfo?.cityCode != null) {
                    map["cityCode"] = mInfo?.cityCode?.trim()
                }
            }

            if (mDistrict != null) {
                map["areaName"] = mDistrict!!.districtName.toString().trim()
                map["areaCode"] = mDistrict!!.districtCode.toString().trim()
            } else if (mInfo != null) {
                if (mInfo?.areaName != null) {
                    map["areaName"] = mInfo?.areaName?.trim()
                }
                if (mInfo?.areaCode != null) {
                    map["areaCode"] = mInfo?.areaCode?.trim()
                }
            }
            // A blank address is left out rather than sent as an empty string.
            if (!TextUtils.isEmpty(et_address.text.toString().trim())) {
                map["address"] = et_address.text.toString().trim()
            }
        }else {
            // Non-unit accounts send position and no region or address keys.
            map["position"] = et_zw.text.toString()
        }
        Presenter.save(isUnit, map)
    }

    override fun saveSuccess() {
        showTip("修改成功")
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.personal_info_activity
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, PersonalInfoActivity::class.java)
            context.startActivity(intent)
        }
    }
}
