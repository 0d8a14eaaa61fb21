/*
 * Shows a paged, filterable list of staff for the status passed in arguments, with a strip of
 * factories and their entry counts above it, multi-selection for batch actions, and a keyword
 * search mode. Filters live in mConditionPopupInfo, which the condition popup, the today/yesterday
 * buttons, the search box and picker results all edit. getListData reads them on every load, and
 * onResume triggers a reload. StaffManagementPresenter performs the requests and answers through
 * the View callbacks, which fill the adapter, update counters and dismiss any action popups that
 * are open. Pickers started for a result come back through onActivityResult, which writes the
 * chosen id and title into the matching info object and asks the popup held in a field to redraw.
 */
package com.gb.meltetia.modules.workbench.staffmanagement

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.main.TopMenuManager
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeActivity
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeInfo
import com.gb.meltetia.modules.web.X5WebActivity
import com.gb.meltetia.modules.workbench.resignmanager.chooseleavepeople.ChooseLeavePeopleFragment
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.widget.SpacesItemDecoration
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.pop.staffpop.ConditionPopup
import com.gb.meltetia.widget.pop.staffpop.LevelJobPopup
import com.gb.meltetia.widget.pop.staffpop.OnJobPopup
import com.gb.meltetia.widget.pop.staffpop.ResetFactoryPopup
import com.gb.meltetia.widget.pop.staffpop.ResetJobPopup
import com.gb.meltetia.widget.pop.staffpop.StaffArrangePopup
import com.gb.meltetia.widget.pop.staffpop.UnitPricePopup
import com.gb.meltetia.widget.pop.staffpop.UpdateSourcePopup
import com.gb.gongwuyuanqiyeduan.R
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.onjob_staff_management_fragment.*
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 页面功能：在职员工
 */
class OnJobStaffManagementFragment :
    BaseListFragment<StaffManagementAdapter, StaffManagementPresenter>(),
    StaffManagementContact.View {
    /**
     * Adapter for the factory strip. It stays null until getWageEnterpriseListOnExistDataSuccess
     * builds it, so onActivityResult can only sync the strip after that response has arrived.
     */
    private var mOnJobFactoryStaffAdapter: OnJobFactoryStaffAdapter? =
        null
    /**
     * Staff status read from the "state" argument in init. It is passed to the adapter, the
     * arrange and condition popups and every list request.
     */
    private var mStatue: Int = 1

    /**
     * Shared filter criteria. One instance outlives every ConditionPopup built from it, so choices
     * survive closing and reopening the popup, and getListData reads from it.
     */
    private val mConditionPopupInfo: ConditionPopup.ConditionPopupInfo by lazy {
        ConditionPopup.ConditionPopupInfo()
    }

    /**
     * These three info objects collect picker results for the source, reset-job and reset-factory
     * popups. onActivityResult fills them according to the request code.
     */
    val mSourcePopupInfo: UpdateSourcePopup.SourcePopupInfo by lazy {
        UpdateSourcePopup.SourcePopupInfo()
    }
    val mResetJobPopupInfo: ResetJobPopup.ResetJobPopupInfo by lazy {
        ResetJobPopup.ResetJobPopupInfo()
    }
    val mResetFacPopupInfo: ResetFactoryPopup.ResetFacPopupInfo by lazy {
        ResetFactoryPopup.ResetFacPopupInfo()
    }
    var mSeeType = -1
    /**
     * References to action popups, kept so that onActivityResult can redraw them and
     * operateSuccess or leaveSuccess can dismiss them. Each may be null, so every use is a safe
     * call.
     */
    var mLevelJobPopup: LevelJobPopup? = null
    var mResetJobPopup: ResetJobPopup? = null
    var mOnJobPopup: OnJobPopup? = null
    var mUnitPricePopup: UnitPricePopup? = null
    var mUpdateSourcePopup: UpdateSourcePopup? = null
    var mResetFactoryPopup: ResetFactoryPopup? = null
    private var mConditionPopup: ConditionPopup? = null
    internal var mIsConditionClick = false//是否在职员工条件点击查询
    /**
     * Set only through newInstance and kept in this field, not in the arguments Bundle. When
     * present, tapping a row hands back the row's id and userName instead of opening the detail
     * page.
     */
    private var mFragmentCallback: ((String, String) -> Unit)? = null

    /**
     * Request codes for ChooseRoleTypeActivity results. Each code routes the picked entry to a
     * different field of an info object in onActivityResult.
     */
    companion object {
        const val REQ_CONDITION_YGDW = 101
        const val REQ_CONDITION_GYS = 102
        const val REQ_CONDITION_ZPRY = 103
        const val REQ_SOURCE_ZPRY = 106
        const val REQ_SOURCE_GYS = 105
        const val REQ_RESET_YGDW = 109
        const val REQ_RESET_FAC = 110

        /**
         * eid and eName preselect the ygdw filter and set the title. isToday limits the date range
         * to the current day, and isFacSearchJump opens straight into search mode; init applies
         * all of these.
         */
        @JvmStatic
        fun newInstance(
            state: Int,
            eid: String? = null,
            isToday: Boolean,
            isFacSearchJump: Boolean,
            eName: String?,
            fragmentCallback: ((String, String) -> Unit)?
        ) =
            OnJobStaffManagementFragment().apply {
                mFragmentCallback = fragmentCallback
                arguments = Bundle().apply {
                    putInt("state", state)
                    putString("eid", eid)
                    putBoolean("isToday", isToday)
                    putBoolean("isToday", isToday)
                    putBoolean("isFacSearchJump", isFacSearchJump)
                    putString("eName", eName)
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // Reloads whenever the fragment resumes. Returning from a picker, the detail page or a
        // form therefore shows current data under the filters as they now stand.
        getListData()
    }

    override fun createPresenter(): StaffManagementPresenter {
        // The presenter reports back through this fragment's StaffManagementContact.View methods,
        // such as getStaffListSuccess, operateSuccess and leaveSuccess.
        return StaffManagementPresenter(this, mContext)
    }

    override fun getAdapter(): StaffManagementAdapter {
        val staffManagementAdapter = StaffManagementAdapter(mStatue)
        // Tapping a row's check icon flips that row's isCheck, recounts the selection for the
        // label and keeps the select-all box in step.
        staffManagementAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ivItem -> {
                    val item = staffManagementAdapter.getItem(position)
                    item.isCheck = !item.isCheck
                    val size = getSelectedItem().size
                    tvSelectNum.text = SpanUtils().append("已选 ")
                        .setForegroundColor(Color.parseColor("#ff999999"))
                        .append(size.toString()).setForegroundColor(Color.parseColor("#FFFF730F"))
                        .create()
                    // Setting cbAll fires its listener, whose guards keep single taps intact. With
                    // 3 rows all checked, unchecking one gives 2 == 3 false, so cbAll turns off;
                    // the listener sees 2 != 3 and clears nothing.
                    cbAll.isChecked = size == staffManagementAdapter.data.size
                    staffManagementAdapter.notifyDataSetChanged()

                }
            }
        }
        return staffManagementAdapter
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Pads the title container by the status bar height, so the title is not drawn under the
        // status bar.
        mImmersionBar.titleBar(fl_title).init()
    }

    /**
     * Copies each row's id into employeeId before filtering, so every row, selected or not,
     * carries employeeId. The result is a new list holding only the checked rows, and it is empty
     * when none are checked.
     */
    internal fun getSelectedItem(): MutableList<StaffInfo> {
        mAdapter.data.forEach {
            it.employeeId = it.id
        }
        return mAdapter.data.filter {
            it.isCheck
        }.toMutableList()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)

        // Without a callback, the presenter fetches details and answers in getStaffDetails. With
        // one, the row's id and userName are handed back and nothing is opened here.
        if (mFragmentCallback == null) {
            Presenter.getStaffDetails(mAdapter.getItem(position).id)
        } else {
            mFragmentCallback?.let {
                it(mAdapter.getItem(position).id, mAdapter.getItem(position).userName)
            }

        }

    }

    /**
     * Presenter callback after a detail request; the object argument is not used. The page gets
     * the id plus the current user's number and name, URL-encoded so that spaces and non-ASCII
     * characters survive the query string.
     */
    override fun getStaffDetails(`object`: Any?, id: String) {
        X5WebActivity.start(
            mContext,
            "http://api.sample-host.example/Content/one_key_recruitment/ab/index.html#/hireInfo?id=$id&modifiedNo=${Uri.encode(UserInfoManager.getUserInfo().userNo)}&modifyName=${Uri.encode(UserInfoManager.getUserInfo().userName)}&type=1"
        )
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // The !! throws if the fragment was created without arguments; newInstance always supplies
        // them. A missing "state" key reads as 0.
        mStatue = arguments?.getInt("state")!!
        mConditionPopupInfo.ygdw = arguments?.getString("eid")
        mConditionPopupInfo.ygdwText = arguments?.getString("eName")
        val isToday = arguments?.getBoolean("isToday") ?: false
        val isFacSearchJump = arguments?.getBoolean("isFacSearchJump") ?: false
        // Both bounds get the same yyyy-MM-dd string for the current day, so the range covers
        // exactly one day.
        if (isToday) {
            mConditionPopupInfo.date =
                TimeUtils.getNowString(SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
            mConditionPopupInfo.endDate =
                TimeUtils.getNowString(SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
        }
        if (!TextUtils.isEmpty(mConditionPopupInfo.ygdwText)) {

            titleBar.setTitle(mConditionPopupInfo.ygdwText)
        } else {
            titleBar.setTitle("在职员工")
        }
        // In search mode the title, counters, condition button and selection controls are hidden
        // and only the search bar remains. This happens at once here; otherwise it happens from
        // the title's right icon below.
        if (isFacSearchJump) {
            KeyboardUtils.showSoftInput()
            titleBar.visibility = View.GONE
            llAllTop.visibility = View.GONE
            tvCondition.visibility = View.GONE
            cbAll.visibility = View.GONE
            tvSelectNum.visibility = View.GONE
            ll_searchbar.visibility = View.VISIBLE
            etKeyword.setText(null)
            etKeyword.requestFocus()
        }
        titleBar.setOnIvRightClickListener {
            KeyboardUtils.showSoftInput(etKeyword)
            titleBar.visibility = View.GONE
            llAllTop.visibility = View.GONE
            tvCondition.visibility = View.GONE
            cbAll.visibility = View.GONE
            tvSelectNum.visibility = View.GONE
            ll_searchbar.visibility = View.VISIBLE
            etKeyword.setText(null)
        }
        csbSearch.setOnClickListener {
            // When the fragment was opened directly into search, leaving search removes the whole
            // fragment. Otherwise it restores the normal header and clears the keyword.
            if (isFacSearchJump) {
                KeyboardUtils.hideSoftInput(etKeyword)
                MyFragmentUtilsWrapper.pop(supportFragmentManager)
            } else {
                KeyboardUtils.hideSoftInput(requireActivity())
                titleBar.visibility = View.VISIBLE
                llAllTop.visibility = View.VISIBLE
                tvCondition.visibility = View.VISIBLE
                cbAll.visibility = View.VISIBLE
                tvSelectNum.visibility = View.VISIBLE
                ll_searchbar.visibility = View.GONE
                etKeyword.setText(null)
            }
        }
        // Each keyword edit restarts paging via onRefresh, including clearing a non-empty keyword
        // when search closes. getListData reads etKeyword's text directly.
        etKeyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onRefresh()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // mSeeType: 1 = today's entries, 2 = yesterday's entries, -1 = no filter
        csbToday.setOnClickListener {
            if (mSeeType == 1) {
                mSeeType = -1
                csbToday.fillColor = Color.parseColor("#ffffff")
                csbToday.setTextColor(Color.parseColor("#666666"))
            } else {
                mSeeType = 1
                csbToday.fillColor = Color.parseColor("#FF730F")
                csbToday.setTextColor(Color.parseColor("#ffffff"))
                // Choosing a quick day filter drops any date range from the condition popup, so
                // the two never combine. Toggling the button off leaves the dates cleared.
                mConditionPopupInfo.date = null
                mConditionPopupInfo.endDate = null
            }
            // The other quick button is always drawn unselected, so at most one of the two is
            // highlighted and mSeeType holds a single value.
            csbYesterday.fillColor = Color.parseColor("#ffffff")
            csbYesterday.setTextColor(Color.parseColor("#666666"))
            onRefresh()

        }
        csbYesterday.setOnClickListener {
            if (mSeeType == 2) {
                mSeeType = -1
                csbYesterday.fillColor = Color.parseColor("#ffffff")
                csbYesterday.setTextColor(Color.parseColor("#666666"))
            } else {
                mSeeType = 2
                csbYesterday.fillColor = Color.parseColor("#FF730F")
                csbYesterday.setTextColor(Color.parseColor("#ffffff"))
                mConditionPopupInfo.date = null
                mConditionPopupInfo.endDate = null
            }
            csbToday.fillColor = Color.parseColor("#ffffff")
            csbToday.setTextColor(Color.parseColor("#666666"))
            onRefresh()
        }
        initView()
        // Loads the factory strip and its entry counters. The answer arrives in
        // getWageEnterpriseListOnExistDataSuccess.
        Presenter.getWageEnterpriseListOnExistData("1")
        recyclerView.addItemDecoration(SpacesItemDecoration(10, 0))
        tvRestNum.setOnClickListener {
            // The reset label clears the applied-filter flag, so the next list response hides it.
            // It then resets the popup's dates if a popup has been built, and reloads from the
            // first page.
            mIsConditionClick = false
            mConditionPopup?.resetDate()
            onRefresh()
        }
        tvSelectNum.text = SpanUtils().append("已选 ")
            .setForegroundColor(Color.parseColor("#ff999999"))
            .append("0").setForegroundColor(Color.parseColor("#FFFF730F"))
            .create()
        csbArrange.setOnClickListener {
            // The selection is captured once at click time and handed to the batch action chosen
            // (ArrangeStaffHandler).
            val selectedItem = getSelectedItem()
            // With nothing checked, only a tip is shown and no arrange popup opens.
            if (selectedItem.isEmpty()) {
                showTip("请选择需要的人员")
            } else
                XPopup.Builder(mContext).asCustom(
                    StaffArrangePopup(mContext, mStatue, ArrangeStaffHandler(this, selectedItem))
                ).show() as StaffArrangePopup
        }
        // A new ConditionPopup is built on each tap, but it edits the shared mConditionPopupInfo.
        // The reference is kept so onActivityResult can refresh its text. The first callback opens
        // the pickers or resets; the second applies the criteria.
        tvCondition.setOnClickListener {
            mConditionPopup = XPopup.Builder(mContext).asCustom(
                ConditionPopup(mContext, mStatue, mConditionPopupInfo,
                    ConditionClickHandler(this), ApplyConditionHandler(this))
            ).show() as ConditionPopup
        }
        // The guards make select-all act only when the state really differs. Checking it with 2 of
        // 3 rows selected checks all rows; unchecking it clears all rows only if every row was
        // selected.
        cbAll.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked) {
                if (getSelectedItem().size == mAdapter.data.size) {
                    mAdapter.data.forEach {
                        it.isCheck = false
                    }
                }
            } else {
                if (getSelectedItem().size < mAdapter.data.size) {
                    mAdapter.data.forEach {
                        it.isCheck = true
                    }
                }
            }
            tvSelectNum.text = SpanUtils().append("已选 ")
                .setForegroundColor(Color.parseColor("#ff999999"))
                .append(getSelectedItem().size.toString())
                .setForegroundColor(Color.parseColor("#FFFF730F"))
                .create()
            mAdapter.notifyDataSetChanged()
        }
        ivMoreIc.setOnClickListener {
            // Opens the enterprise picker. Its result comes back as REQ_CONDITION_YGDW and updates
            // the ygdw filter and the factory strip.
            val intent =
                Intent(context, ChooseRoleTypeActivity::class.java)
            intent.putExtra("type", ChooseRoleTypeActivity.TYPE_DW)
            startActivityForResult(
                intent,
                REQ_CONDITION_YGDW
            )
        }
        // The reset label is shown only while the filters count as applied, so the flag starts as
        // the inverse of isRestStatue on the shared criteria.
        mIsConditionClick = !mConditionPopupInfo.isRestStatue
    }


    //离职
    override fun leaveSuccess(msg: String, employeesInfo: MutableList<StaffInfo>) {
        // The resignation-form dialog appears only when the top-menu info exists and
        // isResignationEnable() returns 1. Otherwise, including when the info is null, only the
        // message tip is shown.
        TopMenuManager.getTopMenuInfo()?.let {
            if (it.isResignationEnable() == 1) {
                TipConfirmDialog(mContext).setDialogMessage("员工已办理离职，是否填写离职单？")
                    .setConfirmText("填写离职单")
                    .setCancelText("暂不填写")
                    .showCancelButton(true)
                    .build().setOnConfirmListener {
                        // With several departed staff, a chooser slides up over the content so the
                        // user can pick one. With a single employee, the form opens directly using
                        // that employee's inductionId and enterpriseId.
                        if (employeesInfo.size > 1) {
                            MyFragmentUtilsWrapper.addDefaultFromBottom(
                                supportFragmentManager,
                                ChooseLeavePeopleFragment.newInstance(null) {

                                },
                                android.R.id.content
                            )
                        } else {
                            X5WebActivity.start(
                                mContext,
                                "http://org.sample-host.example/Content/gwyh5/lizhidan/resignAdd.html?id=${employeesInfo[0].inductionId}&employerId=${employeesInfo[0].enterpriseId}"
                            )
                        }
                    }.show()
            } else {
                showTip(msg)
            }
        } ?: showTip(msg)
        // Runs whether or not the dialog appears, so the list is reloaded while the dialog is
        // still open.
        onRefresh()
        mLevelJobPopup?.dismiss()
    }

    /**
     * Shared success path for batch operations. It reloads the list and dismisses every action
     * popup that may be open, because any one of them could have started the request.
     */
    override fun operateSuccess(msg: String) {
        showTip(msg)
        onRefresh()
        mLevelJobPopup?.dismiss()
        mOnJobPopup?.dismiss()
        mResetJobPopup?.dismiss()
        mUnitPricePopup?.dismiss()
        mUpdateSourcePopup?.dismiss()
        mResetFactoryPopup?.dismiss()
    }

    override fun getStaffListSuccess(
        staffInfoList: MutableList<StaffInfo>?,
        hasNext: Boolean?,
        totalCount: Int?
    ) {
        // setDataAuto in the base class places the page into the adapter, then the selected count
        // is recomputed from the rows now held.
        setDataAuto(staffInfoList, hasNext)
        tvSelectNum.text = SpanUtils().append("已选 ")
            .setForegroundColor(Color.parseColor("#ff999999"))
            .append(getSelectedItem().size.toString())
            .setForegroundColor(Color.parseColor("#FFFF730F"))
            .create()
        // The "filtered N people, tap to reset" label shows only after filters were applied
        // through the condition popup or were active at init.
        if (mIsConditionClick) {
            tvRestNum.visibility = View.VISIBLE
        } else {
            tvRestNum.visibility = View.GONE
        }
        tvRestNum.text = SpanUtils().append("已筛选")
            .setForegroundColor(Color.parseColor("#ff666666"))
            .append(totalCount.toString())
            .setForegroundColor(Color.parseColor("#FF1890FF"))
            .append("人，")
            .setForegroundColor(Color.parseColor("#ff666666"))
            .append("点击重置")
            .setForegroundColor(Color.parseColor("#FF1890FF"))
            .create()
        // An empty page would make 0 == 0 tick select-all, so the box is cleared explicitly in
        // that case.
        if (mAdapter.data.size == 0) {
            cbAll.isChecked = false
        } else
            cbAll.isChecked = getSelectedItem().size == mAdapter.data.size
    }

    override fun getListData() {
        super.getListData()
        // All filters come from the shared criteria, the keyword box and mSeeType. workType must
        // hold an integer string, because parseInt throws otherwise.
        Presenter.getStaffList(
            mPageIndex,
            mPageSize,
            mStatue, mConditionPopupInfo.scope,
            mConditionPopupInfo.ygdw,
            mConditionPopupInfo.date,
            mConditionPopupInfo.endDate,
            mConditionPopupInfo.gys,
            mConditionPopupInfo.zpry,
            mConditionPopupInfo.name,
            etKeyword.text.toString(),
            -1,
            Integer.parseInt(mConditionPopupInfo.workType),
            mSeeType,
            mConditionPopupInfo.source
        )
    }


    /**
     * Each branch parses the "zcDate" extra as JSON into ChooseRoleTypeInfo and writes its id and
     * title into one info object. It then asks the popup holding that object to redraw. A null
     * parse result is skipped by the safe run.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_CONDITION_YGDW && data != null) {
            val db = GsonUtils.fromJson(
                data.getStringExtra("zcDate"),
                ChooseRoleTypeInfo::class.java
            )
            db?.run {
                mConditionPopupInfo.ygdw = id
                mConditionPopupInfo.ygdwText = title
                mConditionPopup?.updateText()
                // For on-job staff, picking an enterprise also reloads the list and syncs the
                // factory strip. The matching row is checked and every other row is cleared; with
                // no match, every row is cleared.
                if (mStatue == StaffStatue.ON_JOB) {
                    onRefresh()
                    mOnJobFactoryStaffAdapter?.let {
                        val findFirst = it.data.find {
                            it.enterpriseId == mConditionPopupInfo.ygdw
                        }
                        if (findFirst == null) {
                            it.data.forEach {
                                it.isCheck = false
                            }
                            it.notifyDataSetChanged()
                        } else {
                            findFirst.isCheck = true
                            it.notifyDataSetChanged()
                        }
                        val filter = it.data.filter {
                            it.enterpriseId != mConditionPopupInfo.ygdw
                        }
                        filter.forEach {
                            it.isCheck = false
                        }
                    }
                }
            }
        }

        // The ZPRY and GYS results only update the shared criteria and the condition popup's text.
        // The list reloads when the criteria are applied or when the fragment resumes.
        if (requestCode == REQ_CONDITION_ZPRY && data != null) {
            val db = GsonUtils.fromJson(
                data.getStringExtra("zcDate"),
                ChooseRoleTypeInfo::class.java
            )
            db?.run {
                mConditionPopupInfo.zpry = id
                mConditionPopupInfo.zpryText = title
                mConditionPopup?.updateText()
            }
        }

        if (requestCode == REQ_CONDITION_GYS && data != null) {
            val db = GsonUtils.fromJson(
                data.getStringExtra("zcDate"),
                ChooseRoleTypeInfo::class.java
            )
            db?.run {
                mConditionPopupInfo.gys = id
                mConditionPopupInfo.gysText = title
                mConditionPopup?.updateText()
            }
        }
        // Source picker results go to the update-source popup's info: the recruit pair for
        // REQ_SOURCE_ZPRY and the supplier pair for REQ_SOURCE_GYS.
        if (requestCode == REQ_SOURCE_ZPRY && data != null) {
            val db = GsonUtils.fromJson(
                data.getStringExtra("zcDate"),
                ChooseRoleTypeInfo::class.java
            )
            db?.run {
                mSourcePopupInfo.recruitId = id
                mSourcePopupInfo.recruit = title
                mUpdateSourcePopup?.updateText()
            }
        }

        if (requestCode == REQ_SOURCE_GYS && data != null) {
            val db = GsonUtils.fromJson(
                data.getStringExtra("zcDate"),
                ChooseRoleTypeInfo::class.java
            )
            db?.run {
                mSourcePopupInfo.supplierId = id
                mSourcePopupInfo.supplierName = title
                mUpdateSourcePopup?.updateText()
            }
        }
        if (requestCode == REQ_RESET_YGDW && data != null) {
            val db = GsonUtils.fromJson(
                data.getStringExtra("zcDate"),
                ChooseRoleTypeInfo::class.java
            )
            db?.run {
                mResetJobPopupInfo.enterpriseId = id
                mResetJobPopupInfo.enterprise = title
                mResetJobPopup?.updateText()
            }
        }

        // Request code 121 fills both the supplier pair and the recruit pair of the reset-factory
        // info from one result, taking the second pair from bid and bName.
        if (requestCode == 121 && data != null) {
            val db = GsonUtils.fromJson(
                data.getStringExtra("zcDate"),
                ChooseRoleTypeInfo::class.java
            )
            db?.run {
                mResetFacPopupInfo.supplierId = id
                mResetFacPopupInfo.supplierName = title
                mResetFacPopupInfo.recruitId = bid
                mResetFacPopupInfo.recruit = bName
                mResetFactoryPopup?.updateText()
            }
        }
        // Request code 122 replaces only the recruit pair of the reset-factory info, leaving the
        // supplier pair as it was.
        if (requestCode == 122 && data != null) {
            val db = GsonUtils.fromJson(
                data.getStringExtra("zcDate"),
                ChooseRoleTypeInfo::class.java
            )
            db?.run {
                mResetFacPopupInfo.recruitId = id
                mResetFacPopupInfo.recruit = title
                mResetFactoryPopup?.updateText()
            }
        }
        // REQ_RESET_FAC sets the enterprise of the reset-factory info. REQ_RESET_YGDW above sets
        // the enterprise of the reset-job info instead.
        if (requestCode == REQ_RESET_FAC && data != null) {
            val db = GsonUtils.fromJson(
                data.getStringExtra("zcDate"),
                ChooseRoleTypeInfo::class.java
            )
            db?.run {
                mResetFacPopupInfo.enterpriseId = id
                mResetFacPopupInfo.enterprise = title
                mResetFactoryPopup?.updateText()
            }
        }


    }


    override fun getLayoutId(): Int {
        return com.gb.meltetia.R.layout.onjob_staff_management_fragment
    }


    override fun getWageEnterpriseListOnExistDataSuccess(data: OnJobFactoryInfo) {
        // Copies the server list and inserts a synthetic "全部" entry at index 0, so every real
        // factory shifts up by one position.
        val list = data.statisticaldetaillist.toMutableList()
        val statisticaldetaillist = Statisticaldetaillist()
        statisticaldetaillist.enterpriseName = "全部"
        list.add(0, statisticaldetaillist)
        val indexOfFirst = list.indexOfFirst {
            it.enterpriseId == mConditionPopupInfo.ygdw
        }
        // The > 0 test excludes the inserted entry. For example, server list [A, B] becomes [全部,
        // A, B], and a ygdw equal to B's id gives index 2: B is checked, its counters are shown
        // and the strip scrolls there. No match selects 全部 and shows the totals.
        if (indexOfFirst > 0) {
            val statisticaldetaillist1 = list[indexOfFirst]
            statisticaldetaillist1.isCheck = true
            mConditionPopupInfo.ygdw = statisticaldetaillist1.enterpriseId
            mConditionPopupInfo.ygdwText = statisticaldetaillist1.enterpriseName
            tvJrrz.text = statisticaldetaillist1.todayInductionCount.toString()
            tvZrrz.text = statisticaldetaillist1.yesterdayInductionCount.toString()
            tvBzrz.text = statisticaldetaillist1.thisWeekInductionCount.toString()
            tvByrz.text = statisticaldetaillist1.thisMonthInductionCount.toString()
            tvDqrz.text = statisticaldetaillist1.currentOnJobCount.toString()

            facRecycle.layoutManager?.scrollToPosition(indexOfFirst)
        } else {
            list[0].isCheck = true

            tvJrrz.text = data.todayInductionCount.toString()
            tvZrrz.text = data.yesterdayInductionCount.toString()
            tvBzrz.text = data.thisWeekInductionCount.toString()
            tvByrz.text = data.thisMonthInductionCount.toString()
            tvDqrz.text = data.currentOnJobCount.toString()
        }
        // A new adapter is built on each response and replaces the strip's previous one, so check
        // states set on the old rows are not carried over.
        mOnJobFactoryStaffAdapter = OnJobFactoryStaffAdapter(list)
        facRecycle.adapter = mOnJobFactoryStaffAdapter
    }

}
