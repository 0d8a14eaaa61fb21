/*
 * Hosts the resignation list screen, where four list fragments, one per filter name, sit in a
 * ViewPager bound to a sliding tab bar. init reads the requested tab name from the launching
 * Intent, builds the pages, wires the title bar's right action to slide a registration fragment
 * over the whole content area, and then selects the requested tab. start is the entry point that
 * packs the tab name into that Intent.
 */
package com.gb.meltetia.modules.workbench.interviewManagement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.gb.meltetia.base.BaseActivity;
import com.gb.meltetia.base.BaseFragmentStateAdapter;
import com.gb.meltetia.modules.workbench.interviewManagement.list.ResignationListFragment;
import com.gb.meltetia.modules.workbench.interviewManagement.resignationRegistration.ResignationRegistrationFragment;
import com.gb.meltetia.util.MyFragmentUtilsWrapper;
import com.gb.meltetia.widget.TitleBar;
import com.gb.gongwuyuanqiyeduan.R;

import java.util.ArrayList;
import java.util.List;

public class ResignationManagementActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.stl_tab)
    SlidingTabLayout stlTabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Filter name of the tab to open, one of all, pending, agree or reject as matched in
     * setDefaultTab.
     */
    private String mDefaultTab = "all";

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

    }

    @Override
    protected int getLayoutId() {
        return com.gb.meltetia.R.layout.activity_resignation_management;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        String defaultTab = getIntent().getStringExtra("defaultTab");
        // Keep "all" when no tab was passed in
        if (defaultTab != null) {
            mDefaultTab = defaultTab;
        }
        // Runs before setDefaultTab so the tab layout already has its four tabs when one is
        // selected.
        initTag();
        titleBar.setOnRightClickListener(new TitleBar.OnTvRightClickListener() {
            @Override
            public void onTitleBarTvRightClick() {
                // Adds the registration fragment from the bottom over android.R.id.content, so it
                // covers the tabs and pager instead of replacing the activity.
                MyFragmentUtilsWrapper.addDefaultFromBottom(getSupportFragmentManager(),
                        ResignationRegistrationFragment.newInstance(), android.R.id.content);
            }
        });
        setDefaultTab(mDefaultTab);
    }

    private void initTag() {
        List<Fragment> list = new ArrayList<>();
        // The order of these names must match the titles array below and the indexes in
        // setDefaultTab; e.g. pending is page 1, the second title and case index 1.
        list.add(ResignationListFragment.newInstance("all"));
        list.add(ResignationListFragment.newInstance("pending"));
        list.add(ResignationListFragment.newInstance("agree"));
        list.add(ResignationListFragment.newInstance("reject"));
        viewPager.setAdapter(new BaseFragmentStateAdapter(list, getSupportFragmentManager()));
        // A limit equal to the page count keeps all four fragments alive once created, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(list.size());
        String[] mTitles = {getString(com.gb.meltetia.R.string.all), getString(com.gb.meltetia.R.string.pending_review),
                getString(com.gb.meltetia.R.string.approved), getString(com.gb.meltetia.R.string.rejected)};
        stlTabLayout.setViewPager(viewPager, mTitles);
    }

    private void setDefaultTab(String defaultTab) {
        // A name outside the four cases matches nothing and leaves the current tab unchanged.
        switch (defaultTab){
            case "all":
                stlTabLayout.setCurrentTab(0);
                break;
            case "pending":
                stlTabLayout.setCurrentTab(1);
                break;
            case "agree":
                stlTabLayout.setCurrentTab(2);
                break;
            case "reject":
                stlTabLayout.setCurrentTab(3);
                break;
        }
    }


    /**
     * A null defaultTabName is allowed: getStringExtra then returns null and init keeps the all
     * tab.
     */
    public static void start(Context context, String defaultTabName) {
        Intent intent = new Intent(context, ResignationManagementActivity.class);
        intent.putExtra("defaultTab", defaultTabName);
        ActivityUtils.startActivity(intent);
    }

}
