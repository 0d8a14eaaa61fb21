/*
 * Shows a paged staff list for one state and lets the user check rows, filter the list, and run
 * batch actions on the checked staff. The state comes from the "state" argument, and each load
 * sends it with the paging values, the filter held in mConditionPopupInfo and the keyword box to
 * the presenter. Every batch action opens its own popup; on confirm, the popup's data plus the
 * checked staff are turned into a request body for the matching presenter call. Fields that need a
 * lookup launch ChooseRoleTypeActivity with a request code. onActivityResult writes the returned
 * id and title into that popup's shared info object and asks the popup to redraw. Presenter
 * callbacks reload the list, close the batch popups, and refresh the selected-count label, the
 * filter banner and the select-all box.
 */
package com.gb.meltetia.modules.workbench.staffmanagement

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.main.TopMenuManager
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeActivity
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeInfo
import com.gb.meltetia.modules.web.X5WebActivity
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryInfo
import com.gb.meltetia.modules.workbench.resignmanager.chooseleavepeople.ChooseLeavePeopleFragment
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.ParamsManager
import com.gb.meltetia.util.RequestBodyUtils
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.widget.CommonShapeButton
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

/**
 * Acts as the View side of StaffManagementContact, so the presenter reports results back through
 * the overridden callbacks below. Paging state (mPageIndex, mPageSize), mAdapter and recyclerView
 * come from BaseListFragment.
 */
class StaffManagementFragment : BaseListFragment<StaffManagementAdapter, StaffManagementPresenter>(),
    StaffManagementContact.View {

    /**
     * Holds the list state from the "state" argument. It is sent as a query parameter on every
     * load and also goes to the adapter, the arrange popup and the condition popup. It is 1 until
     * init reads the argument.
     */
    private var mStatue = 1

    /**
     * Kept so a picker result can redraw the open filter popup and so the banner click can call
     * resetDate on it. It stays null until the filter button is first pressed.
     */
    private var mConditionPopup: ConditionPopup? = null
    /**
     * The filter state read by getListData on every load. It is created once per fragment and
     * passed to each new ConditionPopup, so choices survive closing and reopening the popup.
     */
    private val mConditionPopupInfo by lazy {
        ConditionPopup.ConditionPopupInfo()
    }

    /**
     * Each popup reference below is kept only so operateSuccess or leaveSuccess can dismiss it
     * after the server call succeeds.
     */
    var mOnJobPopup: OnJobPopup? = null

    var mLevelJobPopup: LevelJobPopup? = null

    var mUnitPricePopup: UnitPricePopup? = null

    /**
     * mSourcePopupInfo is shared with UpdateSourcePopup and filled by the REQ_SOURCE_* branches of
     * onActivityResult.
     */
    var mUpdateSourcePopup: UpdateSourcePopup? = null
    val mSourcePopupInfo by lazy {
        UpdateSourcePopup.SourcePopupInfo()
    }

    /**
     * mResetJobPopupInfo is both the popup's form state and the request body sent by updateJobRz.
     * Picker results for REQ_RESET_YGDW, REQ_RESET_GYS and REQ_RESET_ZPRY land here.
     */
    var mResetJobPopup: ResetJobPopup? = null
    val mResetJobPopupInfo by lazy {
        ResetJobPopup.ResetJobPopupInfo()
    }

    /**
     * mResetFacPopupInfo is both the form state of ResetFactoryPopup and the body sent by
     * updateJobDc. Only REQ_RESET_FAC writes into it.
     */
    var mResetFactoryPopup: ResetFactoryPopup? = null
    val mResetFacPopupInfo by lazy {
        ResetFactoryPopup.ResetFacPopupInfo()
    }

    /**
     * Decides whether the "filtered N people, tap to reset" banner (tvRestNum) is shown when the
     * next list arrives.
     */
    var mIsConditionClick = false

    override fun createPresenter(): StaffManagementPresenter {
        return StaffManagementPresenter(this, mContext)
    }

    /**
     * The adapter is built with whatever mStatue holds at the time of this call.
     */
    override fun getAdapter(): StaffManagementAdapter {
        val adapter = StaffManagementAdapter(mStatue)

        // Tapping ivItem on a row flips that row's check state. The selected-count label and the
        // select-all box are then recomputed from the whole list.
        adapter.setOnItemChildClickListener { _, view, i ->
            when (view.id) {
                R.id.ivItem -> {
                    adapter.getItem(i)?.let {
                        it.isCheck = !it.isCheck
                        // Counts by scanning every row through getSelectedItem, so no separate
                        // counter has to be kept in sync.
                        val selectSize = getSelectedItem().size
                        requireView().findViewById<TextView>(R.id.tvSelectNum).text =
                            SpanUtils().append("已选 ").setForegroundColor(Color.parseColor("#ff999999"))
                                .append(selectSize.toString())
                                .setForegroundColor(Color.parseColor("#FFFF730F")).create()

                        // The box is checked only when every row is checked. Setting it fires the
                        // cbAll listener, whose guards keep this from changing any rows. Example:
                        // with 3 rows all checked, unchecking one gives 2 != 3, so the box turns
                        // off. The listener then sees 2 selected, not 3, and leaves the rows
                        // alone.
                        requireView().findViewById<CheckBox>(R.id.cbAll).isChecked = selectSize == adapter.data.size

                        // Redraws every row, not just the tapped one, so the checkbox images stay
                        // in step with isCheck.
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }

        return adapter
    }

    /**
     * Returns the checked rows in list order as a new list of the same StaffInfo objects. As a
     * side step, it copies id into employeeId on every row, checked or not. Lists that are later
     * serialized into request bodies therefore carry employeeId.
     */
    fun getSelectedItem(): List<StaffInfo> {
        mAdapter.data.forEach {
            it.employeeId = it.id
        }

        return mAdapter.data.filter {
            it.isCheck
        }
    }

    /**
     * Opening a row first asks the presenter for that staff member's details by id. The page
     * itself opens in the getStaffDetails callback. The !! throws if the adapter has no item at
     * that position.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        mPresenter.getStaffDetails(mAdapter.getItem(position)!!.id)
    }

    /**
     * Builds the detail page address with the staff id, the current user's number and the current
     * user's name, each passed through Uri.encode. It then opens the page in X5WebActivity.
     */
    override fun getStaffDetails(any: Any?, id: String) {
        val url =
            "https://api.hrportal.example/Content/one_key_recruitment/ab/index.html#/hireInfo?id=${Uri.encode(id)}&modifiedNo=${Uri.encode(UserInfoManager.getUserInfo().userNo.toString())}&modifyName=${Uri.encode(UserInfoManager.getUserInfo().userName.toString())}&type=3"
        X5WebActivity.start(mContext, url)
    }

    /**
     * Hands off to the inherited implementation; this screen adds nothing for these callbacks.
     */
    override fun getEmployerListSuccess(list: List<FactoryInfo>?, hasNext: Boolean?) {
        super.getEmployerListSuccess(list, hasNext)

    }

    override fun getWageEnterpriseListOnExistDataSuccess(info: OnJobFactoryInfo) {
        super.getWageEnterpriseListOnExistDataSuccess(info)

    }

    override fun getStaffNumSuccess(num: StaffLeaveNum) {
        super.getStaffNumSuccess(num)
    }

    /**
     * Runs the one-time setup: read the state, build the views, start the first load, then wire
     * every listener. The state must be read before getListData, because the load sends it.
     */
    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // Throws if the fragment has no arguments. newInstance always supplies the "state" key.
        mStatue = arguments?.getInt("state")!!

        initView()

        getListData()

        // Adds 10 and 10 as spacing between list items.
        recyclerView.addItemDecoration(SpacesItemDecoration(10, 10))
        // Starts the selected-count label at 0 until the first list result recomputes it.
        requireView().findViewById<TextView>(R.id.tvSelectNum).text = SpanUtils().append("已选 ")
            .setForegroundColor(Color.parseColor("#ff999999")).append("0")
            .setForegroundColor(Color.parseColor("#FFFF730F")).create()

        // Clearing the keyword box counts as a text change, so the TextWatcher below reloads the
        // list without a keyword.
        requireView().findViewById<ImageView>(R.id.ivClear).setOnClickListener {
            requireView().findViewById<EditText>(R.id.etKeyword).setText(null)
        }

        // The batch-action button works on a snapshot of the rows checked at tap time. Every
        // action lambda below captures this same snapshot.
        requireView().findViewById<CommonShapeButton>(R.id.csbArrange).setOnClickListener {
            val selectedItem = getSelectedItem()
            if (selectedItem.isEmpty()) {
                showTip("请选择需要的人员")
                return@setOnClickListener
            }

            // StaffArrangePopup reports which action was chosen. Each branch opens the popup for
            // that action and keeps a reference to it for later dismissal.
            XPopup.Builder(mContext)
                .asCustom(
                    StaffArrangePopup(mContext, mStatue) { clickType ->
                        when (clickType) {
                            // Marks the staff as having left. The presenter gets the popup's
                            // levelId, reason and date, a mutable copy of the snapshot, and its
                            // size. leaveSuccess later receives a list of staff back.
                            StaffArrangePopup.CLICK_TYPE_ARRANGE -> {
                                // 离职

                                XPopup.Builder(mContext).asCustom(
                                    LevelJobPopup(mContext, selectedItem.size) {
                                        mPresenter.leaveJob(
                                            it.levelId,
                                            it.reason,
                                            it.date,
                                            selectedItem.toMutableList(),
                                            selectedItem.size
                                        )
                                    }
                                )
                                    .show().also {
                                        // The cast is safe because show returns the popup passed
                                        // to asCustom.
                                        mLevelJobPopup = it as LevelJobPopup
                                    }
                            }

                            StaffArrangePopup.CLICK_TYPE_UPDATE_ON_JOB -> {
                                // 在岗
                                XPopup.Builder(mContext).asCustom(
                                    OnJobPopup(mContext, selectedItem.size) {
                                        // The popup supplies a map of its fields. The checked
                                        // staff are added under "employeesInfo" before the whole
                                        // map is converted into the request body.
                                        it["employeesInfo"] = selectedItem
                                        mPresenter.updateJob(
                                            RequestBodyUtils.convert(it)
                                        )
                                    }
                                )
                                    .show().also {
                                        mOnJobPopup = it as OnJobPopup
                                    }
                            }

                            StaffArrangePopup.CLICK_TYPE_UPDATE_PRICE -> {
                                // 单价明细
                                XPopup.Builder(mContext).asCustom(
                                    UnitPricePopup(mContext, selectedItem.size) {

                                        // The checked staff travel in hrisEmployeeInfos on the
                                        // popup's own object, which becomes the updateJobPrice
                                        // body.
                                        it.hrisEmployeeInfos = selectedItem
                                        mPresenter.updateJobPrice(RequestBodyUtils.convert(it))
                                    }
                                )
                                    .show().also {
                                        mUnitPricePopup = it as UnitPricePopup
                                    }
                            }

                            // The staff are stored on the shared info object before the popup
                            // opens. The confirm lambda then sends that same object, including any
                            // picker results written into it while the popup was open.
                            StaffArrangePopup.CLICK_TYPE_RESET_RZ -> {
                                // 重置任职信息
                                mResetJobPopupInfo.employeesInfo = selectedItem


                                XPopup.Builder(mContext).asCustom(
                                    ResetJobPopup(mContext, selectedItem.size, mResetJobPopupInfo, {
                                        mPresenter.updateJobRz(RequestBodyUtils.convert(mResetJobPopupInfo))
                                    }) {
                                        // The second lambda launches the picker for the tapped
                                        // field. The type extra picks what ChooseRoleTypeActivity
                                        // lists, and the request code sends the answer to the
                                        // matching onActivityResult branch.
                                        when (it) {
                                            ResetJobPopup.CLICK_TYPE_YGDW -> {
                                                // 单位
                                                var intent = Intent(context, ChooseRoleTypeActivity::class.java)
                                                intent.putExtra("type", ChooseRoleTypeActivity.TYPE_DW)
                                                startActivityForResult(intent, REQ_RESET_YGDW)
                                            }

                                            ResetJobPopup.CLICK_TYPE_GYS -> {
                                                // 供应商
                                                var intent = Intent(context, ChooseRoleTypeActivity::class.java)
                                                intent.putExtra("type", ChooseRoleTypeActivity.TYPE_GYS)
                                                startActivityForResult(intent, REQ_RESET_GYS)
                                            }

                                            else -> {
                                                // 招聘人员
                                                var intent = Intent(context, ChooseRoleTypeActivity::class.java)
                                                intent.putExtra("type", ChooseRoleTypeActivity.TYPE_RY)
                                                startActivityForResult(intent, REQ_RESET_ZPRY)
                                            }
                                        }

                                    }
                                )
                                    .show().also {
                                        mResetJobPopup = it as ResetJobPopup
                                    }
                            }

                            // Deleting needs a second confirmation. The title shows how many staff
                            // are in the snapshot.
                            StaffArrangePopup.CLICK_TYPE_DEL -> {
                                // 删除员工
                                TipConfirmDialog(mContext)
                                    .setTitle(SpanUtils().append("将删除")
                                        .append(selectedItem.size.toString())
                                        .setForegroundColor(Color.parseColor("#FFFF730F"))
                                        .append("名员工").create().toString())
                                    .setDialogMessage("删除员工后不可恢复，请谨慎操作")
                                    .setConfirmText("确定")
                                    .setCancelText("取消")
                                    .setOnConfirmListener {

                                        // The selection is read again when the user confirms, not
                                        // taken from the snapshot. The ids sent are the rows
                                        // checked at that moment.
                                        val list = getSelectedItem()

                                        // The body holds only the list of row ids under
                                        // "employeeIds".
                                        mPresenter.updateJobDel(
                                            RequestBodyUtils.convert(
                                                ParamsManager()
                                                    .addParams("employeeIds", list.map {
                                                        it.id
                                                    }).create()
                                            )
                                        )
                                    }
                                    .showCancelButton(true)
                                    .build().showDialog()
                            }

                            // Same pattern as the job reset: store the staff on
                            // mResetFacPopupInfo, open the popup, and send that object from its
                            // confirm lambda.
                            StaffArrangePopup.CLICK_TYPE_DC -> {
                                // 重置所在单位
                                mResetFacPopupInfo.employeesInfo = selectedItem

                                XPopup.Builder(mContext).asCustom(
                                    ResetFactoryPopup(mContext, selectedItem.size, mResetFacPopupInfo, {
                                        mPresenter.updateJobDc(RequestBodyUtils.convert(mResetFacPopupInfo))
                                    }) {
                                        // This popup has one lookup field, so its click callback
                                        // always opens the TYPE_DW picker under REQ_RESET_FAC.
                                        var intent = Intent(context, ChooseRoleTypeActivity::class.java)
                                        intent.putExtra("type", ChooseRoleTypeActivity.TYPE_DW)
                                        startActivityForResult(intent, REQ_RESET_FAC)
                                    }
                                ).show().also {
                                    mResetFactoryPopup = it as ResetFactoryPopup
                                }
                            }

                            else -> {
                                // 修改招聘源
                                XPopup.Builder(mContext).asCustom(
                                    UpdateSourcePopup(mContext, selectedItem.size, mSourcePopupInfo, {
                                        // The staff are attached to the popup's info object only
                                        // at confirm time, just before it becomes the
                                        // updateJobSource body.
                                        it.employeesInfo = selectedItem

                                        mPresenter.updateJobSource(
                                            RequestBodyUtils.convert(
                                                it
                                            )
                                        )
                                    }) {
                                        // Only CLICK_TYPE_UPDATE_GYS opens the supplier picker.
                                        // Any other click type opens the TYPE_RY picker.
                                        if (it == UpdateSourcePopup.CLICK_TYPE_UPDATE_GYS) {
                                            // 供应商
                                            var intent = Intent(context, ChooseRoleTypeActivity::class.java)
                                            intent.putExtra("type", ChooseRoleTypeActivity.TYPE_GYS)
                                            startActivityForResult(intent, REQ_SOURCE_GYS)

                                        } else {
                                            // 招聘人员
                                            var intent = Intent(context, ChooseRoleTypeActivity::class.java)
                                            intent.putExtra("type", ChooseRoleTypeActivity.TYPE_RY)
                                            startActivityForResult(intent, REQ_SOURCE_ZPRY)
                                        }
                                    }
                                ).show().also {
                                    mUpdateSourcePopup = it as UpdateSourcePopup
                                }
                            }
                        }
                    }
                )
                .show()
        }

        // Reloads the list on every character change, because getListData reads the keyword
        // straight from etKeyword.
        requireView().findViewById<EditText>(R.id.etKeyword).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onRefresh()
            }
        })

        // A new ConditionPopup is built on each tap but shares mConditionPopupInfo, so earlier
        // filter choices show up again.
        requireView().findViewById<CommonShapeButton>(R.id.tvCondition).setOnClickListener {
            XPopup.Builder(mContext).asCustom(
                ConditionPopup(mContext, mStatue, mConditionPopupInfo, {
                    when (it) {
                        ConditionPopup.CLICK_TYPE_UPDATE_UNIT -> {
                            // 员工单位
                            var intent = Intent(context, ChooseRoleTypeActivity::class.java)
                            intent.putExtra("type", ChooseRoleTypeActivity.TYPE_DW)
                            startActivityForResult(intent, REQ_CONDITION_YGDW)
                        }

                        ConditionPopup.CLICK_TYPE_UPDATE_GYS -> {
                            // 供应商
                            var intent = Intent(context, ChooseRoleTypeActivity::class.java)
                            intent.putExtra("type", ChooseRoleTypeActivity.TYPE_GYS)
                            startActivityForResult(intent, REQ_CONDITION_GYS)
                        }

                        // The reset click hides the banner and reloads with whatever
                        // mConditionPopupInfo now holds.
                        ConditionPopup.CLICK_TYPE_RESET -> {
                            mIsConditionClick = false
                            onRefresh()
                        }

                        else -> {
                            // 招聘人员
                            var intent = Intent(context, ChooseRoleTypeActivity::class.java)
                            intent.putExtra("type", ChooseRoleTypeActivity.TYPE_RY)
                            startActivityForResult(intent, REQ_CONDITION_ZPRY)
                        }
                    }
                }
                ) {
                    // On confirm, the banner is shown unless the info reports its reset state, and
                    // the list reloads with the new filter.
                    mIsConditionClick = !it.isRestStatue
                    onRefresh()
                }
            )
                .show().also {
                    mConditionPopup = it as ConditionPopup
                }
        }

        // Tapping the banner hides it, calls resetDate on the filter popup if one was ever opened,
        // and reloads.
        requireView().findViewById<TextView>(R.id.tvRestNum).setOnClickListener {
            mIsConditionClick = false
            mConditionPopup?.resetDate()
            onRefresh()
        }

        // The size guards mean a change caused by the row-toggle code touches no rows. Only a real
        // "all" or "none" change rewrites every isCheck. Example: 2 of 3 checked and the user
        // ticks the box, so 2 < 3 and all three become checked.
        requireView().findViewById<CheckBox>(R.id.cbAll).setOnCheckedChangeListener { _, isChecked ->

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
            // Recomputed after the rows are changed, so the label matches the new check states.
            requireView().findViewById<TextView>(R.id.tvSelectNum).text =
                SpanUtils().append("已选 ").setForegroundColor(Color.parseColor("#ff999999"))
                    .append(getSelectedItem().size.toString())
                    .setForegroundColor(Color.parseColor("#FFFF730F")).create()
            mAdapter.notifyDataSetChanged()
        }

        // Sets the initial banner flag from the shared filter state before any list result comes
        // back.
        mIsConditionClick = !mConditionPopupInfo.isRestStatue
    }

    /**
     * The common success path for batch actions other than leaving. It shows the message, reloads,
     * and closes every batch popup that was opened. Popups never opened are skipped by the
     * null-safe calls.
     */
    override fun operateSuccess(msg: String) {
        showTip(msg)
        onRefresh()
        mLevelJobPopup?.dismiss()
        mOnJobPopup?.dismiss()
        mUnitPricePopup?.dismiss()
        mResetJobPopup?.dismiss()
        mUpdateSourcePopup?.dismiss()
        mResetFactoryPopup?.dismiss()
    }

    /**
     * After a successful leave, a resignation form is offered only when the top menu info exists
     * and isResignationEnable is 1. Otherwise only the message is shown.
     */
    override fun leaveSuccess(msg: String, employeesInfo: MutableList<StaffInfo>) {
        var topInfo = TopMenuManager.getTopMenuInfo()

        if (topInfo != null && topInfo.isResignationEnable == 1) {
            TipConfirmDialog(mContext)
                .setDialogMessage("员工已办理离职，是否填写离职单？")
                .setConfirmText("填写离职单")
                .setCancelText("暂不填写")
                .showCancelButton(true)
                .build().setOnConfirmListener {
                    // For more than one staff member, a bottom sheet listing the people to choose
                    // from opens over android.R.id.content and reloads this list when it calls
                    // back. Otherwise the form page for the first staff member opens with their
                    // encoded inductionId and enterpriseId.
                    if (employeesInfo.size > 1) {
                        MyFragmentUtilsWrapper.addDefaultFromBottom(
                            supportFragmentManager,
                            ChooseLeavePeopleFragment.newInstance(null) {
                                onRefresh()
                            },
                            android.R.id.content
                        )
                    } else {
                        var info = employeesInfo[0]
                        var url = "https://org.hrportal.example/Content/apph5/lizhidan/resignAdd.html?id=${Uri.encode(info.inductionId.toString())}&employerId=${Uri.encode(info.enterpriseId.toString())}"

                        X5WebActivity.start(mContext, url)
                    }
                }.show()

        } else {
            showTip(msg)
        }


        // Runs in both branches as soon as the dialog is shown, without waiting for the user's
        // choice.
        onRefresh()
        mLevelJobPopup?.dismiss()
    }

    /**
     * setDataAuto from the base class merges the page into the adapter using hasNext. The labels
     * below are recomputed from the merged data.
     */
    override fun getStaffListSuccess(list: MutableList<StaffInfo>?, hasNext: Boolean?, totalSize: Int?) {
        setDataAuto(list, hasNext)

        requireView().findViewById<TextView>(R.id.tvSelectNum).text =
            SpanUtils().append("已选 ").setForegroundColor(Color.parseColor("#ff999999"))
                .append(getSelectedItem().size.toString())
                .setForegroundColor(Color.parseColor("#FFFF730F")).create()

        // Shows the banner only when a filter is active, based on mIsConditionClick.
        if (mIsConditionClick) {
            requireView().findViewById<TextView>(R.id.tvRestNum).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tvRestNum).visibility = View.GONE
        }
        // The banner shows totalSize from the response, meaning the number of matches for the
        // whole query, not just this page.
        requireView().findViewById<TextView>(R.id.tvRestNum).text =
            SpanUtils()
                .append("已筛选")
                .setForegroundColor(Color.parseColor("#ff666666"))
                .append(totalSize.toString())
                .setForegroundColor(Color.parseColor("#FF1890FF"))
                .append("人，")
                .setForegroundColor(Color.parseColor("#ff666666"))
                .append("点击重置")
                .setForegroundColor(Color.parseColor("#FF1890FF")).create()


        // An empty list is handled on its own. Otherwise 0 selected == 0 rows would tick the
        // select-all box.
        if (mAdapter.data.size == 0) {
            requireView().findViewById<CheckBox>(R.id.cbAll).isChecked = false

        } else {
            requireView().findViewById<CheckBox>(R.id.cbAll).isChecked =
                getSelectedItem().size == mAdapter.data.size
        }
    }

    /**
     * Sends the current page, the state, every field of mConditionPopupInfo, and the keyword box
     * text. Two positions are always -1, and workType is converted to Int.
     */
    override fun getListData() {
        super.getListData()

        mPresenter.getStaffList(
            mPageIndex, mPageSize,
            mStatue,
            mConditionPopupInfo.scope, mConditionPopupInfo.ygdw, mConditionPopupInfo.date, mConditionPopupInfo.endDate,
            mConditionPopupInfo.gys, mConditionPopupInfo.zpry, mConditionPopupInfo.name, requireView().findViewById<EditText>(R.id.etKeyword).text.toString(),
            -1, mConditionPopupInfo.workType.toInt(), -1,
            mConditionPopupInfo.source
        )
    }


    /**
     * Supplies the layout whose ids (tvSelectNum, cbAll, etKeyword, tvRestNum and others) this
     * fragment looks up.
     */
    override fun getLayoutId(): Int {
        return R.layout.staff_management_fragment
    }

    companion object {
        /**
         * Puts the state under "state", the key init reads.
         */
        @JvmStatic
        fun newInstance(state: Int): StaffManagementFragment {
            val fragment = StaffManagementFragment()
            val bundle = Bundle()
            bundle.putInt("state", state)
            fragment.arguments = bundle

            return fragment
        }

        /**
         * Each picker launch has its own code, which decides which info object and popup the
         * result is written to. The codes must stay distinct from one another.
         */
        const val REQ_CONDITION_YGDW = 101
        const val REQ_CONDITION_GYS = 102
        const val REQ_CONDITION_ZPRY = 103
        const val REQ_SOURCE_GYS = 105
        const val REQ_SOURCE_ZPRY = 106
        const val REQ_RESET_YGDW = 109
        const val REQ_RESET_GYS = 121
        const val REQ_RESET_ZPRY = 122
        const val REQ_RESET_FAC = 123
    }

    /**
     * Every picker returns its choice as JSON under "zcDate", parsed into ChooseRoleTypeInfo. The
     * branch for the request code copies id and title into the right info object, then calls
     * updateText on that popup. A null Intent or a parse that gives null leaves everything
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_CONDITION_YGDW) {
            if (data != null) {
                GsonUtils.fromJson(data.getStringExtra("zcDate"), ChooseRoleTypeInfo::class.java)?.let {
                    mConditionPopupInfo.ygdw = it.id
                    mConditionPopupInfo.ygdwText = it.title
                    mConditionPopup?.updateText()
                }
            }
        }
        if (requestCode == REQ_CONDITION_YGDW) {
            if (data != null) {
                GsonUtils.fromJson(data.getStringExtra("zcDate"), ChooseRoleTypeInfo::class.java)?.let {
                    mConditionPopupInfo.ygdw = it.id
                    mConditionPopupInfo.ygdwText = it.title
                    mConditionPopup?.updateText()
                }
            }
        }
        // Fills the zpry filter fields; they are sent on the next load.
        if (requestCode == REQ_CONDITION_ZPRY) {
            if (data != null) {
                GsonUtils.fromJson(data.getStringExtra("zcDate"), ChooseRoleTypeInfo::class.java)?.let {
                    mConditionPopupInfo.zpry = it.id
                    mConditionPopupInfo.zpryText = it.title
                    mConditionPopup?.updateText()
                }
            }
        }
        // Fills the gys filter fields; they are sent on the next load.
        if (requestCode == REQ_CONDITION_GYS) {
            if (data != null) {
                GsonUtils.fromJson(data.getStringExtra("zcDate"), ChooseRoleTypeInfo::class.java)?.let {
                    mConditionPopupInfo.gys = it.id
                    mConditionPopupInfo.gysText = it.title
                    mConditionPopup?.updateText()
                }
            }
        }

        // Recruit choice for the source-update popup. It goes only into mSourcePopupInfo, never
        // into the filter.
        if (requestCode == REQ_SOURCE_ZPRY) {
            if (data != null) {
                GsonUtils.fromJson(data.getStringExtra("zcDate"), ChooseRoleTypeInfo::class.java)?.let {
                    mSourcePopupInfo.recruitId = it.id
                    mSourcePopupInfo.recruit = it.title
                    mUpdateSourcePopup?.updateText()
                }
            }
        }
        // Supplier choice for the source-update popup.
        if (requestCode == REQ_SOURCE_GYS) {
            if (data != null) {
                GsonUtils.fromJson(data.getStringExtra("zcDate"), ChooseRoleTypeInfo::class.java)?.let {
                    mSourcePopupInfo.supplierId = it.id
                    mSourcePopupInfo.supplierName = it.title
                    mUpdateSourcePopup?.updateText()
                }
            }
        }
        // Enterprise choice for the job reset popup.
        if (requestCode == REQ_RESET_YGDW) {
            if (data != null) {
                GsonUtils.fromJson(data.getStringExtra("zcDate"), ChooseRoleTypeInfo::class.java)?.let {
                    mResetJobPopupInfo.enterpriseId = it.id
                    mResetJobPopupInfo.enterprise = it.title
                    mResetJobPopup?.updateText()
                }
            }
        }
        // Choosing a supplier here also sets the recruit fields from bid and bName, overwriting
        // any earlier REQ_RESET_ZPRY choice.
        if (requestCode == REQ_RESET_GYS) {
            if (data != null) {
                GsonUtils.fromJson(data.getStringExtra("zcDate"), ChooseRoleTypeInfo::class.java)?.let {
                    mResetJobPopupInfo.supplierId = it.id
                    mResetJobPopupInfo.supplierName = it.title

                    mResetJobPopupInfo.recruitId = it.bid
                    mResetJobPopupInfo.recruit = it.bName
                    mResetJobPopup?.updateText()
                }
            }
        }

        // A later recruit pick replaces the recruit fields that a supplier pick may have filled.
        if (requestCode == REQ_RESET_ZPRY) {
            if (data != null) {
                GsonUtils.fromJson(data.getStringExtra("zcDate"), ChooseRoleTypeInfo::class.java)?.let {
                    mResetJobPopupInfo.recruitId = it.id
                    mResetJobPopupInfo.recruit = it.title
                    mResetJobPopup?.updateText()
                }
            }
        }

        // Enterprise choice for the unit reset popup. It uses the same TYPE_DW picker as the other
        // enterprise fields but its own request code.
        if (requestCode == REQ_RESET_FAC) {
            if (data != null) {
                GsonUtils.fromJson(data.getStringExtra("zcDate"), ChooseRoleTypeInfo::class.java)?.let {
                    mResetFacPopupInfo.enterpriseId = it.id
                    mResetFacPopupInfo.enterprise = it.title
                    mResetFactoryPopup?.updateText()
                }
            }
        }
    }
}
