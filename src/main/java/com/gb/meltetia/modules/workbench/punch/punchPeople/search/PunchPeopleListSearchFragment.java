/*
 * Shows a paged, searchable list of users not yet in the punch setting whose id arrives in the
 * "id" argument, and lets the user add the checked ones or all of them. Keyword searches and page
 * requests go through the presenter, whose success callbacks fill the adapter. Adding selected
 * users keeps a copy of the rows that were sent, so on success exactly those rows are removed and
 * the listener given to newInstance is told. Adding all pops the fragment instead.
 */
package com.gb.meltetia.modules.workbench.punch.punchPeople.search;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.gb.meltetia.base.BaseListFragment;
import com.gb.meltetia.modules.common.UserInfo;
import com.gb.meltetia.widget.SearchBar;
import com.gb.meltetia.widget.SpacesItemDecoration;
import com.gb.gongwuyuanqiyeduan.R;

import java.util.ArrayList;
import java.util.List;

public class PunchPeopleListSearchFragment extends BaseListFragment<PunchPeopleListSearchAdapter, PunchPeopleListSearchContact.Presenter> implements PunchPeopleListSearchContact.View {
    @BindView(R.id.searchBar)
    SearchBar searchBar;
    @BindView(R.id.ll_action)
    LinearLayout ll_action;

    private String mPunchSettingId;
    private String mKeyword;
    /**
     * Called only after a partial add succeeds; it may be null.
     */
    private OnAddSuccessListener onAddSuccessListener;
    /**
     * Snapshot of the checked rows taken when the add request was sent.
     */
    private List<UserInfo> mSentSelected;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(searchBar).init();
    }

    @Override
    protected int getLayoutId() {
        return com.gb.meltetia.R.layout.punch_people_list_search_fragment;
    }

    @Override
    protected PunchPeopleListSearchAdapter getAdapter() {
        return new PunchPeopleListSearchAdapter();
    }

    @Override
    protected PunchPeopleListSearchContact.Presenter createPresenter() {
        return new PunchPeopleListSearchPresenter(this);
    }

    @Override
    public void init(android.view.View view, Bundle savedInstanceState) {
        super.init(view, savedInstanceState);

        // Read before the first request, because getListData passes it to the presenter.
        mPunchSettingId = getArguments().getString("id");
        initView();
        getListData();
    }

    @Override
    public void initView() {
        super.initView();

        setItemDecoration(new SpacesItemDecoration(8, 8));

        searchBar.setOnSearchBarClickListener(new SearchBar.OnSearchBarClickListener() {
            @Override
            public void onSearchClick() {
                searchBar.setCanEditable(true);
            }
        });

        searchBar.setOnSearchListener(new SearchBar.OnSearchListener() {
            @Override
            public void onSearch(String keyword) {
                // A new keyword restarts paging through onRefresh. mKeyword stays null until the
                // first search, and it is passed on as null.
                mKeyword = keyword;
                onRefresh();
            }
        });
    }


    @Override
    public void getListData() {
        super.getListData();
        mPresenter.getPunchEmployeeListUnAdd(mPunchSettingId, mKeyword, mPageIndex, mPageSize);
    }

    @Override
    public void getPunchEmployeeListUnAddSuccess(List<UserInfo> list, boolean hasNext) {
        setDataAuto(list, hasNext);
        // Hides the action area when the adapter holds no rows after this page is applied, and
        // shows it otherwise.
        ll_action.setVisibility(mAdapter != null && mAdapter.getData().size() == 0 ? View.GONE : View.VISIBLE);
    }

    @OnClick(com.gb.meltetia.R.id.tv_add_selected)
    public void click2Add(android.view.View view) {
        List<UserInfo> selected = mAdapter.getSelected();

        // With nothing checked, shows a tip and sends no request.
        if (selected == null || selected.size() == 0) {
            showTip("\u8bf7\u9009\u62e9\u6253\u5361\u4eba\u5458");
            return;
        }

        // Copied before sending so that checks changed while the request is pending do not alter
        // what gets removed.
        mSentSelected = new ArrayList<>(selected);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < selected.size(); i++) {
            list.add(selected.get(i).getUserId());
        }

        mPresenter.addEmployee2PunchSetting(mPunchSettingId, false, list);
    }


    @OnClick(com.gb.meltetia.R.id.tv_add_all)
    public void click2AddAll(android.view.View view) {
        // Sends isAll true with no id list; the presenter routes its success to
        // addAllEmployee2PunchSettingSuccess.
        mPresenter.addEmployee2PunchSetting(mPunchSettingId, true, null);
    }


    @Override
    public void addPartEmployee2PunchSettingSuccess() {
        showTip("\u6dfb\u52a0\u6210\u529f");

        // Only the rows whose ids were sent with the request are removed.
        List<UserInfo> selected = mSentSelected;
        mAdapter.removeList(selected);
        // Runs after removal so the check sees the shortened list.
        checkEmpty();

        if (onAddSuccessListener != null) {
            onAddSuccessListener.onAddSuccess();
        }
    }

    @Override
    public void addAllEmployee2PunchSettingSuccess() {
        showTip("\u5168\u90e8\u6dfb\u52a0\u6210\u529f");

        // Leaves the screen instead of updating the list, and the add-success listener is not
        // called on this path.
        FragmentUtils.pop(getSupportFragmentManager());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setOnAddSuccessListener(OnAddSuccessListener onAddSuccessListener) {
        this.onAddSuccessListener = onAddSuccessListener;
    }


    public interface OnAddSuccessListener {
        void onAddSuccess();
    }


    /**
     * Stores the id under the same "id" key that init reads.
     */
    public static PunchPeopleListSearchFragment newInstance(String id, OnAddSuccessListener onAddSuccessListener) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);

        PunchPeopleListSearchFragment fragment = new PunchPeopleListSearchFragment();
        fragment.setOnAddSuccessListener(onAddSuccessListener);
        fragment.setArguments(bundle);

        return fragment;
    }
}
