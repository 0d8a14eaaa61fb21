/*
 * Collects an enterprise's certification form, uploads its licence images and submits it. For
 * fields picked from lists (industry, city), the codes are kept in member strings while the views
 * show the names. Images are uploaded as soon as they are picked, and submit sends the URLs that
 * come back. submit checks the required fields in a fixed order, then either creates a new
 * enterprise or certifies the current one, depending on whether the login info has an enterprise
 * number. The presenter's callbacks lead to the review screen, and in edit mode AuthInfoPresenter
 * first fills the form.
 */
package com.gb.meltetia.modules.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.UriUtils
import com.gb.meltetia.R
import com.gb.meltetia.activity.mine.authInfo.AuthInfoBean
import com.gb.meltetia.activity.mine.authInfo.AuthInfoContact
import com.gb.meltetia.activity.mine.authInfo.AuthInfoPresenter
import com.gb.meltetia.activity.mine.basicInfo.SubmitFileBean
import com.gb.meltetia.activity.mine.myMechanism.UserPartnerLevelInfo
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.constants.Role
import com.gb.meltetia.modules.company.AccountReviewActivity
import com.gb.meltetia.modules.company.industry.IndustryListFragment
import com.gb.meltetia.util.ListPickerManagerV2
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.TokenUtils
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.util.glide.GlideUtils
import com.gb.meltetia.util.ui.MyGlideEngine
import com.gb.meltetia.widget.addressChoose.AddressSelectorDialog
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType

import kotlinx.android.synthetic.main.enterprise_auth_activity.*

/**
 * 企业实名认证: enterprise name, credit code, industry, staff number, city, administrator and the
 * business licence (plus an optional labour dispatch licence). An account that already is an
 * enterprise (enterpriseNo set) submits its certification (api/Account/OrgCertification); a
 * personal account creates a new enterprise (api/Account/OrgCerateEnteriste), switches to it and
 * then waits for the audit like the other certification screens (AccountReviewActivity).
 * isEdit prefills the form from the certification info the account already sent.
 */
class EnterpriseAuthActivity : BaseActivity<PartnerAuthPresenter>(), PartnerAuthContact.View, AuthInfoContact.View {

    // Login info passed as JSON by start. Its enterpriseNo decides which submit call runs.
    private var mLoginInfo: LoginInfo? = null
    private var mIsEdit = false
    // Codes and names are kept apart from the text views, because submit checks mIndustry and
    // mCityCode rather than the text shown.
    private var mIndustry = ""
    private var mProvinceCode = ""
    private var mProvinceName = ""
    private var mCityCode = ""
    private var mCityName = ""
    // URLs returned by uploads. On this screen, mLogoImg is set only from the prefilled data in
    // loadData.
    private var mLogoImg = ""
    private var mCreditImg = ""
    private var mDispatchImg = ""

    override fun getLayoutId(): Int = R.layout.enterprise_auth_activity

    override fun createPresenter(): PartnerAuthPresenter = PartnerAuthPresenter(this, this)

    override fun init(savedInstanceState: Bundle?) {
        mLoginInfo = GsonUtils.fromJson(intent.getStringExtra("loginInfo"), LoginInfo::class.java)
        mIsEdit = intent.getBooleanExtra("isEdit", false)
        // In edit mode, a separate AuthInfoPresenter with this activity as its view loads the
        // existing info, which arrives in loadData.
        if (mIsEdit) {
            AuthInfoPresenter(this, this).getData()
        }
        iiv_industry.setOnForegroundForClickListener {
            KeyboardUtils.hideSoftInput(this)
            // The chosen industry's id is kept for submit, and its name is shown in the field.
            MyFragmentUtilsWrapper.addDefaultFromBottom(supportFragmentManager, IndustryListFragment.newInstance(null) { industry ->
                mIndustry = industry.id
                iiv_industry.setText(industry.name)
            }, android.R.id.content)
        }
        iiv_staff_number.setOnForegroundForClickListener {
            KeyboardUtils.hideSoftInput(this)
            val listPicker = ListPickerManagerV2(this)
            // Staff size is sent as the chosen range text itself, for example 20~100人, not as an
            // index.
            listPicker.setPickData(arrayListOf("0~20人", "20~100人", "100~500人", "500~1000人", "1000人以上"))
            listPicker.setOnItemSelectedListener { value, _ ->
                iiv_staff_number.setText(value)
            }
            listPicker.show()
        }
        iiv_city.setOnForegroundForClickListener {
            KeyboardUtils.hideSoftInput(this)
            // The district argument is ignored. A null province or city leaves its code and name
            // empty, so submit then asks for the city again.
            AddressSelectorDialog(this, 2) { province, city, _ ->
                mProvinceCode = province?.provinceCode ?: ""
                mProvinceName = province?.provinceName ?: ""
                mCityCode = city?.cityCode ?: ""
                mCityName = city?.cityName ?: ""
                iiv_city.setText("${province?.provinceName ?: ""}${city?.cityName ?: ""}")
            }.showDialog()
        }
        // Each picker passes its own request code, which later returns as the upload's flag and
        // tells the two images apart.
        riv_licence.setOnClickListener { pickImage(REQUEST_LICENCE) }
        riv_dispatch.setOnClickListener { pickImage(REQUEST_DISPATCH) }
        tv_confirm.setOnClickListener { submit() }
    }

    // The checks run in this order and stop at the first gap, showing a tip: name, credit code,
    // industry, staff number, city, administrator name, licence image. Position, logo and dispatch
    // licence may stay empty.
    private fun submit() {
        if (iiv_enterprise_name.getContent().isEmpty()) {
            showTip("请输入企业名称")
            return
        }
        if (iiv_credit_code.getContent().isEmpty()) {
            showTip("请输入统一社会信用代码")
            return
        }
        if (mIndustry.isEmpty()) {
            showTip("请选择行业")
            return
        }
        if (iiv_staff_number.getContent().isEmpty()) {
            showTip("请选择员工人数")
            return
        }
        if (mCityCode.isEmpty()) {
            showTip("请选择所在城市")
            return
        }
        if (iiv_admin_name.getContent().isEmpty()) {
            showTip("请输入管理员姓名")
            return
        }
        if (mCreditImg.isEmpty()) {
            showTip("请上传营业执照")
            return
        }
        // Both submit paths send the same RegisterPostInfo with role Role.ENTERPRISE_B. The credit
        // code is set on it just after it is built.
        val info = RegisterPostInfo(
            iiv_enterprise_name.getContent(), mIndustry, iiv_staff_number.getContent(), mLogoImg, mCreditImg, mDispatchImg,
            iiv_admin_name.getContent(), iiv_admin_position.getContent(), mProvinceCode, mProvinceName, mCityCode, mCityName, Role.ENTERPRISE_B
        )
        info.creditCode = iiv_credit_code.getContent()
        // No enterprise number, or no login info at all, means a personal account, so a new
        // enterprise is created. Otherwise the existing enterprise is certified.
        if (mLoginInfo?.enterpriseNo == null) {
            Presenter.orgCerateEnteriste(info)
        } else {
            Presenter.verifyOrgInfo(info)
        }
    }

    private fun pickImage(requestCode: Int) {
        // At most one image can be picked. The result arrives in onActivityResult under the given
        // request code.
        Matisse.from(this)
            .choose(MimeType.ofImage())
            .countable(true)
            .maxSelectable(1)
            .thumbnailScale(0.85f)
            .imageEngine(MyGlideEngine())
            .forResult(requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the two image codes with an OK result are handled. A cancelled pick or an empty
        // selection does nothing.
        if ((requestCode == REQUEST_LICENCE || requestCode == REQUEST_DISPATCH) && resultCode == Activity.RESULT_OK) {
            val selected = Matisse.obtainResult(data)
            if (!selected.isNullOrEmpty()) {
                // The first selected URI is turned into a file and uploaded at once. The bean's
                // flag carries the request code back to uploadImgSuccess.
                val file = UriUtils.uri2File(selected[0])
                Presenter.uploadImg(requestCode, file, SubmitFileBean().apply {
                    flag = requestCode
                    this.file = file
                })
            }
        }
    }

    override fun uploadImgSuccess(submitFileBean: SubmitFileBean?) {
        // Without a returned URL nothing changes. Flag 31 fills the business licence, and any
        // other flag (here 32) fills the dispatch licence.
        val url = submitFileBean?.url ?: return
        if (submitFileBean.flag == REQUEST_LICENCE) {
            mCreditImg = url
            GlideUtils.load(this, url, riv_licence)
        } else {
            mDispatchImg = url
            GlideUtils.load(this, url, riv_dispatch)
        }
    }

    // Fills both the visible fields and the codes and URLs that submit reads, so a resubmission
    // keeps the stored industry, city and images. The dispatch image loads only when its URL is
    // non-empty.
    override fun loadData(authInfoBeans: AuthInfoBean) {
        iiv_enterprise_name.setText(authInfoBeans.enterpriseName)
        iiv_credit_code.setText(authInfoBeans.creditCode)
        iiv_industry.setText(authInfoBeans.industryText)
        iiv_staff_number.setText(authInfoBeans.staffNumber)
        iiv_city.setText("${authInfoBeans.provinceName}${authInfoBeans.cityName}")
        mIndustry = authInfoBeans.industry
        mProvinceCode = authInfoBeans.provinceCode
        mProvinceName = authInfoBeans.provinceName
        mCityCode = authInfoBeans.cityCode
        mCityName = authInfoBeans.cityName
        mCreditImg = authInfoBeans.creditImg
        mDispatchImg = authInfoBeans.dispatchImg
        mLogoImg = authInfoBeans.logImg
        GlideUtils.load(this, authInfoBeans.creditImg, riv_licence)
        if (authInfoBeans.dispatchImg.isNotEmpty()) GlideUtils.load(this, authInfoBeans.dispatchImg, riv_dispatch)
    }

    // Also reached from switchIdentitySuccess. It opens the review screen and closes this form.
    override fun verifyOrgSuccess() {
        AccountReviewActivity.start(this)
        finish()
    }

    /**
     * The newly created enterprise becomes the current identity, then the audit screen shows.
     */
    override fun switchIdentitySuccess(loginInfo: LoginInfo?) {
        // Saves the new token and login info before leaving, so the screens that follow use the
        // new identity.
        TokenUtils.saveToken(loginInfo?.token)
        UserInfoManager.saveLoginInfo(loginInfo)
        verifyOrgSuccess()
    }

    override fun getPartnerLevelListSuccess(list: List<UserPartnerLevelInfo>) {
        // This screen asks for no partner level.
    }

    companion object {
        /**
         * Request codes for the image pickers, reused as SubmitFileBean flags. uploadImgSuccess
         * compares against REQUEST_LICENCE only.
         */
        private const val REQUEST_LICENCE = 31
        private const val REQUEST_DISPATCH = 32

        @JvmStatic
        fun start(context: Context, loginInfo: LoginInfo?, isEdit: Boolean) {
            val intent = Intent(context, EnterpriseAuthActivity::class.java)
            // Login info is passed as JSON and parsed back in init.
            intent.putExtra("loginInfo", GsonUtils.toJson(loginInfo))
            intent.putExtra("isEdit", isEdit)
            context.startActivity(intent)
        }
    }
}
