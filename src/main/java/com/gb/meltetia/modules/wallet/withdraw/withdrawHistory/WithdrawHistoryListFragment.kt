/*
 * Shows withdrawal history as a paged list. The base list fragment holds the paging state, and
 * this class plugs in the adapter, layout and presenter. It asks the presenter for the current
 * page and passes each result to setDataAuto.
 */
package com.gb.meltetia.modules.wallet.withdraw.withdrawHistory

import android.os.Bundle

import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.widget.SpacesItemDecoration

class WithdrawHistoryListFragment : BaseListFragment<WithdrawHistoryAdapter, WithdrawHistoryContact.Presenter>(), WithdrawHistoryContact.View {
    companion object {
        @JvmStatic
        fun newInstance(): WithdrawHistoryListFragment {
            return WithdrawHistoryListFragment()
        }
    }
    
    override fun getAdapter(): WithdrawHistoryAdapter {
        return WithdrawHistoryAdapter()
    }

    override fun getLayoutId(): Int {
        return R.layout.lianlian_withdraw_history_fragment
    }

    override fun createPresenter(): WithdrawHistoryContact.Presenter {
        return WithdrawHistoryPresenter(this)
    }

    override fun init(view: android.view.View, savedInstanceState: Bundle?) {
        // Base init runs before the decoration is added and the first page is requested.
        super.init(view, savedInstanceState)
        initView()
        getListData()
    }

    override fun initView() {
        super.initView()
        setItemDecoration(SpacesItemDecoration(1, 8, true))
    }

    override fun getListData() {
        super.getListData()
        // mPageIndex and mPageSize come from the base class, so each call requests whatever page
        // that base state points at.
        Presenter.getWithdrawHistory(mPageIndex, mPageSize)
    }

    override fun getWithdrawHistorySuccess(list: List<WithdrawHistory>?, hasNext: Boolean?) {
        // Both arguments may be null and are passed unchanged to setDataAuto.
        setDataAuto(list, hasNext)
    }
}
