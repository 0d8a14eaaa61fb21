/*
 * Connects a position-release activity's layout to the activity's view fields and routes taps on
 * the next button to click2Next. The single-argument constructor searches the window's decor view.
 * The two-argument constructor looks up every view by id inside a given root. unbind reverses each
 * assignment and detaches the click listener. The target reference is cleared first, so unbind can
 * run only once per binding.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionRelease;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gb.meltetia.widget.TitleBar;
import com.gb.meltetia.widget.flexboxtag.FlexboxTag;
import com.gb.gongwuyuanqiyeduan.R;
import com.meltetia.commomodle.view.InfoInputView;

public class ReleasePositionActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; null afterwards marks this binding as already cleared.
   */
  private ReleasePositionActivity target;

  /**
   * Kept only so unbind can detach the click listener it installed.
   */
  private View tvNext;

  /**
   * Uses the whole window content as the search root, so every id below must exist somewhere in
   * the activity's current layout.
   */
  public ReleasePositionActivity_ViewBinding(ReleasePositionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReleasePositionActivity_ViewBinding(final ReleasePositionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not the given class; the
    // quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.iiv_name = Utils.findRequiredViewAsType(source, R.id.iiv_name, "field 'iiv_name'", InfoInputView.class);
    target.iiv_recruitment_count = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.iiv_recruitment_count, "field 'iiv_recruitment_count'", InfoInputView.class);
    target.iiv_address_details = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.iiv_address_details, "field 'iiv_address_details'", InfoInputView.class);
    target.etDescription = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.et_position_description, "field 'etDescription'", EditText.class);
    target.iiv_min_salary = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.iiv_min_salary, "field 'iiv_min_salary'", InfoInputView.class);
    target.iiv_max_salary = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.iiv_max_salary, "field 'iiv_max_salary'", InfoInputView.class);
    target.iiv_relegation = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.iiv_relegation, "field 'iiv_relegation'", InfoInputView.class);
    target.iiv_position_type = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.iiv_position_type, "field 'iiv_position_type'", InfoInputView.class);
    target.iiv_nature_of_the_work = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.iiv_nature_of_the_work, "field 'iiv_nature_of_the_work'", InfoInputView.class);
    target.iiv_work_address = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.iiv_work_address, "field 'iiv_work_address'", InfoInputView.class);
    target.iiv_end_time = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.iiv_end_time, "field 'iiv_end_time'", InfoInputView.class);
    target.iiv_calculation_method = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.iiv_calculation_method, "field 'iiv_calculation_method'", InfoInputView.class);
    target.iiv_welfare = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.iiv_welfare, "field 'iiv_welfare'", InfoInputView.class);
    target.fbtWelfare = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.fbt_welfare, "field 'fbtWelfare'", FlexboxTag.class);
    // The button needs no field of its own, so it is looked up as a plain View and only its click
    // is wired.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'click2Next'");
    tvNext = view;
    // DebouncingOnClickListener ignores further clicks until its pending re-enable runs, so a
    // quick double tap calls click2Next once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2Next(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReleasePositionActivity target = this.target;
    // Reading and nulling target first makes a second unbind fail here rather than writing nulls
    // into an activity that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.iiv_name = null;
    target.iiv_recruitment_count = null;
    target.iiv_address_details = null;
    target.etDescription = null;
    target.iiv_min_salary = null;
    target.iiv_max_salary = null;
    target.iiv_relegation = null;
    target.iiv_position_type = null;
    target.iiv_nature_of_the_work = null;
    target.iiv_work_address = null;
    target.iiv_end_time = null;
    target.iiv_calculation_method = null;
    target.iiv_welfare = null;
    target.fbtWelfare = null;

    // Detaching the listener drops the anonymous class's captured reference to the activity.
    tvNext.setOnClickListener(null);
    tvNext = null;
  }
}
