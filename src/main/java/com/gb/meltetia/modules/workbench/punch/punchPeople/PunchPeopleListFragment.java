/*
 * Lists the employees attached to one punch setting page by page, and lets the user remove them or
 * open a search to add more. The setting id comes from the arguments bundle and goes with every
 * presenter call. getListData asks the presenter for the current page, and the result goes to
 * setDataAuto in the base list class. A delete tap shows a confirm dialog; confirming calls the
 * presenter, and the success callback removes the row, tells the optional listener, and rechecks
 * the empty state.
 */
package com.gb.meltetia.modules.workbench.punch.punchPeople;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gb.meltetia.R;
import com.gb.meltetia.base.BaseListFragment;
import com.gb.meltetia.modules.common.UserInfo;
import com.gb.meltetia.modules.workbench.punch.OnHandRefreshPunchListEvent;
import com.gb.meltetia.modules.workbench.punch.punchPeople.search.PunchPeopleListSearchFragment;
import com.gb.meltetia.util.MyFragmentUtilsWrapper;
import com.gb.meltetia.widget.SpacesItemDecoration;
import com.gb.meltetia.widget.dialog.TipConfirmDialog;
import com.threshold.rxbus2.RxBus;

import java.util.List;

public class PunchPeopleListFragment extends BaseListFragment<PunchPeopleListAdapter, PunchPeopleListContact.Presenter> implements PunchPeopleListContact.View, OnItemChildClickListener {

    private String mPunchSettingId;
    private TipConfirmDialog mConfirmDialog;
    private OnDeleteEmploySuccessListener onDeleteEmploySuccessListener;

    @Override
    protected PunchPeopleListAdapter getAdapter() {
        return new PunchPeopleListAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.punch_people_list_fragment;
    }

    @Override
    protected PunchPeopleListContact.Presenter createPresenter() {
        return new PunchPeopleListPresenter(this);
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        super.init(view, savedInstanceState);
        // The id defaults to null when absent, and that null is then passed straight to the
        // presenter.
        mPunchSettingId = getArguments().getString("id", null);
        // initView runs before the first load so the adapter's child click listener is already in
        // place.
        initView();
        getListData();
    }

    @Override
    public void initView() {
        super.initView();
        setItemDecoration(new SpacesItemDecoration(8, 8));
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void getListData() {
        super.getListData();
        // mPageIndex and mPageSize come from the base list class, and the base call above runs
        // before the request.
        mPresenter.getPunchEmployeeList(mPunchSettingId, mPageIndex, mPageSize);
    }

    @Override
    public void getPunchEmployeeListSuccess(List<UserInfo> data, boolean hasNext) {
        setDataAuto(data, hasNext);
    }

    @Override
    public void deleteEmployeeFromPunchSettingSuccess(String userId) {
        // The row is removed locally instead of reloading the page.
        mAdapter.deleteItem(userId);
        if (onDeleteEmploySuccessListener != null) {
            onDeleteEmploySuccessListener.onDeleteEmployeeSuccess(mPunchSettingId);
        }
        // This runs after the row is gone, so the base class sees the reduced count.
        checkEmpty();
    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
        int vId = view.getId();
        if (vId == R.id.iv_delete) {
            mConfirmDialog = new TipConfirmDialog(mContext).setTitle("提示")
                    .setDialogMessage("您确认要删除该人员吗？")
                    .showCancelButton(true)
                    .setCancelText("取消")
                    .setConfirmText("确认")
                    .build();
            mConfirmDialog.setOnConfirmListener(() -> {
                // The item is looked up at confirm time by the position captured when the icon was
                // tapped; if it is null, nothing is sent.
                UserInfo userInfo = (UserInfo) adapter.getItem(position);
                if (userInfo == null) {
                    return;
                }
                // userId is sent as the staffAuthId. The presenter hands it back on success so
                // deleteItem can find the matching row.
                mPresenter.removeEmployeeFromPunchSetting(mPunchSettingId, userInfo.getUserId());
            });
            mConfirmDialog.show();

        }
    }

    @OnClick(R.id.tv_add)
    public void click2AddPeople(View view) {
        MyFragmentUtilsWrapper.addDefaultFromBottom(getSupportFragmentManager(), PunchPeopleListSearchFragment.newInstance(mPunchSettingId, new PunchPeopleListSearchFragment.OnAddSuccessListener() {
            @Override
            public void onAddSuccess() {
                // onRefresh reloads this list, and the posted event lets other
                // OnHandRefreshPunchListEvent subscribers reload too.
                onRefresh();
                RxBus.getDefault().post(new OnHandRefreshPunchListEvent());
            }
        }), R.id.rl_container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The open dialog is dismissed and dropped so it does not outlive the fragment.
        if (mConfirmDialog != null) {
            mConfirmDialog.dismiss();
            mConfirmDialog = null;
        }
    }

    public interface OnDeleteEmploySuccessListener {
        void onDeleteEmployeeSuccess(String punchId);
    }

    public void setOnDeleteEmploySuccessListener(OnDeleteEmploySuccessListener onDeleteEmploySuccessListener) {
        this.onDeleteEmploySuccessListener = onDeleteEmploySuccessListener;
    }

    public static PunchPeopleListFragment newInstance(String punchSettingId, OnDeleteEmploySuccessListener onDeleteEmploySuccessListener) {

        Bundle args = new Bundle();
        // The key "id" must match the one read in init.
        args.putString("id", punchSettingId);
        PunchPeopleListFragment fragment = new PunchPeopleListFragment();
        fragment.setOnDeleteEmploySuccessListener(onDeleteEmploySuccessListener);
        fragment.setArguments(args);
        return fragment;
    }


}
