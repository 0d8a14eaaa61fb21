/*
 * A paged history list. init sets up views with 8dp item spacing and then loads the first page.
 * Each getListData call asks the presenter for page mPageIndex of size mPageSize. The presenter's
 * reply comes back through getActivistHistorySuccess and is handed to setDataAuto together with
 * its has-next flag.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order.activistHistory

import android.os.Bundle
import android.view.View

import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.widget.SpacesItemDecoration

class ActivistHistoryListFragment: BaseListFragment<ActivistHistoryListAdapter, ActivistHistoryListContact.Presenter>(),
    ActivistHistoryListContact.View {
    override fun getAdapter() = ActivistHistoryListAdapter()

    override fun createPresenter(): ActivistHistoryListContact.Presenter = ActivistHistoryListPresenter(this)

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // initView runs before getListData, so the spacing decoration is in place before any rows
        // arrive.
        initView()
        getListData()
    }

    override fun initView() {
        super.initView()
        setItemDecoration(SpacesItemDecoration(resources.getDimensionPixelSize(R.dimen.dp_8),
            resources.getDimensionPixelSize(R.dimen.dp_8), false))

    }

    override fun getListData() {
        // The base getListData runs first, so any change it makes to the paging fields is seen
        // before mPageIndex and mPageSize are read.
        super.getListData()
        Presenter.getActivistHistory(mPageIndex, mPageSize)
    }

    override fun getLayoutId(): Int {
        return R.layout.activist_history_fragment
    }

    override fun getActivistHistorySuccess(list: List<ActivistHistory>?, hasNext: Boolean?) {
        // Both list and hasNext may be null when the response or its fields are missing.
        setDataAuto(list, hasNext)

    }

    companion object {
        fun newInstance(): ActivistHistoryListFragment {
            return ActivistHistoryListFragment()
        }
    }
}
