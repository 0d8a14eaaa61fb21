/*
 * Runs a form for creating or editing a posted order and hands the finished form to
 * AddOrderSubmitActivity as JSON. init reads the "id" and "isRest" extras and picks a start mode.
 * The form is filled from the presenter's order details, from the private draft file
 * "draft_post_order", or from defaults plus the logged-in user's address. Picker fragments and
 * popups write into shared fields (addresses, tags, description, job type, enterprise), which
 * saveLocalDraft gathers into an AddOrderDraft for submit and for the draft file. On leaving in
 * create mode the draft is written or deleted; in edit mode isEdit decides whether a discard
 * prompt appears.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryInfo
import com.gb.meltetia.modules.workbench.positionManagement.attributiveEnterprise.AttributiveEnterpriseFragment
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerActivity
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerConst
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.OrderInfoConfig
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.TableItemInfo
import com.gb.meltetia.util.AddressUtils
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.PriceUtils
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.util.datePicker.DatePicker
import com.gb.meltetia.util.filter.MoneyValueFilter
import com.gb.meltetia.widget.addressChoose.City
import com.gb.meltetia.widget.addressChoose.District
import com.gb.meltetia.widget.addressChoose.Province
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.listPicker.ListPickerItem
import com.gb.meltetia.widget.listPicker.ListPickerManagerV4
import com.gb.meltetia.widget.pop.TipPopup
import com.gb.meltetia.widget.positionIntention.PositionIntentionChoosePop
import com.gb.meltetia.widget.positionIntention.PositionIntentionData
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.add_order_activtiy_v2.*

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The presenter from createPresenter calls back into the View overrides below. All form state
 * lives in this activity's fields and views, not in the presenter.
 */
@Deprecated(message = "不用了 用V3版本")
class AddOrderActivityV2 : BaseActivity<AddOrderInfoPresenterV2>(), AddOrderInfoContactV2.View {

    /**
     * Read only in edit mode (mId set, isRest false) by the left button and onBackPressed, to
     * choose between a discard prompt and closing at once.
     */
    private var isEdit = false

    /**
     * Taken from the "id" extra. If it is non-null and isRest is false, the screen edits that
     * order and offers delete. With isRest true the order's details are still loaded, but delete
     * and the discard prompt are not offered.
     */
    private var mId: String? = null

    /*
    * 面试地址
    * */
    var mIwProvince: Province? = null
    /**
     * Interview address parts. They are set by the interview picker and by the draft, user-info or
     * order-detail restore, and saveLocalDraft reads them.
     */
    var mIwCity: City? = null
    var mIwDistrict: District? = null
    var mIwAddress: String? = null

    //工作地点
    var mJobProvince: Province? = null
    /**
     * Work location parts. They are set by the job address picker and are also overwritten
     * whenever an enterprise is picked, because the enterprise's own address is copied in.
     */
    var mJobCity: City? = null
    var mJobDistrict: District? = null
    var mJobAddress: String? = null

    //工作类型
    private var mJobType: String? = null
    /**
     * mJobType holds the chosen codes and mJobTName the names, each joined by ";". Two tags named
     * A and B with codes 01 and 02 give "01;02" and "A;B".
     */
    private var mJobTName: String? = null

    //佣金制
    private lateinit var mDispatchType: String
    /**
     * Starts at the first price-unit picker entry. The picker stores the item id, and restores
     * copy unitType from the draft or order, which may be null.
     */
    private var mPriceType: String? = "元/时"

    //更多关键字
    internal val mChooseTag: MutableList<TagInfo> by lazy { mutableListOf<TagInfo>() }

    //选择的工作类型
    private val mSelectJobList: MutableList<PositionIntentionData> by lazy { mutableListOf<PositionIntentionData>() }

    //职位描述
    internal val mDesc: MutableList<TableItemInfo> by lazy { mutableListOf<TableItemInfo>() }

    /**
     * Taken from the "isRest" extra. It is forwarded to AddOrderSubmitActivity and stops the
     * deadline from being copied from order details.
     */
    private var isRest: Boolean = false

    /**
     * Snapshot of the form. submit and saveDraftTip rebuild it through saveLocalDraft, and
     * getOrderDetailsSuccess builds one from server data.
     */
    private var mAddOrderDraft: AddOrderDraft? = null

    //合作企业
    private var mCurrentSelectedEnterpriseEntity: FactoryInfo? = null

    /**
     * "1" when rb_Range_yes is checked, otherwise "2". Lateinit, so it must be assigned in
     * setListener before any draft is built.
     */
    private lateinit var mVisibleType: String

    private var mStatus: Int = 0

    /**
     * "0" or "1" per the radio group below. Lateinit and assigned in setListener before use.
     */
    private lateinit var mEnterpriseVisibleType: String

    /**
     * Null in create mode. saveLocalDraft then sends the string "null" for minOrderNum
     * (null.toString()), 0 for isAssure and -1 for status.
     */
    private var mPostOrderInfo: PostOrderInfo? = null

    /**
     * Description mode returned by OrderDescFragment or restored from a draft or dataType. It
     * chooses whether the description summary shows values only (1) or title and value pairs.
     */
    internal var mModel: Int = 2 // 等于1为定制化

    override fun getLayoutId(): Int = R.layout.add_order_activtiy_v2

    /**
     * setListener must run first. It assigns the lateinit mDispatchType, mVisibleType and
     * mEnterpriseVisibleType, which the restore paths and saveLocalDraft read; skipping it would
     * throw UninitializedPropertyAccessException.
     */
    override fun init(savedInstanceState: Bundle?) {
        mId = intent.getStringExtra("id")
        isRest = intent.getBooleanExtra("isRest", false)

        setListener()

        // Allows at most two decimal digits in the price, as set by setDigits(2).
        idPrice.filters = arrayOf(MoneyValueFilter().setDigits(2))

        // The right button deletes the order in edit mode after confirmation. In every other mode
        // it runs saveDraft's field checks.
        titleBar.setOnRightClickListener {

            if (mId != null && !isRest) {

                TipConfirmDialog(this)
                        .setDialogMessage("您确定删除改订单吗？")
                        .setCancelText("取消")
                        .setConfirmText("确定")
                        .setOnConfirmListener {
                            // Disabled so repeated taps cannot send a second delete while the
                            // first is pending. orderDeleteSuccess enables it again.
                            titleBar.tvRight.isEnabled = false
                            Presenter.orderDelete(mId!!)
                        }
                        .showCancelButton(true)
                        .build().show()

            } else {
                // Disabled and enabled again around saveDraft, which runs synchronously.
                titleBar.tvRight.isEnabled = false
                saveDraft()
                titleBar.tvRight.isEnabled = true
            }

        }

        // Same decision as onBackPressed. The one difference is that a clean edit session calls
        // finish() here, where onBackPressed calls super.onBackPressed().
        titleBar.setOnLeftClickListener {
            if (mId != null && !isRest) {
                if (isEdit) {
                    XPopup.Builder(this)
                            .asCustom(
                                    TipPopup(
                                            this, "温馨提示", "您修改了需求，尚未保存。要放弃修改吗？", "继续编辑", "放弃编辑",
                                            { },
                                            {
                                                finish()
                                            }
                                    )
                            )
                            .show() as TipPopup
                } else {
                    finish()
                }
            } else if (!isRest) {
                saveDraftTip()
            }else{
                finish()
            }
        }

        // There are three start modes: edit (id present, isRest false) hides the top tip and shows
        // delete; isRest loads the order's details; otherwise a local draft or the defaults fill
        // the form. The isRest path needs an id, because mId!! throws if the extra was missing.
        if (null != mId && !isRest) {

            tvTopTip.visibility = View.GONE
            ivGoneTip.visibility = View.GONE

            titleBar.setTitle("编辑需求")
            titleBar.setRightText("删除")

            Presenter.getOrderDetails(mId!!)
        } else {

            if (isRest) {
                Presenter.getOrderDetails(mId!!)
            } else {
                isHasDraft()
            }
        }


    }

    override fun createPresenter(): AddOrderInfoPresenterV2 = AddOrderInfoPresenterV2(this, this)

    /**
     * Wires every input. Most pickers set isEdit to true as soon as they open, whether or not a
     * value ends up changing.
     */
    private fun setListener() {

        // isEdit turns true once one of these three fields gains focus and stays true after it
        // loses focus. The pickers below set it to true outright. It only decides
        // whether leaving edit mode asks before discarding.
        idTitle.setOnFocusChangeListener { view, hasFocus -> isEdit = isEdit || hasFocus }
        idPrice.setOnFocusChangeListener { view, hasFocus -> isEdit = isEdit || hasFocus }
        idMan.setOnFocusChangeListener { view, hasFocus -> isEdit = isEdit || hasFocus }

        // Tapping the top tip hides both the tip and its companion icon.
        tvTopTip.setOnClickListener {
            it.visibility = View.GONE
            ivGoneTip.visibility = View.GONE
        }

        idJobType.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            showPositionIntentionChoosePop()

        }

        // The picker opens at the date already shown. The chosen date is written back in the same
        // yyyy-MM-dd pattern, so the next open parses it again.
        idEndTime.setOnClickListener {

            isEdit = true

            KeyboardUtils.hideSoftInput(this)
            DatePicker(
                    this,
                    TimeUtils.string2Millis(idEndTime.text.toString(), SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
            ) { date, view ->
                idEndTime.text = TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
            }
                    .setDateDisplayType(1)
                    .setDateLimitedType(3)
                    .show()
        }

        // The enterprise fragment gets the current entity so it can reopen with that choice. A
        // non-null result also replaces the work location fields and text with the enterprise's
        // address. A null result clears the stored entity but leaves the displayed name and
        // address as they were.
        idEnterprise.setOnClickListener {

            isEdit = true

            KeyboardUtils.hideSoftInput(this)
            MyFragmentUtilsWrapper.addDefaultFromBottom(
                    supportFragmentManager, AttributiveEnterpriseFragment.newInstance(mCurrentSelectedEnterpriseEntity) {
                mCurrentSelectedEnterpriseEntity = it
                if (null != it) {
                    idEnterprise.text = it.enterpriseName
                    idJobAddress.text = AddressUtils.convert(it.provinceName, it.cityName, it.districtName) + it.address

                    mJobAddress = it.address
                    mJobProvince = Province(it.provinceCode, it.provinceName, true)
                    mJobCity = City(it.cityCode, it.cityName)
                    mJobDistrict = District(it.districtCode, it.districtName)
                }
            }, android.R.id.content)
        }

        // The fragment receives mChooseTag itself before it is shown. The callback replaces the
        // list contents and shows the tag texts joined by ";", for example "a;b".
        tvKeywords.setOnClickListener {

            isEdit = true

            KeyboardUtils.hideSoftInput(this)

            val fragment = ChooseTagsFragment.newInstance()
            fragment.setTagsCallback { tags ->
                mChooseTag.clear()
                mChooseTag.addAll(tags)
                tvKeywords.text = mChooseTag.joinToString(";") { it.text }
            }
            fragment.setChooseTags(mChooseTag)
            MyFragmentUtilsWrapper.addDefaultFromBottom(
                    supportFragmentManager, fragment, android.R.id.content)

        }

        // The callback's second value is the description mode, not text. Mode 1 shows only the
        // field values. Any other mode shows "title value" per field, and fields with empty values
        // are always skipped. For example, fields (Age, 18-40) and (Shift, empty) in mode 2 show
        // "Age 18-40".
        tvDescription.setOnClickListener {

            isEdit = true

            KeyboardUtils.hideSoftInput(this)
            val fragment = OrderDescFragment.newInstance(mModel)
            fragment.setDescCallback { descList, descText ->
                mDesc.clear()
                mDesc.addAll(descList)
                mModel = descText
                tvDescription.text = descList.filter { !TextUtils.isEmpty(it.fieldValue) }
                        .joinToString(" ") { if (descText == 1) it.fieldValue!! else "${it.fieldTitle ?: ""} ${it.fieldValue}" }
            }
            fragment.setDesc(mDesc)
            MyFragmentUtilsWrapper.addDefaultFromBottom(
                    supportFragmentManager, fragment, android.R.id.content)
        }

        // The fragment is seeded with the current work location. The callback overwrites all four
        // parts, and the display text is the converted region plus the street address.
        idJobAddress.setOnClickListener {

            isEdit = true

            KeyboardUtils.hideSoftInput(this)
            val chooseAddressFragment = ChooseAddressFragment.newInstance()
            chooseAddressFragment.setAddressCallback { province, city, district, address ->
                mJobProvince = province
                mJobCity = city
                mJobDistrict = district
                mJobAddress = address
                idJobAddress.text = AddressUtils.convert(province?.provinceName, city?.cityName, district?.districtName) + address
            }
            chooseAddressFragment.setCurrAddress(mJobProvince, mJobCity, mJobDistrict, mJobAddress)
            MyFragmentUtilsWrapper.addDefaultFromBottom(
                    supportFragmentManager, chooseAddressFragment, android.R.id.content
            )
        }

        // Each item's id equals its text. The current choice is passed as an item built from the
        // label text, and the label is stored with a "|" prefix.
        tvChoosePriceType.setOnClickListener {

            KeyboardUtils.hideSoftInput(this)
            val list = arrayListOf<ListPickerItem>().apply {
                add(ListPickerItem("元/时", "元/时"))
                add(ListPickerItem("元/日", "元/日"))
                add(ListPickerItem("元/月", "元/月"))
            }
            ListPickerManagerV4<ListPickerItem>(this)
                    .build()
                    .show(list, ListPickerItem(tvChoosePriceType.text.toString()))
                    .setOnItemSelectedListener { any, item ->
                        any as ListPickerItem
                        mPriceType = any.id
                        tvChoosePriceType.text = "|" + any.text
                    }
        }

        // Works like the job address picker but writes the interview address fields.
        idInterview.setOnClickListener {

            isEdit = true

            KeyboardUtils.hideSoftInput(this)
            val chooseAddressFragment = ChooseAddressFragment.newInstance()

            chooseAddressFragment.setAddressCallback { province, city, district, address ->
                mIwProvince = province
                mIwCity = city
                mIwDistrict = district
                mIwAddress = address
                idInterview.text = AddressUtils.convert(province?.provinceName, city?.cityName, district?.districtName) + address
            }

            chooseAddressFragment.setCurrAddress(mIwProvince, mIwCity, mIwDistrict, mIwAddress)

            MyFragmentUtilsWrapper.addDefaultFromBottom(
                    supportFragmentManager, chooseAddressFragment, android.R.id.content
            )
        }

        // The default dispatch type is set before the listener exists. rb_commission_yes maps to
        // "同工同酬", rb_commission_no to "小时工", and any other checked id to "外包".
        mDispatchType = "小时工"
        rg_commission.setOnCheckedChangeListener { _, checkRadioId ->

            isEdit = true

            mDispatchType = when (checkRadioId) {

                com.gb.gongwuyuanqiyeduan.R.id.rb_commission_yes -> {
                    "同工同酬"
                }

                com.gb.gongwuyuanqiyeduan.R.id.rb_commission_no -> {
                    "小时工"
                }

                else -> {
                    "外包"
                }
            }
        }

        // Defaults to "1", which matches rb_Range_yes.
        mVisibleType = "1"
        rg_Range.setOnCheckedChangeListener { _, i ->

            isEdit = true

            mVisibleType = if (i == R.id.rb_Range_yes) {
                "1"
            } else {
                "2"
            }
        }

        // Defaults to "0", the fully public option.
        mEnterpriseVisibleType = "0"
        rg_EnterpriseIsVisible.setOnCheckedChangeListener { _, i ->

            isEdit = true

            mEnterpriseVisibleType = if (i == R.id.rb_EnterpriseIsVisible_yes) {
                "0" //完全公开
            } else {
                "1" // 对已接单企业公开
            }
        }

        csbAdd.setOnClickListener {

            submit()
        }

    }


    /**
     * Checks the fields in order and stops at the first one that fails, showing a tip. The recruit
     * count must parse as an Int, so "12" passes and "" or "1.5" fail. The price must be above 0.
     * Unlike saveDraft, the job address is not required. The draft file is not written here.
     */
    private fun submit() {
        if (TextUtils.isEmpty(idTitle.text)) {
            showTip("请输入标题")
            return
        }

        if (idMan.text.toString().toIntOrNull() == null) {
            showTip("请输入招聘人数")
            return
        }

        if (TextUtils.isEmpty(idEndTime.text)) {
            showTip("请选择截止时间")
            return
        }

        if (TextUtils.isEmpty(tvDescription.text)) {
            showTip("请输入描述")
            return
        }
        if (TextUtils.isEmpty(idPrice.text) || idPrice.text.toString().toDouble() <= 0) {
            showTip("请输入正确的合作单价")
            return
        }
        if (TextUtils.isEmpty(idEnterprise.text)) {
            showTip("请选择用工企业")
            return
        }

        // saveLocalDraft never returns null, so the let block below always runs and always starts
        // the submit screen.
        mAddOrderDraft = saveLocalDraft()

        mAddOrderDraft?.let {

            GsonUtils.toJson(it).let { jsonData ->
                AddOrderSubmitActivity.start(this, jsonData, isRest)
            }
        }


    }

    /**
     * 显示工作类型选择器
     */
    private fun showPositionIntentionChoosePop() {

        // The current selection list is passed in, and the tag callback rebuilds it.
        val pos = PositionIntentionChoosePop(
                this,
                1,
                mSelectJobList
        )
        // The list is cleared before rebuilding. A null or empty selection sets mJobType and
        // mJobTName to null but leaves the idJobType text unchanged.
        pos.setOnTagChooseListener { selectTags ->
            mSelectJobList.clear()
            if (null != selectTags && selectTags.size > 0) {
                val spanBuilder = SpanUtils()
                val spanCode = SpanUtils()
                for (i in selectTags.indices) {
                    mSelectJobList.add(
                            PositionIntentionData().apply {
                                name = selectTags[i].tagName
                                code = selectTags[i].tagNo
                                isCheck = true
                            }
                    )
                    spanBuilder.append(selectTags[i].tagName)
                    spanCode.append(selectTags[i].tagNo)

                    // The separator is added only between entries, so three tags give "A;B;C" with
                    // no trailing ";".
                    if (i < selectTags.size - 1) {
                        spanBuilder.append(";")
                        spanCode.append(";")
                    }
                }

                mJobType = spanCode.create().toString()
                mJobTName = spanBuilder.create().toString()
                idJobType.text = mJobTName
            } else {
                mJobType = null
                mJobTName = null
            }
        }

        pos.show()
    }


    /**
     * Runs when a create-mode screen is left. If the snapshot's isNull() is false, the JSON
     * overwrites the private draft file (MODE_PRIVATE truncates it) and the screen closes.
     * Otherwise any old draft file is deleted, and the screen closes only if the file was absent
     * or the deletion succeeded.
     */
    private fun saveDraftTip() {
        mAddOrderDraft = saveLocalDraft()

        if (!mAddOrderDraft!!.isNull()) {
            val s = GsonUtils.toJson(mAddOrderDraft!!)
            openFileOutput(
                    "draft_post_order",
                    Context.MODE_PRIVATE
            ).use {
                it.write(s.toByteArray())
                finish()
            }
        } else {
            val file = File(filesDir, "draft_post_order")
            val exists = file.exists()
            if (exists) {
                val deleteRecursively = file.deleteRecursively()
                if (deleteRecursively) {
                    finish()
                }
            } else {
                finish()
            }
        }
    }


    /**
     * Builds a snapshot without validating anything. An empty price becomes 0.0, and an empty or
     * unparsable recruit count becomes 0. The arguments are positional, so their order must match
     * AddOrderDraft's constructor and the copy built in getOrderDetailsSuccess.
     */
    private fun saveLocalDraft(): AddOrderDraft {
        val spanJobTags = SpanUtils()
        mChooseTag.forEach {

            // A tag counts as last when indexOf finds it at the final position, so tags a and b
            // join to "a;b".
            if (mChooseTag.indexOf(it) == mChooseTag.size - 1) {
                spanJobTags.append(it.text)
            } else
                spanJobTags.append(it.text).append(";")
        }
        val jobTags = spanJobTags.create().toString()

        val title = idTitle.text.toString()
        val enterpriseId = mCurrentSelectedEnterpriseEntity?.id
        val enterpriseName = mCurrentSelectedEnterpriseEntity?.enterpriseName
        val unitPriceFrom = if (TextUtils.isEmpty(idPrice.text)) {
            0.0
        } else {
            idPrice.text.toString().toDouble()
        }
        val recruitQuantity =
                if (TextUtils.isEmpty(idMan.text)) {
                    0
                } else {
                    idMan.text.toString().toIntOrNull() ?: 0
                }

        val interviewProvinceName = mIwProvince?.provinceName
        val interviewProvinceCode = mIwProvince?.provinceCode
        val interviewCity = mIwCity?.cityName
        val interviewCityCode = mIwCity?.cityCode
        val interviewDistrict = mIwDistrict?.districtName
        val interviewDistrictCode = mIwDistrict?.districtCode
        val interviewAddress = mIwAddress

        val jobProvinceName = mJobProvince?.provinceName
        val jobProvinceCode = mJobProvince?.provinceCode
        val jobCityName = mJobCity?.cityName
        val jobCityCode = mJobCity?.cityCode
        val jobDistrictName = mJobDistrict?.districtName
        val jobDistrictCode = mJobDistrict?.districtCode
        val jobAddress = mJobAddress

        val desc = mDesc
        val deadLine = idEndTime.text.toString()

        return AddOrderDraft(
                mId,
                jobAddress,
                jobTags,
                title,
                enterpriseId,
                enterpriseName,
                mDispatchType,
                unitPriceFrom,
                recruitQuantity,
                interviewProvinceName,
                interviewProvinceCode,
                interviewCity,
                interviewCityCode,
                interviewDistrict,
                interviewDistrictCode,
                interviewAddress,
                jobProvinceName,
                jobProvinceCode,
                jobCityName,
                jobCityCode,
                jobDistrictName,
                jobDistrictCode,
                desc,
                deadLine,
                mModel,
                mVisibleType,
                mEnterpriseVisibleType,
                mJobTName,
                mJobType,
                mPriceType,
                mEnterpriseVisibleType,
                mPostOrderInfo?.minOrderNum.toString(),
                mPostOrderInfo?.latestDeliveryTime,
                mPostOrderInfo?.latestDeliveryRate,
                mPostOrderInfo?.performAmount,
                mPostOrderInfo?.deliveryStandard,
                mPostOrderInfo?.isAssure() ?: 0,
                mPostOrderInfo?.status ?: -1
        )
    }

    /**
     * Restores the form from the draft file if one exists. Otherwise it fills in the default job
     * type and the logged-in user's address as the interview address. It is called only in create
     * mode.
     */
    private fun isHasDraft() {

        val file = File(filesDir, "draft_post_order")
        val exists = file.exists()

        if (exists) {
            // The lines are concatenated with no separators and parsed by Gson into an
            // AddOrderDraft. The JSON written by saveDraftTip is a single line, so nothing is
            // lost.
            val s = openFileInput("draft_post_order")
                    .bufferedReader()
                    .useLines {
                        var content = ""
                        var json = SpanUtils().create()
                        it.forEach { line ->
                            json.append(line)
                            content = "$content\n$line"
                        }
                        GsonUtils.fromJson(json.toString(), AddOrderDraft::class.java)
                    }

            idTitle.setText(s.title)
            // A stored 0 count or 0.0 price is shown as an empty field rather than as a zero.
            idMan.setText(if (0 == s.recruitQuantity) {
                null
            } else {
                s.recruitQuantity.toString()
            })
            // Drafts written by this class always hold a dispatch type, because mDispatchType is
            // assigned in setListener before any snapshot is taken.
            mDispatchType = s.dispatchType!!
            when (s.dispatchType) {
                "同工同酬" -> {
                    rg_commission.check(com.gb.gongwuyuanqiyeduan.R.id.rb_commission_yes)
                }
                "小时工" -> {
                    rg_commission.check(com.gb.gongwuyuanqiyeduan.R.id.rb_commission_no)
                }
                else -> {
                    rg_commission.check(R.id.rb_commission_wb)
                }
            }
            idPrice.setText(if (0.0 == s.unitPriceFrom) {
                null
            } else {
                s.unitPriceFrom.toString()
            })


            mModel = s.model
            s.desc?.let {
                mDesc.addAll(it)

                val desc = SpanUtils()
                it.forEach {

                    // mModel is the draft's saved mode. With 1 only the values are shown;
                    // otherwise each filled field shows as title and value.
                    if (mModel == 1) {
                        desc.append(it.fieldValue ?: "")
                    } else if (!TextUtils.isEmpty(it.fieldValue)) {
                        desc.append(it.fieldTitle ?: "").append(" ")
                                .append(it.fieldValue ?: "")
                    }


                }

                tvDescription.text = desc.create()
            }
            mPriceType = s.unitType
            tvChoosePriceType.text = "|  $mPriceType"
            val jobTags = SpanUtils()
            s.jobTags?.let {
                jobTags.append(it)
                tvKeywords.text = s.jobTags
                // Tags are rebuilt from the ";"-joined string, with empty pieces dropped. Each tag
                // comes back checked and with value "zdy".
                it.split(";").filter { tag -> tag.isNotEmpty() }.forEach {
                    mChooseTag.add(TagInfo(descFlag = 0, text = it,
                            value = "zdy",
                            isCheck = true
                    ))
                }
            }
            mCurrentSelectedEnterpriseEntity = FactoryInfo().apply {
                id = s.plantId
                enterpriseName = s.plantName
            }
            idEnterprise.text = s.plantName
            // A null street address joins as the text "null", so an all-missing address can
            // produce "null". That result, or an empty one, leaves the field blank instead.
            idJobAddress.text =
                    (AddressUtils.convert(s.provinceWorkName, s.cityWorkName, s.districtWorkName) + s.workAddress).let {
                        if (it != "null" && !TextUtils.isEmpty(it)) it else null
                    }
            mJobProvince = Province(
                    s.provinceWorkCode,
                    s.provinceWorkName, true
            )
            mJobCity = City(
                    s.cityWorkCode,
                    s.cityWorkName
            )
            mJobDistrict = District(
                    s.districtWorkCode,
                    s.districtWorkName
            )
            mJobAddress = s.workAddress
            if (!isRest) {
                idEndTime.text = s.deadLine
            }
            mJobTName = s.jobTName
            mJobType = s.jobType
            idJobType.text = s.jobTName

            idInterview.text = (AddressUtils.convert(s.provinceName, s.cityName, s.districtName) + s.address).let {
                if (it != "null" && !TextUtils.isEmpty(it)) it else null
            }

            mIwProvince = Province(
                    s.provinceCode,
                    s.provinceName, true
            )
            mIwCity = City(
                    s.cityCode,
                    s.cityName
            )
            mIwDistrict = District(
                    s.districtCode,
                    s.districtName
            )
            mIwAddress = s.address

            mVisibleType = s.visibleType
            if (s.visibleType == "1") {
                rg_Range.check(R.id.rb_Range_yes)
            } else {
                rg_Range.check(R.id.rb_Range_no)
            }
            mEnterpriseVisibleType = s.enterpriseVisibleType
            if (s.enterpriseVisibleType == "0") {
                rg_EnterpriseIsVisible.check(R.id.rb_EnterpriseIsVisible_yes)
            } else {
                rg_EnterpriseIsVisible.check(R.id.rb_EnterpriseIsVisible_no)
            }

        } else {

            // No draft exists, so the job type is preset to the "01" entry. It is also added to
            // mSelectJobList so the job type popup opens with it selected.
            val jobTypeEntity = PositionIntentionData().apply {
                name = "普工类"
                code = "01"
                isCheck = true
            }

            mSelectJobList.add(jobTypeEntity)

            mJobType = jobTypeEntity.code
            mJobTName = jobTypeEntity.name
            idJobType.text = mJobTName


            // The interview address defaults to the logged-in user's stored address.
            val mLoginInfo = UserInfoManager.getUserInfo()
            idInterview.text = (AddressUtils.convert(mLoginInfo.provinceName, mLoginInfo.cityName, mLoginInfo.districtName) + mLoginInfo.address).let {
                if (it != "null" && !TextUtils.isEmpty(it)) it else null
            }
            mIwProvince = Province(
                    mLoginInfo.provinceCode,
                    mLoginInfo.provinceName, true
            )
            mIwCity = City(
                    mLoginInfo.cityCode,
                    mLoginInfo.cityName
            )
            mIwDistrict = District(
                    mLoginInfo.districtCode,
                    mLoginInfo.districtName
            )
            mIwAddress = mLoginInfo.address
        }

    }

    /**
     * Used by the right button outside edit mode. It first rebuilds the keyword text from
     * mChooseTag, then runs the field checks and shows a tip for the first missing value. It
     * writes no file and makes no presenter call. Unlike submit, it also requires the job address.
     */
    private fun saveDraft() {

        val jobTags = SpanUtils().create()
        mChooseTag.forEach {

            if (mChooseTag.indexOf(it) == mChooseTag.size - 1) {

                jobTags.append(it.text)
            } else
                jobTags.append(it.text).append(";")
        }

        tvKeywords.text = jobTags

        if (TextUtils.isEmpty(idTitle.text)) {
            showTip("请输入标题")
            return
        }

        if (TextUtils.isEmpty(idMan.text)) {
            showTip("请输入招聘人数")
            return
        }

        if (TextUtils.isEmpty(idJobAddress.text)) {
            showTip("请选择工作地区")
            return
        }

        if (TextUtils.isEmpty(idEndTime.text)) {
            showTip("请选择截止时间")
            return
        }

        if (TextUtils.isEmpty(tvDescription.text)) {
            showTip("请输入描述")
            return
        }

        if (TextUtils.isEmpty(idPrice.text) || idPrice.text.toString().toDouble() <= 0) {
            showTip("请输入正确的合作单价")
            return
        }
        if (TextUtils.isEmpty(idEnterprise.text)) {
            showTip("请选择用工企业")
            return
        }

    }

    /**
     * Presenter callback for both edit and isRest modes. It fills every field from the server
     * order and builds mAddOrderDraft from the same values.
     */
    override fun getOrderDetailsSuccess(data: PostOrderInfo) {

        mPostOrderInfo = data

        // While the order has the ANNOUNCING status, the recruit count is locked. The vNumEnabled
        // overlay then catches taps and explains why the field cannot be edited.
        if (data.status != PostOrderManagerConst.ANNOUNCING) {
            idMan.setEnabled(true)
            vNumEnabled.visibility = View.GONE
        } else {
            idMan.setEnabled(false)
            vNumEnabled.visibility = View.VISIBLE
            vNumEnabled.setOnClickListener {
                showTip("发布中状态，不可编辑")
            }
        }

        idTitle.setText(data.title)
        idMan.setText(data.recruitQuantity.toString())
        idPrice.filters = arrayOf(MoneyValueFilter().setDigits(2))
        idPrice.setText(PriceUtils.convertPriceSmart(data.unitPriceFrom.toString()).toString())
        // The deadline is copied only when editing, so an isRest session starts with an empty
        // deadline that must be chosen again.
        if (!isRest) {
            idEndTime.text = data.deadLine
        }
        mDispatchType = data.dispatchType
        when (data.dispatchType) {
            "同工同酬" -> {
                rg_commission.check(com.gb.gongwuyuanqiyeduan.R.id.rb_commission_yes)
            }
            "小时工" -> {
                rg_commission.check(com.gb.gongwuyuanqiyeduan.R.id.rb_commission_no)
            }
            else -> {
                rg_commission.check(R.id.rb_commission_wb)
            }
        }
        data.jobTags?.let {

            // The displayed tags have all spaces removed. The split pieces are appended to
            // mChooseTag without clearing it first.
            tvKeywords.text = it.trim().replace(" ", "")
            it.split(";").forEach {
                mChooseTag.add(TagInfo(descFlag = 0, text = it,
                        value = "zdy",
                        isCheck = true
                ))
            }
        }



        val desc = SpanUtils()
        mStatus = data.status

        // Policies with a value are always shown as "title\nvalue\n". They are added to mDesc only
        // when dataType is 0.
        data.orderPolicies?.let {
            it.forEach {

                if (!TextUtils.isEmpty(it.fieldValue)) {
                    desc.append(it.fieldTitle ?: "").append("\n")
                            .append(it.fieldValue ?: "").append("\n")
                }
            }
            if (data.dataType == 0) {
                mDesc.addAll(it)
            }
        }
        // When dataType is 1, every requirement is shown, including empty ones. Otherwise only
        // filled ones appear. All requirements are added to mDesc.
        data.requirements?.let {
            it.forEach {
                if (null == data.dataType || data.dataType != 1) {
                    if (!TextUtils.isEmpty(it.fieldValue)) {
                        desc.append(it.fieldTitle ?: "").append("\n")
                                .append(it.fieldValue ?: "").append("\n")
                    }
                } else {
                    desc.append(it.fieldTitle ?: "").append("\n")
                            .append(it.fieldValue ?: "").append("\n")
                }
            }
            mDesc.addAll(it)
        }
        // A null dataType is stored as mode 0.
        mModel = data.dataType ?: 0

        tvDescription.text = desc.create()
        mCurrentSelectedEnterpriseEntity = FactoryInfo().apply {
            this.enterpriseName = data.plantName
            this.id = data.plantId
        }
        idEnterprise.text = data.plantName
        // Converts the int flags to the strings the radio listeners use. visibleType 1 gives "1"
        // and checks rb_Range_yes.
        mVisibleType = data.visibleType.toString()
        if (data.visibleType == 1) {
            rg_Range.check(R.id.rb_Range_yes)
        } else {
            rg_Range.check(R.id.rb_Range_no)
        }
        mEnterpriseVisibleType = data.workIsDisplay.toString()
        if (mEnterpriseVisibleType == "0") {
            rg_EnterpriseIsVisible.check(R.id.rb_EnterpriseIsVisible_yes)
        } else {
            rg_EnterpriseIsVisible.check(R.id.rb_EnterpriseIsVisible_no)
        }

        mIwProvince = Province(
                data.provinceCode,
                data.provinceName, true
        )
        mIwCity = City(
                data.cityCode,
                data.cityName
        )
        mIwDistrict = District(
                data.districtCode,
                data.districtName
        )
        mIwAddress = data.address
        // This display uses hyphens with nulls as empty text, for example "A-B-C12 Road". It
        // differs from the AddressUtils.convert form used by the pickers.
        idInterview.text = "${data.provinceName ?: ""}-${data.cityName ?: ""}-${data.districtName ?: ""}${data.address ?: ""}"

        mJobProvince = Province(
                data.provinceWorkCode,
                data.provinceWorkName, true
        )
        mJobCity = City(
                data.cityWorkCode,
                data.cityWorkName
        )
        mJobDistrict = District(
                data.districtWorkCode,
                data.districtWorkName
        )
        mJobAddress = data.workAddress
        idJobAddress.text = "${data.provinceWorkName ?: ""}-${data.cityWorkName ?: ""}-${data.districtWorkName ?: ""}${data.workAddress ?: ""}"
        mPriceType = data.unitType
        tvChoosePriceType.text = "|  ${data.unitType}"
        mJobTName = data.jobTypeName
        mJobType = data.jobTypeCode
        idJobType.text = data.jobTypeName

        mAddOrderDraft = AddOrderDraft(
                data.id,
                mJobAddress,
                data.jobTags,
                data.title,
                mCurrentSelectedEnterpriseEntity?.id,
                mCurrentSelectedEnterpriseEntity?.enterpriseName,
                mDispatchType,
                data.unitPriceFrom,
                data.recruitQuantity,
                mIwProvince?.provinceName,
                mIwProvince?.provinceCode,
                mIwCity?.cityName,
                mIwCity?.cityCode,
                mIwDistrict?.districtName,
                mIwDistrict?.districtCode,
                mIwAddress,
                mJobProvince?.provinceName,
                mJobProvince?.provinceCode,
                mJobCity?.cityName,
                mJobCity?.cityCode,
                mJobDistrict?.districtName,
                mJobDistrict?.districtCode,
                mDesc,
                data.deadLine,
                mModel,
                mVisibleType,
                mEnterpriseVisibleType,
                mJobTName,
                mJobType,
                mPriceType,
                mEnterpriseVisibleType,
                data.minOrderNum.toString(),
                data.latestDeliveryTime,
                data.latestDeliveryRate,
                data.performAmount,
                data.deliveryStandard,
                data.isAssure(),
                data.status
        )
    }

    /**
     * Re-enables the delete button, opens the order manager screen, shows the success tip and
     * closes this screen.
     */
    override fun orderDeleteSuccess() {
        titleBar.tvRight.isEnabled = true
        PostOrderManagerActivity.start(this, 0, true)
        showTip("删除成功")
        finish()
    }

    /**
     * The hardware back button takes the same three-way path as the left title button.
     */
    override fun onBackPressed() {
        if (mId != null && !isRest) {
            if (isEdit) {
                XPopup.Builder(this)
                        .asCustom(
                                TipPopup(
                                        this, "温馨提示", "您修改了需求，尚未保存。要放弃修改吗？", "继续编辑", "放弃编辑",
                                        { },
                                        {
                                            finish()
                                        }
                                )
                        )
                        .show() as TipPopup
            } else {
                super.onBackPressed()
            }
        } else if (!isRest) {
            saveDraftTip()
        }else{
            finish()
        }
    }

    /**
     * Required by the View contract. This screen does nothing with the config.
     */
    override fun getConfigSuccess(orderInfoConfig: OrderInfoConfig) {

    }

    /**
     * Required by the View contract. Submission happens in AddOrderSubmitActivity instead.
     */
    override fun submitInfoSuccess(id: SubmitFdInfo) {

    }

    companion object {

        /**
         * A null orderID opens create mode. isRest true needs a non-null orderID, because init
         * force-unwraps the id in that mode.
         */
        fun start(context: Context, orderID: String? = null, isRest: Boolean = false) {

            context.startActivity(
                    Intent(context, AddOrderActivityV2::class.java)
                            .apply {
                                putExtra("id", orderID)
                                putExtra("isRest", isRest)
                            }
            )
        }
    }
}
