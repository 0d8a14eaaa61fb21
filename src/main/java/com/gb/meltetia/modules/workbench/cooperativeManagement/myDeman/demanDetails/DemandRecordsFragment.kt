/*
 * Shows a paged list of subscription records for a project whose id arrives through an
 * activity-scoped DemandDetailsViewModel. Each new id is stored in mPid and triggers getListData,
 * which asks the presenter for the page given by mPageIndex and mPageSize. The presenter answers
 * through loadRecord, which hands the rows and the has-next-page flag to setDataAuto. The fragment
 * registers with the default RxBus in init and unregisters in onDestroy.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.myDeman.demanDetails

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.widget.SpacesItemDecoration
import com.threshold.rxbus2.RxBus

class DemandRecordsFragment : BaseListFragment<DemandRecordAdapter, DemandRecordPresenter>(), DemandRecordContact.View {
    private lateinit var viewModel: DemandDetailsViewModel
    override fun getAdapter(): DemandRecordAdapter {
        return DemandRecordAdapter(context!!)

    }

    private var mPid: String? = null

    override fun createPresenter(): DemandRecordPresenter {
        return DemandRecordPresenter(this)
    }

    override fun init(view: android.view.View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        RxBus.getDefault().register(this)
        initView()
        // Scoping to the activity gives this fragment the same ViewModel instance, and so the same
        // id, as anything else in that activity that reads it.
        viewModel = ViewModelProviders.of(requireActivity()).get(DemandDetailsViewModel::class.java)
        viewModel.idLiveData.observe(this, Observer {
            mPid = it
            getListData()
        })
    }

    override fun initRecyclerView() {
        super.initRecyclerView()
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context)
        setItemDecoration(SpacesItemDecoration(1, 0))
    }

    companion object {
        fun newInstance() = DemandRecordsFragment()
    }

    override fun getEmptyListTip(): String {
        return "小主，您似乎错过了一次赚钱的机会哦~"
    }

    override fun getLayoutId(): Int {
        return R.layout.demand_records_fragment
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Every time the fragment becomes visible to the user, the list is reloaded from the
        // start.
        onRefresh()
    }

    override fun loadRecord(data: BaseListResponse<DemandRecordBean>?) {
        setDataAuto(data?.list, data?.isHasNextPage)
    }

    override fun getListData() {
        super.getListData()
        // mPid must already be set by the idLiveData observer; the !! throws if a load runs before
        // the first id arrives.
        Presenter.getRecord(mPid!!, mPageIndex, mPageSize)
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.getDefault().unregister(this)
    }
}
