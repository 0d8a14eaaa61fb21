/*
 * Shows a paged staff list for the status passed in as "state", lets the user filter, search and
 * select rows, and sends batch changes for the selected rows through the presenter. The presenter
 * reports back through the View callbacks getStaffListSuccess, getStaffNumSuccess, operateSuccess
 * and leaveSuccess, and the success callbacks reload the list. Batch edits and filters are
 * collected by XPopup popups; when a popup needs a chooser, the fragment starts
 * ChooseRoleTypeActivity with a request code. onActivityResult then writes the chosen id and title
 * into an info object the fragment owns and asks the open popup to redraw. Selection lives only in
 * each row's isCheck flag and is read back through selectedItem.
 */
package com.gb.meltetia.modules.workbench.staffmanagement

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.main.TopMenuManager
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeActivity
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeInfo
import com.gb.meltetia.modules.web.X5WebActivity
import com.gb.meltetia.modules.workbench.resignmanager.chooseleavepeople.ChooseLeavePeopleFragment
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.ParamsManager
import com.gb.meltetia.util.RequestBodyUtils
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
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.leave_jobstaff_management_fragment.*

class LeaveJobStaffManagementFragment : BaseListFragment<StaffManagementAdapter, StaffManagementPresenter>(), StaffManagementContact.View {
    // Recreated on every tvCondition click and kept so that onActivityResult can redraw it and the
    // tvRestNum reset can clear its dates; it stays null until the first click, so those calls do
    // nothing before then.
    private var mConditionPopup: ConditionPopup? = null
    // Each batch popup is stored when shown so that onActivityResult can refresh its text and
    // operateSuccess can dismiss it after the server accepts the change.
    var mUpdateSourcePopup: UpdateSourcePopup? = null
    var mResetJobPopup: ResetJobPopup? = null
    var mUnitPricePopup: UnitPricePopup? = null
    var mOnJobPopup: OnJobPopup? = null
    var mResetFactoryPopup: ResetFactoryPopup? = null
    // Starts as 1 and is replaced in init by the "state" argument. The same value goes to the
    // adapter, the arrange and condition popups, and every list request.
    private var mStatue: Int = 1
    // When true, getStaffListSuccess shows the filtered-count bar tvRestNum; it is cleared by
    // either reset path and set by the condition popup's confirm or a unit choice.
    internal var mIsConditionClick = false
    // One instance per fragment, handed to every ConditionPopup and read by each getListData call,
    // so filter choices survive closing and reopening the popup and apply to every page loaded.
    private val mConditionPopupInfo: ConditionPopup.ConditionPopupInfo by lazy { ConditionPopup.ConditionPopupInfo() }
    private var mLevelJobPopup: LevelJobPopup? = null
    // These three info objects follow the same pattern: created once, given to their popup each
    // time it opens, filled by onActivityResult, and converted into the request body on confirm.
    internal val mSourcePopupInfo: UpdateSourcePopup.SourcePopupInfo by lazy { UpdateSourcePopup.SourcePopupInfo() }
    internal val mResetJobPopupInfo: ResetJobPopup.ResetJobPopupInfo by lazy { ResetJobPopup.ResetJobPopupInfo() }
    internal val mResetFacPopupInfo: ResetFactoryPopup.ResetFacPopupInfo by lazy { ResetFactoryPopup.ResetFacPopupInfo() }

    // The presenter gets this fragment as its View, which is how the list, count and operation
    // results arrive in the callbacks below.
    override fun createPresenter(): StaffManagementPresenter {
        return StaffManagementPresenter(this, mContext)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Registers fl_title with the immersion bar as the title bar, so the status bar inset is
        // applied to it.
        mImmersionBar.titleBar(fl_title).init()
    }

    override fun getAdapter(): StaffManagementAdapter {
        // The adapter is built with the status current at the time it is created, and only icon
        // clicks are handled here; taps elsewhere on a row go to onItemClick.
        return StaffManagementAdapter(mStatue).apply {
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    com.gb.gongwuyuanqiyeduan.R.id.ivItem -> {
                        val info = getItem(position)!!
                        // Selection is stored on the row object itself, so it lasts while the row
                        // stays in the adapter's data and is counted again by selectedItem.
                        info.isCheck = !info.isCheck
                        val selectedNum = selectedItem.size
                        tvSelectNum.text = SpanUtils()
                                .append("已选 ").setForegroundColor(Color.parseColor("#ff999999"))
                                .append(selectedNum.toString()).setForegroundColor(Color.parseColor("#FFFF730F"))
                                .create()
                        // If this changes the box, cbAll's listener runs, and its size guards keep
                        // it from changing other rows. For example, with 5 rows all checked,
                        // unchecking one gives selectedNum 4, so the box becomes false and the
                        // listener sees 4 ≠ 5 and leaves the rest alone.
                        cbAll.isChecked = if (selectedNum == data.size) true else false
                        notifyDataSetChanged()
                    }
                    else -> {

                    }
                }
            }
        }
    }

    // Reloads whenever the fragment becomes visible to the user, in addition to the reload in
    // onResume.
    override fun onUserVisible() {
        super.onUserVisible()
        getListData()
    }

    override fun onResume() {
        super.onResume()
        getListData()
    }

    // Computed on every read, so it always reflects the current isCheck flags rather than a cached
    // list.
    private val selectedItem: List<StaffInfo>
        get() {
            for (info in mAdapter.data) {
                // Each read also copies id into employeeId for every row, selected or not. Batch
                // request bodies built from these objects therefore carry employeeId.
                info.employeeId = info.id
            }
            // filter keeps the adapter's order and returns a new list, so later changes to isCheck
            // do not alter a list already taken.
            return mAdapter.data.filter { it.isCheck }
        }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        val item = mAdapter.getItem(position)
        // Only the row's id is sent; the detail page opens from the getStaffDetails callback, not
        // here.
        presenter.getStaffDetails(item!!.id)
    }

    override fun getStaffDetails(any: Any?, id: String) {
        // The page address is built from the staff id plus the current user's number and name. The
        // number and name are URI-encoded so that spaces and non-ASCII characters do not break the
        // query string.
        X5WebActivity.start(mContext, "https://api.portal.example/Content/one_key_recruitment/ab/index.html#/hireInfo?id=" + id
                + "&modifiedNo=" + Uri.encode(UserInfoManager.getUserInfo().getUserNo())
                + "&modifyName=" + Uri.encode(UserInfoManager.getUserInfo().getUserName())
                + "&type=2")
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // The fragment must be created with arguments, as newInstance does; without them the !!
        // throws here.
        mStatue = arguments?.getInt("state")!!
        initView()
        getListData()
        recyclerView.addItemDecoration(SpacesItemDecoration(10, 10))
        // Sets the selected-count label to zero until the first list load recounts it.
        tvSelectNum.text = SpanUtils()
                .append("已选 ").setForegroundColor(Color.parseColor("#ff999999"))
                .append("0").setForegroundColor(Color.parseColor("#FFFF730F"))
                .create()
        // Enters search mode by hiding the header, filter and selection controls and showing the
        // search bar with focus and the keyboard.
        titleBar.setOnIvRightClickListener {
            KeyboardUtils.showSoftInput()
            titleBar.visibility = View.GONE
            clStaffDate.visibility = View.GONE
            tvCondition.visibility = View.GONE
            cbAll.visibility = View.GONE
            tvSelectNum.visibility = View.GONE
            ll_searchbar.visibility = View.VISIBLE
            // Clearing the text fires onTextChanged when the field was not empty, which reloads
            // the list without a keyword.
            etKeyword.setText(null)
            etKeyword.requestFocus()
        }
        // Leaves search mode and restores the controls; clearing the keyword again triggers a
        // reload without it.
        csbSearch.setOnClickListener {
            KeyboardUtils.hideSoftInput(requireActivity())
            titleBar.visibility = View.VISIBLE
            tvCondition.visibility = View.VISIBLE
            cbAll.visibility = View.VISIBLE
            tvSelectNum.visibility = View.VISIBLE
            ll_searchbar.visibility = View.GONE
            etKeyword.setText(null)
        }
        etKeyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke calls onRefresh, and getListData reads etKeyword each time, so
                // the list follows the typed text as it changes.
                onRefresh()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Tapping the filtered-count bar drops the filter flag, resets the dates held by the
        // condition popup if one exists, and reloads.
        tvRestNum.setOnClickListener {
            mIsConditionClick = false
            mConditionPopup?.resetDate()
            onRefresh()
        }
        csbArrange.setOnClickListener { view ->
            var mPopup: StaffArrangePopup? = null;
            // The selection is taken once here and shadows the property. Every sub-popup below
            // except delete acts on this list as it stood when the button was tapped.
            val selectedItem = this.selectedItem
            // Without a selection no popup opens; the user only sees a tip.
            if (selectedItem.isEmpty()) {
                showTip("请选择需要的人员")
                return@setOnClickListener
            }
            // The arrange popup is built with the status and reports which action was chosen as a
            // code; each branch below opens the matching input popup with the selected count.
            mPopup = XPopup.Builder(mContext)
                    .asCustom(StaffArrangePopup(mContext, mStatue) { code ->
                        when (code) {
                            //改工价
                            StaffArrangePopup.CLICK_TYPE_UPDATE_PRICE -> mUnitPricePopup =
                                    XPopup.Builder(mContext).asCustom(
                                            UnitPricePopup(
                                                    mContext, selectedItem.size
                                            ) { uinfo ->
                                                uinfo.hrisEmployeeInfos = selectedItem
                                                // The popup's result gets the selected rows attached
                                                // before it is converted into the price-update
                                                // request body.
                                                presenter.updateJobPrice(RequestBodyUtils.convert(uinfo))
                                            }
                                    ).show() as UnitPricePopup
                            // Reassigning unit: the shared info receives the selection before the
                            // popup opens, so the confirm handler already has it.
                            StaffArrangePopup.CLICK_TYPE_DC -> {
                                val size = selectedItem.size
                                val info = mResetFacPopupInfo;
                                info.employeesInfo = selectedItem

                                // The handler ignores its argument and converts
                                // mResetFacPopupInfo, which is the same object passed to the popup
                                // as info.
                                val OnConfirmListener = { info1: ResetFactoryPopup.ResetFacPopupInfo ->
                                    presenter.updateJobDc(RequestBodyUtils.convert(mResetFacPopupInfo))
                                };
                                // The popup's select callback opens the unit chooser; the answer
                                // comes back in onActivityResult under REQ_RESET_FAC.
                                val OnSelectListener = { _: Int ->
                                    val intent = Intent(context, ChooseRoleTypeActivity::class.java)
                                    intent.putExtra("type", ChooseRoleTypeActivity.TYPE_DW)
                                    startActivityForResult(intent, REQ_RESET_FAC)
                                };

                                mResetFactoryPopup =
                                        XPopup.Builder(mContext).asCustom(
                                                ResetFactoryPopup(
                                                        mContext, size, info, OnConfirmListener, OnSelectListener)
                                        ).show() as ResetFactoryPopup
                            }
                            // Resetting entry data: the selection is stored on the shared info,
                            // and the confirm handler converts that same object.
                            StaffArrangePopup.CLICK_TYPE_RESET_RZ -> {
                                mResetJobPopupInfo.employeesInfo = selectedItem
                                mResetJobPopup =
                                        XPopup.Builder(mContext).asCustom(
                                                ResetJobPopup(mContext, selectedItem.size, mResetJobPopupInfo, { info ->
                                                    presenter.updateJobRz(RequestBodyUtils.convert(mResetJobPopupInfo))
                                                }
                                                ) { type ->
                                                    when (type) {
                                                        // Each choice type opens the chooser in the matching
                                                        // mode; onActivityResult writes the answer into
                                                        // mResetJobPopupInfo.
                                                        ResetJobPopup.CLICK_TYPE_YGDW -> {
                                                            val intent = Intent(context, ChooseRoleTypeActivity::class.java)
                                                            intent.putExtra("type", ChooseRoleTypeActivity.TYPE_DW)
                                                            startActivityForResult(intent, REQ_RESET_YGDW)
                                                        }
                                                        ResetJobPopup.CLICK_TYPE_GYS -> {
                                                            val intent = Intent(context, ChooseRoleTypeActivity::class.java)
                                                            intent.putExtra("type", ChooseRoleTypeActivity.TYPE_GYS)
                                                            // The literal 121 here and 122 below are matched by
                                                            // the literal branches in onActivityResult, which
                                                            // fill the supplier and recruiter fields.
                                                            startActivityForResult(intent, 121)
                                                        }
                                                        else -> {
                                                            val intent = Intent(context, ChooseRoleTypeActivity::class.java)
                                                            intent.putExtra("type", ChooseRoleTypeActivity.TYPE_RY)
                                                            startActivityForResult(intent, 122)
                                                        }
                                                    }
                                                }
                                        ).show() as ResetJobPopup
                            }
                            StaffArrangePopup.CLICK_TYPE_DEL -> {
                                // The dialog title includes the number of staff captured when the
                                // button was tapped.
                                val str = SpanUtils().append("确认批量删除")
                                        .append(selectedItem.size.toString()).setForegroundColor(Color.parseColor("#FFFF730F"))
                                        .append("名员工？")
                                        .create().toString()
                                TipConfirmDialog(mContext)
                                        .setTitle(str)
                                        .setDialogMessage("删除后不可恢复，请提前确认已完成员工离职工资计算？")
                                        .setConfirmText("确定")
                                        .setCancelText("取消")
                                        .setOnConfirmListener {
                                            // The qualified this reads the live property when
                                            // Confirm is tapped, so the ids sent are the selection
                                            // at that moment, and only ids are sent.
                                            val map = this@LeaveJobStaffManagementFragment.selectedItem.map { it.id }
                                            presenter.updateJobDel(RequestBodyUtils.convert(ParamsManager()
                                                    .addParams("employeeIds", map)
                                                    .create()))
                                        }
                                        .showCancelButton(true)
                                        .build().showDialog()
                            }
                            // The on-job popup returns a map-like object; the selection is put
                            // under "employeesInfo" before conversion.
                            StaffArrangePopup.CLICK_TYPE_UPDATE_ON_JOB -> mOnJobPopup =
                                    XPopup.Builder(mContext).asCustom(
                                            OnJobPopup(mContext, selectedItem.size) { info ->
                                                info.put("employeesInfo", selectedItem)
                                                presenter.updateJob(RequestBodyUtils.convert(info))
                                            }
                                    ).show() as OnJobPopup
                            StaffArrangePopup.CLICK_TYPE_ARRANGE -> mLevelJobPopup =
                                    XPopup.Builder(mContext).asCustom(
                                            LevelJobPopup(mContext, selectedItem.size) { info ->
                                                presenter.leaveJob(info.levelId, info.reason, info.date,
                                                        selectedItem.toMutableList(), selectedItem.size)
                                            }
                                    ).show() as LevelJobPopup
                            else -> {
                                // The remaining code updates the hiring source, and
                                // mSourcePopupInfo is shared with the popup.
                                val size = selectedItem.size;
                                val info = mSourcePopupInfo;
                                // The lambda parameter shadows the outer info, so the selection is
                                // attached to whatever object the popup hands back.
                                val OnConfirmListener = { info: UpdateSourcePopup.SourcePopupInfo ->
                                    info.employeesInfo = selectedItem
                                    presenter.updateJobSource(RequestBodyUtils.convert(info))
                                };
                                // A supplier code opens the supplier chooser and any other code
                                // opens the recruiter chooser, answered through REQ_SOURCE_GYS or
                                // REQ_SOURCE_ZPRY.
                                val OnSelectListener = { code: Int ->
                                    val intent = Intent(context, ChooseRoleTypeActivity::class.java)
                                    if (code == UpdateSourcePopup.CLICK_TYPE_UPDATE_GYS) {
                                        intent.putExtra("type", ChooseRoleTypeActivity.TYPE_GYS)
                                        startActivityForResult(intent, REQ_SOURCE_GYS)
                                    } else {
                                        intent.putExtra("type", ChooseRoleTypeActivity.TYPE_RY)
                                        startActivityForResult(intent, REQ_SOURCE_ZPRY)
                                    }
                                };

                                mUpdateSourcePopup =
                                        XPopup.Builder(mContext).asCustom(
                                                UpdateSourcePopup(
                                                        mContext, size, info, OnConfirmListener, OnSelectListener)
                                        ).show() as UpdateSourcePopup
                            }
                        }
                    }).show() as StaffArrangePopup
        }
        // A new condition popup is built on each tap but shares mConditionPopupInfo, so it opens
        // with the earlier choices.
        tvCondition.setOnClickListener { view ->
            mConditionPopup = XPopup.Builder(mContext).asCustom(
                    ConditionPopup(mContext, mStatue, mConditionPopupInfo,
                            { code ->
                                when (code) {
                                    ConditionPopup.CLICK_TYPE_UPDATE_UNIT -> {
                                        val intent = Intent(context, ChooseRoleTypeActivity::class.java)
                                        intent.putExtra("type", ChooseRoleTypeActivity.TYPE_DW)
                                        // A unit choice made here is applied at once in
                                        // onActivityResult, without waiting for the popup's
                                        // confirm.
                                        startActivityForResult(intent, REQ_CONDITION_YGDW)
                                    }
                                    ConditionPopup.CLICK_TYPE_UPDATE_GYS -> {
                                        val intent = Intent(context, ChooseRoleTypeActivity::class.java)
                                        intent.putExtra("type", ChooseRoleTypeActivity.TYPE_GYS)
                                        startActivityForResult(intent, REQ_CONDITION_GYS)
                                    }
                                    ConditionPopup.CLICK_TYPE_RESET -> {
                                        // Reset only drops the flag and reloads; any clearing of
                                        // the info fields happens inside the popup.
                                        mIsConditionClick = false
                                        onRefresh()
                                    }
                                    else -> {
                                        val intent = Intent(context, ChooseRoleTypeActivity::class.java)
                                        intent.putExtra("type", ChooseRoleTypeActivity.TYPE_RY)
                                        // Any other code is treated as choosing a recruiter.
                                        startActivityForResult(intent, REQ_CONDITION_ZPRY)
                                    }
                                }
                            },
                            {
                                //condition Confirm Listener
                                mIsConditionClick = !it.isRestStatue
                                // On confirm, the flag follows the info's reset state, so
                                // confirming a cleared popup hides the filtered-count bar after
                                // the reload.
                                onRefresh()
                            }
                    )
            ).show() as ConditionPopup
        }
        // This also runs when code assigns cbAll, and the guards make that harmless: rows change
        // in bulk only when the box disagrees with the real selection.
        cbAll.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked) {
                // Unchecking clears every row only if all rows were selected, so the uncheck that
                // follows a single row toggle leaves the other rows selected.
                if (selectedItem.size == mAdapter.data.size) {
                    for (info in mAdapter.data) {
                        info.isCheck = false;
                    }
                }
            } else {
                // Checking selects every row only when at least one row is unselected; once all
                // are already selected it changes nothing.
                if (selectedItem.size < mAdapter.data.size) {
                    for (info in mAdapter.data) {
                        info.isCheck = true;
                    }
                }
            }
            tvSelectNum.text = SpanUtils()
                    .append("已选 ").setForegroundColor(Color.parseColor("#ff999999"))
                    .append(selectedItem.size.toString()).setForegroundColor(Color.parseColor("#FFFF730F"))
                    .create()
            // A full redraw is needed because any number of rows may have changed.
            mAdapter.notifyDataSetChanged()
        }
        // Sets the flag from the info's reset state before any list result arrives.
        mIsConditionClick = !mConditionPopupInfo.isRestStatue
    }

    // On success of any batch call the list reloads and every batch popup that was shown is
    // dismissed; the condition popup stays as it is.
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

    override fun getStaffListSuccess(list: MutableList<StaffInfo>?, hasNext: Boolean?, totalSize: Int?) {
        // Hands the page and its has-next flag to the base class, which shows or appends the rows.
        setDataAuto(list, hasNext)
        // Recounts after loading, because rows still held may keep their isCheck flags.
        tvSelectNum.text = SpanUtils()
                .append("已选 ").setForegroundColor(Color.parseColor("#ff999999"))
                .append(selectedItem.size.toString()).setForegroundColor(Color.parseColor("#FFFF730F"))
                .create()
        if (mIsConditionClick) {
            tvRestNum.visibility = View.VISIBLE
        } else {
            tvRestNum.visibility = View.GONE
        }
        // The text shows totalSize as given; a null totalSize appears as the word null.
        tvRestNum.text = SpanUtils()
                .append("已筛选").setForegroundColor(Color.parseColor("#ff666666"))
                .append(totalSize.toString()).setForegroundColor(Color.parseColor("#FF1890FF"))
                .append("人，").setForegroundColor(Color.parseColor("#ff666666"))
                .append("点击重置").setForegroundColor(Color.parseColor("#FF1890FF"))
                .create()
        // An empty list forces the box off; otherwise it is on only when every loaded row is
        // selected.
        if (mAdapter.data.size == 0) {
            cbAll.setChecked(false)
        } else {
            cbAll.setChecked(selectedItem.size == mAdapter.data.size)
        }
        // Each list load is followed by a count request, whose answer fills the counters in
        // getStaffNumSuccess.
        presenter.getStaffNum()
    }

    override fun getListData() {
        super.getListData()
        // Each request sends the page position, the status, every filter stored in
        // mConditionPopupInfo and the current search text, together with fixed -1 and "-1" values.
        presenter.getStaffList(mPageIndex, mPageSize, mStatue,
                mConditionPopupInfo.scope,
                mConditionPopupInfo.ygdw,
                mConditionPopupInfo.date,
                mConditionPopupInfo.endDate,
                mConditionPopupInfo.gys,
                mConditionPopupInfo.zpry,
                mConditionPopupInfo.name,
                etKeyword.text.toString(),
                -1,
                mConditionPopupInfo.workType.toInt(),
                -1,
                "-1")
    }

    // Only the request code and a non-null Intent are checked, not resultCode. Each branch parses
    // the "zcDate" JSON into ChooseRoleTypeInfo, skips a null parse result, and copies id and
    // title into the matching info object.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Unit filter: unlike the other filter choices, it marks the filter active and reloads at
        // once.
        if (requestCode == REQ_CONDITION_YGDW && data != null) {
            val zcDate = data.getStringExtra("zcDate")
            val info = GsonUtils.fromJson(zcDate, ChooseRoleTypeInfo::class.java)
            if (info != null) {
                mConditionPopupInfo.ygdw = info.id
                mConditionPopupInfo.ygdwText = info.title
                mConditionPopup?.updateText()
                mIsConditionClick = true
                onRefresh()
            }
        }
        // Recruiter and supplier filter choices only update the popup text and take effect on the
        // popup's confirm.
        if (requestCode == REQ_CONDITION_ZPRY && data != null) {
            val zcDate = data.getStringExtra("zcDate")
            val info = GsonUtils.fromJson(zcDate, ChooseRoleTypeInfo::class.java)
            if (info != null) {
                mConditionPopupInfo.zpry = info.id
                mConditionPopupInfo.zpryText = info.title
                mConditionPopup?.updateText()
            }
        }
        if (requestCode == REQ_CONDITION_GYS && data != null) {
            val zcDate = data.getStringExtra("zcDate")
            val info = GsonUtils.fromJson(zcDate, ChooseRoleTypeInfo::class.java)
            if (info != null) {
                mConditionPopupInfo.gys = info.id
                mConditionPopupInfo.gysText = info.title
                mConditionPopup?.updateText()
            }
        }
        // Source popup choices fill recruitId/recruit or supplierId/supplierName, read when its
        // confirm converts the info.
        if (requestCode == REQ_SOURCE_ZPRY && data != null) {
            val zcDate = data.getStringExtra("zcDate")
            val info = GsonUtils.fromJson(zcDate, ChooseRoleTypeInfo::class.java)
            if (info != null) {
                mSourcePopupInfo.recruitId = info.id
                mSourcePopupInfo.recruit = info.title
                mUpdateSourcePopup?.updateText()
            }
        }
        if (requestCode == REQ_SOURCE_GYS && data != null) {
            val zcDate = data.getStringExtra("zcDate")
            val info = GsonUtils.fromJson(zcDate, ChooseRoleTypeInfo::class.java)
            if (info != null) {
                mSourcePopupInfo.supplierId = info.id
                mSourcePopupInfo.supplierName = info.title
                mUpdateSourcePopup?.updateText()
            }
        }
        // The next three branches fill mResetJobPopupInfo with the unit, supplier or recruiter,
        // matching the codes started from the reset popup.
        if (requestCode == REQ_RESET_YGDW && data != null) {
            val zcDate = data.getStringExtra("zcDate")
            val info = GsonUtils.fromJson(zcDate, ChooseRoleTypeInfo::class.java)
            if (info != null) {
                mResetJobPopupInfo.enterpriseId = info.id
                mResetJobPopupInfo.enterprise = info.title
                mResetJobPopup?.updateText()
            }
        }
        if (requestCode == 121 && data != null) {
            val zcDate = data.getStringExtra("zcDate")
            val info = GsonUtils.fromJson(zcDate, ChooseRoleTypeInfo::class.java)
            if (info != null) {
                mResetJobPopupInfo.supplierId = info.id
                mResetJobPopupInfo.supplierName = info.title
                mResetJobPopup?.updateText()
            }
        }
        if (requestCode == 122 && data != null) {
            val zcDate = data.getStringExtra("zcDate")
            val info = GsonUtils.fromJson(zcDate, ChooseRoleTypeInfo::class.java)
            if (info != null) {
                mResetJobPopupInfo.recruitId = info.id
                mResetJobPopupInfo.recruit = info.title
                mResetJobPopup?.updateText()
            }
        }
        // The unit chosen for the reassign popup is stored as enterpriseId and enterprise on
        // mResetFacPopupInfo.
        if (requestCode == REQ_RESET_FAC && data != null) {
            val zcDate = data.getStringExtra("zcDate")
            val info = GsonUtils.fromJson(zcDate, ChooseRoleTypeInfo::class.java)
            if (info != null) {
                mResetFacPopupInfo.enterpriseId = info.id
                mResetFacPopupInfo.enterprise = info.title
                mResetFactoryPopup?.updateText()
            }
        }
    }

    override fun getStaffNumSuccess(staffLeaveNum: StaffLeaveNum) {
        // The five counters are filled straight from the server's values: today, yesterday, this
        // week, this month and total.
        tvJrlz.text = staffLeaveNum.todayQuitCount.toString()
        tvZrlz.text = staffLeaveNum.yesterdayQuitCount.toString()
        tvBzlz.text = staffLeaveNum.thisWeekQuitCount.toString()
        tvByrz.text = staffLeaveNum.thisMonthQuitCount.toString()
        tvDqrz.text = staffLeaveNum.totalQuitCount.toString()
    }

    override fun leaveSuccess(msg: String, employeesInfo: MutableList<StaffInfo>) {
        val topMenuInfo = TopMenuManager.getTopMenuInfo()
        // The resignation-form prompt appears only when top menu info exists and
        // isResignationEnable is exactly 1; otherwise the server message is shown as a tip.
        if (topMenuInfo != null && topMenuInfo.isResignationEnable == 1) {
            TipConfirmDialog(mContext)
                    .setDialogMessage("员工已办理离职，是否填写离职单？")
                    .setConfirmText("填写离职单")
                    .setCancelText("暂不填写")
                    .showCancelButton(true)
                    .build()
                    .setOnConfirmListener {
                        // More than one employee opens a picker sheet over the content view that
                        // reloads the list when it finishes; otherwise the form page opens for the
                        // first employee, using its inductionId and enterpriseId.
                        if (employeesInfo.size > 1) {
                            MyFragmentUtilsWrapper.addDefaultFromBottom(supportFragmentManager,
                                    ChooseLeavePeopleFragment.newInstance(null) {
                                        onRefresh()
                                    }, android.R.id.content
                            )
                        } else {
                            X5WebActivity.start(mContext, "https://org.portal.example/Content/gwyh5/lizhidan/resignAdd.html?id="
                                    + employeesInfo[0].inductionId + "&employerId="
                                    + employeesInfo[0].enterpriseId)
                        }
                    }
                    .show()
        } else {
            showTip(msg)
        }
        // The list reloads and the leave popup closes whether or not the prompt was shown.
        onRefresh()
        mLevelJobPopup?.dismiss()
    }

    companion object {

        /**
         * 0x65 is 101, 0x66 is 102, 0x67 is 103, 0x69 is 105 and 0x6a is 106, matching the
         * codes onActivityResult checks.
         */
        const val REQ_CONDITION_YGDW = 0x65;
        const val REQ_CONDITION_GYS = 0x66;
        const val REQ_CONDITION_ZPRY = 0x67;
        const val REQ_SOURCE_GYS = 0x69;
        const val REQ_SOURCE_ZPRY = 0x6a;
        const val REQ_RESET_YGDW = 0x6d;
        const val REQ_RESET_FAC = 0x6d;

        @JvmStatic
        fun newInstance(state: Int, eid: String?): LeaveJobStaffManagementFragment {
            var fragment = LeaveJobStaffManagementFragment();
            var bundle = Bundle();
            bundle.putInt("state", state);
            bundle.putString("eid", eid);
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        // The synthetic import above gives the view fields used in this class from this layout.
        return R.layout.leave_jobstaff_management_fragment
    }


}
