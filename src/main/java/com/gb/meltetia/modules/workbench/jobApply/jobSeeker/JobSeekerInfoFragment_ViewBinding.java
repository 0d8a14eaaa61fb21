/*
 * Connects the fragment's @BindView fields to views in its inflated layout and clears them again.
 * The constructor looks up each view by id in the source view and assigns it to the matching field
 * of target. unbind sets every field to null so the fragment no longer holds its views. Calls must
 * come in order: construct once, then unbind at most once, because a second unbind throws.
 */
package com.gb.meltetia.modules.workbench.jobApply.jobSeeker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gb.meltetia.widget.LeftRightTextView;
import com.gb.gongwuyuanqiyeduan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class JobSeekerInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which also marks the bindings as cleared.
   */
  private JobSeekerInfoFragment target;

  public JobSeekerInfoFragment_ViewBinding(JobSeekerInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing from the source or the view has another
    // type, and it names the field in the message. The layout and the field types must therefore
    // stay in step.
    target.rivAvatar = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'rivAvatar'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_gender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'iv_gender'", ImageView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.lrtv_mobile = Utils.findRequiredViewAsType(source, R.id.lrtv_mobile, "field 'lrtv_mobile'", LeftRightTextView.class);
    target.lrtv_address = Utils.findRequiredViewAsType(source, R.id.lrtv_address, "field 'lrtv_address'", LeftRightTextView.class);
    target.lrtv_expected_city = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.lrtv_expected_city, "field 'lrtv_expected_city'", LeftRightTextView.class);
    target.lrtv_expected_salary = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.lrtv_expected_salary, "field 'lrtv_expected_salary'", LeftRightTextView.class);
    target.lrtv_expected_position = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.lrtv_expected_position, "field 'lrtv_expected_position'", LeftRightTextView.class);
    target.tv_expected_empty = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.tv_expected_empty, "field 'tv_expected_empty'", TextView.class);
    target.rv_edu = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.rv_edu, "field 'rv_edu'", RecyclerView.class);
    target.tv_education_empty = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.tv_education_empty, "field 'tv_education_empty'", TextView.class);
    target.rv_work_experience = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.rv_work_experience, "field 'rv_work_experience'", RecyclerView.class);
    target.tv_work_empty = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.tv_work_empty, "field 'tv_work_empty'", TextView.class);
  }

  @Override
  public void unbind() {
    JobSeekerInfoFragment target = this.target;
    // Copying target into a local first lets unbind detect a repeated call and throw instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means any later call always reaches the check
    // above.
    this.target = null;

    // Once these are null, any code in the fragment that reaches these fields gets null instead of
    // a view.
    target.rivAvatar = null;
    target.tv_name = null;
    target.iv_gender = null;
    target.tv_age = null;
    target.lrtv_mobile = null;
    target.lrtv_address = null;
    target.lrtv_expected_city = null;
    target.lrtv_expected_salary = null;
    target.lrtv_expected_position = null;
    target.tv_expected_empty = null;
    target.rv_edu = null;
    target.tv_education_empty = null;
    target.rv_work_experience = null;
    target.tv_work_empty = null;
  }
}
