/*
 * Runs the paged list of punch settings. getListData asks the presenter for page mPageIndex of
 * size mPageSize, and the presenter's success callback passes the rows and the has-next flag to
 * setDataAuto. Row clicks, add and member clicks open editor or member fragments from the bottom
 * in R.id.rl_container, with this fragment or a lambda as the callback. The callbacks and the
 * RxBus event all end in onRefresh. The RxBus registration in init is paired with the unregister
 * in onDestroy.
 */
package com.gb.meltetia.modules.workbench.punch;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gb.meltetia.R;
import com.gb.meltetia.base.BaseListFragment;
import com.gb.meltetia.modules.workbench.punch.punchEdit.PunchEditFragment;
import com.gb.meltetia.modules.workbench.punch.punchPeople.PunchPeopleListFragment;
import com.gb.meltetia.util.MyFragmentUtilsWrapper;
import com.threshold.rxbus2.RxBus;
import com.threshold.rxbus2.annotation.RxSubscribe;
import com.threshold.rxbus2.util.EventThread;

import java.util.List;

/**
 * The punch settings list: add opens an empty PunchEditFragment, a row opens it for that setting,
 * "打卡人员" opens the members of the setting. Saving a setting or changing members reloads the list.
 */
public class PunchManagementFragment extends BaseListFragment<PunchManagementAdapter, PunchManagementContact.Presenter>
        implements PunchManagementContact.View, PunchEditFragment.OnAddOrEditPunchSettingListener {

    @Override
    protected PunchManagementAdapter getAdapter() {
        return new PunchManagementAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.punch_management_fragment;
    }

    @Override
    protected PunchManagementContact.Presenter createPresenter() {
        return new PunchManagementPresenter(this);
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        super.init(view, savedInstanceState);
        // Registers before the first load, so an OnHandRefreshPunchListEvent posted while the
        // screen is open reaches onHandRefreshPunchListEvent.
        RxBus.getDefault().register(this);
        initView();
        // The adapter registers only tv_members as a child click, so this fires only for the
        // members text. The callback reloads the settings whatever punch id it receives.
        mAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            PunchEntity item = mAdapter.getItem(position);
            MyFragmentUtilsWrapper.addDefaultFromBottom(getSupportFragmentManager(),
                    PunchPeopleListFragment.newInstance(item.getId(), punchId -> onRefresh()), R.id.rl_container);
        });
        getListData();
    }

    @Override
    public void getListData() {
        super.getListData();
        mPresenter.getPunchSettingList(mPageIndex, mPageSize);
    }

    @Override
    public void getPunchSettingListSuccess(List<PunchEntity> data, boolean hasNext) {
        // data is null when the presenter got no response, and hasNext is then false.
        setDataAuto(data, hasNext);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        PunchEntity item = mAdapter.getItem(position);
        // Passing the row's id opens the editor for that setting, while add passes null for a new
        // one. This fragment is the listener, so a save comes back as onAddPunchSuccess or
        // onEditPunchSuccess.
        MyFragmentUtilsWrapper.addDefaultFromBottom(getSupportFragmentManager(), PunchEditFragment.newInstance(item.getId(), this), R.id.rl_container);
    }

    @OnClick(R.id.tv_add)
    public void add(View view) {
        MyFragmentUtilsWrapper.addDefaultFromBottom(getSupportFragmentManager(), PunchEditFragment.newInstance(null, this), R.id.rl_container);
    }

    @Override
    public void onAddPunchSuccess() {
        onRefresh();
    }

    @Override
    public void onEditPunchSuccess(PunchEntity punchEntity) {
        // The edited entity is not written into its row; the whole list reloads instead.
        onRefresh();
    }

    /**
     * Delivered on the main thread, so onRefresh can touch views.
     */
    @RxSubscribe(observeOnThread = EventThread.MAIN)
    public void onHandRefreshPunchListEvent(OnHandRefreshPunchListEvent event) {
        onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister(this);
    }

    public static PunchManagementFragment newInstance() {
        return new PunchManagementFragment();
    }
}
