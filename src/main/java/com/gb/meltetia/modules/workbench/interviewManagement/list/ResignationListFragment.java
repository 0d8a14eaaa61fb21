/*
 * Shows a paged list of resignation records for one type, which is given when the fragment is
 * created. The shop id is read from the logged-in user during view setup, and the first load waits
 * until the fragment first becomes visible to the user. Each page request goes through the
 * presenter, and its reply comes back through getListSuccess into the base list handling. Tapping
 * a record opens its detail screen over the whole content area, and that screen can ask this list
 * to refresh.
 */
package com.gb.meltetia.modules.workbench.interviewManagement.list;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gb.meltetia.R;
import com.gb.meltetia.base.BaseListFragment;
import com.gb.meltetia.modules.workbench.interviewManagement.Resignation;
import com.gb.meltetia.modules.workbench.interviewManagement.detail.ResignationDetailFragment;
import com.gb.meltetia.util.MyFragmentUtilsWrapper;
import com.gb.meltetia.util.UserInfoManager;
import com.gb.meltetia.widget.SpacesItemDecoration;

import java.util.List;

public class ResignationListFragment extends BaseListFragment<ResignationListAdapter, ResignationListContact.Presenter> implements ResignationListContact.View {

    private String mShopId;

    /**
     * The type is kept in the arguments bundle so it survives re-creation; it is read back on
     * every page request.
     */
    public static ResignationListFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        ResignationListFragment fragment = new ResignationListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_resignation_list;
    }

    @Override
    protected ResignationListContact.Presenter createPresenter() {
        return new ResignationListPresenter(this);
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        super.init(view, savedInstanceState);
        initView();
    }

    @Override
    protected void initImmersionBar() {

    }

    @Override
    public void initView() {
        super.initView();
        recyclerView.addItemDecoration(new SpacesItemDecoration(8, 8));
        // This must run before getListData, because each request sends this value as the shop id.
        mShopId = UserInfoManager.getUserNo();
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        getListData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        Resignation resignation = (Resignation) adapter.getItem(position);
        if (resignation == null) {
            return;
        }
        // The detail screen's listener passes back a resignation id, but the list ignores it and
        // reloads through the base onRefresh.
        MyFragmentUtilsWrapper.addDefaultFromBottom(getSupportFragmentManager(),
                ResignationDetailFragment.Companion.newInstance(resignation.getId(), mShopId, new ResignationDetailFragment.OnHandRefreshListener() {
                    @Override
                    public void onRefresh(String resignationId) {
                        ResignationListFragment.this.onRefresh();
                    }
                }), android.R.id.content);
    }

    @Override
    public void getListData() {
        super.getListData();
        // The page index and size come from the base class; the type falls back to empty text if
        // the argument is missing.
        Presenter.getList(mShopId, getArguments().getString("type", ""), mPageIndex, mPageSize);
    }

    @Override
    protected ResignationListAdapter getAdapter() {
        return new ResignationListAdapter();
    }

    @Override
    public int getEmptyViewId() {
        return R.layout.widget_empty_view_new;
    }

    @Override
    public void getListSuccess(List<Resignation> list, boolean hasNextPage) {
        setDataAuto(list, hasNextPage);
    }
}
