/*
 * Shows the employee list with a headcount label and a search bar that opens a second list of
 * keyword results. The first fragment has no keyword and reports the total count through its
 * listener. The label shows that count as a coloured number followed by the character for people.
 * Searches create or reuse a second fragment in its own container. That fragment gets no listener,
 * so the label keeps the unfiltered count.
 */
package com.gb.meltetia.modules.workbench.employeeManagement;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.gb.meltetia.base.BaseActivity;
import com.gb.meltetia.widget.SearchBar;
import com.gb.gongwuyuanqiyeduan.R;

public class EmployeeManagementActivity extends BaseActivity {
    @BindView(com.gb.meltetia.R.id.tv_work_count)
    TextView tv_work_count;
    @BindView(R.id.searchBar)
    SearchBar searchBar;

    private EmployeeManagementFragment mSearchFragment;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Registers the search bar as the title bar with the immersion helper that the base class
        // sets up.
        mImmersionBar.titleBar(searchBar).init();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        FragmentUtils.replace(getSupportFragmentManager(), EmployeeManagementFragment.newInstance(null,
                totalSize -> tv_work_count.setText(new SpanUtils()
                        .append(String.valueOf(totalSize))
                        .setForegroundColor(Color.parseColor("#FF730F"))
                        .append("人")
                        .create())), com.gb.meltetia.R.id.fl_list_container, false);

        searchBar.setOnSearchBarClickListener(new SearchBar.OnSearchBarClickListener() {
            @Override
            public void onSearchClick() {
                searchBar.setCanEditable(true);
            }
        });
        searchBar.setOnSearchListener(new SearchBar.OnSearchListener() {
            @Override
            public void onSearch(String keyword) {
                KeyboardUtils.hideSoftInput(EmployeeManagementActivity.this);
                // Empty or null keywords are ignored once the keyboard is hidden, so the search
                // list appears only for a real keyword.
                if (!TextUtils.isEmpty(keyword)) {
                    //搜索
                    if (mSearchFragment == null) {
                        mSearchFragment = EmployeeManagementFragment.newInstance(keyword, null);
                    }
                    // If the search fragment is not attached, for instance on the first search, a
                    // fresh one built with the keyword replaces the search container. It is tagged
                    // "search" and added to the back stack. Otherwise the attached fragment takes
                    // the new keyword and reloads through its own getListData.
                    if (!mSearchFragment.isAdded()) {
                        mSearchFragment = EmployeeManagementFragment.newInstance(keyword, null);
                        FragmentUtils.replace(getSupportFragmentManager(), mSearchFragment, com.gb.meltetia.R.id.fl_search_container, "search", true);
                    } else {
                        mSearchFragment.setKeyword(keyword);
                        mSearchFragment.getListData();
                    }
                }
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, EmployeeManagementActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return com.gb.meltetia.R.layout.employee_management_activity;
    }
}
