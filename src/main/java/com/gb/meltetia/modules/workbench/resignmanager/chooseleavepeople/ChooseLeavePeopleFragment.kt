/*
 * Lists staff records for one employer id, filtered by a keyword, and opens a web resignation form
 * for the tapped record. init reads the "eId" argument and loads the first page through
 * StaffManagementPresenter, which answers in getStaffListSuccess. Typing in the keyword box
 * refreshes the list, and every load reads the box again. The fragment is registered on RxBus from
 * init until onDestroy, and an OnHandResignEvent in that time pops it.
 */
package com.gb.meltetia.modules.workbench.resignmanager.chooseleavepeople

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.web.X5WebActivity
import com.gb.meltetia.modules.workbench.resignmanager.OnHandResignEvent
import com.gb.meltetia.modules.workbench.staffmanagement.StaffInfo
import com.gb.meltetia.modules.workbench.staffmanagement.StaffManagementActivity
import com.gb.meltetia.modules.workbench.staffmanagement.StaffManagementContact
import com.gb.meltetia.modules.workbench.staffmanagement.StaffManagementPresenter
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.widget.CommonShapeButton
import com.gb.meltetia.widget.SpacesItemDecoration
import com.threshold.rxbus2.RxBus
import com.threshold.rxbus2.annotation.RxSubscribe
import com.threshold.rxbus2.util.EventThread

class ChooseLeavePeopleFragment : BaseListFragment<ChooseLeavePeopleAdapter, StaffManagementPresenter>(), StaffManagementContact.View {
    /**
     * Comes from the "eId" argument and may be null; the arrange button asserts it is non-null.
     */
    private var mEid: String? = null

    companion object {
        @JvmStatic
        fun newInstance(eId: String?, callback: () -> Unit) = ChooseLeavePeopleFragment().apply {
            arguments = Bundle().apply {
                putString("eId", eId)
            }
            mCallback = callback
        }
    }

    var mCallback: (() -> Unit)? = null

    override fun createPresenter() = StaffManagementPresenter(this, mContext)

    override fun getAdapter() = ChooseLeavePeopleAdapter()

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // Registration must happen before any OnHandResignEvent can reach
        // goPendingSettlementFragment, and onDestroy undoes it.
        RxBus.getDefault().register(this)
        mEid = arguments?.getString("eId")
        initView()
        getListData()

        recyclerView.addItemDecoration(SpacesItemDecoration(10, 10))

        requireView().findViewById<CommonShapeButton>(R.id.csbArrange).setOnClickListener {
            // Throws if the fragment was created without an eId.
            StaffManagementActivity.start(mContext, mEid!!, false, false, null)
        }

        requireView().findViewById<EditText>(R.id.etKeyword).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Every change of a single character triggers a full refresh, which reloads with the
            // current keyword.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onRefresh()
            }
        })
    }

    /**
     *  收到离职处理事件后关闭当前页面
     */
    @RxSubscribe(observeOnThread = EventThread.MAIN)
    fun goPendingSettlementFragment(onHandResignEvent: OnHandResignEvent) {
        MyFragmentUtilsWrapper.popDelay(supportFragmentManager)
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.getDefault().unregister(this)
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Reloads each time the page becomes visible again, for example after coming back from
        // StaffManagementActivity or the web form.
        getListData()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        // The form URL carries the tapped row's inductionId and enterpriseId as query parameters.
        X5WebActivity.start(mContext, "http://org.example/Content/h5/lizhidan/resignAdd.html?id=" + mAdapter.getItem(position)?.inductionId + "&employerId=" + mAdapter.getItem(position)?.enterpriseId)
    }

    override fun getListData() {
        super.getListData()
        // The keyword is read from etKeyword on each call, so refreshes and later pages all use
        // the text currently in the box.
        presenter.getEmployeeInfoInductionListExt(mPageIndex, mPageSize, 2, "-1", mEid, null, null, null, null, null, requireView().findViewById<EditText>(R.id.etKeyword).text.toString(), 0)
    }

    override fun getLayoutId() = R.layout.choose_leave_people_fragment

    /**
     * Empty because this screen uses only the list callback of the shared staff contract.
     */
    override fun getStaffDetails(any: Any?, id: String) {
    }

    override fun getStaffListSuccess(list: MutableList<StaffInfo>?, nextPage: Boolean?, totalSize: Int?) {
        // Passes the page and the nextPage flag to the base list, which decides how to show them.
        setDataAuto(list, nextPage)
    }

    override fun leaveSuccess(msg: String, employessInfo: MutableList<StaffInfo>) {
    }

    override fun operateSuccess(msg: String) {
    }
}
