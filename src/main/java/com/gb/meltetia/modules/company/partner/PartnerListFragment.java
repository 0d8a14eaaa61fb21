/*
 * Full-screen fragment that lists partners matching a keyword and hands the tapped one back to its
 * caller. newInstance stores the previously chosen partner in the arguments, and init reads it,
 * then loads the first page after a short delay. Each search resets paging and reloads through the
 * presenter. The result marks the earlier choice as checked and scrolls to it. Choosing a row pops
 * this fragment and reports the row to the listener.
 */
package com.gb.meltetia.modules.company.partner;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gb.meltetia.base.BaseListFragment;
import com.gb.meltetia.retrofit.RxSchedulers;
import com.gb.meltetia.widget.SearchBar;
import com.gb.meltetia.widget.SpacesItemDecoration;
import com.gb.gongwuyuanqiyeduan.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 *
 * 合作人搜索列表
 *
 */
public class PartnerListFragment extends BaseListFragment<PartnerListAdapter, PartnerListContact.Presenter>
        implements PartnerListContact.View {

    @BindView(R.id.searchBar)
    SearchBar searchBar;

    /**
     * Set through newInstance or the setter; when it is null, a tap just closes the fragment.
     */
    private OnPartnerChooseListener onPartnerChooseListener;

    /**
     * Partner passed in as the current choice; null means nothing is preselected.
     */
    private Partner mPartner = null;
    private Disposable mDisposable;

    /**
     * Starts empty, so loads before the first search query with an empty keyword.
     */
    private String mCurKeyword = "";

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .statusBarColor(com.gb.meltetia.R.color.white)
                .titleBar(searchBar)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return com.gb.meltetia.R.layout.fragment_partner_choose;
    }

    @Override
    protected PartnerListAdapter getAdapter() {
        return new PartnerListAdapter();
    }

    @Override
    protected PartnerListContact.Presenter createPresenter() {
        return new PartnerListPresenter(this);
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        super.init(view, savedInstanceState);
        // requireNonNull throws if the fragment was created without arguments, so it must be built
        // through newInstance.
        mPartner = Objects.requireNonNull(getArguments()).getParcelable("partner");
        initView();

        // The first page request waits 300 ms on a timer. The subscription is kept so onDestroy
        // can cancel it if the fragment goes away first.
        mDisposable = Observable.timer(300, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.compose())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        getListData();
                    }
                });
    }


    @Override
    public void initView() {
        super.initView();

        KeyboardUtils.hideSoftInput((Activity) mContext);
        recyclerView.addItemDecoration(new SpacesItemDecoration(1, 8));

        searchBar.setOnSearchListener(new SearchBar.OnSearchListener() {
            @Override
            public void onSearch(String keyword) {
                setIfNeedShowLoadingDialog(true);
                // Paging is reset before the keyword changes, so the new search starts at the
                // first page instead of continuing the old search's index.
                resetPage();
                mCurKeyword = keyword;
                getListData();
            }
        });

        searchBar.setOnSearchBarClickListener(new SearchBar.OnSearchBarClickListener() {
            @Override
            public void onSearchClick() {
                searchBar.setCanEditable(true);
            }
        });
    }

    @Override
    public void getListData() {
        super.getListData();
        // Sends the keyword plus the base class's page index and size; the result comes back in
        // getPartnerListSuccess.
        Presenter.getPartnerList(mCurKeyword, mPageIndex, mPageSize);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The fragment is popped before the item is read, so even a null item closes the screen.
        FragmentUtils.pop(getSupportFragmentManager());
        Partner item = ((Partner) adapter.getItem(position));
        if (item == null) {
            return;
        }

        if (onPartnerChooseListener != null) {
            onPartnerChooseListener.onPartnerChoose(item);
        }
    }

    public void setOnPartnerChooseListener(OnPartnerChooseListener onPartnerChooseListener) {
        this.onPartnerChooseListener = onPartnerChooseListener;
    }


    @Override
    public void getPartnerListSuccess(List<Partner> list, boolean hasNextPage) {
        setDataAuto(list, hasNextPage);

        // After the page goes to the adapter, a row whose id equals the preselected partner's id
        // is flagged checked, scrolled to and redrawn. For example, a match at index 3 scrolls to
        // position 3.
        if (mPartner != null) {
            for (int i = 0; i < list.size(); i++) {
                if (mPartner.getId().equals(list.get(i).getId())) {
                    list.get(i).setCheck(true);
                    recyclerView.scrollToPosition(i);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }

        // Clears the loading flag that onSearch turned on.
        setIfNeedShowLoadingDialog(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    public interface OnPartnerChooseListener {
        void onPartnerChoose(Partner partner);
    }

    /**
     * 合作人
     *
     * @param partner 传入原有的合作人信息
     * @return
     */
    public static PartnerListFragment newInstance(Partner partner, OnPartnerChooseListener onPartnerChooseListener) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("partner", partner);
        PartnerListFragment fragment = new PartnerListFragment();
        fragment.setOnPartnerChooseListener(onPartnerChooseListener);
        fragment.setArguments(bundle);
        return fragment;
    }
}
