/*
 * Connects the step-two fragment's layout views to its fields and routes taps on the release
 * button to click2Release. The constructor looks up each view by id inside the root it is given.
 * unbind clears those fields and detaches the listener. Because target is cleared first, a second
 * unbind throws IllegalStateException.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionRelease;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gb.gongwuyuanqiyeduan.R;
import com.meltetia.commomodle.view.InfoInputView;

public class ReleasePositionStep2Fragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; null afterwards means the bindings are gone.
   */
  private ReleasePositionStep2Fragment target;

  /**
   * Kept only so unbind can detach the listener set below.
   */
  private View tvRelease;

  public ReleasePositionStep2Fragment_ViewBinding(final ReleasePositionStep2Fragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // text names the field in that error.
    target.rg_commission = Utils.findRequiredViewAsType(source, R.id.rg_commission, "field 'rg_commission'", RadioGroup.class);
    target.ll_commission_root = Utils.findRequiredViewAsType(source, R.id.ll_commission_root, "field 'll_commission_root'", LinearLayout.class);
    target.iiv_commission = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.iiv_commission, "field 'iiv_commission'", InfoInputView.class);
    target.iiv_commission_calculation_method = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.iiv_commission_calculation_method, "field 'iiv_commission_calculation_method'", InfoInputView.class);
    target.iiv_commission_settlement_month_count = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.iiv_commission_settlement_month_count, "field 'iiv_commission_settlement_month_count'", InfoInputView.class);
    target.rg_entry_award = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.rg_entry_award, "field 'rg_entry_award'", RadioGroup.class);
    target.ll_reward_root = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.ll_reward_root, "field 'll_reward_root'", LinearLayout.class);
    target.iiv_reward = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.iiv_reward, "field 'iiv_reward'", InfoInputView.class);
    target.iiv_full_day = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.iiv_full_day, "field 'iiv_full_day'", InfoInputView.class);
    target.iiv_commission_settlement_method = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.iiv_commission_settlement_method, "field 'iiv_commission_settlement_method'", InfoInputView.class);
    // The button is needed only for its click, so it is looked up as a plain View with no fragment
    // field.
    view = Utils.findRequiredView(source, R.id.tv_release, "method 'click2Release'");
    tvRelease = view;
    // DebouncingOnClickListener ignores further clicks until its pending re-enable runs, so a fast
    // double tap calls click2Release once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2Release(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReleasePositionStep2Fragment target = this.target;
    // A second call fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_commission = null;
    target.ll_commission_root = null;
    target.iiv_commission = null;
    target.iiv_commission_calculation_method = null;
    target.iiv_commission_settlement_month_count = null;
    target.rg_entry_award = null;
    target.ll_reward_root = null;
    target.iiv_reward = null;
    target.iiv_full_day = null;
    target.iiv_commission_settlement_method = null;

    // Detaching the listener drops its captured reference to the fragment.
    tvRelease.setOnClickListener(null);
    tvRelease = null;
  }
}
