/*
 * Runs the screen for creating or editing a recruitment order, then hands the form to
 * AddOrderInfoPresenterV2 and fills the form from the presenter's callbacks. init reads the "id"
 * and "isRest" extras. A non-empty id selects edit mode, which loads the order through
 * getOrderDetails. Otherwise a JSON draft is restored from SPUtils. Pickers, radio groups and
 * bottom fragments write the form state into the activity's private fields, and submit validates
 * those fields and the text views before sending them. onPause saves a draft in create mode until
 * submitInfoSuccess sets mIsPostSuccess and removes the stored draft.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v3

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.ViewModelProviders

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.main.humanResources.myHumanResource.postHumanResource.v3.InputTitleFragment
import com.gb.meltetia.modules.main.humanResources.myHumanResource.postHumanResource.v3.InputTitleViewModel
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryInfo
import com.gb.meltetia.modules.workbench.positionManagement.attributiveEnterprise.AttributiveEnterpriseFragment
import com.gb.meltetia.modules.workbench.postOrderManagement.DraftPostOrderInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.OrderInfoConfig
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.TableItemInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v2.AddOrderInfoContactV2
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v2.AddOrderInfoPresenterV2
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v2.SubmitFdInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v3.PostManagerDetailsActivityV3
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
import com.gb.meltetia.widget.pop.PriceGrPopup
import com.gb.meltetia.widget.pop.YunDanBaoTipPopup
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.add_order_activtiy_v3.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Acts as the View side of AddOrderInfoContactV2: user actions call Presenter methods, and results
 * come back through the overridden success callbacks below.
 */
class AddOrderActivityV3 : BaseActivity<AddOrderInfoPresenterV2>(), AddOrderInfoContactV2.View {

    companion object {
        /**
         * A null id opens the screen in create mode. isRest only matters in edit mode, where true
         * suppresses the delete action.
         */
        fun start(context: Context, id: String? = null, isRest: Boolean = false) {
            val starter = Intent(context, AddOrderActivityV3::class.java)
            starter.putExtra("id", id)
            starter.putExtra("isRest", isRest)
            context.startActivity(starter)
        }
    }

    /**
     * Set just before finish() after a successful submit, so that the onPause that follows does
     * not write back the draft that was just removed.
     */
    private var mIsPostSuccess: Boolean = false

    /**
     * Holds the last description editor opened, so onBackPressed can forward back presses to it.
     */
    private var mOrderDescFragmentV2: OrderDescFragmentV2? = null

    private var mId: String? = null
    private var isRest = false

    override fun getLayoutId(): Int {
        return R.layout.add_order_activtiy_v3
    }

    override fun createPresenter(): AddOrderInfoPresenterV2 {
        return AddOrderInfoPresenterV2(this, this)
    }

    /**
     * Adds nothing beyond the base implementation.
     */
    override fun getConfigSuccess(config: OrderInfoConfig) {
        super.getConfigSuccess(config)
    }

    /**
     * Activity-scoped, so its titleLd stays alive across the title fragment being shown and
     * dismissed; the observer in init copies every emitted value into idTitle.
     */
    private lateinit var mViewModel: InputTitleViewModel

    @SuppressLint("SetTextI18n")
    override fun init(savedInstanceState: Bundle?) {
        mId = intent.getStringExtra("id")
        isRest = intent.getBooleanExtra("isRest", false)
        mViewModel = ViewModelProviders.of(this).get(InputTitleViewModel::class.java)
        mViewModel.titleLd.observe(this) { idTitle.text = it }
        // Seeds the keyword list in the view model before any title fragment can be opened.
        mViewModel.keyword.value = mutableListOf("急单", "当天入职", "人走帐清", "全网最热", "高单价好留人", "诚意招聘", "环境一流好留人", "常年可做", "欢迎上人")

        // Listeners are attached before data is loaded, so the radio checks made by showDraft or
        // getOrderDetailsSuccess also pass through the rg_Recruiters listener and leave
        // mPeopleType consistent.
        setListener()

        if (!TextUtils.isEmpty(mId)) {
            edit()
        } else {
            val draftPostOrderInfoJson: String? =
                SPUtils.getInstance().getString("draftPostOrderInfo", null)
            if (!TextUtils.isEmpty(draftPostOrderInfoJson)) {
                mDraftPostOrderInfo = GsonUtils.fromJson(
                    draftPostOrderInfoJson,
                    DraftPostOrderInfo::class.java
                )
                showDraft(mDraftPostOrderInfo!!)
            }
            // Pushes the restored title (or the layout's default) into the LiveData, so the view
            // model starts from the text on screen.
            mViewModel.titleLd.setValue(idTitle.text.toString())
        }
        // Users whose roleType is "B" never see the enterprise selector, so plantId stays null for
        // them unless a draft supplies a factory.
        if (UserInfoManager.getUserInfo().roleType == "B") {
            clEnterprise.visibility = View.GONE
        } else {
            clEnterprise.visibility = View.VISIBLE
        }
    }

    /**
     * Restores a draft written by saveDraft. That method always stores non-null strings for
     * jobType, unit and isYdb, which the non-null assertions here rely on.
     */
    private fun showDraft(draftPostOrderInfo: DraftPostOrderInfo) {
        idTitle.text = draftPostOrderInfo.title
        idMan.setText(draftPostOrderInfo.peopleNum)
        idPrice.setText(draftPostOrderInfo.unitPrice)
        // "2" is the same code the rg_Recruiters listener assigns to the no-recruiter button.
        mPeopleType = draftPostOrderInfo.workType ?: "2"
        mDispatchType = draftPostOrderInfo.jobType!!
        mUnitType = draftPostOrderInfo.unit!!
        tvChoosePriceType.setText(mUnitType)
        draftPostOrderInfo.model?.let {
            mModel = it
            // Model 3 descriptions are shown through PostOrderDescInfo.toString(); every other
            // model shows only its custom text.
            if (mModel == 3) {
                mPostOrderDescInfo = draftPostOrderInfo.postOrderDescInfo
                tvDescription.text = mPostOrderDescInfo?.toString()
            } else {
                mPostOrderDescInfo = draftPostOrderInfo.postOrderDescInfo
                tvDescription.text = mPostOrderDescInfo?.custom
            }
        }
        idEndTime.text = draftPostOrderInfo.dealTime
        mCurrentSelectedEnterpriseEntity = draftPostOrderInfo.factoryInfo
        mJobCity = draftPostOrderInfo.city
        mJobProvince = draftPostOrderInfo.province
        mIsYdb = draftPostOrderInfo.isYdb!!
        idEnterprise.text = mCurrentSelectedEnterpriseEntity?.enterpriseName
        tvEmploymentType.text = mDispatchType
        // The address text is restored only when both province and city were saved.
        mJobProvince?.let { province ->
            mJobCity?.let { city ->
                idJobAddress.text = province.provinceName + "-" + city.cityName
            }
        }
        rg_ydb.isChecked = mIsYdb == "1"
        when (mPeopleType) {
            "0" -> rg_Recruiters.check(R.id.rb_Recruiters_sh)
            "1" -> rg_Recruiters.check(R.id.rb_Recruiters_xs)
            else -> rg_Recruiters.check(R.id.rb_Recruiters_no)
        }
    }

    /**
     * Turns the create screen into an edit screen: it retitles the bar, adds a right-side delete
     * action and requests the order, whose data arrives in getOrderDetailsSuccess.
     */
    private fun edit() {
        titleBar.setTitle("编辑招人需求")
        titleBar.setRightText("删除")
        titleBar.setOnRightClickListener {
            // Delete is offered only for an existing order opened without isRest. A confirmed
            // delete ends in orderDeleteSuccess.
            if (mId != null && !isRest) {
                TipConfirmDialog(this)
                    .setDialogMessage("您确定删除该需求吗？")
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .setOnConfirmListener {
                        Presenter.orderDelete(mId!!)
                    }
                    .showCancelButton(true)
                    .build()
                    .show()
            }
        }
        // Safe to assert here because init calls edit only when mId is non-empty.
        Presenter.getOrderDetails(mId!!)
    }

    private fun setListener() {
        idTitle.setOnClickListener {
            MyFragmentUtilsWrapper.replaceDefaultFromBottom(
                supportFragmentManager,
                InputTitleFragment.newInstance(),
                android.R.id.content
            )
        }

        tvIsJumpYdb.setOnClickListener {
            XPopup.Builder(this).asCustom(YunDanBaoTipPopup(this)).show()
        }

        csbAdd.setOnClickListener { submit() }

        idJobAddress.setOnClickListener { showAddressDialog() }

        // Opens a fresh description editor each time, seeded with the current model, mDesc and
        // mPostOrderDescInfo so that earlier input reappears.
        tvDescription.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            mOrderDescFragmentV2 = OrderDescFragmentV2.newInstance(mModel)
            mOrderDescFragmentV2!!.setDescCallback {
                mPostOrderDescInfo = it
                mModel = it.model
                // mDesc is rebuilt on every save from the editor. For model 3 it is left empty,
                // and the whole description travels in mPostOrderDescInfo.
                mDesc.clear()

                if (mModel != 3) {
                    val tableItemInfo = TableItemInfo(
                        null,
                        it.custom,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null
                    )
                    mDesc.add(tableItemInfo)
                    val desc = SpanUtils()
                    for (descItemInfo in mDesc) desc.append(
                        descItemInfo.fieldValue ?: ""
                    )
                    tvDescription.text = it.custom
                } else {
                    tvDescription.text = mPostOrderDescInfo?.toString()
                }
            }
            // The desc list and info object must be handed over before the fragment is added, so
            // the editor opens pre-filled.
            mOrderDescFragmentV2!!.setDesc(mDesc)
            mPostOrderDescInfo?.let {
                mOrderDescFragmentV2!!.setPostOrderDescInfo(it)
            }
            MyFragmentUtilsWrapper.addDefaultFromBottom(
                supportFragmentManager, mOrderDescFragmentV2,
                android.R.id.content
            )
        }

        // Maps the three buttons to the codes "0", "1" and "2"; showDraft and
        // getOrderDetailsSuccess use the same mapping in reverse.
        rg_Recruiters.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_Recruiters_sh -> {
                    mPeopleType = "0"
                }
                R.id.rb_Recruiters_xs -> {
                    mPeopleType = "1"
                }
                else -> {
                    mPeopleType = "2"
                }
            }
        }
        // Stored as the string "1" or "0", which submit converts with toInt.
        rg_ydb.setOnCheckedChangeListener { _, isChecked ->
            mIsYdb = if (isChecked) "1" else "0"
        }

        tvEmploymentType.setOnClickListener { showDispatchTypeDialog() }

        tvChoosePriceType.setOnClickListener { showUnit() }

        // The result is delivered asynchronously to getPriceMarkSuccess, which shows the popup.
        tvPriceIndex.setOnClickListener { Presenter.getPriceMark() }

        idEndTime.setOnClickListener {
            KeyboardUtils.hideSoftInput(this);
            // Parses the current end-time text with the same yyyy-MM-dd pattern used to write it
            // back, so a reopened picker starts at the previous choice.
            val datePicker = DatePicker(
                this,
                TimeUtils.string2Millis(idEndTime.text.toString(), SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)),
                { selectedDate, _ ->
                    idEndTime.text = TimeUtils.date2String(
                        selectedDate,
                        SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                    )
                })
            datePicker.setDateDisplayType(1)
            datePicker.setDateLimitedType(4)
            // The earliest selectable date is the start of tomorrow, so today cannot be picked as
            // the deadline.
            datePicker.setStartTimestamp(getMillisNextEarlyMorning())
            datePicker.show()
        }

        idEnterprise.setOnClickListener {
            KeyboardUtils.hideSoftInput(this);
            // Choosing an enterprise also overwrites the job address and the province/city fields
            // with the enterprise's location; a later address-dialog choice overrides it again.
            MyFragmentUtilsWrapper.addDefaultFromBottom(
                supportFragmentManager,
                AttributiveEnterpriseFragment.newInstance(
                    mCurrentSelectedEnterpriseEntity
                ) {
                    mCurrentSelectedEnterpriseEntity = it
                    // A null selection clears the entity but leaves the previous enterprise text
                    // and location untouched.
                    if (it != null) {
                        idEnterprise.text = it.enterpriseName
                        idJobAddress.text = it.provinceName + "-" + it.cityName

                        mJobProvince = Province(it.provinceCode, it.provinceName, true)
                        mJobCity = City(it.cityCode, it.cityName)
                    }
                },
                android.R.id.content
            )
        }
    }

    // Start of tomorrow (00:00:00.000)
    private fun getMillisNextEarlyMorning(): Long {
        // Calendar.add carries over month and year boundaries. For example, 15:42 on 31 Dec
        // becomes 00:00:00.000 on 1 Jan of the next year in the default time zone.
        val cal = Calendar.getInstance()
        cal.add(Calendar.DAY_OF_YEAR, 1)
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.MILLISECOND] = 0
        return cal.timeInMillis
    }

    /**
     * Each option's id and text are identical. The current text is passed as the preselected item,
     * so the picker highlights the existing choice.
     */
    private fun showDispatchTypeDialog() {
        KeyboardUtils.hideSoftInput(this)
        val datas = ArrayList<ListPickerItem>()
        datas.add(ListPickerItem("小时工", "小时工"))
        datas.add(ListPickerItem("同工同酬", "同工同酬"))
        datas.add(ListPickerItem("外包", "外包"))
        ListPickerManagerV4<ListPickerItem>(this).build()
            .show(datas, ListPickerItem(tvEmploymentType.text.toString()))
            .setOnItemSelectedListener { data, _ ->
                val identity = data as ListPickerItem
                // The id is what submit sends as the dispatch type.
                mDispatchType = identity.id
                tvEmploymentType.text = identity.text
            }
    }

    /**
     * Same pattern as the dispatch picker. The chosen id becomes mUnitType, which submit and
     * saveDraft use.
     */
    private fun showUnit() {
        KeyboardUtils.hideSoftInput(this)
        val datas = ArrayList<ListPickerItem>()
        datas.add(ListPickerItem("元/时", "元/时"))
        datas.add(ListPickerItem("元/日", "元/日"))
        datas.add(ListPickerItem("元/月", "元/月"))
        ListPickerManagerV4<ListPickerItem>(this).build()
            .show(datas, ListPickerItem(tvChoosePriceType.text.toString()))
            .setOnItemSelectedListener { data, _ ->
                val identity = data as ListPickerItem
                mUnitType = identity.id
                tvChoosePriceType.text = identity.text
            }
    }

    private fun showAddressDialog() {
        // Both province and city are set together with the text. submit relies on this when it
        // asserts both are non-null.
        AddressSelectorDialog(this, 2) { province, city, _ ->
            mJobProvince = province
            mJobCity = city
            idJobAddress.text = province.provinceName + "-" + city.cityName
        }.show()
    }

    private fun showPriceGrDialog(data: MutableList<PriceGrPopup.PriceGrItemInfo>) {
        KeyboardUtils.hideSoftInput(this);
        XPopup.Builder(this).asCustom(PriceGrPopup(this, data)).show()
    }

    private var mCurrentSelectedEnterpriseEntity: FactoryInfo? = null
    private var mJobProvince: Province? = null
    private var mJobCity: City? = null
    /**
     * The default matches the first unit option, so a user who never opens the picker still
     * submits a valid unit.
     */
    private var mUnitType = "元/时"
    private var mPeopleType: String = "2"

    private var mIsYdb: String = "0"

    /**
     * Filled either by the description callback (non-3 models) or by getOrderDetailsSuccess; it is
     * sent as-is with submit.
     */
    private val mDesc: MutableList<TableItemInfo> by lazy { mutableListOf<TableItemInfo>() }

    /**
     * The default matches the first dispatch option in showDispatchTypeDialog.
     */
    private var mDispatchType: String = "小时工"

    /**
     * Description model code. It is passed to the editor and with submit, and 3 selects the
     * structured toString display.
     */
    var mModel: Int = 1

    /**
     * Checks run in a fixed order, and the first failure shows a toast and returns, so only one
     * message appears per tap.
     */
    private fun submit() {
        if (TextUtils.isEmpty(idTitle.text)) {
            ToastUtils.showShort("请输入标题")
            return
        }
        // toIntOrNull rejects empty text, non-digits and values beyond Int range; "12" passes,
        // while "12.5" and "" do not.
        if (idMan.text.toString().toIntOrNull() == null) {
            ToastUtils.showShort("请输入人数")
            return
        }
        if (idPrice.text.toString().toDoubleOrNull() == null) {
            ToastUtils.showShort("请输入合作单价")
            return
        }
        if (mPostOrderDescInfo == null) {
            ToastUtils.showShort("请输入介绍招工要求、岗位信息及薪资待遇等")
            return
        }
        if (TextUtils.isEmpty(idEndTime.text)) {
            ToastUtils.showShort("请选择截止时间")
            return
        }
        // Only the text is checked. Each shown path that writes idJobAddress also sets
        // mJobProvince and mJobCity, which the assertions below depend on.
        if (TextUtils.isEmpty(idJobAddress.text)) {
            ToastUtils.showShort("请选择工作地点")
            return
        }
        val title = idTitle.text.toString()
        // Null when no enterprise was chosen, for example when the selector is hidden for role
        // "B".
        val plantId = mCurrentSelectedEnterpriseEntity?.id
        val recruitQuantity = idMan.text.toString().toInt()
        val provinceWordCode = mJobProvince!!.provinceCode
        val cityWorkCode = mJobCity!!.cityCode
        val endTime = idEndTime.text.toString()
        val unitPriceFrom = idPrice.text.toString().toDouble()
        // mIsYdb only ever holds "0" or "1", so the conversion yields 0 or 1.
        val isAssure = mIsYdb.toInt()

        // mId is null in create mode and set in edit mode, so the same call serves both. Success
        // arrives in submitInfoSuccess.
        Presenter.submitInfoV2(
            mId,
            false,
            title,
            plantId,
            recruitQuantity,
            provinceWordCode,
            cityWorkCode,
            null,
            null,
            endTime,
            unitPriceFrom,
            mDesc,
            mModel,
            mUnitType,
            isAssure,
            mPeopleType,
            mPostOrderDescInfo!!,
            mDispatchType
        )
    }

    /**
     * Required by submit. It is set by the description editor, a restored draft, or the loaded
     * order's fdOrdersXq.
     */
    var mPostOrderDescInfo: PostOrderDescInfo? = null

    /**
     * Fills the form from a loaded order. The radio check also fires the listener, so mPeopleType
     * follows data.peopleType.
     */
    override fun getOrderDetailsSuccess(data: PostOrderInfo) {
        idTitle.text = data.title
        mViewModel.titleLd.value = idTitle.text.toString()
        when (data.peopleType) {
            "0" -> rg_Recruiters.check(R.id.rb_Recruiters_sh)
            "1" -> rg_Recruiters.check(R.id.rb_Recruiters_xs)
            else -> rg_Recruiters.check(R.id.rb_Recruiters_no)
        }
        mModel = data.dataType!!
        idMan.setText(data.recruitQuantity.toString())
        mDispatchType = data.dispatchType
        tvEmploymentType.text = data.dispatchType
        // The loaded unit price is reformatted through PriceUtils before being placed in the
        // editable field.
        idPrice.setText(PriceUtils.formatPriceInteger(data.unitPriceFrom.toString()).toString())
        mUnitType = data.unitType ?: "元/时"
        tvChoosePriceType.text = data.unitType

        mPostOrderDescInfo = data.fdOrdersXq

        idEndTime.text = data.deadLine
        idEnterprise.text = data.plantName
        // A minimal FactoryInfo with only id and name, enough for submit to send plantId without
        // reopening the selector.
        mCurrentSelectedEnterpriseEntity = FactoryInfo()
        mCurrentSelectedEnterpriseEntity!!.id = data.plantId
        mCurrentSelectedEnterpriseEntity!!.enterpriseName = data.plantName
        idJobAddress.text = data.provinceWorkName + "-" + data.cityWorkName
        mJobProvince = Province(data.provinceWorkCode, data.provinceWorkName, true)
        mJobCity = City(data.cityWorkCode, data.cityWorkName)
        rg_ydb.isChecked = data.isAssure() == 1

        // For non-3 models, each policy or requirement is rendered as a title line followed by a
        // value line. Entries with empty values are skipped, except requirements when dataType is
        // 1. For example, a requirement titled "A" with an empty value adds "A\n\n" only when
        // dataType is 1.
        if (mModel != 3) {
            val desc = SpanUtils()
            data.orderPolicies?.let {
                for (tableItemInfo in it) {
                    if (!TextUtils.isEmpty(tableItemInfo.fieldValue)) {
                        desc.append(tableItemInfo.fieldTitle ?: "").append("\n")
                            .append(tableItemInfo.fieldValue ?: "").append("\n")
                    }
                }
                // Policies join mDesc only for dataType 0, while requirements are always added
                // below, so the submitted table depends on the loaded type.
                if (data.dataType != null && data.dataType == 0) {
                    mDesc.addAll(it)
                }
            }
            data.requirements?.let {
                for (tableItemInfo in it) {
                    if (data.dataType != null && data.dataType == 1) {
                        desc.append(tableItemInfo.fieldTitle ?: "").append("\n")
                            .append(tableItemInfo.fieldValue ?: "").append("\n")
                    } else {
                        if (!TextUtils.isEmpty(tableItemInfo.fieldValue)) {
                            desc.append(tableItemInfo.fieldTitle ?: "").append("\n")
                                .append(tableItemInfo.fieldValue ?: "").append("\n")
                        }
                    }
                }
                mDesc.addAll(it)
            }
            // The trim removes the trailing newline left by the last appended value.
            tvDescription.text = desc.create().toString().trim()
        } else {
            tvDescription.text = mPostOrderDescInfo?.toString()
        }
    }

    /**
     * Closes this screen and any open PostManagerDetailsActivityV3, so the user does not land back
     * on the deleted order's details.
     */
    override fun orderDeleteSuccess() {
        finish()
        ActivityUtils.finishActivity(PostManagerDetailsActivityV3::class.java)
        showTip("删除成功")
    }

    override fun getPriceMarkSuccess(data: MutableList<PriceGrPopup.PriceGrItemInfo>) {
        showPriceGrDialog(data)
    }

    /**
     * The order of steps matters: the draft is removed and the flag is set before finish(), so the
     * onPause that finish triggers skips saveDraft.
     */
    override fun submitInfoSuccess(info: SubmitFdInfo) {
        PostOrderSuccessActivity.start(this, info.orderId!!)
        SPUtils.getInstance().remove("draftPostOrderInfo")
        mIsPostSuccess = true
        finish()
    }

    /**
     * While any fragment is on the back stack, the press goes to the description editor's back
     * instead of closing the activity. The safe call does nothing if no editor was opened.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            mOrderDescFragmentV2?.back()
            KeyboardUtils.hideSoftInput(this)
        } else {
            super.onBackPressed()
        }
    }

    private var mDraftPostOrderInfo: DraftPostOrderInfo? = null

    /**
     * Drafts are kept only in create mode. Edit mode never writes one, so an existing order never
     * overwrites the stored draft.
     */
    override fun onPause() {
        super.onPause()
        if (TextUtils.isEmpty(mId) && !mIsPostSuccess) {
            saveDraft()
        }
    }

    /**
     * Builds a snapshot of every form field. jobType, unit and isYdb are always non-null strings
     * here, as showDraft expects. When isAllEmpty reports nothing entered, no draft is written and
     * any earlier stored draft is left in place.
     */
    private fun saveDraft() {
        val draftPostOrderInfo = DraftPostOrderInfo()
        draftPostOrderInfo.title = idTitle.text.toString()
        draftPostOrderInfo.workType = mPeopleType
        draftPostOrderInfo.peopleNum = idMan.text.toString()
        draftPostOrderInfo.jobType = mDispatchType
        draftPostOrderInfo.unitPrice = idPrice.text.toString()
        draftPostOrderInfo.unit = mUnitType
        draftPostOrderInfo.model = mModel
        draftPostOrderInfo.postOrderDescInfo = mPostOrderDescInfo
        draftPostOrderInfo.dealTime = idEndTime.text.toString()
        draftPostOrderInfo.factoryInfo = mCurrentSelectedEnterpriseEntity
        draftPostOrderInfo.province = mJobProvince
        draftPostOrderInfo.city = mJobCity
        draftPostOrderInfo.isYdb = mIsYdb
        if (!draftPostOrderInfo.isAllEmpty()) {
            SPUtils.getInstance().put("draftPostOrderInfo", GsonUtils.toJson(draftPostOrderInfo))
        }
    }
}
