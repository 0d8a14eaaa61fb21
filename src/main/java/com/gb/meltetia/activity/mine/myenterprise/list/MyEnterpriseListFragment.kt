/*
 * Shows a paged list of the user's enterprises, filtered by type, role and an optional time range.
 * newInstance packs the filters into the arguments bundle, and init reads them back. Each fetch
 * sends them to the presenter with the base class's page index and size, and results return
 * through getListDataSuccess into setDataAuto. Nothing loads until the fragment is first visible
 * to the user. update lets the host swap the time range and reload from the first page, and
 * tapping a row opens the details screen for that row.
 */
package com.gb.meltetia.activity.mine.myenterprise.list

import android.os.Bundle
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.activity.mine.myenterprise.MyEnterpriseBean
import com.gb.meltetia.activity.mine.myenterprise.details.MyEnterpriseDetailsActivity
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.widget.CommonItemDecoration

class MyEnterpriseListFragment : BaseListFragment<MyEnterpriseAdapter, MyEnterpriseListContact.Presenter>(), MyEnterpriseListContact.View {

    /**
     * These filter fields stay null until init reads the arguments. The start and end times may
     * stay null for good, which means no time range is applied.
     */
    private var mType: String? = null
    private var mRole: String? = null
    private var mStartTime: String? = null
    private var mEndTime: String? = null

    override fun getAdapter(): MyEnterpriseAdapter {
        return MyEnterpriseAdapter()
    }

    override fun createPresenter(): MyEnterpriseListContact.Presenter {
        return MyEnterpriseListPresenter(this)
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // Without an arguments bundle, all four filters stay null.
        arguments?.let {
            mType = it.getString(ARG_TYPE)
            mRole = it.getString(ARG_ROLE)
            mStartTime = it.getString(ARG_START_TIME)
            mEndTime = it.getString(ARG_END_TIME)
        }
    }

    /**
     * The view setup and the first request happen here rather than in init. No request is made
     * until the fragment first becomes visible.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initView()
        getListData()
    }

    override fun initView() {
        super.initView()
        // The context!! call throws if the fragment is not attached. The dp_8 dimension is
        // converted to pixels before it is passed to CommonItemDecoration.
        recyclerView?.addItemDecoration(CommonItemDecoration(0, context!!.resources.getDimensionPixelOffset(R.dimen.dp_8)))
    }

    override fun getListData() {
        super.getListData()
        // The first argument is always null here. The filters and the current paging values are
        // passed on every call, so a fetch for the next page keeps the same filters.
        Presenter.getListData(null, mRole, mType, mStartTime, mEndTime, mPageIndex, mPageSize)
    }

    override fun getListDataSuccess(data: MutableList<MyEnterpriseBean>?, isNextPage: Boolean) {
        // isNextPage is passed through unchanged, so setDataAuto can decide between replacing the
        // list and appending to it.
        setDataAuto(data, isNextPage)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        // The cast assumes every adapter item is a MyEnterpriseBean, which holds for
        // MyEnterpriseAdapter.
        val myEnterpriseBean = adapter.getItem(position) as MyEnterpriseBean
        // mRole!! throws if the fragment was created without a role. newInstance always stores a
        // non-null role.
        MyEnterpriseDetailsActivity.start(mContext, myEnterpriseBean.partnerUserId, mRole!!)
    }

    /**
     * Called by the host when the time range changes. resetPage runs before the fetch, so the
     * request starts again from the first page with the new range.
     */
    fun update(startTime: String?, endTime: String?) {
        mStartTime = startTime
        mEndTime = endTime
        resetPage()
        getListData()
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_my_enterprise_fragment
    }

    companion object {
        private const val ARG_TYPE = "type"
        private const val ARG_ROLE = "role"
        private const val ARG_START_TIME = "startTime"
        private const val ARG_END_TIME = "endTime"

        @JvmStatic
        fun newInstance(type: String, role: String, startTime: String?, endTime: String?): MyEnterpriseListFragment {
            val fragment = MyEnterpriseListFragment()
            val args = Bundle()
            args.putString(ARG_TYPE, type)
            args.putString(ARG_ROLE, role)
            args.putString(ARG_START_TIME, startTime)
            args.putString(ARG_END_TIME, endTime)
            fragment.arguments = args
            return fragment
        }
    }
}
