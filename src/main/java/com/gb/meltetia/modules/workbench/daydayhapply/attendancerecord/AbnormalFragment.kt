/*
 * A fragment that lists attendance records for one status, with filtering, multi-select removal
 * and a jump to a staff detail page. At start it takes the status and an optional attendance group
 * from its arguments and uses them to seed one shared filter object. That filter object is changed
 * by the condition popup, the employer chooser result, the employer row and setDate, and
 * getListData reads it on every page request. When the presenter returns rows, the fragment
 * recounts the selection and updates the select-all box and visible panels. It then reports the
 * dates and total count back through mFragmentCallback.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.attendancerecord

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeActivity
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeInfo
import com.gb.meltetia.modules.web.X5WebActivity
import com.gb.meltetia.modules.workbench.daydayhapply.attendanceGroup.AttendanceGroupInfo
import com.gb.meltetia.modules.workbench.staffmanagement.CheckStaffDetailsContact
import com.gb.meltetia.modules.workbench.staffmanagement.CheckStaffDetailsPresenter
import com.gb.meltetia.modules.workbench.staffmanagement.OnJobFactoryInfo
import com.gb.meltetia.modules.workbench.staffmanagement.OnJobFactoryStaffAdapter
import com.gb.meltetia.modules.workbench.staffmanagement.Statisticaldetaillist
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.widget.SpacesItemDecoration
import com.gb.meltetia.widget.pop.attendance.AllDeletePopup
import com.gb.meltetia.widget.pop.attendance.ChooseDatePopup
import com.gb.meltetia.widget.pop.attendance.ConditionPopup
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.normal_fragment.*

class AbnormalFragment : BaseListFragment<AttendanceRecordAdapter, AttendanceRecordPresenter>
    (), AttendanceRecordContact.View, CheckStaffDetailsContact.View {

    // True only after the condition popup is confirmed with at least one filter away from its rest
    // state. A successful load then shows the filtered-count bar tvRestNum. Resetting from that
    // bar or the popup clears the flag.
    private var mIsConditionClick = false

    override fun getLayoutId(): Int = R.layout.normal_fragment

    private var mConditionPopup: ConditionPopup? = null
    private var mAllDeletePopup: AllDeletePopup? = null
    private var mKeyword = ""
    // Holds the one filter state for this fragment, created on first use. Every branch that edits
    // it is followed by a reload, except the employer chooser result.
    private val mConditionPopupInfo by lazy {
        ConditionPopup.ConditionPopupInfo()
    }
    private var mOnJobFactoryStaffAdapter: OnJobFactoryStaffAdapter? = null
    // Status code sent with every request. It stays 1 until init reads "state" from the arguments.
    private var mStatue = 1


    override fun createPresenter(): AttendanceRecordPresenter {
        return AttendanceRecordPresenter(this, mContext)
    }

    // Tapping a row's check icon toggles that record's isCheck and recounts the selection. The
    // select-all box is checked exactly when every loaded record is selected. Tapping the name
    // asks the staff detail presenter for that employee.
    override fun getAdapter(): AttendanceRecordAdapter {
        return AttendanceRecordAdapter(mStatue).apply {
            setOnItemChildClickListener { _, view, i ->
                if (view.id == com.gb.gongwuyuanqiyeduan.R.id.ivCheck) {
                    getItem(i)?.let {
                        it.isCheck = !it.isCheck
                        val size = getSelectedItem().size
                        tvSelectNum.text = SpanUtils().append("已选 ")
                            .setForegroundColor(Color.parseColor("#ff999999"))
                            .append(size.toString())
                            .setForegroundColor(Color.parseColor("#FFFF730F"))
                            .create()
                        // Setting cbAll here fires its change listener. The guards in that
                        // listener keep it from undoing a single toggle. For example, with 3 rows
                        // and 2 selected, unchecking the box leaves both selections as they are
                        // because 2 is not equal to 3.
                        cbAll.isChecked = size == data.size
                        notifyDataSetChanged()
                    }
                } else if (view.id == com.gb.gongwuyuanqiyeduan.R.id.tvName) {
                    mCheckStaffDetailsPresenter.getStaffDetails(mAdapter.data[i].employeeId)
                }
            }
        }
    }

    // Assigned only by newInstance, not from the arguments bundle. It must be set before init
    // runs, because init may call it.
    lateinit var mFragmentCallback: AttendanceRecordActivity.FragmentCallback

    override fun onUserVisible() {
        super.onUserVisible()
        getListData()
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // Sends the presenter's on-exist-data request for this status and then loads the first
        // list page.
        presenter.getAttendanceRecordListOnExistData(mStatue)
        getListData()
    }

    // The selection lives in the isCheck flags of the loaded records, so a reload that replaces
    // the data also replaces the selection.
    private fun getSelectedItem(): List<AttendanceRecordInfo> {
        return mAdapter.data.filter { it.isCheck }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // Requires arguments with "state", as newInstance supplies. Without them the !! throws a
        // NullPointerException.
        mStatue = getArguments()!!.getInt("state")
        val attendanceGroupInfo = getArguments()!!.getParcelable<AttendanceGroupInfo>("attendanceGroupInfo")
        if (attendanceGroupInfo != null) {
            // A preset group fixes the employer, so the condition popup later shows the employer
            // field as not clickable.
            mConditionPopupInfo.ygdw = attendanceGroupInfo.employerEnterpriseId
            mConditionPopupInfo.ygdwText = attendanceGroupInfo.employerEnterprise
            mConditionPopupInfo.kqzId = attendanceGroupInfo.groupDayStatistics?.groupId
            attendanceGroupInfo.groupDayStatistics?.attendanceDate?.let {
                // Only values that contain "T" are used. The part before the first "T" becomes the
                // start and end date. For example, "yyyy-MM-ddTHH:mm:ss" gives "yyyy-MM-dd", and
                // that range is also reported to the host. Values without "T" leave the dates
                // unset.
                if (it.indexOf("T") != -1) {
                    val date = it.split("T")[0]
                    mConditionPopupInfo.date = date
                    mConditionPopupInfo.endDate = date
                    mFragmentCallback.callback(date, date)
                }
            }
        }
        initView()
        recyclerView.addItemDecoration(SpacesItemDecoration(10, 10))
        // Resetting from the count bar hides the bar on the next load, clears the popup's date and
        // repeats the on-exist-data request.
        tvRestNum.setOnClickListener {
            mIsConditionClick = false
            mConditionPopup?.resetDate()
            presenter.getAttendanceRecordListOnExistData(mStatue)
        }
        tvSelectNum.text = SpanUtils().append("已选 ")
            .setForegroundColor(Color.parseColor("#ff999999"))
            .append("0")
            .setForegroundColor(Color.parseColor("#FFFF730F"))
            .create()
        csbArrange.setOnClickListener {
            // The selection is captured when the popup opens, so the removal sends exactly the
            // rows that were checked at that moment.
            val selectedItem = getSelectedItem()
            if (selectedItem.isEmpty()) {
                showTip("请选择考勤记录")
                return@setOnClickListener
            }
            mAllDeletePopup = XPopup.Builder(mContext)
                .asCustom(
                    AllDeletePopup(mContext, selectedItem.size) {
                        val list = arrayListOf<RemoveEmployee>()
                        selectedItem.forEach {
                            val employeeId = it.employeeId
                            val groupId = it.groupId
                            list.add(RemoveEmployee(employeeId, groupId))
                        }
                        // Only the employee and group pairs, the reason and the type are filled
                        // in. The type from the popup must be non-null, or the !! throws a
                        // NullPointerException before the delete request is sent.
                        val removeInfo = RemoveAttendanceSubmitInfo(
                            null,
                            null, null,
                            list,
                            it.reson,
                            it.type!!
                        )
                        presenter.delete(removeInfo)
                    }
                ).show() as AllDeletePopup
        }
        tvCondition.setOnClickListener {
            // A new popup is built on each tap and given the shared filter object, so its edits go
            // straight into the next request.
            mConditionPopup = XPopup.Builder(mContext)
                .asCustom(
                    ConditionPopup(
                        mContext,
                        statue = mStatue,
                        clickable = TextUtils.isEmpty(mConditionPopupInfo.ygdw),
                        mConditionPopupInfo,
                        { pos ->
                            if (pos == ConditionPopup.CLICK_TYPE_UPDATE_UNIT) {
                                startActivityForResult(Intent(
                                    context,
                                    ChooseRoleTypeActivity::class.java
                                ).apply {
                                    this.putExtra("type", ChooseRoleTypeActivity.TYPE_DW)
                                }, REQ_CONDITION_YGDW)
                            } else {
                                // This non-employer action reports a single-day range made from
                                // the start date, clears the filter flag and reloads.
                                mFragmentCallback.callback(
                                    mConditionPopupInfo.date,
                                    mConditionPopupInfo.date
                                )
                                mIsConditionClick = false
                                onRefresh()
                            }
                        },
                        { info ->
                            mFragmentCallback.callback(
                                mConditionPopupInfo.date,
                                mConditionPopupInfo.endDate
                            )
                            // The bar showing the filtered count appears only if the confirmed
                            // filters are not all at their rest state.
                            mIsConditionClick = !info.isRestStatue
                            onRefresh()
                        }
                    )
                ).show() as ConditionPopup
        }
        // Each branch changes flags only when the selection does not already match the box. This
        // makes programmatic changes to cbAll from a row toggle or a load harmless. The count text
        // is rebuilt either way.
        cbAll.setOnCheckedChangeListener { _, isChecked ->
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
        csbSearch.setOnClickListener {
            // The keyboard is hidden before reloading. The keyword itself is read in getListData
            // when the page index is 1.
            KeyboardUtils.hideSoftInput(requireActivity())
            onRefresh()
        }
    }


    // Called after a successful removal. It closes the confirm popup, shows the message and
    // reloads so that removed rows disappear.
    override fun operateSuccess(msg: String) {
        mAllDeletePopup?.dismiss()
        showTip(msg)
        onRefresh()
    }


    override fun getAttendanceRecordSuccess(
        data: List<AttendanceRecordInfo>?,
        hasMore: Boolean?,
        totalSize: Int?
    ) {
        setDataAuto(data, hasMore)
        tvSelectNum.text = SpanUtils().append("已选 ")
            .setForegroundColor(Color.parseColor("#ff999999"))
            .append(getSelectedItem().size.toString())
            .setForegroundColor(Color.parseColor("#FFFF730F"))
            .create()
        if (mIsConditionClick) {
            tvRestNum.visibility = View.VISIBLE
        } else {
            tvRestNum.visibility = View.GONE
        }
        // The condition bar is hidden only when three things hold together: the result is empty,
        // the filters are at rest and no keyword is typed. In that case there is nothing to
        // filter.
        if (data.isNullOrEmpty() && mConditionPopupInfo.isRestStatue && TextUtils.isEmpty(
                etKeyword.text
            )
        ) {
            clCondion.visibility = View.GONE
        } else {
            clCondion.visibility = View.VISIBLE
        }
        // The same test, using the all-rest state, also hides the search box and the title row.
        if (data.isNullOrEmpty() && mConditionPopupInfo.isAllRestStatue && TextUtils.isEmpty(
                etKeyword.text
            )
        ) {
            llSearch.visibility = View.GONE
            llTopTitle.visibility = View.GONE
        } else {
            llSearch.visibility = View.VISIBLE
            llTopTitle.visibility = View.VISIBLE
        }
        // A null totalSize is rendered as the text "null" here. The callback below uses 0 instead.
        tvRestNum.text = SpanUtils()
            .append("已筛选")
            .setForegroundColor(Color.parseColor("#ff666666"))
            .append("$totalSize")
            .setForegroundColor(Color.parseColor("#FF1890FF"))
            .append("人，")
            .setForegroundColor(Color.parseColor("#ff666666"))
            .append("点击重置")
            .setForegroundColor(Color.parseColor("#FF1890FF"))
            .create()
        // Without this branch, an empty list would compare 0 with 0 and tick the box.
        if (mAdapter.data.size == 0) {
            cbAll.isChecked = false
        } else {
            cbAll.isChecked = getSelectedItem().size == mAdapter.data.size
        }
        // Reports this status's total to the host, which is a different use of the callback than
        // the date-range calls.
        mFragmentCallback.callback(mStatue, totalSize ?: 0)
    }

    override fun getWageEnterpriseListOnExistDataSuccess(data: OnJobFactoryInfo?) {
        data?.let {
            val list = it.statisticaldetaillist.toMutableList()
            // A synthetic "全部" entry is placed first, so index 0 always exists for the fallback
            // below.
            list.add(0, Statisticaldetaillist().apply { enterpriseName = "全部" })
            val filter = list.filter {
                it.enterpriseId == mConditionPopupInfo.ygdw
            }
            // If no entry matches the current employer, or the match has an empty id, the first
            // entry is marked. Otherwise the match is marked and its name is copied into the
            // filter.
            if (filter.isNullOrEmpty() || TextUtils.isEmpty(filter[0].enterpriseId)) {
                list[0].isCheck = true
            } else {
                filter[0].isCheck = true
                mConditionPopupInfo.ygdw = filter[0].enterpriseId
                mConditionPopupInfo.ygdwText = filter[0].enterpriseName
            }
            facRecycle.setHasFixedSize(true)
            mOnJobFactoryStaffAdapter = OnJobFactoryStaffAdapter(list).apply {
                this.setOnItemClickListener { adapter, view, position ->
                    val statisticaldetaillist = list[position]
                    // Tapping an already checked entry does nothing. Otherwise the entry is
                    // checked, every entry with a different id is cleared, and the list reloads.
                    // An entry with an empty id clears the employer filter.
                    if (!statisticaldetaillist.isCheck) {
                        if (TextUtils.isEmpty(statisticaldetaillist.enterpriseId)) {
                            mConditionPopupInfo.ygdw = null
                            mConditionPopupInfo.ygdwText = null
                        } else {
                            mConditionPopupInfo.ygdw =
                                statisticaldetaillist.enterpriseId
                            mConditionPopupInfo.ygdwText =
                                statisticaldetaillist.enterpriseName
                        }
                        statisticaldetaillist.isCheck = !statisticaldetaillist.isCheck
                        list.filter { it1 ->
                            it1.enterpriseId != statisticaldetaillist.enterpriseId
                        }.forEach { it1 ->
                            it1.isCheck = false
                        }
                        onRefresh()
                        notifyDataSetChanged()
                    }
                }
            }
            facRecycle.adapter = mOnJobFactoryStaffAdapter
            // Loads the list again once the employer row is in place. When the row is rebuilt,
            // that is a second load next to the one made on first visibility.
            getListData()
        }
    }

    // Created on the first name tap and used only for the staff detail request.
    private val mCheckStaffDetailsPresenter by lazy {
        CheckStaffDetailsPresenter(this, mContext)
    }

    override fun getAttendanceRecordDetailsSuccess(details: AttendanceRecordInfo) {
    }

    // A null dateInfo removes both date bounds. Either way, the list restarts from a refresh.
    fun setDate(dateInfo: ChooseDatePopup.ChooseDateInfo?) {
        if (dateInfo == null) {
            mConditionPopupInfo.date = null
            mConditionPopupInfo.endDate = null
        } else {
            mConditionPopupInfo.date = dateInfo.startDate
            mConditionPopupInfo.endDate = dateInfo.endDate
        }
        onRefresh()
    }

    override fun getListData() {
        super.getListData()
        // The keyword typed in etKeyword is sent together with every popup filter. It is read for
        // the first page, so later pages keep it.
        if (mPageIndex == 1) mKeyword = etKeyword.text.toString()
        presenter.getAttendanceRecord(
            mPageIndex,
            mPageSize,
            mStatue,
            mConditionPopupInfo.scope,
            mConditionPopupInfo.ygdw,
            mConditionPopupInfo.date,
            mConditionPopupInfo.endDate,
            mConditionPopupInfo.name,
            mConditionPopupInfo.kqbc,
            mConditionPopupInfo.kqz,
            mConditionPopupInfo.kqzId,
            mConditionPopupInfo.idCard,
            mConditionPopupInfo.fxztId,
            mKeyword
        )
    }

    // Ignores details and opens a web page for the given id. The current user's number and name
    // are percent-encoded with Uri.encode so that they stay single query values.
    override fun getStaffDetails(details: Any?, id: String) {
        X5WebActivity.start(
            mContext, "http://app.example/Content/one_key_recruitment/ab/index.html#/hireInfo?id="
                    + id
                    + "&modifiedNo=" + Uri.encode(UserInfoManager.getUserInfo().userNo)
                    + "&modifyName=" + Uri.encode(UserInfoManager.getUserInfo().userName)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The employer picked in ChooseRoleTypeActivity arrives as JSON under "zcDate".
        if (requestCode == REQ_CONDITION_YGDW && data != null) {
            // A missing extra or JSON that cannot be parsed ends here with no change. The new
            // employer is used at the next reload.
            val roleTypeInfo =
                GsonUtils.fromJson(data.getStringExtra("zcDate"), ChooseRoleTypeInfo::class.java)
            if (roleTypeInfo != null) {
                mConditionPopupInfo.ygdw = roleTypeInfo.id
                mConditionPopupInfo.ygdwText = roleTypeInfo.title
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(state: Int,
                        attendanceGroupInfo: AttendanceGroupInfo? = null,
                        fragmentCallback: AttendanceRecordActivity.FragmentCallback): AbnormalFragment {
            // The callback is set on the instance, while state and group go into the arguments
            // that init reads.
            return AbnormalFragment().apply {
                mFragmentCallback = fragmentCallback
                arguments = Bundle().apply {
                    putInt("state", state)
                    putParcelable("attendanceGroupInfo", attendanceGroupInfo)
                }
            }
        }

        /**
         * Request code sent with the employer chooser launch and matched in onActivityResult.
         */
        const val REQ_CONDITION_YGDW = 0x65
    }
}
