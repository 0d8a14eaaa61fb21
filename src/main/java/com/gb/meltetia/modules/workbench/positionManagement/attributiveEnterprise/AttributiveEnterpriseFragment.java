/*
 * Shows a searchable, paged list of enterprises to pick from. Picking happens through
 * AttributiveEnterpriseAdapter's single-choice checks, and the confirm button is visible only
 * while one is checked. Confirming hands the checked FactoryInfo to the listener given in
 * newInstance and pops this fragment. The first load starts 300 ms after init. Later loads come
 * from search, from refresh events received on RxBus, or from the paging base class, and each uses
 * the presenter with the current page and keyword. After each page arrives, the preselected item
 * passed in the arguments is checked if nothing else is.
 */
package com.gb.meltetia.modules.workbench.positionManagement.attributiveEnterprise;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.base.BaseListFragment;
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryInfo;
import com.gb.meltetia.modules.workbench.factoryManagement.v2.CreateFactoryActivityV2;
import com.gb.meltetia.retrofit.RxSchedulers;
import com.gb.meltetia.widget.SearchBar;
import com.gb.meltetia.widget.SpacesItemDecoration;
import com.meltetia.commomodle.util.ToastUtils;
import com.threshold.rxbus2.RxBus;
import com.threshold.rxbus2.annotation.RxSubscribe;
import com.threshold.rxbus2.util.EventThread;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AttributiveEnterpriseFragment extends BaseListFragment<AttributiveEnterpriseAdapter,
        AttributiveEnterpriseContact.Presenter> implements AttributiveEnterpriseContact.View {

    @BindView(com.gb.gongwuyuanqiyeduan.R.id.titleBar)
    LinearLayout titleBar;
    @BindView(com.gb.gongwuyuanqiyeduan.R.id.searchBar)
    SearchBar searchBar;
    @BindView(R.id.ivAddFactory)
    ImageView ivAddFactory;
    @BindView(com.gb.gongwuyuanqiyeduan.R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Read from the "currentSelected" argument and may be null, in which case defaultCheck does
     * nothing.
     */
    private FactoryInfo mCurrentSelectedEnterprise;
    /**
     * Stays null until the first search and is then sent with every page request.
     */
    private String mKeyword;
    private Disposable mDisposable;

    @Override
    protected AttributiveEnterpriseAdapter getAdapter() {
        return new AttributiveEnterpriseAdapter();
    }


    @Override
    protected AttributiveEnterpriseContact.Presenter createPresenter() {
        return new AttributiveEnterprisePresenter(this);
    }


    @Override
    public void init(View view, Bundle savedInstanceState) {
        super.init(view, savedInstanceState);
        RxBus.getDefault().register(this);
        // getArguments() is only set by newInstance, so this fragment must be built through it.
        mCurrentSelectedEnterprise = getArguments().getParcelable("currentSelected");
        initView();

        // Delays the first list request by 300 ms. The subscription is kept so onDestroy can
        // cancel it if the view goes away first.
        mDisposable = Observable.timer(300, TimeUnit.MILLISECONDS).compose(RxSchedulers.compose())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        getListData();
                    }
                });


        searchBar.setOnSearchListener(new SearchBar.OnSearchListener() {
            @Override
            public void onSearch(String keyword) {
                // The keyword is stored before onRefresh so the next getListData sends it.
                mKeyword = keyword;
                onRefresh();
            }
        });
    }


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(titleBar)
                .init();
    }

    @RxSubscribe(observeOnThread = EventThread.MAIN)
    public void onHandCreateFactoryEvent(OnHandFactoryListRefreshEvent event) {
        // Reloads the list when an OnHandFactoryListRefreshEvent arrives. The subscription lasts
        // from init to onDestroy.
        onRefresh();
    }

    @Override
    public void initView() {
        super.initView();
        setItemDecoration(new SpacesItemDecoration(1, 1));
        ivAddFactory.setOnClickListener((view -> CreateFactoryActivityV2.start(mContext, null)));
        // defaultCheck does not call this listener, so a preselected item does not by itself show
        // the confirm button.
        mAdapter.setOnCheckIsSelectListener(hadSelected -> tvConfirm.setVisibility(hadSelected ? View.VISIBLE : View.GONE));
    }

    @Override
    public void getListData() {
        super.getListData();
        mPresenter.getFactoryList(mPageIndex, mPageSize, mKeyword);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.attributive_enterprise_list_fragment;
    }

    @OnClick(com.gb.gongwuyuanqiyeduan.R.id.tv_confirm)
    public void click2Selected(View view) {

        // Can be null when nothing is checked, which leads to the toast branch.
        FactoryInfo selected = mAdapter.getSelected();

        if (onEnterpriseSelectedListener != null && selected != null) {
            onEnterpriseSelectedListener.onEnterpriseSelected(selected);
            // The fragment is popped only after the listener has received the selection.
            FragmentUtils.pop(getSupportFragmentManager());
        } else {
            ToastUtils.showCenterToast(mContext, "请选择所属企业");
        }
    }

    @Override
    public void getFactoryListSuccess(List<? extends FactoryInfo> list, Boolean hasNext) {
        setDataAuto(list, hasNext);
        // Runs after a page load while nothing is checked and checks the item whose id matches the
        // initial selection, among the items now loaded, so a choice the user made stays.
        if (!mAdapter.checkHadSelected()) {
            mAdapter.defaultCheck(mCurrentSelectedEnterprise);
        }
    }


    /**
     * Set only through newInstance and held in a field, not in the arguments Bundle.
     */
    private OnEnterpriseSelectedListener onEnterpriseSelectedListener;

    private void setOnEnterpriseSelectedListener(OnEnterpriseSelectedListener onEnterpriseSelectedListener) {
        this.onEnterpriseSelectedListener = onEnterpriseSelectedListener;
    }

    public interface OnEnterpriseSelectedListener {
        /**
         * 选择 所属企业
         *
         * @param attributiveEnterpriseEntity 所属企业
         */
        void onEnterpriseSelected(FactoryInfo attributiveEnterpriseEntity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from RxBus to match the register in init. Disposing the timer stops a
        // delayed first load from running after destroy.
        RxBus.getDefault().unregister(this);
        if (mDisposable != null)
            mDisposable.dispose();
    }

    public static AttributiveEnterpriseFragment newInstance(FactoryInfo currentSelectedEnterpriseEntity,
                                                            OnEnterpriseSelectedListener onEnterpriseSelectedListener) {
        Bundle bundle = new Bundle();
        // The selection is parcelled into the arguments, while the listener is stored directly on
        // the instance.
        bundle.putParcelable("currentSelected", currentSelectedEnterpriseEntity);
        AttributiveEnterpriseFragment fragment = new AttributiveEnterpriseFragment();
        fragment.setOnEnterpriseSelectedListener(onEnterpriseSelectedListener);
        fragment.setArguments(bundle);

        return fragment;
    }
}
