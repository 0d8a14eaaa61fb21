/*
 * Shows a paged list of employers with their on-job staff counts, plus a header of summary
 * induction counts, on top of BaseListFragment's list and refresh handling. init reads the
 * arguments, wires the sort picker, search and title-bar actions, and requests the summary once.
 * Every getListData call, including the one from each onResume, sends the current page, the sort
 * key and the typed name filter to the presenter. Employer results come back through
 * getEmployerListSuccess into setDataAuto, and tapping a row opens the staff screen for that
 * employer.
 */
package com.gb.meltetia.modules.workbench.staffmanagement

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.main.TopMenuManager
import com.gb.meltetia.modules.web.X5WebActivity
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryInfo
import com.gb.meltetia.modules.workbench.resignmanager.chooseleavepeople.ChooseLeavePeopleFragment
import com.gb.meltetia.modules.workbench.v4.WorkbenchStaffSearchFragment
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.widget.CommonShapeButton
import com.gb.meltetia.widget.SpacesItemDecoration
import com.gb.meltetia.widget.TitleBar
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.listPicker.ListPickerItem
import com.gb.meltetia.widget.listPicker.ListPickerManagerV4
import com.gb.meltetia.widget.pop.staffpop.ConditionPopup
import com.gb.meltetia.widget.pop.staffpop.LevelJobPopup
import com.gb.meltetia.widget.pop.staffpop.OnJobPopup
import com.gb.meltetia.widget.pop.staffpop.ResetFactoryPopup
import com.gb.meltetia.widget.pop.staffpop.ResetJobPopup
import com.gb.meltetia.widget.pop.staffpop.UnitPricePopup
import com.gb.meltetia.widget.pop.staffpop.UpdateSourcePopup

class OnJobStaffManagementFactoryFragment : BaseListFragment<OnJobFactoryStaffAdapterV2, StaffManagementPresenter>(), StaffManagementContact.View {

    companion object {
        @JvmStatic
        fun newInstance(state: Int, eid: String? = null, isToday: Boolean, fragmentCallback: ((String, String) -> Unit)?): OnJobStaffManagementFactoryFragment {
            var fragment = OnJobStaffManagementFactoryFragment()
            fragment.mFragmentCallback = fragmentCallback
            var bundle = Bundle()
            bundle.putInt("state", state)
            bundle.putString("eid", eid)
            bundle.putBoolean("isToday", isToday)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mFragmentCallback: ((String, String) -> Unit)? = null
    private var mIsTody = false
    private var mLevelJobPopup: LevelJobPopup? = null
    private var mOnJobPopup: OnJobPopup? = null
    private var mResetFactoryPopup: ResetFactoryPopup? = null
    private var mResetJobPopup: ResetJobPopup? = null
    private var mUnitPricePopup: UnitPricePopup? = null
    private var mUpdateSourcePopup: UpdateSourcePopup? = null
    private var mStatue = 1
    /**
     * Created on first access; init fills its ygdw from the eid argument.
     */
    private val mConditionPopupInfo by lazy {
        ConditionPopup.ConditionPopupInfo()
    }
    /**
     * Sort key sent with every employer-list request. It holds one of the picker ids "1" to "3"
     * and starts at "1", the default order.
     */
    private var mSort = "1"

    override fun getStaffListSuccess(list: MutableList<StaffInfo>?, hasNext: Boolean?, totalSize: Int?) {
    }

    override fun getStaffNumSuccess(num: StaffLeaveNum) {
        super.getStaffNumSuccess(num)
    }

    override fun createPresenter(): StaffManagementPresenter {
        return StaffManagementPresenter(this, mContext)
    }

    override fun getAdapter(): OnJobFactoryStaffAdapterV2 = OnJobFactoryStaffAdapterV2(arrayListOf())

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Gives the fl_title frame the status-bar spacing so the title area is not drawn under it.
        mImmersionBar.titleBar(requireView().findViewById<FrameLayout>(R.id.fl_title)).init()
    }

    override fun getStaffDetails(any: Any?, id: String) {

    }

    override fun onResume() {
        super.onResume()
        // Reloads the list on every resume, so it catches changes made on screens opened over this
        // one.
        getListData()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        // Opens the on-job staff screen for the tapped employer's id and name, passing the isToday
        // flag, and adds it from the bottom over the whole activity content.
        MyFragmentUtilsWrapper.addDefaultFromBottom(getSupportFragmentManager(),
                OnJobStaffManagementFragment.newInstance(StaffStatue.ON_JOB, mAdapter.data[position].id, mIsTody,false, mAdapter.data[position].enterpriseName, null), android.R.id.content)
    }

    override fun getLayoutId(): Int = R.layout.onjob_staff_management_factory_fragment

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // Reads back the values that newInstance stored. A missing isToday falls back to false.
        mStatue = arguments?.getInt("state")!!
        mConditionPopupInfo.ygdw = arguments?.getString("eid")
        mIsTody = arguments?.getBoolean("isToday") ?: false
        requireView().findViewById<CommonShapeButton>(R.id.csb_sort).setOnClickListener {
            // The picker ids double as the sort key: "1" is default order, "2" is on-job count
            // from most to fewest, and "3" is from fewest to most.
            val list = arrayListOf(
                ListPickerItem("1", "默认排序"),
                ListPickerItem("2", "按在职人数由多到少"),
                ListPickerItem("3", "按在职人数由少到多")
            )
            ListPickerManagerV4<ListPickerItem>(context).build()
                .show(list, null)
                .setOnItemSelectedListener { data, position ->
                    val item = data as ListPickerItem
                    // Puts the chosen label on the button and stores its id as mSort before
                    // refreshing, so the new request uses the new order.
                    requireView().findViewById<CommonShapeButton>(R.id.csb_sort).text = item.text
                    mSort = item.id
                    onRefresh()
                }
        }
        requireView().findViewById<TextView>(R.id.tvSearch).setOnClickListener {
            // Hides the keyboard and then refreshes. getListData reads edFacName on every call, so
            // the search needs no separate state.
            KeyboardUtils.hideSoftInput(requireActivity())
            onRefresh()
        }
        requireView().findViewById<TitleBar>(R.id.titleBar).setOnIvRightClickListener {
            MyFragmentUtilsWrapper.addDefaultFromBottom(getSupportFragmentManager(), WorkbenchStaffSearchFragment.newInstance(), android.R.id.content)
        }
        requireView().findViewById<CommonShapeButton>(R.id.csbSearch).setOnClickListener {
        }
        initView()
        // Runs only once, with the sort key as it stands at init (initially "1"). Later sort
        // changes refresh the list but do not repeat this request.
        mPresenter.getWageEnterpriseListOnExistData(mSort)
        recyclerView.addItemDecoration(SpacesItemDecoration(10, 0))
    }

    override fun operateSuccess(msg: String) {
        // After a successful operation, shows the message, reloads the list and closes all six
        // operation popups.
        showTip(msg)
        onRefresh()
        mLevelJobPopup?.dismiss()
        mOnJobPopup?.dismiss()
        mResetJobPopup?.dismiss()
        mUnitPricePopup?.dismiss()
        mUpdateSourcePopup?.dismiss()
        mResetFactoryPopup?.dismiss()
    }

    override fun leaveSuccess(msg: String, employeesInfo: MutableList<StaffInfo>) {
        // Offers a resignation form only when the top-menu flag isResignationEnable equals 1.
        // Otherwise it just shows the message.
        if (TopMenuManager.getTopMenuInfo()?.isResignationEnable == 1){
            TipConfirmDialog(mContext).setDialogMessage("员工已办理离职，是否填写离职单？")
                .setConfirmText("填写离职单").setCancelText("暂不填写")
                .showCancelButton(true).build()
                .setOnConfirmListener {
                    // With more than one employee, the user picks a person on
                    // ChooseLeavePeopleFragment, which refreshes this list when it returns.
                    // Otherwise the web form opens for the first entry's inductionId and
                    // enterpriseId.
                    if (employeesInfo.size > 1){
                        MyFragmentUtilsWrapper.addDefaultFromBottom(getSupportFragmentManager(), ChooseLeavePeopleFragment.newInstance(null){
                            onRefresh()
                        },android.R.id.content)
                    }else{
                        X5WebActivity.start(mContext, "http://org.staffapp.example/Content/h5/lizhidan/resignAdd.html?id=${employeesInfo[0].inductionId}&employerId=${employeesInfo[0].enterpriseId}")
                    }
                }
                .show()
        }else{
            showTip(msg)
        }
        // Runs right after the dialog is shown, without waiting for the user's choice, and only
        // the level-job popup is closed here.
        onRefresh()
        mLevelJobPopup?.dismiss()

    }

    override fun getEmployerListSuccess(list: List<FactoryInfo>?, hasNext: Boolean?) {
        // Passes the page and its hasNext flag to the base class, which handles the list paging.
        setDataAuto(list, hasNext)
    }

    override fun getWageEnterpriseListOnExistDataSuccess(data: OnJobFactoryInfo) {
        // Fills the header counts in order: today, yesterday, this week, this month and currently
        // on job.
        requireView().findViewById<TextView>(R.id.tvJrrz).text = data.todayInductionCount.toString()
        requireView().findViewById<TextView>(R.id.tvZrrz).text = data.yesterdayInductionCount.toString()
        requireView().findViewById<TextView>(R.id.tvBzrz).text = data.thisWeekInductionCount.toString()
        requireView().findViewById<TextView>(R.id.tvByrz).text = data.thisMonthInductionCount.toString()
        requireView().findViewById<TextView>(R.id.tvDqrz).text = data.currentOnJobCount.toString()
    }

    override fun getListData() {
        super.getListData()
        // Sends the base class's page index and size, the trimmed-free text of edFacName as the
        // name filter, and mSort along with the fixed arguments.
        mPresenter.getEmployerList(mPageIndex, mPageSize, -1, requireView().findViewById<EditText>(R.id.edFacName).text.toString(), -1,-1, "1", mSort)
    }

}
