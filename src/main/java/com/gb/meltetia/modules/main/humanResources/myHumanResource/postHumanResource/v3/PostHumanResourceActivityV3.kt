/*
 * A form for creating or editing a human-resource posting, which it sends through
 * PostHumanResourcePresenter. The "id" extra picks the mode. With an id, the form loads details
 * with getDetails, fills itself in edit(), submits with updateHumanResourceV2 and offers a delete
 * action. Without one, it restores a JSON draft stored under the SPUtils key "HrDraftInfo", asks
 * the presenter for a new id on submit and then posts from getIdSuccess. Picker callbacks write
 * their choices into the m-prefixed fields, and submission reads those fields together with the
 * text views. checkPost gates both submit paths, and the presenter reports back through the
 * PostHumanResourceContact.View overrides.
 */
package com.gb.meltetia.modules.main.humanResources.myHumanResource.postHumanResource.v3

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.main.cooperation.choosarea.ChooseAreaFragment
import com.gb.meltetia.modules.main.cooperation.choosarea.ChooseAreaInfo
import com.gb.meltetia.modules.main.humanResources.HumanResource
import com.gb.meltetia.modules.main.humanResources.myHumanResource.postHumanResource.PostHumanResourceContact
import com.gb.meltetia.modules.main.humanResources.myHumanResource.postHumanResource.PostHumanResourcePresenter
import com.gb.meltetia.modules.main.humanResources.myHumanResource.v2.MyHumanResourceDetailsActivityV2
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.PriceUtils
import com.gb.meltetia.util.datePicker.DatePicker
import com.gb.meltetia.widget.addressChoose.AddressSelectorDialog
import com.gb.meltetia.widget.addressChoose.City
import com.gb.meltetia.widget.addressChoose.Province
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.listPicker.ListPickerItem
import com.gb.meltetia.widget.listPicker.ListPickerManagerV4
import com.gb.meltetia.widget.pop.PriceGrPopup
import com.gb.meltetia.widget.pop.SanQiYiWuTipPopup
import com.gb.meltetia.widget.pop.YunDanBaoTipPopup
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.post_humam_resource_v3_activity.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PostHumanResourceActivityV3 : BaseActivity<PostHumanResourcePresenter>(), PostHumanResourceContact.View {

    /**
     * Holds the whole chosen people-type item, so saveDraft can store its id and its label
     * together; edit() and showDraft set only mPeopleType, not this field.
     */
    private var mListPickerItem: ListPickerItem? = null
    /**
     * The people-type id sent on submit: "2", "0" or "1" from the picker, or the value from the
     * server or a draft; checkPost requires it to be non-empty.
     */
    private var mPeopleType: String? = null
    /**
     * Read from the intent in init; a non-empty value selects edit mode in init, on submit and in
     * onPause.
     */
    private var mId: String? = null
    /**
     * The month count as a string id from showMonthDialog, for example "9"; labels are rebuilt
     * from it by adding the month suffix.
     */
    private var mMonthValue: String? = null
    /**
     * mProvinceCode and mProvinceName hold the ";"-joined values and labels from the area chooser;
     * both are null when nothing was chosen, and they are sent as they are.
     */
    private var mProvinceCode: String? = null
    private var mProvinceName: String? = null
    /**
     * Set by the address dialog, a draft or edit(); only their codes go to the presenter, through
     * ?. so null is allowed.
     */
    private var mProvince: Province? = null
    private var mCity: City? = null
    /**
     * Zero means no age range was picked; saveDraft leaves zero values out of the draft, while
     * submit sends them as they are.
     */
    private var mMinAge = 0
    private var mMxAge = 0
    /**
     * Set once a post succeeds, so onPause stops writing a draft.
     */
    private var mIsPostSuccess = false
    private var mHrDraftInfo: HrDraftInfo? = null

    private lateinit var mViewModel: InputTitleViewModel
    /**
     * The four flags are "0"/"1" strings sent to the presenter and changed only by their
     * listeners; mUnit starts as the first option of showUnitDialog.
     */
    private var mIs3715 = "0"
    private var mIsYdb = "0"
    private var mIsLbd = "1"
    private var mIsZb = "1"
    private var mUnit = "元/时"


    /**
     * A single lazily created fragment is reused every time the area chooser opens, which is why
     * chooseArea assigns its callbacks again each time.
     */
    private val mChooseAreaFragment: ChooseAreaFragment by lazy {
        ChooseAreaFragment.newInstance()

    }
    /**
     * Keeps the last area selection so it can be handed back to the fragment through setChooseList
     * when the chooser reopens.
     */
    private val mChooseList: MutableList<ChooseAreaInfo> = ArrayList()

    override fun createPresenter(): PostHumanResourcePresenter {
        return PostHumanResourcePresenter(this, this)
    }

    override fun getLayoutId(): Int {
        return R.layout.post_humam_resource_v3_activity
    }

    override fun init(savedInstanceState: Bundle?) {
        mId = intent.getStringExtra("id")
        // The price marks arrive in getPriceMarkSuccess, which shows them in a PriceGrPopup.
        findViewById<TextView>(R.id.tvPriceIndex).setOnClickListener {
            Presenter.getPriceMark()
        }
        // Scoped to this activity; any value posted to titleLd is copied into etTitle by the
        // observer below.
        mViewModel = ViewModelProviders.of(this).get(InputTitleViewModel::class.java)
        mViewModel.titleLd.observe(this, {
            etTitle.setText(it)
        })
        mViewModel.keyword.value = mutableListOf("一手资源", "诚信合作", "学生工", "稳定长期工", "实习生", "淳朴农民工", "暑假工", "寒假工", "少数民族工")
        // 选择人员类型
        tvChoosePeopleType.setOnClickListener {
            // These ids are the ones edit() maps back to labels when it fills the form from the
            // server.
            val list: MutableList<ListPickerItem> = ArrayList()
            list.add(ListPickerItem("2", "不限"))
            list.add(ListPickerItem("0", "社会工"))
            list.add(ListPickerItem("1", "学生工"))
            val managerV4 = ListPickerManagerV4<ListPickerItem>(this).build().show(list, ListPickerItem(tvChoosePeopleType.text.toString()))
            managerV4.setOnItemSelectedListener { data2, position ->
                val item = data2 as ListPickerItem
                mListPickerItem = item
                mPeopleType = item.id
                tvChoosePeopleType.text = item.text
            }
        }
        tvChooseMonth.setOnClickListener { showMonthDialog() }
        // Toggles llXt between gone and visible, and switches the label and the trailing icon to
        // match.
        tvHide.setOnClickListener {
            if (llXt.visibility == View.GONE) {
                llXt.visibility = View.VISIBLE
                tvHide.text = "收起"
                var drawable: Drawable? = ContextCompat.getDrawable(this, R.drawable.icon_hide_up)
                // / 这一步必须要做,否则不会显示.
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    tvHide.setCompoundDrawables(null, null, drawable, null)
                }
            } else {
                llXt.visibility = View.GONE
                tvHide.text = "展开"
                var drawable: Drawable? = ContextCompat.getDrawable(this, R.drawable.icon_gr_choose)
                // / 这一步必须要做,否则不会显示.
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    tvHide.setCompoundDrawables(null, null, drawable, null)
                }
            }
        }
        etArea.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            chooseArea()
        }
        etDate.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            showEndDateDialog()
        }
        etTime.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            showCrDateDialog()
        }
        tvUnit.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            showUnitDialog()
        }
        tvIsJump3715.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            show3715Dialog()
        }
        tvIsJumpYdb.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            showYdbDialog()
        }
        // rg_3715 and rg_ydb are read as checked or unchecked toggles. rg_Lbd and rg_zb are radio
        // groups, where any checked id other than the "no" button gives "1".
        rg_3715.setOnCheckedChangeListener { _, isChecked -> mIs3715 = if (isChecked) "1" else "0" }
        rg_ydb.setOnCheckedChangeListener { _, isChecked -> mIsYdb = if (isChecked) "1" else "0" }
        rg_Lbd.setOnCheckedChangeListener { _, checkId -> mIsLbd = if (checkId == R.id.rb_Lbd_no) "0" else "1" }
        rg_zb.setOnCheckedChangeListener { _, checkId -> mIsZb = if (checkId == R.id.rb_zb_no) "0" else "1" }
        // The title is not typed here; tapping it opens InputTitleFragment over the content view.
        etTitle.setOnClickListener {
            MyFragmentUtilsWrapper.replaceDefaultFromBottom(
                    supportFragmentManager,
                    InputTitleFragment.newInstance(), android.R.id.content
            )
        }
        etAddress.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            // The area argument of the callback is ignored; only the province and the city are
            // kept and shown.
            AddressSelectorDialog(this, 2) { province, city, area ->
                mProvince = province
                mCity = city
                etAddress.text = province.provinceName + "-" + city.cityName
            }.show()
        }
        etAge.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            // list1 holds 16..60 and list2 holds 17..61, shifted by one. For example, indices 0
            // and 0 give 16 and 17, which is accepted as "16 ~ 17岁"; indices 5 and 3 give 21 and
            // 20, which is rejected.
            val list1: MutableList<Int> = ArrayList()
            val list2: MutableList<Int> = ArrayList()
            for (i in 16..60) {
                list1.add(i)
                list2.add(i + 1)
            }
            val pvOptions: OptionsPickerView<Int> = OptionsPickerBuilder(this) { options1, options2, options3, v ->
                // Only a valid pair is stored; a rejected one leaves mMinAge/mMxAge and the label
                // as they were.
                if (list1[options1] >= list2[options2]) {
                    showTip("最小年龄必须小于最大年龄")
                } else {
                    mMinAge = list1[options1]
                    mMxAge = list2[options2]
                    etAge.text = "$mMinAge ~ ${mMxAge}岁"
                }
            }
                .setTitleText("请选择年龄段")
                .setTitleColor(Color.parseColor("#cdcdcd"))
                .setLabels("至", "", "")
                .isCenterLabel(true)
                .setSubmitColor(Color.parseColor("#FF730F"))
                .setCancelColor(Color.parseColor("#cdcdcd"))
                .build<Int>()
            pvOptions.setNPicker(list1, list2, null)
            pvOptions.show()
        }
        tvSubmit.setOnClickListener {
            // A non-empty mId updates the existing record; otherwise a new one is created in two
            // steps, through getId and then getIdSuccess.
            if (!TextUtils.isEmpty(mId)) {
                updateData()
            } else {
                postData()
            }
        }
        // Edit mode loads the record and adds a delete action. Confirming the dialog calls
        // Presenter.delete, and the result arrives in deleteSuccess.
        if (!TextUtils.isEmpty(mId)) {
            titleBar.setTitle("编辑供人需求")
            Presenter.getDetails(mId!!)
            titleBar.setRightText("删除")
            titleBar.setOnRightClickListener {
                val tipConfirmDialog = TipConfirmDialog(this)
                        .setDialogMessage("是否删除该资源")
                        .setConfirmText("是")
                        .setOnConfirmListener {
                            Presenter.delete(mId!!)
                        }
                        .setCancelText("否")
                        .showCancelButton(true).build()
                tipConfirmDialog.showDialog()
            }
        } else {
            // New-post mode restores a saved draft if one exists; TextUtils.isEmpty covers both a
            // missing key and an empty string.
            val hrDraft = SPUtils.getInstance().getString("HrDraftInfo", null)
            if (!TextUtils.isEmpty(hrDraft)) {
                mHrDraftInfo = GsonUtils.fromJson(hrDraft, HrDraftInfo::class.java)
                showDraft(mHrDraftInfo!!)
            }
            // Seeds the ViewModel with the title now shown, which is either the draft title or
            // empty.
            mViewModel.titleLd.value = etTitle.text.toString()
        }
    }

    /**
     * Collects the form into an HrDraftInfo and stores it as JSON. When every field is empty
     * nothing is written, so an earlier stored draft stays in place.
     */
    private fun saveDraft() {
        val data = HrDraftInfo()
        data.title = etTitle.text?.toString()
        // The whole item is stored, so showDraft can restore both the label and the id.
        data.peopleType = mListPickerItem
        data.peopleNum = etPeopleNum.text?.toString()
        data.workMonth = mMonthValue
        data.price = etPrice.text?.toString()
        data.unit = mUnit
        data.area = mProvinceName
        data.areaCode = mProvinceCode
        data.crTime = etTime.text?.toString()
        data.is3715 = mIs3715
        data.isYdb = mIsYdb
        data.province = mProvince
        data.city = mCity
        // Ages are written only when above zero, so an age range that was never picked is not
        // saved as "0".
        if (mMinAge > 0) {
            data.ageStart = mMinAge.toString()
        }
        if (mMxAge > 0) {
            data.ageEnd = mMxAge.toString()
        }
        data.rato = etRatio.text?.toString()
        data.nation = etNation.text?.toString()
        data.endTime = etDate.text?.toString()
        data.remark = etRemark1.text?.toString()
        if (!data.isAllEmpty()) {
            SPUtils.getInstance().put("HrDraftInfo", GsonUtils.toJson(data))
        }
    }

    /**
     * Restores the form from a draft, and sets the backing fields as well as the views so that
     * submit sees the restored values.
     */
    private fun showDraft(data: HrDraftInfo) {
        LogUtils.dTag("showDraft", data.title)
        etTitle.setText(data.title)
        if (data.peopleType != null) {
            tvChoosePeopleType.text = data.peopleType!!.text
            mPeopleType = data.peopleType!!.id
        }
        etPeopleNum.setText(data.peopleNum)
        if (!TextUtils.isEmpty(data.workMonth)) {
            tvChooseMonth.text = "${data.workMonth}个月"
            mMonthValue = data.workMonth
        }
        if (!TextUtils.isEmpty(data.price)) {
            // The price is passed through PriceUtils.formatPriceInteger before it is shown.
            etPrice.setText(PriceUtils.formatPriceInteger(data.price))
        }
        if (!TextUtils.isEmpty(data.unit)) {
            tvUnit.text = data.unit
            mUnit = data.unit!!
        }
        mProvinceName = data.area
        mProvinceCode = data.areaCode
        etArea.text = mProvinceName
        etTime.text = data.crTime
        // Only "0" leaves a toggle unchecked; null or any other value checks it.
        rg_3715.isChecked = data.is3715 != "0"
        rg_ydb.isChecked = data.isYdb != "0"
        mProvince = data.province
        mCity = data.city
        if (mProvince != null && mCity != null) {
            etAddress.setText(mProvince!!.provinceName + "-" + mCity!!.cityName)
        }
        // Each age bound is parsed on its own, but the label is set only when both bounds are
        // present.
        if (!TextUtils.isEmpty(data.ageStart)) {
            mMinAge = Integer.parseInt(data.ageStart!!)
        }
        if (!TextUtils.isEmpty(data.ageEnd)) {
            mMxAge = Integer.parseInt(data.ageEnd!!)
        }
        if (!TextUtils.isEmpty(data.ageEnd) && !TextUtils.isEmpty(data.ageStart)) {
            mMxAge = Integer.parseInt(data.ageEnd!!)
            mMinAge = Integer.parseInt(data.ageStart!!)
            etAge.text = "${data.ageStart} ~ ${data.ageEnd}岁"
        }
        etRatio.setText(data.rato)
        etNation.setText(data.nation)

        // Only "0" selects the "no" button; null or any other value selects "yes", which also
        // fires the listeners that set mIsLbd and mIsZb.
        if (data.isLb == "0") {
            rg_Lbd.check(R.id.rb_Lbd_no)
        } else {
            rg_Lbd.check(R.id.rb_Lbd_yes)
        }
        if (data.isZb == "0") {
            rg_zb.check(R.id.rb_zb_no)
        } else {
            rg_zb.check(R.id.rb_zb_yes)
        }

        etDate.text = data.endTime
        etRemark1.setText(data.remark)
    }

    /**
     * Fills the form from a server record in edit mode. It mirrors showDraft but reads
     * HumanResource fields and sets the matching backing fields.
     */
    private fun edit(data: HumanResource) {
        etTitle.setText(data.title)
        mViewModel.titleLd.value = etTitle.text.toString()
        if (!TextUtils.isEmpty(data.peopleType)) {
            var typeName: String? = null
            // The same mapping as the picker: "0" and "2" have their own labels, and any other
            // non-empty value shows the third label.
            typeName = if ("0" == data.peopleType) {
                "社会工"
            } else if ("2" == data.peopleType) {
                "不限"
            } else {
                "学生工"
            }
            tvChoosePeopleType.text = typeName
            mPeopleType = data.peopleType
        }
        etPeopleNum.setText(data.humanNumber.toString())
        if (!TextUtils.isEmpty(data.workMonth)) {
            tvChooseMonth.text = data.workMonth + "个月"
            mMonthValue = data.workMonth
        }
        if (!TextUtils.isEmpty(data.unitPrice)) {
            etPrice.setText(PriceUtils.formatPriceInteger(data.unitPrice))
        }
        if (!TextUtils.isEmpty(data.unitType)) {
            tvUnit.text = data.unitType
            mUnit = data.unitType
        }
        // The region is loaded only when isLimitRegion is set; otherwise mProvinceCode and
        // mProvinceName stay null and are sent as null.
        if (data.isLimitRegion) {
            mProvinceName = data.provinceName
            mProvinceCode = data.provinceCode
            etArea.text = mProvinceName
        }
        etTime.text = data.crDate
        rg_3715.isChecked = data.isAddSqyw != "0"
        rg_ydb.isChecked = data.isAssure != "0"
        // Builds Province and City from the people* fields, so the address is always shown and its
        // codes are sent back on update.
        mProvince = Province(data.peopleProvinceCode, data.peopleProvinceName, true)
        mCity = City(data.peopleCityCode, data.peopleCityName)
        etAddress.setText(mProvince!!.provinceName + "-" + mCity!!.cityName)
        // Ages are copied directly, with no zero check, unlike the draft path.
        mMinAge = data.ageStart
        mMxAge = data.ageEnd
        etAge.text = data.ageStart.toString() + " ~ " + data.ageEnd + "岁"
        etRatio.setText(data.peopleRatio)
        etNation.setText(data.nation)

        if (data.isLbd == "0") {
            rg_Lbd.check(R.id.rb_Lbd_no)
        } else {
            rg_Lbd.check(R.id.rb_Lbd_yes)
        }
        if (data.isZb == "0") {
            rg_zb.check(R.id.rb_zb_no)
        } else {
            rg_zb.check(R.id.rb_zb_yes)
        }

        etDate.text = data.endTimeText
        etRemark1.setText(data.remark)
    }

    /**
     * Opens the shared area fragment with fresh callbacks. For example, a selection of two entries
     * with values "a" and "b" and texts "X" and "Y" gives mProvinceCode "a;b" and mProvinceName
     * "X;Y".
     */
    private fun chooseArea() {
        KeyboardUtils.hideSoftInput(this)
        mChooseAreaFragment.setChooseCallback { data ->
            mChooseList.clear()
            mChooseList.addAll(data)
            val builder = SpanUtils()
            val labelBuilder = SpanUtils()
            for (i in mChooseList.indices) {
                builder.append(mChooseList[i].value)
                labelBuilder.append(mChooseList[i].text)
                if (i < mChooseList.size - 1) {
                    builder.append(";")
                    labelBuilder.append(";")
                }
            }
            mProvinceCode = builder.create().toString()
            mProvinceName = labelBuilder.create().toString()
            etArea.text = mProvinceName
        }
        // Reset clears the code and name sent on submit, mChooseList and the etArea text.
        mChooseAreaFragment.setResetCallback {
            mChooseList.clear()
            mProvinceCode = null
            mProvinceName = null
            etArea.text = ""
        }
        // The current selection is passed in before the fragment is added from the bottom.
        mChooseAreaFragment.setChooseList(mChooseList)
        MyFragmentUtilsWrapper.addDefaultFromBottom(supportFragmentManager, mChooseAreaFragment, android.R.id.content)
    }

    /**
     * Each option's id equals its text, so mUnit gets the plain value while the label gets a "| "
     * prefix.
     */
    private fun showUnitDialog() {
        KeyboardUtils.hideSoftInput(this)
        val list: MutableList<ListPickerItem> = ArrayList()
        list.add(ListPickerItem("元/时", "元/时"))
        list.add(ListPickerItem("元/日", "元/日"))
        list.add(ListPickerItem("元/月", "元/月"))
        val managerV4 = ListPickerManagerV4<ListPickerItem>(this).build().show(list, ListPickerItem(tvUnit.text.toString()))
        managerV4.setOnItemSelectedListener { data, position ->
            val item = data as ListPickerItem
            mUnit = item.id
            tvUnit.text = "| " + item.text
        }
    }

    /**
     * Shows SanQiYiWuTipPopup through XPopup when tvIsJump3715 is tapped.
     */
    private fun show3715Dialog() {
        val popup = XPopup.Builder(this)
                .asCustom(SanQiYiWuTipPopup(this))
                .show() as SanQiYiWuTipPopup
    }

    /**
     * Shows YunDanBaoTipPopup through XPopup when tvIsJumpYdb is tapped.
     */
    private fun showYdbDialog() {
        val popup = XPopup.Builder(this)
                .asCustom(YunDanBaoTipPopup(this))
                .show() as YunDanBaoTipPopup
    }

    /**
     * The initial date is parsed from etTime with yyyy-MM-dd, and the chosen date is written back
     * in the same format, so the text round-trips between openings.
     */
    private fun showCrDateDialog() {
        KeyboardUtils.hideSoftInput(this)
        val datePicker = DatePicker(this@PostHumanResourceActivityV3, TimeUtils.string2Millis(etTime.text.toString(), SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))) { date, view1 ->
            etTime.text = TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
        }
        datePicker.setDateDisplayType(1)
                .setDateLimitedType(3).show()
    }

    /**
     * Same round-trip as the start date, on etDate, with the midnight at the start of tomorrow
     * passed as the start timestamp.
     */
    private fun showEndDateDialog() {
        KeyboardUtils.hideSoftInput(this)
        val datePicker = DatePicker(this@PostHumanResourceActivityV3, TimeUtils.string2Millis(etDate.text.toString(), SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))) { date, view1 ->
            etDate.text = TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
        }
        datePicker.setDateDisplayType(1)
                .setDateLimitedType(4)
                .setStartTimestamp(millisNextEarlyMorning)
                .show()
    }

    /**
     * Offers 1 to 6, then 9, 12, 24 and 36 months; each id is the number alone, and only the label
     * carries the suffix.
     */
    private fun showMonthDialog() {
        KeyboardUtils.hideSoftInput(this)
        val list: MutableList<ListPickerItem> = ArrayList()
        for (i in 1..6) {
            list.add(ListPickerItem(i.toString(), "${i}个月"))
        }
        list.add(ListPickerItem("9", "9个月"))
        list.add(ListPickerItem("12", "12个月"))
        list.add(ListPickerItem("24", "24个月"))
        list.add(ListPickerItem("36", "36个月"))
        val managerV4 = ListPickerManagerV4<ListPickerItem>(this).build().show(list, ListPickerItem(tvChooseMonth.text.toString()))
        managerV4.setOnItemSelectedListener { data, position ->
            val item = data as ListPickerItem
            mMonthValue = item.id
            tvChooseMonth.setText(item.text)
        }
    }

    /**
     * Shows the price marks loaded by getPriceMark in a PriceGrPopup.
     */
    private fun showPriceGrDialog(data: List<PriceGrPopup.PriceGrItemInfo>) {
        KeyboardUtils.hideSoftInput(this)
        XPopup.Builder(this)
                .asCustom(PriceGrPopup(this, data))
                .show() as PriceGrPopup
    }

    /**
     * 发布
     */
    private fun postData() {
        // Only requests an id; the actual post is sent from getIdSuccess once the id arrives.
        if (checkPost()) {
            Presenter.getId()
        }
    }

    /**
     * 编辑
     */
    private fun updateData() {
        // The argument list matches getIdSuccess except for the id; the !! calls rely on checkPost
        // having rejected an empty mPeopleType or mMonthValue.
        if (checkPost()) {
            Presenter.updateHumanResourceV2(
                    mId!!, etTitle.text.toString(),
                    mPeopleType!!, Integer.parseInt(etPeopleNum.text.toString()),
                    mMonthValue!!, etPrice.text.toString(),
                    mUnit,
                    mProvinceCode, mProvinceName,
                    etTime.text.toString(), mIs3715, mIsYdb,
                    mProvince?.provinceCode, mCity?.cityCode,
                    mMinAge, mMxAge, etRatio.text?.toString(), etNation.text?.toString(),
                    mIsLbd, mIsZb,
                    etDate.text?.toString(), etRemark1.text?.toString())
        }
    }

    /**
     * Checks the required inputs in order, and the first one that fails shows its tip and stops.
     * Area, address, age, ratio, nation, end date and remark are not checked and are sent as they
     * are.
     */
    private fun checkPost(): Boolean {
        if (TextUtils.isEmpty(etTitle.text)) {
            showTip("请输入标题")
            return false
        }
        if (TextUtils.isEmpty(mPeopleType)) {
            showTip("请选择人员类型")
            return false
        }
        if (TextUtils.isEmpty(etPeopleNum.text)) {
            showTip("请输入人员数量")
            return false
        }
        if (TextUtils.isEmpty(mMonthValue)) {
            showTip("请选择可做时长")
            return false
        }
        if (TextUtils.isEmpty(etPrice.text)) {
            showTip("请输入单价")
            return false
        }
        if (TextUtils.isEmpty(etTime.text)) {
            showTip("请选择出人时间")
            return false
        }
        return true
    }

    /**
     * Clears the stored draft and sets the flag. onPause runs only after this method returns, so
     * saveDraft is skipped there.
     */
    override fun postHumanResourceSuccess() {
        finish()
        showTip("发布成功")
        SPUtils.getInstance().remove("HrDraftInfo")
        mIsPostSuccess = true
    }

    /**
     * Sends the new post with the id issued by the server, reading the same fields that checkPost
     * has just validated.
     */
    override fun getIdSuccess(id: String) {
        Presenter.postHumanResourceV2(
                id, etTitle.text.toString(),
                mPeopleType!!, Integer.parseInt(etPeopleNum.text.toString()),
                mMonthValue!!, etPrice.text.toString(),
                mUnit,
                mProvinceCode, mProvinceName,
                etTime.text.toString(), mIs3715, mIsYdb,
                mProvince?.provinceCode, mCity?.cityCode,
                mMinAge, mMxAge, etRatio.text?.toString(), etNation.text?.toString(),
                mIsLbd, mIsZb,
                etDate.text?.toString(), etRemark1.text?.toString())
    }

    override fun getPriceMarkSuccess(data: List<PriceGrPopup.PriceGrItemInfo>) {
        showPriceGrDialog(data)
    }

    /**
     * Closes this screen and also closes MyHumanResourceDetailsActivityV2, which was showing the
     * deleted record.
     */
    override fun deleteSuccess() {
        showTip("删除成功")
        finish()
        ActivityUtils.finishActivity(MyHumanResourceDetailsActivityV2::class.java)
    }

    override fun updateSuccess() {
        finish()
        showTip("修改成功")
    }

    override fun getDetailsSuccess(data: HumanResource) {
        edit(data)
    }

    /**
     * The midnight at the start of the next day in the default time zone. For example, 15:30 on
     * any day moves forward one day and is zeroed to 00:00:00.000.
     */
    private val millisNextEarlyMorning: Long
        private get() {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.MILLISECOND] = 0
            return calendar.timeInMillis
        }

    /**
     * Saves a draft on every pause, but only in new-post mode and only before a successful post;
     * each save replaces the previous draft.
     */
    override fun onPause() {
        super.onPause()
        if (TextUtils.isEmpty(mId) && !mIsPostSuccess) {
            saveDraft()
        }
    }

    /**
     * A null id opens new-post mode, and any non-empty id opens edit mode for that record.
     */
    companion object {
        @JvmStatic
        fun start(context: Context, id: String? = null) {
            val intent = Intent(context, PostHumanResourceActivityV3::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }
}
