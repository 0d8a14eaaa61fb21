/*
 * Provides a form screen for creating or editing a human-resource post. A non-null "id" extra puts
 * it in edit mode, where Presenter.getDetails fills the fields through getDetailsSuccess; without
 * it the form starts blank. Pickers, popups and a reusable area fragment write the user's choices
 * into the activity's fields, and multi-selections are joined into semicolon-separated code and
 * name strings. submit validates the title, headcount and age label, then either calls update
 * directly or asks Presenter for an id, which getIdSuccess uses to post the form. Each success
 * callback shows a tip, opens MyHumanResourceActivity and finishes this screen.
 */
package com.gb.meltetia.modules.main.humanResources.myHumanResource.postHumanResource.v2

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.main.cooperation.choosarea.ChooseAreaFragment
import com.gb.meltetia.modules.main.cooperation.choosarea.ChooseAreaInfo
import com.gb.meltetia.modules.main.humanResources.HumanResource
import com.gb.meltetia.modules.main.humanResources.HumanResourceDraft
import com.gb.meltetia.modules.main.humanResources.myHumanResource.MyHumanResourceActivity
import com.gb.meltetia.modules.main.humanResources.myHumanResource.postHumanResource.PostHumanResourceContact
import com.gb.meltetia.modules.main.humanResources.myHumanResource.postHumanResource.PostHumanResourcePresenter
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.widget.addressChoose.AddressSelectorDialog
import com.gb.meltetia.widget.addressChoose.City
import com.gb.meltetia.widget.addressChoose.Province
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.pop.PriceGrPopup
import com.gb.meltetia.widget.pop.TipPopup
import com.gb.meltetia.widget.positionIntention.PositionIntentionChoosePop
import com.gb.meltetia.widget.positionIntention.PositionIntentionData
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.post_humam_resource_v2_activity.*

class PostHumanResourceActivityV2 : BaseActivity<PostHumanResourcePresenter>(), PostHumanResourceContact.View {

    // Job tags currently chosen, each marked checked. The list is rebuilt from the loaded
    // semicolon strings in getDetailsSuccess, passed to PositionIntentionChoosePop each time it
    // opens, and replaced on every tag choice.
    private val mSelectJobList by lazy {
        ArrayList<PositionIntentionData>()
    }

    // Resource id from the launching intent. Non-null means edit mode, which changes the title
    // bar, the back handling and whether submit updates or creates.
    private var mId: String? = null

    // Semicolon-joined job type codes; mJobTName holds the matching names in the same order. Both
    // are null when nothing is chosen.
    private var mJobType: String? = null

    private var mJobTName: String? = null

    // Age bounds from the picker or from loaded details. 0 means not yet chosen, and saveDraft
    // turns it into null.
    private var mMinAge = 0

    private var mMxAge = 0

    // Province and city where the people are, set by AddressSelectorDialog or rebuilt from loaded
    // details. Only their codes are sent on submit.
    private var mProvince: Province? = null

    private var mCity: City? = null

    // One lazily created area fragment is reused on every tap of tvArea, so the callbacks set in
    // chooseArea stay attached to it.
    private val mChooseAreaFragment by lazy {
        ChooseAreaFragment.newInstance()
    }

    override fun getLayoutId(): Int {
        return R.layout.post_humam_resource_v2_activity
    }

    // Areas chosen in the fragment. mProvinceCode and mProvinceName are this list joined by
    // semicolons, with codes and names at matching positions.
    private val mChooseList = ArrayList<ChooseAreaInfo>()

    private var mProvinceCode: String? = null

    private var mProvinceName: String? = null

    override fun createPresenter(): PostHumanResourcePresenter {
        return PostHumanResourcePresenter(this, this)
    }

    override fun init(savedInstanceState: Bundle?) {
        // A missing extra gives null. start leaves the extra out for an empty id, so an empty id
        // also opens create mode.
        mId = intent.getStringExtra("id")
        if (mId != null) {
            tvTopTip.visibility = View.GONE
            ivGoneTip.visibility = View.GONE
            titleBar.setTitle("编辑资源")
            // The fields are filled later, when getDetailsSuccess receives the loaded resource.
            Presenter.getDetails(mId!!)
            titleBar.setRightText("删除")
            // Delete is offered only in edit mode and runs only after the user confirms in the
            // dialog.
            titleBar.setOnRightClickListener {
                TipConfirmDialog(this)
                    .setDialogMessage("是否删除该资源")
                    .setConfirmText("是")
                    .setOnConfirmListener {
                        Presenter.delete(mId!!)
                    }.setCancelText("否")
                    .showCancelButton(true)
                    .build()
                    .showDialog()
            }
        } else {
            isHasDraft()
        }
        setListener()
    }

    private fun isHasDraft() {
    }

    // Copies the form into a HumanResourceDraft. An empty headcount and zero ages become null, and
    // region and job type are always marked as limited.
    private fun saveDraft(): HumanResourceDraft {
        val draft = HumanResourceDraft().apply {
            title = idTitle.text.toString()
            humanNumber =
                if (TextUtils.isEmpty(idMan.text)) null else idMan.text.toString().toInt()
            ageStart = if (mMinAge == 0) null else mMinAge
            ageEnd = if (mMxAge == 0) null else mMxAge

            isLimitRegion = true
            provinceCode = mProvinceCode
            provinceName = mProvinceName

            isLimitJobType = true
            jobTypeCode = mJobType
            jobTypeName = mJobTName

            remark = etRemark.text?.toString()
            peopleProvinceName = mProvince?.provinceName
            peopleProvinceCode = mProvince?.provinceCode

            peopleCityName = mCity?.cityName
            peopleCityCode = mCity?.cityCode
        }
        return draft
    }

    private fun saveDraftTip() {
    }

    // postHumanResourceSuccess and deleteSuccess pass 1 to MyHumanResourceActivity.start, while
    // updateSuccess passes 0; the third argument is true in all three.
    override fun postHumanResourceSuccess() {
        showTip("操作成功")
        MyHumanResourceActivity.start(this, 1, true)
        finish()
    }

    override fun deleteSuccess() {
        showTip("操作成功")
        MyHumanResourceActivity.start(this, 1, true)
        finish()
    }

    override fun updateSuccess() {
        showTip("操作成功")
        MyHumanResourceActivity.start(this, 0, true)
        finish()
    }

    override fun getPriceMarkSuccess(data: List<PriceGrPopup.PriceGrItemInfo>) {
    }

    // Loads a resource into both the views and the state fields, so an untouched submit sends the
    // loaded values back through update.
    override fun getDetailsSuccess(data: HumanResource) {
        idTitle.setText(data.title)
        idMan.setText(data.humanNumber.toString())
        mMinAge = data.ageStart
        mMxAge = data.ageEnd
        // This label format differs from the picker's form, but submit only checks that the label
        // is non-empty.
        idAge.text = "$mMinAge-$mMxAge"
        idArea.text = "${data.peopleProvinceName}-${data.peopleCityName}"
        mProvince = Province(data.peopleProvinceCode, data.peopleProvinceName, true)
        mCity = City(data.peopleCityCode, data.peopleCityName)

        val provinceCode = data.provinceCode
        val provinceName = data.provinceName
        if (provinceCode != null && provinceName != null) {
            // Codes and names arrive semicolon-joined and are split in parallel. For example,
            // codes "11;12" with names "A;B" give two selected ChooseAreaInfo entries, (A, 11) and
            // (B, 12).
            val codes = provinceCode.split(";")
            val names = provinceName.split(";")
            for (i in codes.indices) {
                mChooseList.add(ChooseAreaInfo(names[i], codes[i], 0, true))
            }
            mProvinceCode = data.provinceCode
            mProvinceName = data.provinceName
            tvArea.text = mProvinceName
        }

        mJobType = data.jobTypeCode
        mJobTName = data.jobTypeName
        tvKeywords.text = data.jobTypeName
        if (mJobType != null) {
            // Split the same way as the areas, so each saved tag becomes a checked entry in
            // mSelectJobList.
            val typeCodes = mJobType!!.split(";")
            val typeNames = mJobTName!!.split(";")
            typeCodes.forEachIndexed { index, s ->
                val d = PositionIntentionData().apply {
                    name = typeNames[index]
                    code = s
                    isCheck = true
                }
                mSelectJobList.add(d)
            }
        }

        etRemark.setText(data.remark)
    }

    // Sends the current form for the existing mId. The argument order matches getIdSuccess:
    // several slots are null and both limit flags are true. The headcount parse relies on submit
    // having rejected empty or non-numeric input.
    private fun update() {
        Presenter.updateHumanResource(
            mId!!,
            idTitle.text.toString(),
            idMan.text.toString().toInt(),
            mMinAge,
            mMxAge,
            null,
            true,
            mProvinceCode,
            null,
            null,
            null,
            null,
            null,
            true,
            mJobType,
            mJobTName,
            mProvince?.provinceCode,
            mCity?.cityCode,
            etRemark.text?.toString()
        )
    }

    // Second step of creating: submit asks Presenter for an id, and this callback posts the form
    // under that id with the same arguments that update uses.
    override fun getIdSuccess(id: String) {
        Presenter.postHumanResource(
            id,
            idTitle.text.toString(),
            idMan.text.toString().toInt(),
            mMinAge,
            mMxAge,
            null,
            true,
            mProvinceCode,
            null,
            null,
            null,
            null,
            null,
            true,
            mJobType,
            mJobTName,
            mProvince?.provinceCode,
            mCity?.cityCode,
            etRemark.text?.toString()
        )
    }

    private fun setListener() {
        // Tapping the top tip hides it and its icon; edit mode hides both from the start.
        tvTopTip.setOnClickListener {
            tvTopTip.visibility = View.GONE
            ivGoneTip.visibility = View.GONE
        }

        titleBar.setOnLeftClickListener {
            // In edit mode, leaving asks for confirmation. One button dismisses the popup and the
            // other finishes the screen. onBackPressed repeats this logic for the system back key.
            if (mId != null) {
                val pop = XPopup.Builder(this).asCustom(TipPopup(this,
                    "温馨提示",
                    "您修改了需求，尚未保存。要放弃修改吗？",
                    "继续编辑",
                    "放弃编辑",
                    {
                        it.dismiss()
                    },
                    {
                        finish()
                    }
                )).show() as TipPopup
            } else {
                saveDraftTip()
            }
        }

        chooseArea()

        tvKeywords.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            // Opened with the current selection; the listener then replaces mSelectJobList
            // entirely.
            val pop = PositionIntentionChoosePop(this, 3, mSelectJobList)
            pop.setOnTagChooseListener {
                mSelectJobList.clear()
                if (it != null && it.size > 0) {
                    val nameBuild = SpanUtils()
                    val codeBuild = SpanUtils()
                    // Builds codes and names together, putting a semicolon between entries but not
                    // after the last. Tags (x, 1) and (y, 2) give mJobTName "x;y" and mJobType
                    // "1;2".
                    for (i in it.indices) {
                        val data = PositionIntentionData().apply {
                            name = it[i].tagName
                            code = it[i].tagNo
                            isCheck = true
                        }
                        mSelectJobList.add(data)
                        nameBuild.append(it[i].tagName)
                        codeBuild.append(it[i].tagNo)
                        if (i < it.size - 1) {
                            nameBuild.append(";")
                            codeBuild.append(";")
                        }
                    }

                    mJobType = codeBuild.create().toString()
                    mJobTName = nameBuild.create().toString()

                    tvKeywords.text = mJobTName
                } else {
                    mJobType = null
                    mJobTName = null
                    tvKeywords.text = ""
                }
            }
            pop.show()
        }
        idAge.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            val ageStart = ArrayList<Int>()
            val ageEnd = ArrayList<Int>()
            // Start options run 16..60 and end options 17..61, so the same wheel index gives an
            // end one year above the start.
            for (age in 16..60) {
                ageStart.add(age)
                ageEnd.add(age + 1)
            }
            val pickerView = OptionsPickerBuilder(this) { options1, options2, options3, v ->
                val minAge = ageStart[options1]
                // options1 and options2 index the two lists. Indexes 0 and 0 give 16 and 17, which
                // is accepted. Indexes 10 and 5 give 26 and 22, and 1 and 0 give 17 and 17; both
                // pairs are rejected below.
                val maxAge = ageEnd[options2]
                // Picks are only valid when the minimum is strictly below the maximum. Only a
                // valid pair updates the stored ages and the label text.
                if (minAge >= maxAge) {
                    showTip("最小年龄必须小于最大年龄")
                    return@OptionsPickerBuilder
                } else {
                    mMinAge = minAge
                    mMxAge = maxAge
                    idAge.setText("${mMinAge}岁 - ${mMxAge}岁")
                }
            }
                .setTitleText("请选择年龄段")
                .setTitleColor(Color.parseColor("#cdcdcd"))
                .setLabels("至", "", "")
                .isCenterLabel(true)
                .setSubmitColor(Color.parseColor("#FF730F"))
                .setCancelColor(Color.parseColor("#cdcdcd"))
                .build<Int>()
            // setNPicker makes the two wheels independent, so any start can be paired with any
            // end; that is why the order check above is needed.
            pickerView.setNPicker(ageStart, ageEnd, null)
            pickerView.show()
        }

        csbAdd.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            submit()
        }

        idArea.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            // Only province and city from the callback are kept; district is ignored. The label
            // shows them as "province-city".
            val pop = AddressSelectorDialog(this, 2) { province, city, district ->
                mProvince = province
                mCity = city
                idArea.text = "${province.provinceName}-${city.cityName}"
            }
            pop.show()
        }
    }

    private fun chooseArea() {

        // Replaces the selection with the fragment's list and rebuilds the semicolon-joined code
        // and name strings the same way as the job tags.
        mChooseAreaFragment.setChooseCallback { list ->
            mChooseList.clear()
            mChooseList.addAll(list)
            val nameBuild = SpanUtils()
            val codeBuild = SpanUtils()
            for (i in mChooseList.indices) {
                codeBuild.append(mChooseList[i].value)
                nameBuild.append(mChooseList[i].text)
                if (i < mChooseList.size - 1) {
                    nameBuild.append(";")
                    codeBuild.append(";")
                }
            }

            mProvinceCode = codeBuild.create().toString()
            mProvinceName = nameBuild.create().toString()
            tvArea.text = mProvinceName
        }

        // Reset clears the selection and both strings, so submit then sends a null province code.
        mChooseAreaFragment.setResetCallback {
            mChooseList.clear()
            mProvinceCode = null
            mProvinceName = null
            tvArea.text = ""
        }

        tvArea.setOnClickListener {
            // Hands over the current selection before adding the fragment into
            // android.R.id.content, the activity's content view.
            mChooseAreaFragment.setChooseList(mChooseList)
            MyFragmentUtilsWrapper.addDefaultFromBottom(
                supportFragmentManager, mChooseAreaFragment, android.R.id.content
            )
        }
    }

    // Without a call to super, the back key does not finish the screen by itself. In edit mode,
    // only the popup's second button does.
    override fun onBackPressed() {
        if (mId != null) {
            val pop = XPopup.Builder(this).asCustom(TipPopup(this,
                "温馨提示",
                "您修改了需求，尚未保存。要放弃修改吗？",
                "继续编辑",
                "放弃编辑",
                {
                    it.dismiss()
                },
                {
                    finish()
                }
            )).show() as TipPopup
        } else {
            saveDraftTip()
        }
    }

    // Checks run in order and stop at the first failure with a toast. They reject an empty title,
    // then a headcount that is empty, non-numeric or 0 ("abc" parses to null and counts as 0),
    // then an empty age label.
    private fun submit() {
        if (TextUtils.isEmpty(idTitle.text)) {
            ToastUtils.showShort("请输入标题")
            return
        }

        if (TextUtils.isEmpty(idMan.text) || (idMan.text.toString().toIntOrNull() ?: 0) == 0) {
            ToastUtils.showShort("请输入人员数量")
            return
        }

        if (TextUtils.isEmpty(idAge.text)) {
            ToastUtils.showShort("请选择年龄范围")
            return
        }

        // isEmpty treats both a null and an empty id as create mode.
        if (TextUtils.isEmpty(mId)) {
            Presenter.getId()
        } else {
            update()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, id: String? = null) {
            // The id is added only when it is non-empty, so init reads null for both a missing and
            // an empty id.
            val intent = Intent(context, PostHumanResourceActivityV2::class.java)
            if (!TextUtils.isEmpty(id)) {
                intent.putExtra("id", id)
            }
            context.startActivity(intent)
        }
    }
}
