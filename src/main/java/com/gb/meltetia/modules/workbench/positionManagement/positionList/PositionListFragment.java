/*
 * Shows one tab of positions, filtered by a status taken from its arguments, and loads pages
 * through its presenter into a PositionListAdapter. Data first loads when the fragment becomes
 * visible for the first time and reloads each time it is shown again. It refreshes on an RxBus
 * job-posting event. As a detail action listener, it drops a row locally when an action moves that
 * job out of this tab's status. RxBus registration in init is undone in onDestroy.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionList;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gb.meltetia.R;
import com.gb.meltetia.base.BaseListFragment;
import com.gb.meltetia.modules.workbench.positionManagement.PositionEntity;
import com.gb.meltetia.modules.workbench.positionManagement.PositionDataType;
import com.gb.meltetia.modules.workbench.positionManagement.positionDetail.PositionDetailFragment;
import com.gb.meltetia.modules.workbench.positionManagement.positionDetail.v2.PositionDetailActivityV2;
import com.gb.meltetia.modules.workbench.positionManagement.positionRelease.NotifyPostJobSuccessEvent;
import com.gb.meltetia.widget.SpacesItemDecoration;
import com.threshold.rxbus2.RxBus;
import com.threshold.rxbus2.annotation.RxSubscribe;
import com.threshold.rxbus2.util.EventThread;

import java.util.List;

public class PositionListFragment extends BaseListFragment<PositionListAdapter, PositionListContact.Presenter> implements PositionListContact.View, PositionDetailFragment.OnActionListener {

    private String mStatus;

    @Override
    protected PositionListAdapter getAdapter() {
        return new PositionListAdapter();
    }

    @Override
    protected PositionListContact.Presenter createPresenter() {
        return new PositionListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.position_list_fragment;
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        super.init(view, savedInstanceState);
        RxBus.getDefault().register(this);
        // A missing status key defaults to ALL, but getArguments() itself must be non-null, so the
        // fragment has to be created with arguments, as newInstance does.
        mStatus = getArguments().getString("status", PositionDataType.ALL);
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // initView runs only on the first visibility, so the item decoration is added once rather
        // than on every return to the tab.
        initView();
        getListData();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        getListData();
    }


    @Override
    public void initView() {
        super.initView();
        setItemDecoration(new SpacesItemDecoration(8, 8));
    }

    @Override
    public void getListData() {
        super.getListData();
        mPresenter.getPositionList(mStatus, mPageIndex, mPageSize);
    }

    @Override
    public void getPositionListSuccess(List<PositionEntity> data, boolean hasMore) {
        setDataAuto(data, hasMore);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
        super.onItemClick(adapter, view, position);
        PositionEntity entity = (PositionEntity) adapter.getItem(position);
        // A position with no item behind it is ignored; otherwise the detail screen opens with
        // just the job id.
        if (null == entity) return;
        PositionDetailActivityV2.start(mContext, entity.getJobId());
    }

    @RxSubscribe(observeOnThread = EventThread.MAIN)
    public void onHandNotifyPostJobSuccessEvent(NotifyPostJobSuccessEvent event) {
        // This handler runs on the main thread, so onRefresh can touch the list directly.
        onRefresh();
    }

    @Override
    public void onDismissalPositionSuccess(String jobId) {
        // A dismissed job leaves the HAD_SHELF tab, so only that tab removes the row; other tabs
        // pick up the change on their next reload. checkEmpty then shows the empty state if the
        // last row is gone.
        if (mStatus.equals(PositionDataType.HAD_SHELF)) {
            mAdapter.removeItem(jobId);
            checkEmpty();
        }

    }

    @Override
    public void onShelfPositionSuccess(String jobId) {
        // A shelved job leaves the SHELVED tab, so only that tab removes the row locally.
        if (mStatus.equals(PositionDataType.SHELVED)) {
            mAdapter.removeItem(jobId);
            checkEmpty();
        }
    }

    @Override
    public void onDeletePositionSuccess(String jobId) {
        // Only the REJECT tab drops a deleted job locally; other tabs rely on their next reload.
        if (mStatus.equals(PositionDataType.REJECT)) {
            mAdapter.removeItem(jobId);
            checkEmpty();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister(this);
    }

    /**
     * Stores the status filter under the "status" key that init reads back.
     */
    public static PositionListFragment newInstance(String status) {
        Bundle args = new Bundle();
        args.putString("status", status);
        PositionListFragment fragment = new PositionListFragment();
        fragment.setArguments(args);
        return fragment;
    }


}
