/*
 * Runs the screen for creating or editing one job post, in two layouts chosen by the account role.
 * init wires the pickers and either restores a stored draft for a new post or asks JobPresenter
 * for the saved job, whose answer arrives in getJobDetailsSuccess. Pickers, bottom fragments and
 * the address activity write their results into the member fields. submit validates those fields
 * and the views, builds a PositionEntityV2 and hands it to the presenter. onPause keeps a draft
 * for new posts until postJobSuccess clears it, and submit, saveDraft, showDraft and
 * getJobDetailsSuccess must all agree on the field mapping and the "@gwy&" description format.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.contrarywind.interfaces.IPickerViewData
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryInfo
import com.gb.meltetia.modules.workbench.positionManagement.attributiveEnterprise.AttributiveEnterpriseFragment
import com.gb.meltetia.modules.workbench.positionManagement.positionDetail.PositionPostEntity
import com.gb.meltetia.modules.workbench.positionManagement.positionDetail.v2.PositionDetailActivityV2
import com.gb.meltetia.modules.workbench.positionManagement.positionRelease.NotifyPostJobSuccessEvent
import com.gb.meltetia.util.ListPickerManagerV2
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.PriceUtils
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.positionIntention.PositionIntentionChoosePop
import com.gb.meltetia.widget.positionIntention.PositionIntentionData
import com.lxj.xpopup.core.BasePopupView
import com.threshold.rxbus2.RxBus
import kotlinx.android.synthetic.main.release_position_activity_v2.*

class ReleasePositionActivityV2 : BaseActivity<JobPresenter>(), JobContact.View {

    // Holds the job category popup from its latest opening so it can be shown right after its
    // listener is attached.
    private var mPositionIntentionChoosePop: PositionIntentionChoosePop<*>? = null
    // Enterprise picked in AttributiveEnterpriseFragment or restored from saved data; its code and
    // name are sent only when it is non-null.
    private var mCurrentSelectedEnterpriseEntity: FactoryInfo? = null
    // Job id from the launching intent; a non-empty value means edit mode, which is sent as jobId
    // and turns off draft saving.
    private var mId: String? = null
    private var mProvinceName: String? = null//省
    private var mCityName: String? = null//市
    private var mDistrictName: String? = null//区
    private var mAddress: String? = null
    // Coordinates stay 0.0 until the address picker, the user profile, a draft or the loaded job
    // sets them.
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    // Address code returned by the address picker or read from the loaded job, then sent as
    // companyAddressCode.
    private var mCompanyCode: String? = null
    // Role flags set once in init; nearly every branch tests "mIsEnterprise || mIsChildEnterprise"
    // to pick the enterprise path.
    private var mIsChildEnterprise: Boolean = false
    private var mIsEnterprise: Boolean = false
    // Chosen job category; submit requires it for enterprise and child accounts, and it supplies
    // jobType and jobTypeDesc.
    private var mCurrentPositionIntentionData: PositionIntentionData? = null
    // Job nature label; init replaces this default with the role's default before any picker runs.
    private var mJobNature = "小时工"
    // Salary type label; "月薪" selects a min/max range picker, and any other value means a single
    // typed unit price in tvJobMoney.
    private var mJobMoney = "月薪"
    private var mWelfareChoosePop: BasePopupView? = null
    // Set on a successful post so the onPause that follows finish() does not write the draft back.
    private var mIsPostSuccess: Boolean = false
    // Keyword groups filled from PositionKeywordFragment by value code; jobWorkXzfl is also what
    // gets sent as benefits.
    private var jobWorkGw: List<String>? = null
    private var jobWorkOther: List<String>? = null
    private var jobWorkXzfl: List<String>? = null
    private var jobWorkZdy: List<String>? = null
    // Salary bounds in whole units; the range picker sets both, while restoring a single-price job
    // sets mMaxMoney to 0.
    private var mMinMoney: Int? = null
    private var mMaxMoney: Int? = null
    private var mJobDesc: String? = null
    // Description data from ReleasePositionDescFragment or from restored data; submit refuses to
    // post while it is null.
    private var mStandardInfo: ReleasePositionDescFragment.StandardInfo? = null
    // Description mode, sent as publishType; "1" is the three-part form joined by "@gwy&", any
    // other value uses the single desc text.
    private var mModel: String = "1"

    companion object {

        /**
         * Opens the screen; a null id starts a new post, and a non-null id edits that job.
         */
        @JvmStatic
        fun start(context: Context, id: String? = null) {
            val starter = Intent(context, ReleasePositionActivityV2::class.java)
                .putExtra("id", id)
            context.startActivity(starter)
        }
    }

    // Reads the job id first because the final branch needs it to choose between draft restore and
    // loading the job.
    override fun init(savedInstanceState: Bundle?) {
        mId = intent.getStringExtra("id")
        tvChooseJobNature.setOnClickListener {
            chooseJobNature()
        }
        tvChooseJobMoney.setOnClickListener {
            chooseJobMoney()
        }
        tvJobType.setOnClickListener {
            chooseJobType()
        }
        tvKeyWord.setOnClickListener {
            chooseJobWelfare()

        }
        tvJobEnterprise.setOnClickListener {
            chooseJobEnterprise()
        }
        tvJobDesc.setOnClickListener {
            openJobDesc()
        }
        // The keyword label opens PositionKeywordFragment, which returns all four keyword groups
        // at once.
        tvKeyWord.setOnClickListener {
            openKeyword()
        }
        tvSex.setOnClickListener {
            chooseSex()
        }
        tvAge.setOnClickListener {
            chooseAge()
        }
        tv_release.setOnClickListener {
            submit()
        }
        tvJobAddress_qy.setOnClickListener {
            chooseJobAddress()
        }
        // Role "B" counts as an enterprise; a role "E" account whose parent role code is "B"
        // counts as a child enterprise, and both share the enterprise layout.
        mIsEnterprise = UserInfoManager.getUserInfo().roleType == "B"
        mIsChildEnterprise =
                (UserInfoManager.getUserInfo().roleType == "E" && UserInfoManager.getUserInfo().getpRoleCode() == "B")

        //既不是企业也不是企业子账号时按个人账号处理
        if ((mIsEnterprise || mIsChildEnterprise).not()) {
            //個人
            tvChooseJobNature.text = "小时工"//正式工 小时工
            mJobNature = "小时工"
            // Personal accounts hide the enterprise category and address rows, show the enterprise
            // (llLwInfo) row and may change the salary type.
            llQyType.visibility = View.GONE
            llQyAddress.visibility = View.GONE
            llLwInfo.visibility = View.VISIBLE
            tvChooseJobMoney.visibility = View.VISIBLE
            // mJobMoney is read when the click happens, so the picker follows any salary type
            // chosen later.
            vJobMoney.setOnClickListener {
                chooseMoneyRange(mJobMoney)
            }
        } else {
            //企業
            tvChooseJobMoney.visibility = View.GONE
            llQyType.visibility = View.VISIBLE
            llLwInfo.visibility = View.GONE
            llQyAddress.visibility = View.VISIBLE
            tvChooseJobNature.text = "正式工"
            mJobNature = "正式工"
            vJobMoney.setOnClickListener {
                chooseMoneyRange(mJobMoney)
            }
        }

        // The id check runs after the role setup because firstAdd and edit both depend on the role
        // flags and the default labels.
        if (TextUtils.isEmpty(mId)) {
            //创建新职 检查是否有草稿
            firstAdd()
        } else {
            //展示
            edit()
        }

    }

    // Edit mode relabels the title bar, adds delete behind a confirmation dialog, then requests
    // the job, whose result arrives in getJobDetailsSuccess.
    private fun edit() {
        titleBar.setTitle("编辑职位")
        titleBar.setRightText("删除")
        titleBar.setOnRightClickListener {
            TipConfirmDialog(this)
                .setTitle("温馨提示")
                .setDialogMessage("您确定要删除该职位吗？")
                .showCancelButton(true)
                .setOnConfirmListener {
                    // Deletion sends a one-item job list holding only the current id; success
                    // returns through deleteJobSuccess.
                    Presenter.deleteJobJob(
                        PositionPostEntity(
                            arrayListOf(
                                PositionPostEntity.Job(
                                    mId
                                )
                            )
                        )
                    )
                }
                .build()
                .showDialog()
        }
        Presenter.getJobDetails(mId)
    }

    /**
     * 创建职位时的meta data
     */
    private fun firstAdd() {
        // For login role code "B", fills the profile address and coordinates and preselects
        // category "01" before any draft is applied.
        if (UserInfoManager.getLoginInfo().roleCode == "B") {
            mProvinceName = UserInfoManager.getUserInfo().provinceName
            mCityName = UserInfoManager.getUserInfo().cityName
            mDistrictName = UserInfoManager.getUserInfo().districtName
            mAddress = UserInfoManager.getUserInfo().address
            latitude = UserInfoManager.getUserInfo().latitude
            longitude = UserInfoManager.getUserInfo().longitude
            mCurrentPositionIntentionData = PositionIntentionData()
            mCurrentPositionIntentionData!!.code = "01"
            mCurrentPositionIntentionData!!.name = "普工"
            tvJobAddress_qy.text =
                "${mProvinceName}${mCityName}${mDistrictName}${mAddress}"
            tvJobType.text = "普工"
        }

        // The draft is applied after these defaults, so any stored draft values replace them; the
        // same key is written by saveDraft and removed in postJobSuccess.
        var draft = SPUtils.getInstance().getString("draftPositionEntity", null)
        if (!TextUtils.isEmpty(draft)) {
            val draftPositionEntity = GsonUtils.fromJson(draft, PositionEntityV2::class.java)
            showDraft(draftPositionEntity)
        }
    }

    override fun createPresenter(): JobPresenter {
        return JobPresenter(this)
    }

    /**
     * 选择工作性质
     */
    private fun chooseJobNature() {
        // Hides the keyboard so the picker is not covered by an open text field.
        KeyboardUtils.hideSoftInput(this)
        ListPickerManagerV2(this).apply {
            val pickData = mutableListOf<String>()
            pickData.add("小时工")
            pickData.add("正式工")
            pickData.add("临时工")
            pickData.add("寒暑工")
            pickData.add("日结工")
            setPickData(pickData)
            // The picker returns the selected text, which becomes both the label and the value
            // later sent as jobNature.
            setOnItemSelectedListener { result, _ ->
                mJobNature = result
                tvChooseJobNature.text = result
            }
        }.show()
    }

    /**
     * 选择薪资性质
     */
    private fun chooseJobMoney() {
        KeyboardUtils.hideSoftInput(this)
        ListPickerManagerV2(this).apply {
            val pickData = mutableListOf<String>()
            // Enterprise accounts get a daily option as well, though their chooser is hidden in
            // init.
            if (mIsEnterprise || mIsChildEnterprise) {
                pickData.add("月薪")
                pickData.add("日薪")
                pickData.add("时薪")
            } else {
                pickData.add("月薪")
                pickData.add("时薪")
            }
            setPickData(pickData)
            setOnItemSelectedListener { result, _ ->
                mJobMoney = result
                tvChooseJobMoney.text = result
                // Clears the amount and both bounds because a range and a single unit price cannot
                // be carried from one type to the other.
                tvJobMoney.setText(null)
                mMinMoney = null
                mMaxMoney = null
                // Monthly pay shows the range picker trigger; other types hide it and turn
                // tvJobMoney into a typed unit price, which submit parses as a number.
                if (result == "月薪") {
                    vJobMoney.visibility = View.VISIBLE
                    tvJobMoney.hint = "请选择"
                } else {
                    vJobMoney.visibility = View.GONE
                    tvJobMoney.hint = "请输入单价"
                }
            }
        }.show()
    }

    /**
     * 限制性别
     */
    private fun chooseSex() {
        KeyboardUtils.hideSoftInput(this)
        ListPickerManagerV2(this).apply {
            val pickData = mutableListOf<String>()
            pickData.add("限男生")
            pickData.add("限女生")
            pickData.add("男女不限")
            setPickData(pickData)
            setOnItemSelectedListener { result, _ ->
                tvSex.text = result
            }
        }.show()
    }

    /**
     * 岗位类型
     */
    private fun chooseJobType() {
        KeyboardUtils.hideSoftInput(this)

        // Passes the current category, when one exists, as a one-item list so the popup can show
        // it as already chosen.
        val list = if (mCurrentPositionIntentionData != null) ArrayList<PositionIntentionData>().apply {
             add(mCurrentPositionIntentionData!!)
         } else null

        val pop = PositionIntentionChoosePop<PositionIntentionData>(
            this,
            1,
            list
        )
        mPositionIntentionChoosePop = pop
        pop.setOnTagChooseListener(object :
            PositionIntentionChoosePop.OnTagChooseListener<PositionIntentionData> {
            override fun onTagChoose(items: List<PositionIntentionData?>?) {
                // Keeps only the first chosen item; a null or empty result leaves the previous
                // category in place.
                if (items?.isNotEmpty() == true) {
                    mCurrentPositionIntentionData = items[0]
                    // The label shows tagName, while submit sends the category's code and name.
                    tvJobType.text = mCurrentPositionIntentionData?.tagName
                }
            }

        })
        mPositionIntentionChoosePop!!.show()

    }

    /**
     * 选择企业
     */
    private fun chooseJobEnterprise() {
        KeyboardUtils.hideSoftInput(this)
        // Opens the enterprise list in clContent with the current choice; the callback replaces
        // the choice and its label.
        MyFragmentUtilsWrapper.addDefaultFromBottom(
            supportFragmentManager,
            AttributiveEnterpriseFragment.newInstance(mCurrentSelectedEnterpriseEntity) {
                mCurrentSelectedEnterpriseEntity = it
                tvJobEnterprise.text = it.enterpriseName
            }, R.id.clContent
        )
    }

    /**
     * 展示标准化 还是 填写
     */
    private fun openJobDesc() {
        KeyboardUtils.hideSoftInput(this)
        MyFragmentUtilsWrapper.addDefaultFromBottom(
            supportFragmentManager,
            ReleasePositionDescFragment.newInstance(mStandardInfo).apply {
                setInfoCallback {
                    mStandardInfo = it
                    mModel = it.model
                    // The label is whatever StandardInfo.toString() produces for the returned
                    // info.
                    this@ReleasePositionActivityV2.tvJobDesc.text = mStandardInfo.toString()
                }
            },
            R.id.clContent
        )
    }

    private fun openKeyword() {
        KeyboardUtils.hideSoftInput(this)
        MyFragmentUtilsWrapper.addDefaultFromBottom(
            supportFragmentManager,
            PositionKeywordFragment.newInstance(jobWorkGw, jobWorkOther, jobWorkZdy,jobWorkXzfl).apply {
                setCallback {
                    // Splits the returned items by value code, A to jobWorkGw, B to jobWorkXzfl, C
                    // to jobWorkOther and D to jobWorkZdy; items with any other code are dropped.
                    // Example: [(A,"x"),(B,"y")] gives gw=["x"], xzfl=["y"] and empty lists for
                    // the other two.
                    jobWorkGw = it.filter { it.value == "A" }.map { it.text }
                    jobWorkXzfl = it.filter { it.value == "B" }.map { it.text }
                    jobWorkOther = it.filter { it.value == "C" }.map { it.text }
                    jobWorkZdy = it.filter { it.value == "D" }.map { it.text }
                    this@ReleasePositionActivityV2.tvKeyWord.text = handlerKeywordString()
                }

            }, R.id.clContent
        )

    }

    // Joins the groups in the order Gw, Xzfl, Other, Zdy and skips null ones. Example: gw=["a"],
    // xzfl=["b"] gives "a,b"; with nothing chosen the result is "", which submit rejects.
    private fun handlerKeywordString(): String {
        val list = mutableListOf<String>()
        jobWorkGw?.let {
            list.addAll(it)
        }
        jobWorkXzfl?.let {
            list.addAll(it)
        }
        jobWorkOther?.let {
            list.addAll(it)
        }
        jobWorkZdy?.let {
            list.addAll(it)
        }
        return list.joinToString(",")
    }

    private fun chooseJobWelfare() {

    }

    // Sends the current address and coordinates so the picker can open on them; the reply arrives
    // in onActivityResult under REQ_CODE.
    private fun chooseJobAddress() {
        KeyboardUtils.hideSoftInput(this)
        ChooseAddressLocActivity.start(
            this,
            longitude,
            latitude,
            mProvinceName,
            mCityName,
            mDistrictName,
            mAddress,
            ChooseAddressLocActivity.REQ_CODE
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Applies the reply whenever data is present for REQ_CODE, whatever resultCode says.
        if (requestCode == ChooseAddressLocActivity.REQ_CODE && data != null) {
            this.longitude = data.getDoubleExtra("longitude", 0.0)
            this.latitude = data.getDoubleExtra("latitude", 0.0)
            this.mCompanyCode = data.getStringExtra("companyCode")
            this.mProvinceName = data.getStringExtra("provinceName")
            this.mCityName = data.getStringExtra("cityName")
            this.mDistrictName = data.getStringExtra("districtName")
            mAddress = data.getStringExtra("address")
            tvJobAddress_qy.text =
                "${mProvinceName}${mCityName}${mDistrictName}${data.getStringExtra("address")}"
        }
    }


    // Checks run in a fixed order; the first failure shows one tip and returns before anything is
    // built or sent.
    private fun submit() {
        if (TextUtils.isEmpty(etJobTitle.text)) {
            showTip("请输入职位名称")
            return
        }
        if ((mIsEnterprise || mIsChildEnterprise) && mCurrentPositionIntentionData == null) {
            showTip("请选择职位类别")
            return
        }
        // The head count must parse as an Int, so "5" passes while "" or "abc" stops here.
        if (etJobPeople.text.toString().toIntOrNull() == null) {
            showTip("请输入招聘人数")
            return
        }

        // Any account needs a non-empty amount; a personal account with a non-monthly type also
        // needs a number. Example: 时薪 with "25.5" passes, and "abc" stops here.
        if (TextUtils.isEmpty(tvJobMoney.text) || ((mIsEnterprise || mIsChildEnterprise).not() && "月薪" != mJobMoney
                    && tvJobMoney.text.toString().toDoubleOrNull() == null)) {
            showTip("请选择薪资范围")
            return
        }

        if (mStandardInfo == null) {
            showTip("请输入职位描述")
            return
        }
        if (TextUtils.isEmpty(tvKeyWord.text)) {
            showTip("请选择关键字")
            return
        }

        // The address check tests roleType "B" directly, so it applies only to main enterprise
        // accounts.
        if (UserInfoManager.getUserInfo().roleType == "B" && TextUtils.isEmpty(tvJobAddress_qy.text)) {
            showTip("请选择工作地址")
            return
        }

        val positionEntity = PositionEntityV2()
        positionEntity.jobId = mId
        positionEntity.jobTitle = etJobTitle.text.toString()
        positionEntity.jobNature = mJobNature //工作性质 正式工 小时工
        if ((mIsEnterprise || mIsChildEnterprise).not()) {//个人
            if ("月薪" == mJobMoney) {
                positionEntity.salaryType = mJobMoney //薪资性质 月薪 时薪 日薪
                positionEntity.salaryFrom = mMinMoney?.toDouble()
                positionEntity.salaryTo = mMaxMoney?.toDouble()
            } else {
                positionEntity.salaryFrom = tvJobMoney.text.toString().toDouble()
                positionEntity.salaryTo = 0.0
                positionEntity.salaryType = mJobMoney
            }
        } else {
            // Enterprise posts are always sent as monthly pay with the picked bounds.
            positionEntity.salaryType = "月薪"
            positionEntity.salaryFrom = mMinMoney?.toDouble()
            positionEntity.salaryTo = mMaxMoney?.toDouble()
        }

        // toInt cannot fail here because the head count check already passed.
        positionEntity.vacancy = etJobPeople.text.toString().toInt()
        //只有企业 有岗位类型和经纬度
        if (mIsEnterprise || mIsChildEnterprise) {
            // The !! holds because submit already returned for enterprise accounts with no
            // category.
            positionEntity.jobType = mCurrentPositionIntentionData!!.code
            positionEntity.jobTypeDesc = mCurrentPositionIntentionData!!.name

            positionEntity.longitude = longitude
            positionEntity.latitude = latitude
        }

        // Example: zpyq "A", xzfl "B", gznr "C" becomes "A@gwy&B@gwy&C"; both restore paths split
        // on the same marker, and postJobSuccess passes mJobDesc on.
        if (mModel == "1") {//标准化描述 三段用 @gwy& 拼接
            mJobDesc =
                "${mStandardInfo!!.zpyq}@gwy&${mStandardInfo!!.xzfl}@gwy&${mStandardInfo!!.gznr}"
            positionEntity.description = mJobDesc
        } else {
            mJobDesc = mStandardInfo!!.desc
            positionEntity.description = mJobDesc
        }

        positionEntity.benefits = jobWorkXzfl //福利
        // Removes the "岁" suffix from the age label, so "18 ~ 25岁" is sent as "18 ~ 25"; an unset
        // label is sent as "".
        positionEntity.ageRange = tvAge.text.toString().replace("岁", "")
        positionEntity.sexWhere = tvSex.text.toString()
        // This is filled from the loaded job and from the address picker result, so it stays null
        // on a new post unless an address was picked in this session.
        positionEntity.companyAddressCode = mCompanyCode//地址编号
        // Only enterprise posts carry the address fields, while the coordinates were set above for
        // the same roles.
        if (mIsEnterprise || mIsChildEnterprise) {//企业的话才有地址
            positionEntity.provName = mProvinceName
            positionEntity.cityName = mCityName
            positionEntity.boroName = mDistrictName
            positionEntity.address = mAddress
        }
        positionEntity.publishType = mModel
        // Enterprise fields are included only when one was chosen or restored.
        mCurrentSelectedEnterpriseEntity?.let {
            positionEntity.enterpriseCode = it.enterpriseCode
            positionEntity.enterpriseName = it.enterpriseName
        }

        // Together with benefits (jobWorkXzfl) these carry all four keyword groups.
        positionEntity.jobWorkGw = jobWorkGw
        positionEntity.jobWorkOther = jobWorkOther
        positionEntity.jobWorkZdy = jobWorkZdy

        // The presenter reports success through postJobSuccess.
        Presenter.postJob(positionEntity)
    }

    /**
    选择年龄段控件
     */
    class AgeInfo : IPickerViewData {
        var age = 0
        override fun getPickerViewText(): String {
            return age.toString()
        }
    }

    private fun chooseAge() {
        KeyboardUtils.hideSoftInput(this)
        // Parallel lists: options2Items[i] holds the maximum choices for options1Items[i].
        val options1Items: MutableList<AgeInfo> = ArrayList()
        val options2Items: MutableList<List<AgeInfo>> = ArrayList()
        // Minimum ages run from 16 to 59. Each maximum list starts at min+1 and ends at 60, so the
        // maximum is always above the minimum. A pick of 18 and 25 shows "18 ~ 25岁".
        for (i in 16..59) {
            val ageInfo = AgeInfo()
            ageInfo.age = i
            options1Items.add(ageInfo)
            val list = java.util.ArrayList<AgeInfo>()
            for (j in i + 1..60) {
                val ageInfo2 = AgeInfo()
                ageInfo2.age = j
                list.add(ageInfo2)
            }
            options2Items.add(list)
        }
        // options1 selects the minimum, and option2 indexes into that minimum's own list of
        // maximums.
        val pvOptions =
            OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
                val tx: String =
                    options1Items.get(options1).age.toString().toString() + " ~ " + options2Items.get(
                        options1
                    ).get(option2).age + "岁"

                tvAge.text = tx
            })
                .setTitleText("请选择年龄范围")
                .setTitleColor(Color.parseColor("#cdcdcd"))
                .setLabels("至", "", "")
                .isCenterLabel(true)
                .setSubmitColor(Color.parseColor("#FF730F"))
                .setCancelColor(Color.parseColor("#cdcdcd"))
                .build<AgeInfo>()
        // A null third level gives a two-column picker.
        pvOptions.setPicker(options1Items, options2Items, null)
        pvOptions.show()
    }

    /**
    选择薪资范围控件
     */
    class MoneyInfo : IPickerViewData {
        var money = 0
        override fun getPickerViewText(): String {
            return money.toString()
        }
    }

    /**
     * 根据薪资性质 展示薪酬范围选择
     */
    private fun chooseMoneyRange(jobMoney: String) {
        KeyboardUtils.hideSoftInput(this)
        val minMoneyItems: MutableList<MoneyInfo> = ArrayList()
        val maxMoneyItems: MutableList<List<MoneyInfo>> = ArrayList()

        when (jobMoney) {

            "月薪" -> {
                for (i in 2000..19000 step 1000) {
                    val minInfo = MoneyInfo()
                    minInfo.money = i
                    minMoneyItems.add(minInfo)
                    val list = java.util.ArrayList<MoneyInfo>()
                    for (j in i + 1000..20000 step 1000) {
                        val maxInfo = MoneyInfo()
                        maxInfo.money = j
                        list.add(maxInfo)
                    }
                    maxMoneyItems.add(list)
                }
            }
            "日薪" -> {
                for (i in 100..950 step 50) {
                    val minInfo = MoneyInfo()
                    minInfo.money = i
                    minMoneyItems.add(minInfo)
                    val list = java.util.ArrayList<MoneyInfo>()
                    for (j in i + 50..1000 step 50) {
                        val maxInfo = MoneyInfo()
                        maxInfo.money = j
                        list.add(maxInfo)
                    }
                    maxMoneyItems.add(list)
                }
            }
            else -> {
                for (i in 10..45 step 5) {
                    val minInfo = MoneyInfo()
                    minInfo.money = i
                    minMoneyItems.add(minInfo)
                    val list = java.util.ArrayList<MoneyInfo>()
                    for (j in i + 5..50 step 5) {
                        val maxInfo = MoneyInfo()
                        maxInfo.money = j
                        list.add(maxInfo)
                    }
                    maxMoneyItems.add(list)
                }
            }
        }

        val pvOptions =
            OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
                this.mMinMoney = minMoneyItems.get(options1).money
                this.mMaxMoney = maxMoneyItems.get(options1).get(option2).money

                if (mMinMoney!! >= mMaxMoney!!) {
                    showTip("最小薪酬必须小于最大薪酬")
                    return@OnOptionsSelectListener
                }

                // Example: picking 2000 and 3000 shows "2000 ~ 3000元".
                tvJobMoney.setText("${mMinMoney} ~ ${mMaxMoney}元")
            })
                .setTitleText("请选择薪酬范围")
                .setTitleColor(Color.parseColor("#cdcdcd"))
                .setLabels("至", "", "")
                .isCenterLabel(true)
                .setSubmitColor(Color.parseColor("#FF730F"))
                .setCancelColor(Color.parseColor("#cdcdcd"))
                .build<MoneyInfo>()
        pvOptions.setPicker(minMoneyItems, maxMoneyItems, null)
        pvOptions.show()
    }

    // The success flag is set before finish() so the onPause that follows skips saveDraft; the
    // RxBus event lets other screens react to the new post.
    override fun postJobSuccess(jid: String) {
        mIsPostSuccess = true
        RxBus.getDefault().post(NotifyPostJobSuccessEvent())
        val shopName: String?
        var price: String
        // Enterprise accounts show their own user name as the shop; personal accounts show the
        // chosen enterprise's name, which may be null.
        if (mIsEnterprise || mIsChildEnterprise) {
            shopName = UserInfoManager.getUserInfo().userName
        } else {
            shopName = mCurrentSelectedEnterpriseEntity?.enterpriseName
        }
        // Enterprise and monthly posts show both bounds joined by "~", each formatted by
        // PriceUtils.formatPriceInteger; other posts show only the minimum followed by "元".
        if (mIsEnterprise || mIsChildEnterprise || (mJobMoney == "月薪")) {
            price = "${PriceUtils.formatPriceInteger(mMinMoney?.toString())}~${PriceUtils.formatPriceInteger(
                mMaxMoney?.toString()
            )}"
        } else {
            price = "${PriceUtils.formatPriceInteger(mMinMoney?.toString())}元"

        }
        // Null city, shop and description become empty strings before the success screen receives
        // them.
        ReleasePositionSuccessActivity.start(
            this,
            jid,
            etJobTitle.text.toString(),
            mCityName ?: "",
            price,
            tvKeyWord.text.toString(),
            shopName ?: "",
            mJobDesc ?: ""
        )
        SPUtils.getInstance().remove("draftPositionEntity")
        finish()
    }

    // Restores the form from the loaded job; a null entity changes nothing. The steps follow
    // showDraft so both sources fill the same fields.
    override fun getJobDetailsSuccess(positionEntity: PositionEntityV2?) {
        positionEntity?.let {
            mModel = it.publishType
            etJobTitle.setText(it.jobTitle)
            // An empty job nature falls back to the role's default, "小时工" for personal accounts
            // and "正式工" for enterprise ones.
            mJobNature =
                if ((mIsEnterprise || mIsChildEnterprise).not()) {
                    if (TextUtils.isEmpty(it.jobNature)) {
                        "小时工"
                    } else {
                        it.jobNature!!
                    }
                } else {
                    if (TextUtils.isEmpty(it.jobNature)) "正式工" else it.jobNature!!
                }
            tvChooseJobNature.text = mJobNature
            etJobPeople.setText(it.vacancy?.toString())
            tvSex.text = it.sexWhere
            tvAge.text = it.ageRange
            // Enterprise accounts restore the category, the address parts and the address code,
            // and rebuild the address label from them.
            if (mIsEnterprise || mIsChildEnterprise) {
                mCurrentPositionIntentionData = PositionIntentionData()
                mCurrentPositionIntentionData!!.code = it.jobType
                mCurrentPositionIntentionData!!.name = it.jobTypeDesc
                tvJobType.text = it.jobTypeDesc
                mProvinceName = it.province
                mCityName = it.city
                mDistrictName = it.district
                mAddress = it.address
                mCompanyCode = it.companyAddressCode
                tvJobAddress_qy.text = "${mProvinceName}${mCityName}${mDistrictName}${it.address}"
            }
            if ((mIsEnterprise || mIsChildEnterprise).not()) {
                tvChooseJobMoney.visibility = View.VISIBLE
                // An empty salary type means monthly; the monthly range label is written only when
                // both bounds exist.
                mJobMoney = if (TextUtils.isEmpty(it.salaryType)) "月薪" else it.salaryType!!
                if ("月薪" == mJobMoney) {
                    mMinMoney = it.salaryFrom?.toInt()
                    mMaxMoney = it.salaryTo?.toInt()
                    if (mMinMoney != null && mMaxMoney != null) {
                        tvJobMoney.setText("${mMinMoney} ~ ${mMaxMoney}元")
                        tvChooseJobMoney.text = mJobMoney
                    }
                } else if ("日薪" == mJobMoney) {
                    // Single-price types hide the range trigger, show salaryFrom as the typed
                    // price and set mMaxMoney to 0.
                    vJobMoney.visibility = View.GONE
                    mMinMoney = it.salaryFrom?.toInt()
                    mMaxMoney = 0
                    tvJobMoney.setText("${mMinMoney}")
                    tvChooseJobMoney.text = mJobMoney
                } else {
                    vJobMoney.visibility = View.GONE
                    mMinMoney = it.salaryFrom?.toInt()
                    mMaxMoney = 0
                    tvJobMoney.setText("${mMinMoney}")
                    tvChooseJobMoney.text = mJobMoney
                }
            } else {
                // Enterprise accounts always show a formatted range and keep the type chooser
                // hidden.
                mMinMoney = it.salaryFrom?.toInt()
                mMaxMoney = it.salaryTo?.toInt()
                tvChooseJobMoney.visibility = View.GONE
                tvJobMoney.setText(
                    "${PriceUtils.formatPriceInteger(mMinMoney.toString())}~${PriceUtils.formatPriceInteger(
                        mMaxMoney.toString()
                    )}元"
                )

            }

            // Example: "A@gwy&B@gwy&C" is labelled "A、B、C" and becomes StandardInfo with zpyq "A",
            // xzfl "B" and gznr "C".
            if (mModel == "1") {
                mJobDesc = it.description
                tvJobDesc.text = mJobDesc?.replace("@gwy&", "、")
                mJobDesc?.split("@gwy&")?.let {
                    mStandardInfo = ReleasePositionDescFragment.StandardInfo(mModel, "${it[0]}", "${it[1]}", "${it[2]}", null)
                }
            } else {
                mJobDesc = it.description
                // Other modes keep the whole text as desc, with the three sections left null.
                mStandardInfo = ReleasePositionDescFragment.StandardInfo(mModel, null, null, null, mJobDesc)
                tvJobDesc.text = mJobDesc
            }

            jobWorkXzfl = it.benefits//福利
            jobWorkGw = it.jobWorkGw
            jobWorkOther = it.jobWorkOther
            jobWorkZdy = it.jobWorkZdy

            // Missing coordinates fall back to 0.0.
            longitude = it.longitude ?: 0.0
            latitude = it.latitude ?: 0.0
            // The keyword label is rebuilt from the restored groups in the same order that
            // handlerKeywordString uses.
            tvKeyWord.text = handlerKeywordString()

            // Tests only mIsEnterprise, so personal and child accounts both get the enterprise
            // back when a code is present.
            if (!mIsEnterprise && it.enterpriseCode != null) {
                mCurrentSelectedEnterpriseEntity =
                    FactoryInfo(it.enterpriseCode, it.enterpriseName)
                tvJobEnterprise.text = it.enterpriseName
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the welfare popup if one was created.
        mWelfareChoosePop?.dismiss()
    }

    // Runs on every pause, including leaving the app, so a new post keeps its latest input.
    override fun onPause() {
        super.onPause()
        saveDraft()
    }

    //新建职位时保存草稿
    private fun saveDraft() {
        // In edit mode nothing is drafted, so a stored draft only ever belongs to a new post.
        if (TextUtils.isEmpty(mId).not()) {
            //不保留 编辑状态
            return
        }
        if (mIsPostSuccess) {
            return
        }
        val positionEntity = PositionEntityV2()
        positionEntity.jobTitle = etJobTitle.text.toString()
        positionEntity.jobNature = mJobNature //工作性质 正式工 小时工
        if ((mIsEnterprise || mIsChildEnterprise).not()) {
            if ("月薪" == mJobMoney) {
                positionEntity.salaryType = mJobMoney //薪资性质 月薪 时薪 日薪
                positionEntity.salaryFrom = mMinMoney?.toDouble()
                positionEntity.salaryTo = mMaxMoney?.toDouble()
            } else {
                positionEntity.salaryType = mJobMoney
                positionEntity.salaryFrom = tvJobMoney.text?.toString()?.toDoubleOrNull()
                positionEntity.salaryTo = 0.0
            }
            // Only personal drafts keep the chosen enterprise.
            mCurrentSelectedEnterpriseEntity?.let {
                positionEntity.enterpriseCode = it.enterpriseCode
                positionEntity.enterpriseName = it.enterpriseName
            }
        } else {
            positionEntity.salaryType = "月薪"
            positionEntity.salaryFrom = mMinMoney?.toDouble()
            positionEntity.salaryTo = mMaxMoney?.toDouble()

            positionEntity.jobType = mCurrentPositionIntentionData?.code
            positionEntity.jobTypeDesc = mCurrentPositionIntentionData?.name

        }
        // The head count is stored only when typed; text that is not a number is stored as null.
        if (TextUtils.isEmpty(etJobPeople.text).not()) {
            positionEntity.vacancy = etJobPeople.text.toString().toIntOrNull()
        }
        positionEntity.publishType = mModel

        LogUtils.dTag(" mModel", "saveDraft  ${mStandardInfo?.desc}")
        // Here mode "0" stores the plain desc, and any other mode joins the three sections only
        // when description info exists.
        if (mModel == "0") {
            positionEntity.description = mStandardInfo?.desc
        } else {
            mStandardInfo?.let {
                mJobDesc = it.zpyq + "@gwy&" + it.xzfl + "@gwy&" + it.gznr
                positionEntity.description = mJobDesc
            }
        }

        positionEntity.sexWhere = tvSex.text.toString()
        // The age label is stored with its "岁" suffix so showDraft can put it back exactly as
        // shown.
        positionEntity.ageRange = tvAge.text.toString()
        positionEntity.benefits = jobWorkXzfl//福利
        positionEntity.jobWorkGw = jobWorkGw
        positionEntity.jobWorkOther = jobWorkOther
        positionEntity.jobWorkZdy = jobWorkZdy
        // Coordinates and address parts are saved for every role, and showDraft reads the address
        // parts only for enterprise accounts.
        positionEntity.longitude = longitude
        positionEntity.latitude = latitude
        positionEntity.province = mProvinceName
        positionEntity.city = mCityName
        positionEntity.district = mDistrictName
        positionEntity.address = mAddress
        // Writes only when the role's emptiness check on the entity (isLwEmpty or isQyEmpty) is
        // false; otherwise any earlier draft stays stored.
        if ((mIsEnterprise || mIsChildEnterprise).not()) {
            //判断是否都为空
            if (!positionEntity.isLwEmpty) {
                SPUtils.getInstance().put("draftPositionEntity", GsonUtils.toJson(positionEntity))
            }
        } else {
            if (!positionEntity.isQyEmpty) {
                SPUtils.getInstance().put("draftPositionEntity", GsonUtils.toJson(positionEntity))
            }
        }
    }

    // Applies a stored draft the same way getJobDetailsSuccess applies a loaded job, except that
    // the address label needs a province, city and address, and the enterprise range label needs
    // both bounds. The address code is not restored.
    private fun showDraft(draftPositionEntity: PositionEntityV2) {

        draftPositionEntity.let {
            mModel = it.publishType
            etJobTitle.setText(it.jobTitle)
            mJobNature =
                if ((mIsEnterprise || mIsChildEnterprise).not()) {
                    if (TextUtils.isEmpty(it.jobNature)) {
                        "小时工"
                    } else {
                        it.jobNature!!
                    }
                } else {
                    if (TextUtils.isEmpty(it.jobNature)) "正式工" else it.jobNature!!
                }
            tvChooseJobNature.text = mJobNature
            etJobPeople.setText(it.vacancy?.toString())
            tvSex.text = it.sexWhere
            tvAge.text = it.ageRange
            if (mIsEnterprise || mIsChildEnterprise) {
                mCurrentPositionIntentionData = PositionIntentionData()
                mCurrentPositionIntentionData!!.code = it.jobType
                mCurrentPositionIntentionData!!.name = it.jobTypeDesc
                tvJobType.text = it.jobTypeDesc
                mProvinceName = it.province
                mCityName = it.city
                mDistrictName = it.district
                mAddress = it.address
                if (TextUtils.isEmpty(mProvinceName).not() && TextUtils.isEmpty(mCityName).not() && TextUtils.isEmpty(
                        it.address
                    ).not()
                ) {
                    tvJobAddress_qy.text = "${mProvinceName}${mCityName}${mDistrictName}${it.address}"
                }
            }
            // All personal non-monthly types share one branch here, which hides the range trigger
            // and shows salaryFrom as the typed price.
            if ((mIsEnterprise || mIsChildEnterprise).not()) {
                tvChooseJobMoney.visibility = View.VISIBLE
                mJobMoney = if (TextUtils.isEmpty(it.salaryType)) "月薪" else it.salaryType!!
                if ("月薪" == mJobMoney) {
                    vJobMoney.visibility = View.VISIBLE
                    mMinMoney = it.salaryFrom?.toInt()
                    mMaxMoney = it.salaryTo?.toInt()
                    if (mMinMoney != null && mMaxMoney != null) {
                        tvJobMoney.setText("${mMinMoney} ~ ${mMaxMoney}元")
                        tvChooseJobMoney.text = mJobMoney
                    }
                } else {
                    vJobMoney.visibility = View.GONE
                    mMinMoney = it.salaryFrom?.toInt()
                    mMaxMoney = 0
                    tvJobMoney.setText("${mMinMoney}")
                    tvChooseJobMoney.text = mJobMoney
                }
            } else {
                mMinMoney = it.salaryFrom?.toInt()
                mMaxMoney = it.salaryTo?.toInt()
                tvChooseJobMoney.visibility = View.GONE
                if(mMinMoney!=null && mMaxMoney!=null){
                    tvJobMoney.setText("${PriceUtils.formatPriceInteger(mMinMoney?.toString())}~${PriceUtils.formatPriceInteger(
                        mMaxMoney?.toString()
                    )}元")
                }
            }

            LogUtils.dTag(" mModel", "showDraft  ${it.description}")

            // Uses the same "@gwy&" split as getJobDetailsSuccess for the three-part mode.
            if (mModel == "1") {
                mJobDesc = it.description
                tvJobDesc.text = mJobDesc?.replace("@gwy&", "、")
                mJobDesc?.split("@gwy&")?.let {
                    mStandardInfo = ReleasePositionDescFragment.StandardInfo(mModel, "${it[0]}", "${it[1]}", "${it[2]}", null)
                }
            } else {
                mJobDesc = it.description
                mStandardInfo = ReleasePositionDescFragment.StandardInfo(mModel, null, null, null, mJobDesc)
                tvJobDesc.text = mJobDesc
            }

            jobWorkXzfl = it.benefits//福利
            jobWorkGw = it.jobWorkGw
            jobWorkOther = it.jobWorkOther
            jobWorkZdy = it.jobWorkZdy
            longitude = it.longitude ?: 0.0
            latitude = it.latitude ?: 0.0
            tvKeyWord.text = handlerKeywordString()

            if (!mIsEnterprise && it.enterpriseCode != null) {
                mCurrentSelectedEnterpriseEntity =
                    FactoryInfo(it.enterpriseCode, it.enterpriseName)
                tvJobEnterprise.text = it.enterpriseName
            }
        }
    }

    // Posts the same refresh event as a new post, closes any open detail screen for the job, then
    // closes this screen.
    override fun deleteJobSuccess(jid: String?) {
        showTip("删除成功")
        RxBus.getDefault().post(NotifyPostJobSuccessEvent())
        ActivityUtils.finishActivity(PositionDetailActivityV2::class.java)
        finish()
    }

    // Supplies the layout whose views the synthetic imports reference.
    override fun getLayoutId(): Int {
        return R.layout.release_position_activity_v2
    }

}
