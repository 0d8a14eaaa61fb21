/*
 * Shows the fund history as a paged list, building the adapter and presenter through
 * BaseListFragment hooks. On init it sets up the list and requests the current page. The presenter
 * answers through getListSuccess, which hands the rows and the has-next flag to setDataAuto.
 */
package com.gb.meltetia.modules.wallet.withdraw.fundDetail;

import android.os.Bundle;
import android.view.View;

import com.gb.meltetia.R;
import com.gb.meltetia.base.BaseListFragment;
import com.gb.meltetia.widget.SpacesItemDecoration;

import java.util.List;

public class FundsHistoryListFragment extends BaseListFragment<FundsHistoryListAdapter, FundsHistoryListContact.Presenter> implements FundsHistoryListContact.View {
    @Override
    protected FundsHistoryListAdapter getAdapter() {
        return new FundsHistoryListAdapter();
    }

    @Override
    protected FundsHistoryListContact.Presenter createPresenter() {
        return new FundsHistoryListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.funds_history_list_fragment;
    }

    @Override
    public void init(View view, final Bundle savedInstanceSate) {
        super.init(view, savedInstanceSate);
        initView();
        getListData();

    }

    @Override
    public void initView() {
        super.initView();
        // Guards against adding a second spacing decoration if initView runs again on the same
        // RecyclerView, which would double the gaps.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpacesItemDecoration(1, 8));
        }
    }

    @Override
    public void getListData() {
        super.getListData();
        // Both filters are fixed to "all"; the page index and size come from fields of the base
        // fragment.
        Presenter.getList("all", "all", mPageIndex, mPageSize);
    }

    @Override
    public void getListSuccess(List<FundsHistoryData> datas, boolean hasNext) {
        setDataAuto(datas, hasNext);
    }

    public static FundsHistoryListFragment newInstance() {
        Bundle bundle = new Bundle();
        FundsHistoryListFragment fragment = new FundsHistoryListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
