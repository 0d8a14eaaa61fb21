/*
 * Shows one job seeker's profile. On init it reads the user id from its arguments and asks the
 * presenter to load it, and the presenter later calls getJobSeekerInfoSuccess with the result.
 * That callback fills four sections in turn, each from one part of JobSeekerInfo, and each section
 * handles its own missing data. The binding class assigns the @BindView fields from the layout.
 * newInstance creates the fragment with the "id" argument that init expects.
 */
package com.gb.meltetia.modules.workbench.jobApply.jobSeeker;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SpanUtils;
import com.gb.meltetia.base.BaseFragment;
import com.gb.meltetia.util.glide.GlideUtils;
import com.gb.meltetia.widget.LeftRightTextView;
import com.gb.gongwuyuanqiyeduan.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class JobSeekerInfoFragment extends BaseFragment<JobSeekerInfoContact.Presenter> implements JobSeekerInfoContact.View {

    @BindView(R.id.riv_avatar)
    RoundedImageView rivAvatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_gender)
    ImageView iv_gender;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.lrtv_mobile)
    LeftRightTextView lrtv_mobile;
    @BindView(R.id.lrtv_address)
    LeftRightTextView lrtv_address;
    @BindView(com.gb.meltetia.R.id.lrtv_expected_city)
    LeftRightTextView lrtv_expected_city;
    @BindView(com.gb.meltetia.R.id.lrtv_expected_salary)
    LeftRightTextView lrtv_expected_salary;
    @BindView(com.gb.meltetia.R.id.lrtv_expected_position)
    LeftRightTextView lrtv_expected_position;
    @BindView(com.gb.meltetia.R.id.tv_expected_empty)
    TextView tv_expected_empty;
    @BindView(com.gb.meltetia.R.id.rv_edu)
    RecyclerView rv_edu;
    @BindView(com.gb.meltetia.R.id.tv_education_empty)
    TextView tv_education_empty;
    @BindView(com.gb.meltetia.R.id.rv_work_experience)
    RecyclerView rv_work_experience;
    @BindView(com.gb.meltetia.R.id.tv_work_empty)
    TextView tv_work_empty;

    /**
     * The user id from the "id" argument, set in init and passed to the presenter.
     */
    private String mUserId;

    @Override
    protected int getLayoutId() {
        return com.gb.meltetia.R.layout.job_seeker_fragment;
    }

    @Override
    protected JobSeekerInfoContact.Presenter createPresenter() {
        return new JobSeekerInfoPresenter(this);
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        super.init(view, savedInstanceState);
        // Expects the fragment to have been built by newInstance, which stores the id under this
        // key.
        mUserId = getArguments().getString("id");
        // The profile arrives later, and asynchronously, through getJobSeekerInfoSuccess.
        Presenter.getJobSeekerInfo(mUserId);
    }

    @Override
    public void getJobSeekerInfoSuccess(JobSeekerInfo info) {
        // A null result leaves every section as the layout defines it.
        if (info == null) {
            return;
        }
        setBasicData(info.getBasic());
        setIntentionData(info.getIntention());
        setEducationData(info.getEducations());
        setWorkData(info.getWorks());
    }

    private void setBasicData(JobSeekerInfo.BasicInfo basicInfo) {
        if (basicInfo == null) return;
        // The stored avatar value is added to the end of a fixed base address, so a null avatar
        // becomes the bare base address.
        GlideUtils.loadAvatar(mContext, "https://image.cdn.example/" + basicInfo.getAvatarUrl(), rivAvatar);
        tv_name.setText(basicInfo.getUserName());
        // Only an exact match with the compared string selects the male icon; any other value,
        // including the empty string for a missing gender, selects the female icon.
        iv_gender.setImageResource(basicInfo.getGender().equals("男") ? com.gb.meltetia.R.drawable.ic_male_new : com.gb.meltetia.R.drawable.ic_female_new);
        lrtv_mobile.setContent(basicInfo.getMobile());
        lrtv_address.setContent(basicInfo.getAddress());
        // A missing age shows as 0; for age 28 the text is "28" followed by the suffix.
        tv_age.setText(new SpanUtils().append(String.valueOf(basicInfo.getAge())).append("岁").create());
    }

    private void setIntentionData(JobSeekerInfo.IntentionInfo intentionInfo) {
        // With no intention data the three rows are hidden and the empty text is shown. The else
        // branch does not make the rows visible again, so their visibility there comes from the
        // layout.
        if (intentionInfo == null) {
            tv_expected_empty.setVisibility(View.VISIBLE);
            lrtv_expected_city.setVisibility(View.GONE);
            lrtv_expected_salary.setVisibility(View.GONE);
            lrtv_expected_position.setVisibility(View.GONE);
        } else {
            tv_expected_empty.setVisibility(View.GONE);
            lrtv_expected_city.setContent(intentionInfo.getCity());
            lrtv_expected_salary.setContent(intentionInfo.getSalary());
            lrtv_expected_position.setContent(intentionInfo.getPosition());
        }
    }

    /**
     * Null and empty lists both show the empty text. Otherwise a new vertical layout manager and
     * adapter are attached each time data arrives.
     */
    private void setEducationData(List<JobSeekerInfo.EducationsInfo> educations) {
        if (educations == null || educations.size() == 0) {
            tv_education_empty.setVisibility(View.VISIBLE);
        } else {
            rv_edu.setLayoutManager(new LinearLayoutManager(mContext));
            // With nested scrolling off, the list does not send its own nested scroll events to a
            // parent.
            rv_edu.setNestedScrollingEnabled(false);
            EducationAdapter educationAdapter = new EducationAdapter();
            rv_edu.setAdapter(educationAdapter);
            educationAdapter.setList(educations);
            tv_education_empty.setVisibility(View.GONE);
        }
    }

    private void setWorkData(List<JobSeekerInfo.WorksInfo> works) {
        // Same pattern as education: empty or null shows the empty text, and otherwise a new
        // adapter gets the entries.
        if (works == null || works.size() == 0) {
            tv_work_empty.setVisibility(View.VISIBLE);
        } else {
            rv_work_experience.setLayoutManager(new LinearLayoutManager(mContext));
            rv_work_experience.setNestedScrollingEnabled(false);
            WorkAdapter workAdapter = new WorkAdapter();
            rv_work_experience.setAdapter(workAdapter);
            workAdapter.setList(works);
            tv_work_empty.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the id under "id", the key init reads back.
     */
    public static JobSeekerInfoFragment newInstance(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", userId);
        JobSeekerInfoFragment jobSeekerInfoFragment = new JobSeekerInfoFragment();
        jobSeekerInfoFragment.setArguments(bundle);
        return jobSeekerInfoFragment;
    }
}
