/*
 * Looks up PunchEditFragment's annotated view fields in the inflated layout and wires the save
 * button to its save method; unbind undoes both. Every lookup is required, so construction fails
 * if the layout lacks any of these ids.
 */
package com.gb.meltetia.modules.workbench.punch.punchEdit;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gb.meltetia.R;
import com.meltetia.commomodle.view.InfoInputView;

public class PunchEditFragment_ViewBinding implements Unbinder {
  /**
   * unbind clears this field, so a second unbind finds null and throws.
   */
  private PunchEditFragment target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View tvSave;

  public PunchEditFragment_ViewBinding(final PunchEditFragment target, View source) {
    this.target = target;

    target.iivWeek = Utils.findRequiredViewAsType(source, R.id.iiv_week, "field 'iivWeek'", InfoInputView.class);
    target.iiv_work_time = Utils.findRequiredViewAsType(source, R.id.iiv_work_time, "field 'iiv_work_time'", InfoInputView.class);
    target.iiv_offwork_time = Utils.findRequiredViewAsType(source, R.id.iiv_offwork_time, "field 'iiv_offwork_time'", InfoInputView.class);
    target.iiv_coordinate = Utils.findRequiredViewAsType(source, R.id.iiv_coordinate, "field 'iiv_coordinate'", InfoInputView.class);
    target.iiv_place = Utils.findRequiredViewAsType(source, R.id.iiv_place, "field 'iiv_place'", InfoInputView.class);
    target.iiv_radius = Utils.findRequiredViewAsType(source, R.id.iiv_radius, "field 'iiv_radius'", InfoInputView.class);
    target.rg_punch_range = Utils.findRequiredViewAsType(source, R.id.rg_punch_range, "field 'rg_punch_range'", RadioGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
    tvSave = view;
    // ButterKnife's debouncing listener drops a repeat click that comes before the first one has
    // been handled, so rapid taps do not each call save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PunchEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment no longer holds views after unbinding.
    target.iivWeek = null;
    target.iiv_work_time = null;
    target.iiv_offwork_time = null;
    target.iiv_coordinate = null;
    target.iiv_place = null;
    target.iiv_radius = null;
    target.rg_punch_range = null;

    tvSave.setOnClickListener(null);
    tvSave = null;
  }
}
