/*
 * Shows a four-tab pager of job-application lists, where the first two tab titles carry counts
 * fetched through the presenter. init calls initTag, which only asks the presenter for the counts,
 * so nothing is built until getNumberSuccess arrives. Its first call creates the fragments, the
 * adapter and the titles, then opens the tab passed through start. Any later call rewrites only
 * the first two titles.
 */
package com.gb.meltetia.modules.workbench.jobApply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gb.meltetia.base.BaseActivity;
import com.gb.meltetia.base.BaseFragmentStateAdapter;
import com.gb.gongwuyuanqiyeduan.R;

import java.util.ArrayList;
import java.util.List;

public class JobApplyActivity extends BaseActivity<JobApplyNumberPresenter> implements JobApplyNumberContact.View {

    @BindView(R.id.stl_tab)
    SlidingTabLayout stlTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Stays empty until the first getNumberSuccess call, so its size decides whether a call builds
     * the pager or only refreshes titles.
     */
    List<Fragment> fragments = new ArrayList<>();
    private int mIndex;

    @Override
    protected JobApplyNumberPresenter createPresenter() {
        return new JobApplyNumberPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return com.gb.meltetia.R.layout.job_apply_activity;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTag();
    }

    public void initTag() {
        Presenter.getNumber();
    }

    /**
     * Stores position under the tabIndex extra, which is read back when the pager is first built
     * and defaults to 0 when absent.
     */
    public static void start(Context context , int position){
        Intent intent = new Intent(context, JobApplyActivity.class);
        intent.putExtra("tabIndex", position);
        context.startActivity(intent);
    }


    @Override
    public void getNumberSuccess(JobNumInfo jobNumInfo) {
        if (fragments.size() == 0) {
            fragments.add(JobApplyListFragment.newInstance(JobApplyDataType.PENDING_NOTICE));
            fragments.add(JobApplyListFragment.newInstance(JobApplyDataType.PENDING_INTERVIEW));
            fragments.add(JobApplyListFragment.newInstance(JobApplyDataType.ALREADY_EMPLOYED));
            fragments.add(JobApplyListFragment.newInstance(JobApplyDataType.NOT_SUITABLE));
            viewPager.setAdapter(new BaseFragmentStateAdapter(fragments, getSupportFragmentManager()));
            viewPager.setOffscreenPageLimit(fragments.size());
            // There is one title per fragment, in the same order. A count of zero leaves just the
            // label and a trailing space, while a count of 3 gives the label followed by 3.
            String strings[] = new String[]{"待通知 " + (jobNumInfo.getApplicantComDtz() == 0 ? "" : jobNumInfo.getApplicantComDtz()),
                    "待面试 " + (jobNumInfo.getApplicantDmS() == 0 ? "" : jobNumInfo.getApplicantDmS()),
                    "面试通过",
                    "不合适"};
            stlTabLayout.setViewPager(viewPager, strings);
            viewPager.setCurrentItem(getIntent().getIntExtra("tabIndex", 0));
        } else {
            // These run on later calls and change only the text of tabs 0 and 1.
            stlTabLayout.getTitleView(0).setText("待通知 " + (jobNumInfo.getApplicantComDtz() == 0 ? "" : jobNumInfo.getApplicantComDtz()));
            stlTabLayout.getTitleView(1).setText("待面试 " + (jobNumInfo.getApplicantDmS() == 0 ? "" : jobNumInfo.getApplicantDmS()));
        }
    }



}
