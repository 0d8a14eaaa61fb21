/*
 * One form serves both creating and editing an employer: an empty id gives the create form, while
 * an id loads that employer and adds a delete action. The location, resident and salesperson
 * choices are kept in fields instead of being read back from the views. They are filled by the
 * address dialog, by the picker results in onActivityResult, or by getEmployerInfoSuccess when
 * editing. Saving checks the name and location, asks the presenter whether the current user stays
 * a resident, shows a warning if not, and then sends every field in one body through
 * createEmployer.
 */
package com.gb.meltetia.modules.workbench.employeeManagement.v2.addemployer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity

import com.blankj.utilcode.util.GsonUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeActivity
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeInfo
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryInfo
import com.gb.meltetia.util.AddressUtils
import com.gb.meltetia.util.ParamsManager
import com.gb.meltetia.widget.addressChoose.AddressSelectorDialog
import com.gb.meltetia.widget.addressChoose.City
import com.gb.meltetia.widget.addressChoose.District
import com.gb.meltetia.widget.addressChoose.Province
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.add_employer_activity.*

/**
 * 新增/编辑用工单位
 */
class AddEmployerActivity : BaseActivity<CreateEmployerPresenter>(), CreateEmployerContact.View {

    // Null or empty while creating; set from the intent and then from the loaded record, and sent
    // as "id" in the body.
    private var mId: String? = null
    private var mProvince: Province? = null
    private var mCity: City? = null
    private var mDistrict: District? = null
    // Ids and names are parallel lists filled together from the same picker answer or record, so
    // index i in each belongs to the same person.
    private var mResidentIds: List<String>? = null
    private var mResidentNames: List<String>? = null
    private var mBusinessId: String? = null
    private var mBusinessName: String? = null

    companion object {
        /**
         * Let onActivityResult tell the multi-select resident answer from the single salesperson
         * answer.
         */
        private const val REQ_CHOOSE_RESIDENT = 0x124
        private const val REQ_CHOOSE_BIZ = 0x125

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, id: String? = null) {
            val intent = Intent(context, AddEmployerActivity::class.java)
            // A null id opens the create form, an id opens that employer for editing.
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.add_employer_activity

    override fun createPresenter(): CreateEmployerPresenter = CreateEmployerPresenter(this, this)

    override fun init(savedInstanceState: Bundle?) {
        mId = intent.getStringExtra("id")
        tvAddress.setOnClickListener {
            AddressSelectorDialog(this) { province, city, district ->
                mProvince = province
                mCity = city
                mDistrict = district
                // Only the displayed text is built from the names; the codes stay in the three
                // fields for the request body.
                tvAddress.text = AddressUtils.convert(province?.provinceName, city?.cityName, district?.districtName)
            }.showDialog()
        }
        llResident.setOnClickListener {
            ChooseRoleTypeActivity.start(this, ChooseRoleTypeActivity.TYPE_NB, REQ_CHOOSE_RESIDENT)
        }
        llSalesman.setOnClickListener {
            ChooseRoleTypeActivity.start(this, ChooseRoleTypeActivity.TYPE_NB_SINGLE, REQ_CHOOSE_BIZ)
        }
        csbAdd.setOnClickListener { submit() }
        // TextUtils.isEmpty treats both null and an empty string as create mode.
        if (TextUtils.isEmpty(mId)) {
            titlebar.setTitle("新增用工单位")
            titlebar.setRightText(null)
            csbAdd.text = "立即创建"
        } else {
            titlebar.setTitle("编辑用工单位")
            titlebar.setRightText("删除")
            titlebar.setOnRightClickListener { delTip() }
            csbAdd.text = "修改并保存"
            // The !! holds because this branch runs only when mId is not empty.
            Presenter.getEmployerInfo(mId!!)
        }
    }

    // Reached only from the title's right action, which is wired only in edit mode, so mId is set
    // here.
    private fun delTip() {
        TipConfirmDialog(this)
            .setDialogMessage("是否确认删除？")
            .showCancelButton(true)
            .setCancelText("取消")
            .setConfirmText("确定")
            .setOnConfirmListener { Presenter.delEmployerInfo(mId!!) }
            .build()
            .show()
    }

    private fun submit() {
        when {
            TextUtils.isEmpty(inName.text) -> showTip("用工单位名称不能为空")
            // Example: a 1-character name fails, 2 and 16 characters pass, and 17 fails; only the
            // name and location are checked, so the other fields may be left empty, and with no
            // residents chosen null is passed on.
            inName.text.toString().length < 2 || inName.text.toString().length > 16 -> showTip("用工单位名称长度必须为2~16")
            TextUtils.isEmpty(tvAddress.text) -> showTip("企业所在地不能为空")
            // Whether the user stays a resident of this employer decides if a warning comes first.
            else -> Presenter.isShowTipDialog(mResidentIds?.joinToString(","))
        }
    }

    /**
     * isShow carries the server's IsCurrentAuthority: the current user is among the residents, so
     * the record stays visible to them and saving goes ahead without a warning.
     */
    override fun isShowTipDialogSuccess(isShow: Boolean) {
        // On this path execute runs only from the warning's confirm listener, and both paths build
        // the same body.
        if (isShow) {
            execute()
        } else {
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
    }

    private fun execute() {
        // The location codes and names come from the chosen objects, so in edit mode an untouched
        // location relies on the objects rebuilt in getEmployerInfoSuccess; residents go in as
        // lists, not as joined strings.
        val body = ParamsManager()
            .addParams("id", mId)
            .addParams("enterpriseName", inName.text.toString())
            .addParams("contacts", inContacts.text.toString())
            .addParams("contactsTel", inPhone.text.toString())
            .addParams("provinceName", mProvince?.provinceName)
            .addParams("cityName", mCity?.cityName)
            .addParams("districtName", mDistrict?.districtName)
            .addParams("provinceCode", mProvince?.provinceCode)
            .addParams("cityCode", mCity?.cityCode)
            .addParams("districtCode", mDistrict?.districtCode)
            .addParams("address", tvAllAddress.text.toString())
            .addParams("stationeduserIds", mResidentIds)
            .addParams("stationedNames", mResidentNames)
            .addParams("businessPersonnelId", mBusinessId)
            .addParams("businessPersonnel", mBusinessName)
            .addParams("remark", etRemark.text.toString())
            .convert2RequestBody()
        // mId is passed alongside the body, which already carries it as "id".
        Presenter.createEmployer(body, mId)
    }

    override fun operateSuccess() {
        showTip("操作成功")
        finish()
    }

    override fun getEmployerInfoSuccess(data: FactoryInfo?) {
        // A null record leaves the form empty and mId unchanged.
        data ?: return
        mId = data.id
        inName.setText(data.enterpriseName)
        inContacts.setText(data.contacts)
        inPhone.setText(data.contactsTel)
        // Each level is rebuilt only when its code is present; a missing code leaves that field as
        // it was.
        if (!TextUtils.isEmpty(data.provinceCode)) mProvince = Province(data.provinceCode, data.provinceName, true)
        if (!TextUtils.isEmpty(data.cityCode)) mCity = City(data.cityCode, data.cityName)
        if (!TextUtils.isEmpty(data.districtCode)) mDistrict = District(data.districtCode, data.districtName)
        tvAddress.text = AddressUtils.convert(data.provinceName, data.cityName, data.districtName)
        tvAllAddress.setText(data.address)
        mResidentIds = data.stationeduserIds
        mResidentNames = data.stationedNames
        tvResident.text = mResidentNames?.joinToString("、")
        mBusinessId = data.businessPersonnelId
        mBusinessName = data.businessPersonnel
        tvSalesman.text = mBusinessName
        etRemark.setText(data.remark)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without the "zcDate" extra, including one with no data at all, changes nothing.
        val json = data?.getStringExtra("zcDate") ?: return
        when (requestCode) {
            REQ_CHOOSE_RESIDENT -> {
                // The multi-select picker answers with a JSON array of the chosen people.
                val list: List<ChooseRoleTypeInfo> =
                    GsonUtils.fromJson(json, object : TypeToken<List<ChooseRoleTypeInfo>>() {}.type)
                // A new choice replaces the whole earlier list instead of adding to it.
                mResidentIds = list.map { it.id }
                mResidentNames = list.map { it.title }
                tvResident.text = mResidentNames?.joinToString("、")
            }
            REQ_CHOOSE_BIZ -> {
                // The single-select picker answers with one JSON object instead of an array.
                val info = GsonUtils.fromJson(json, ChooseRoleTypeInfo::class.java)
                mBusinessId = info.id
                mBusinessName = info.title
                tvSalesman.text = mBusinessName
            }
        }
    }
}
