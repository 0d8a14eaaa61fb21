/*
 * Binds each work entry of a job seeker to one row of a RecyclerView list, filling enterprise,
 * period and position into three labeled text views of the work row layout.
 */
package com.gb.meltetia.modules.workbench.jobApply.jobSeeker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gb.meltetia.R;
import com.gb.meltetia.widget.LeftRightTextView;

public class WorkAdapter extends BaseQuickAdapter<JobSeekerInfo.WorksInfo, BaseViewHolder> implements LoadMoreModule {

  /**
   * Every item uses the same row layout. The fragment creates a new instance on each data load and
   * supplies the entries through setList.
   */
  public WorkAdapter() {
    super(R.layout.work_item);
  }

  @Override
  protected void convert(BaseViewHolder baseViewHolder, JobSeekerInfo.WorksInfo item) {
    LeftRightTextView lrtv_enterprise_name = baseViewHolder.getView(R.id.lrtv_enterprise_name);
    LeftRightTextView lrtv_work_date = baseViewHolder.getView(R.id.lrtv_work_date);
    LeftRightTextView lrtv_position = baseViewHolder.getView(com.gb.gongwuyuanqiyeduan.R.id.lrtv_position);

    // The getters turn null fields into empty strings, so a missing value gives blank text in the
    // row instead of passing null.
    lrtv_enterprise_name.setContent(item.getEnterprise());
    lrtv_work_date.setContent(item.getPeriod());
    lrtv_position.setContent(item.getPosition());
  }
}
