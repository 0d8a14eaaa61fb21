/*
 * Collects a cooperation application for the human-resource id passed in the launch Intent, checks
 * it and submits it through HrApplyCooperationPresenter. The form is filled in three ways: by the
 * user through pickers and dialogs, by TransactionDetailsPresenter when an order number was
 * passed, or by orders posted to the activity-scoped InputTitleViewModel. Several choices live in
 * fields rather than being read back from views: enterprise, province, city, unit, minimum rate
 * and mIsYdb. Any code that fills the form must therefore set both the field and its view.
 * Submission runs checkData before postData builds the request, and applySuccess opens the success
 * screen and finishes MyHumanResourceDetailsActivityV2 and this activity.
 */
package com.gb.meltetia.modules.main.humanResources.myHumanResource.postHumanResource.v3

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.login.AccountType
import com.gb.meltetia.modules.main.humanResources.myHumanResource.v2.MyHumanResourceDetailsActivityV2
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryInfo
import com.gb.meltetia.modules.workbench.orderManagement.details.TransactionDetailsContact
import com.gb.meltetia.modules.workbench.orderManagement.details.TransactionDetailsInfo
import com.gb.meltetia.modules.workbench.orderManagement.details.TransactionDetailsPresenter
import com.gb.meltetia.modules.workbench.positionManagement.attributiveEnterprise.AttributiveEnterpriseFragment
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.PriceUtils
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.util.datePicker.DatePicker
import com.gb.meltetia.widget.addressChoose.AddressSelectorDialog
import com.gb.meltetia.widget.addressChoose.City
import com.gb.meltetia.widget.addressChoose.Province
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.listPicker.ListPickerItem
import com.gb.meltetia.widget.listPicker.ListPickerManagerV4
import kotlinx.android.synthetic.main.hr_apply_cooperation_activty.*
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

/**
 * Acts as the view for two presenters: applySuccess answers the apply request, and
 * getDetailsSuccess answers the order-details fetch.
 */
class HrApplyCooperationActivity : BaseActivity<HrApplyCooperationPresenter>(),HrApplyCooperationContact.View,
    TransactionDetailsContact.View{
    private lateinit var mViewModel:InputTitleViewModel
    /**
     * Both lateinit values are assigned from Intent extras at the start of init, before any
     * listener can read them; mPhone is only used when opening the success screen.
     */
    private lateinit var mId:String
    private lateinit var mPhone:String
    private var mOrderNumber:String?=null
    /**
     * Holds "1" or "0", starting at "1". It decides whether the deposit is checked and shown, and
     * it is sent to the presenter unchanged.
     */
    private var mIsYdb="1"
    /**
     * Only the id of this entity is submitted. The prefill paths build it from a single code used
     * for both of its first two arguments.
     */
    private var mCurrentSelectedEnterpriseEntity: FactoryInfo?=null
    /**
     * Keeps the bare rate without the percent sign, e.g. "85" while etRate shows "85%"; checkData
     * and postData read this field, not the view.
     */
    private var mMinRote:String?=null
    /**
     * The default matches the first unit picker entry and the observer's fallback.
     */
    private var mUnit:String?="元/时"
    /**
     * Set by the enterprise picker, the address dialog or either prefill path; checkData needs
     * both province and city non-null.
     */
    private var mJobProvince: Province?=null
    private var mJobCity: City?=null
    companion object{
        @JvmStatic
        fun start(context:Context,id:String,phone:String,orderNumber:String?=null){
            val starter=Intent(context,HrApplyCooperationActivity::class.java)
            starter.putExtra("id",id)
            starter.putExtra("phone",phone)
            starter.putExtra("orderNumber",orderNumber)
            context.startActivity(starter)
        }
    }
    override fun getLayoutId() = R.layout.hr_apply_cooperation_activty

    override fun init(savedInstanceState: Bundle?) {

        mId=intent.getStringExtra("id")
        mPhone=intent.getStringExtra("phone")
        mOrderNumber=intent.getStringExtra("orderNumber")
        // Scoped to the activity, so a fragment that asks for InputTitleViewModel with this
        // activity as owner gets the same instance and its orderLd.
        mViewModel=ViewModelProvider(this).get(InputTitleViewModel::class.java)
        if (mOrderNumber!=null) {
           // The details arrive asynchronously through getDetailsSuccess, which overwrites
           // whatever the user has typed by then.
           mTransactionDetailsPresenter.getDetails(mOrderNumber!!) //获取下单体详情
        }
        tvUnit.setOnClickListener {
            showUnitDialog()
        }
        etEnterprise.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            // Opens the enterprise picker inside rl_container; the callback may hand back null.
            MyFragmentUtilsWrapper.addDefaultFromBottom(supportFragmentManager, AttributiveEnterpriseFragment.newInstance(mCurrentSelectedEnterpriseEntity){
                // The selection is stored even when null, which clears a previous choice so
                // checkData fails, but the views keep their old text.
                mCurrentSelectedEnterpriseEntity=it
               it?.let {
                   etEnterprise.text=it.enterpriseName
                   // Choosing an enterprise replaces the job address with that enterprise's
                   // province and city, overriding an earlier address pick.
                   mJobProvince=Province(it.provinceCode,it.provinceName,false)
                   mJobCity=City(it.cityCode,it.cityName)
                   etAddress.text = "${it.provinceName}-${it.cityName}"
               }

            },R.id.rl_container)
        }
        etAddress.setOnClickListener {
            showJobAddressDialog()
        }
        tvIsJumpYdb.setOnClickListener {
            TipConfirmDialog(this)
                .setDialogMessage("”云单保“服务又称之为诚信保证计划，用于为发单人及接单人在交易过程中共同履行约定及义务提供担保服务。如使用”云单保“服务，发单人及接单人均需缴纳保证金，保证金将由平台拖管，在交易结束后，根据实际交付情况结算后返还。\n")
                .setConfirmText("知道了")
                .build()
                .showDialog()
        }
        etDate.setOnClickListener {
            showEndDateDialog()
        }
        etRate.setOnClickListener {
            showRoteDialog()
        }
        etAge.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            val minAgeList=ArrayList<Int>()
            val maxAgeList = ArrayList<Int>()
            // Builds 45 entries per column: minimums 16..60 and maximums 17..61, so the same index
            // gives a maximum one year above the minimum.
            for (item in 16..60){
                minAgeList.add(item)
                maxAgeList.add(item+1)
            }

            val pvOptions = OptionsPickerBuilder(
                this
            ) { options1, option2, options3, v ->
                //返回的分别是三个级别的选中位置
                val minAge: Int = minAgeList[options1]
                val maxAge: Int = maxAgeList[option2]
                // A choice such as 40 to 30 is rejected with a tip and etAge is left unchanged.
                if (minAge >= maxAge) {
                    showTip("最小年龄必须小于最大年龄")
                } else {
                    // The range is kept only as display text, and postData sends it exactly as
                    // shown.
                    etAge.text = "${minAge} ~ ${maxAge}岁"

                }
            }
                .setTitleText("请选择年龄段")
                .setTitleColor(Color.parseColor("#cdcdcd"))
                .setLabels("至", "", "")
                .isCenterLabel(true)
                .setSubmitColor(Color.parseColor("#FF730F"))
                .setCancelColor(Color.parseColor("#cdcdcd"))
                .build<Int>()
            pvOptions.setNPicker(minAgeList, maxAgeList, null)
            pvOptions.show()

        }
        titleBar.setOnRightClickListener{
            KeyboardUtils.hideSoftInput(this)
            // Shows HrChoosePostOrderFragment over the whole content area.
            MyFragmentUtilsWrapper.replaceDefaultFromBottom(
                supportFragmentManager,
                HrChoosePostOrderFragment.newInstance(),
                android.R.id.content
            )
        }

        rg_ydb.setOnCheckedChangeListener { p0, checkID ->
            when(checkID) {

                // Choosing no hides the deposit section and marks the application as "0".
                R.id.rb_ydb_no -> {
                    clBzj.visibility=View.GONE
                    vBzj.visibility=View.GONE
                    mIsYdb="0"
                }
                else-> {
                    clBzj.visibility=View.VISIBLE
                    vBzj.visibility=View.VISIBLE
                    // Every switch to yes resets the deposit to 1, discarding an amount entered
                    // earlier.
                    etDeposit.setText("1")
                    mIsYdb="1"
                }
            }
        }
        etModel.setOnClickListener {
            showDispatchTypeDialog()
        }
        etShift.setOnClickListener {
            showShiftDialog()
        }
        csbAdd.setOnClickListener {

            val infoMap=HashMap<String,String>()
            val type=UserInfoManager.getLoginInfo().openAccountType
            if (type==AccountType.UNIT){
                infoMap["role"]="个体"
            }else{
                infoMap["role"]="机构"
            }


            // Validation and the request both happen in postData.
            postData()
        }

        // Prefills from an order posted to the shared ViewModel; the price is formatted as an
        // integer and plantId fills both id arguments of FactoryInfo.
        mViewModel.orderLd.observe(this, Observer {
            etPeopleNum.setText("${it.recruitQuantity}")
            etUnitPrice.setText("${ PriceUtils.formatPriceInteger(it.unitPriceTo.toString())}")
            mCurrentSelectedEnterpriseEntity = FactoryInfo(it.plantId,it.plantId,it.plantName)
            etEnterprise.text = it.plantName
            mJobProvince= Province(it.provinceWorkCode,it.provinceWorkName,true)
            mJobCity= City(it.cityWorkCode,it.cityWorkName)
            etAddress.text = "${it.provinceWorkName}-${it.cityWorkName}"
            etDate.text=it.latestDeliveryTime
            // etRate changes only when the rate is non-empty, yet the next line always copies its
            // text form into mMinRote.
            if (!TextUtils.isEmpty(it.latestDeliveryRate)){
                etRate.text = "${it.latestDeliveryRate.toString().trim()}%"
            }
            mMinRote=it.latestDeliveryRate.toString().trim()
            // A null unitType falls back to 元/时 so checkData's unit check still passes.
            mUnit=it.unitType?:"元/时"
            tvUnit.text=mUnit
            etModel.text=it.dispatchType
            // The isAssure() result is turned into a string; only "0" selects no, and any other
            // value selects yes and shows the deposit.
            mIsYdb="${it.isAssure()}"
            if (mIsYdb=="0"){
                rg_ydb.check(R.id.rb_ydb_no)
                clBzj.visibility=View.GONE
                vBzj.visibility=View.GONE
            }else{
                rg_ydb.check(R.id.rb_ydb_yes)
                clBzj.visibility=View.VISIBLE
                vBzj.visibility=View.VISIBLE
                if (!TextUtils.isEmpty(it.performAmount)){
                    etDeposit.setText("${ PriceUtils.formatPriceInteger(it.performAmount.toString())}")
                }
            }
        })
    }

    /**
     * The non-null assertions below rely on checkData having rejected a missing enterprise,
     * province, city or minimum rate.
     */
    private fun postData(){
        if (checkData()){
            Presenter.apply(mId,etPeopleNum.text.toString(),
                mCurrentSelectedEnterpriseEntity!!.id,mMinRote!!,etDate.text.toString(),mIsYdb
            ,etDeposit.text?.toString()
            ,etModel.text?.toString() //派单方式
            ,etShift.text?.toString(), //工作班次
                etRatio.text?.toString(), //男女比例
                etAge.text?.toString(), //年龄
             etNation.text?.toString(), //民族
                etRemark.text?.toString(),
                "",
                etUnitPrice.text.toString(),//单价
                mUnit,
            provinceCode = mJobProvince!!.provinceCode,
            provinceName = mJobProvince!!.provinceName,
            cityCode =  mJobCity!!.cityCode,
            cityName = mJobCity!!.cityName
            )
        }
    }
    /**
     * Stops at the first failing field with a tip, so the order of checks decides which message
     * the user sees.
     */
    private fun checkData():Boolean{
        if (TextUtils.isEmpty(etPeopleNum.text)){
            showTip("请输入人数")
            return false
        }
        if (TextUtils.isEmpty(etUnitPrice.text)){
            showTip("请输入单价")
            return false
        }

        if (TextUtils.isEmpty(mUnit)) {
            showTip("请选择单位")
            return false
        }
        if (mCurrentSelectedEnterpriseEntity==null){
            showTip("请选择用工企业")
            return false
        }
        if (mJobProvince==null||mJobCity==null){
            showTip("请选择工作地址")
            return false
        }
        if (TextUtils.isEmpty(etShift.text)){
            showTip("请选择工作班次")
            return false
        }
        if (TextUtils.isEmpty(etDate.text)){
            showTip("请选择供人方最迟交付时间")
            return false
        }

        // Checks mMinRote instead of etRate, because the picker and prefills keep the bare number
        // there.
        if (TextUtils.isEmpty(mMinRote)){
            showTip("请选择最低交付率")
            return false
        }
        // The deposit is required only when mIsYdb is "1".
        if (mIsYdb=="1"){
            if (TextUtils.isEmpty(etDeposit.text)){
                showTip("请输入保证金")
                return false
            }
            // The text is parsed as an Int, and zero or below is rejected.
            if (etDeposit.text.toString().toInt()<=0){
                showTip("保证金范围1~999")
                return false
            }
        }
        return true
    }
    override fun createPresenter()= HrApplyCooperationPresenter(this,this)

    private fun showEndDateDialog() {
        KeyboardUtils.hideSoftInput(this)
        // Opens preset to the date currently in etDate, parsed as yyyy-MM-dd, and writes the
        // chosen day back in that same format.
        val datePicker = DatePicker(this, TimeUtils.string2Millis(etDate.text.toString(), SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)), { millis, _ ->

            val endTime = TimeUtils.date2String(millis, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))

            etDate.text = endTime
        })
        datePicker.setDateDisplayType(1)
            .setDateLimitedType(3)
        datePicker.show()
    }

    private fun showJobAddressDialog(){
        KeyboardUtils.hideSoftInput(this)
        // The area from the dialog is ignored; the province and city are shown joined without a
        // separator.
        val addressSelectorDialog = AddressSelectorDialog(this, 2) { province, city, area ->
            mJobProvince=province
            mJobCity=city
            etAddress.text = "${province.provinceName}${city.cityName}"
        }
        addressSelectorDialog.show()
    }
    private fun showRoteDialog() {
        KeyboardUtils.hideSoftInput(this)
        val list = ArrayList<ListPickerItem>()
        // Produces seven entries, 70, 75 and so on up to 100, each with the bare number as id and
        // the number plus "%" as text.
        for (i in 70..100 step 5) {
            list.add(ListPickerItem("$i", "$i%"))
        }
        ListPickerManagerV4<ListPickerItem>(this).build()
            .show(
                list,
                ListPickerItem(etRate.text.toString())
            ).setOnItemSelectedListener { data, extras ->
                data as ListPickerItem
                mMinRote=data.id
                etRate.text = data.text
            }
    }
    private fun showUnitDialog() {
        KeyboardUtils.hideSoftInput(this)
        val list = ArrayList<ListPickerItem>()
        list.add(ListPickerItem("元/时", "元/时"))
        list.add(ListPickerItem("元/日", "元/日"))
        list.add(ListPickerItem("元/月", "元/月"))
        ListPickerManagerV4<ListPickerItem>(this).build()
            .show(
                list,
                ListPickerItem(tvUnit.text.toString())
            ).setOnItemSelectedListener { data, extras ->
                data as ListPickerItem
                // Id and text are identical for units, so mUnit and tvUnit stay in step.
                mUnit = data.id
                tvUnit.text = data.text
            }
    }

    private fun showDispatchTypeDialog() {
        KeyboardUtils.hideSoftInput(this)
        val list = ArrayList<ListPickerItem>()
        list.add(ListPickerItem("小时工", "小时工"))
        list.add(ListPickerItem("同工同酬", "同工同酬"))
        list.add(ListPickerItem("外包", "外包"))
        ListPickerManagerV4<ListPickerItem>(this).build()
            .show(
                list,
                ListPickerItem(etModel.text.toString())
            ).setOnItemSelectedListener { data, extras ->
                data as ListPickerItem

                // The dispatch type is kept only in the view, and postData reads it back from
                // etModel.
                etModel.text = data.text
            }
    }

    private fun showShiftDialog() {
        KeyboardUtils.hideSoftInput(this)
        val list = ArrayList<ListPickerItem>()
        list.add(ListPickerItem("长白班-站班", "长白班-站班"))
        list.add(ListPickerItem("长白班-坐班", "长白班-坐班"))
        list.add(ListPickerItem("两班倒-站班", "两班倒-站班"))
        list.add(ListPickerItem("两班倒-坐班", "两班倒-坐班"))
        ListPickerManagerV4<ListPickerItem>(this).build()
            .show(
                list,
                ListPickerItem(etShift.text.toString())
            ).setOnItemSelectedListener { data, extras ->
                data as ListPickerItem
                // As with the dispatch type, the shift is kept only in the view; checkData
                // requires it to be non-empty.
                etShift.text = data.text
            }
    }

    override fun applySuccess(id:String) {
        // The success screen receives the phone from the launch Intent and the id returned by the
        // apply request.
        HrApplySuccessActivity.start(this,mPhone,id)


        // Closes the details screen behind this one as well as this activity.
        ActivityUtils.finishActivity(MyHumanResourceDetailsActivityV2::class.java)
        finish()
    }
    /**
     * Lazy, so it is created only when init fetches details for an order number.
     */
    private val mTransactionDetailsPresenter by lazy { TransactionDetailsPresenter(this,this)  }

    /**
     * Fills the form from order details; unlike the ViewModel path, the unit price uses
     * formatPrice rather than formatPriceInteger.
     */
    override fun getDetailsSuccess(data: TransactionDetailsInfo) {
        etPeopleNum.setText("${data.cooperationNum}")
        etUnitPrice.setText("${ PriceUtils.formatPrice(data.unitPrice.toString())}")
        tvUnit.text = data.unitType
        mUnit=data.unitType
        etEnterprise.text = data.enterpriseName
        mCurrentSelectedEnterpriseEntity = FactoryInfo(data.enterpriseCode,data.enterpriseCode,data.enterpriseName)
        // The address is set only when a province name is present; otherwise any earlier address
        // stays.
        if (!TextUtils.isEmpty(data.provinceName)){
            mJobProvince= Province(data.provinceCode,data.provinceName,false)
            mJobCity= City(data.cityCode,data.cityName)
            etAddress.text = "${data.provinceName}${data.cityName}"
        }
        etDate.text=data.latestDeliveryTime
        etRate.text = "${data.latestDeliveryRate.toString().trim()}%"
        mMinRote=data.latestDeliveryRate.toString().trim()
        // Copied as given; only "1" selects yes, and any other value shows no while mIsYdb keeps
        // that value.
        mIsYdb=data.isAssure
        if (data.isAssure=="1"){
            rg_ydb.check(R.id.rb_ydb_yes)
            clBzj.visibility=View.VISIBLE
            etDeposit.setText("${ PriceUtils.formatPriceInteger(data.performAmount.toString())}")
        }else{
            rg_ydb.check(R.id.rb_ydb_no)
            clBzj.visibility=View.GONE
        }
    }
}
