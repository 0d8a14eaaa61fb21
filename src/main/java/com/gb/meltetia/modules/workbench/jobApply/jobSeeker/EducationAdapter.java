/*
 * Binds each education entry of a job seeker to one row of a RecyclerView list, copying school,
 * year and major into three labeled text views of the education row layout.
 */
package com.gb.meltetia.modules.workbench.jobApply.jobSeeker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gb.meltetia.R;
import com.gb.meltetia.widget.LeftRightTextView;

public class EducationAdapter extends BaseQuickAdapter<JobSeekerInfo.EducationsInfo, BaseViewHolder> implements LoadMoreModule {

  /**
   * Every item uses the same row layout; the fragment creates this adapter and hands it the
   * entries through setList.
   */
  public EducationAdapter() {
    super(R.layout.education_item);
  }

  @Override
  protected void convert(BaseViewHolder baseViewHolder, JobSeekerInfo.EducationsInfo item) {
    LeftRightTextView lrtv_school = baseViewHolder.getView(R.id.lrtv_school);
    LeftRightTextView lrtv_end_date = baseViewHolder.getView(R.id.lrtv_end_date);
    LeftRightTextView lrtv_profession = baseViewHolder.getView(R.id.lrtv_profession);

    // The getters return an empty string for null fields, so setContent is never given null here.
    lrtv_school.setContent(item.getSchool());
    lrtv_end_date.setContent(item.getYear());
    lrtv_profession.setContent(item.getMajor());
  }
}
