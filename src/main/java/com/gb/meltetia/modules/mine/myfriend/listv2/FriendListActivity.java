/*
 * Shows the user's friends in five swipeable tabs. Each tab is a FriendListFragment filtered
 * either by friend level or by work state, and the tab opened first comes from the "tabIndex"
 * extra that start() puts in the intent. Until the search bar is tapped it cannot be edited. A
 * non-empty keyword either shows a search-result fragment in fl_search_container or reloads the
 * one already showing. The back arrow pops the fragment back stack if it has entries, and only
 * otherwise leaves the activity.
 */
package com.gb.meltetia.modules.mine.myfriend.listv2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.gb.meltetia.R;
import com.gb.meltetia.base.BaseActivity;
import com.gb.meltetia.base.BaseFragmentStateAdapter;
import com.gb.meltetia.modules.mine.myfriend.FriendType;
import com.gb.meltetia.util.MyFragmentUtilsWrapper;
import com.gb.meltetia.widget.SearchBar;

import java.util.ArrayList;
import java.util.List;

public class FriendListActivity extends BaseActivity implements SearchBar.OnSearchListener {


    @BindView(R.id.search_bar)
    SearchBar searchBar;

    @BindView(R.id.ll_searchbar)
    LinearLayout llSearchBar;

    @BindView(R.id.stl_tab)
    SlidingTabLayout stlTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Search-result fragment; stays null until the first non-empty search, and is reused only
     * while it is still added.
     */
    private FriendListFragment mFriendListFragment;
    private BaseFragmentStateAdapter mBaseFragmentStateAdapter;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColor(R.color.white)
                .titleBar(searchBar)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTag();
        searchBar.setOnSearchListener(this);
        // Starts read-only, so the first tap only fires the click listener below, and that
        // listener turns editing on.
        searchBar.setCanEditable(false);
        searchBar.setOnSearchBarClickListener(new SearchBar.OnSearchBarClickListener() {
            @Override
            public void onSearchClick() {
                searchBar.setCanEditable(true);

            }
        });

    }

    @Override
    public void onSearch(String keyword) {
        // The keyboard is hidden even when the keyword is empty or null, and then the current
        // results are left as they are.
        KeyboardUtils.hideSoftInput(this);
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        if (mFriendListFragment == null) {
            mFriendListFragment = FriendListFragment.Companion.newInstance(null, FriendType.ALL, keyword);
        }
        // When the fragment is not attached (first search, or after the back arrow popped it), a
        // fresh instance with the keyword goes into the container. Otherwise the attached one gets
        // the new keyword and reloads: searching "a" then "b" without going back takes the else
        // branch for "b".
        if (!mFriendListFragment.isAdded()) {
            mFriendListFragment = FriendListFragment.Companion.newInstance(null, FriendType.ALL, keyword);
            MyFragmentUtilsWrapper.replaceDefaultFromBottom(getSupportFragmentManager(), mFriendListFragment, R.id.fl_search_container);
        } else {
            mFriendListFragment.setKeyword(keyword);
            mFriendListFragment.getListData();
        }
    }


    //一级好友 二级好友 未登录 已上班 已离职
    private void initTag() {
        // Fragment order must match tabLabels below, because positions 0 to 4 are the values that
        // tabIndex selects.
        List<Fragment> fragmentList = new ArrayList();
        fragmentList.add(FriendListFragment.Companion.newInstance(FriendType.LEVEL_1, FriendType.ALL, ""));
        fragmentList.add(FriendListFragment.Companion.newInstance(FriendType.LEVEL_2, FriendType.ALL, ""));
        // These three tabs pass a null level and filter by work state instead.
        fragmentList.add(FriendListFragment.Companion.newInstance(null, FriendType.TO_BE_ACTIVATED, ""));
        fragmentList.add(FriendListFragment.Companion.newInstance(null, FriendType.WORKING, ""));
        fragmentList.add(FriendListFragment.Companion.newInstance(null, FriendType.HAD_LEAVE_POSITION, ""));

        mBaseFragmentStateAdapter = new BaseFragmentStateAdapter(fragmentList, getSupportFragmentManager());
        viewPager.setAdapter(mBaseFragmentStateAdapter);
        // Limit equals the page count, so all five tab fragments are kept alive while swiping.
        viewPager.setOffscreenPageLimit(fragmentList.size());

        String[] tabLabels = {"一级好友", "二级好友", "未登录", "已上班", "已离职"};
        stlTabLayout.setViewPager(viewPager, tabLabels);
        // Defaults to tab 0 when no extra is given, and ViewPager clamps an out-of-range index to
        // the first or last page.
        viewPager.setCurrentItem(getIntent().getIntExtra("tabIndex", 0));

    }

    @OnClick({R.id.iv_back})
    public void click2Finish(View view) {
        // If back-stack entries exist, the tap closes the top one and hides the keyboard instead
        // of finishing.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            FragmentUtils.pop(getSupportFragmentManager(), false);
            KeyboardUtils.hideSoftInput(FriendListActivity.this);
        } else {
            onBackPressed();
        }

    }

    /**
     * tabIndex selects the opening tab, from 0 (first-level friends) to 4 (left their job).
     */
    public static void start(Context context, int tabIndex) {
        Intent intent = new Intent(context, FriendListActivity.class);
        intent.putExtra("tabIndex", tabIndex);
        context.startActivity(intent);
    }


}
