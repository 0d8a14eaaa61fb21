/*
 * Connects UpgradeActivity's annotated fields and click methods to views found under a root view,
 * and undoes it on unbind. Each click goes through a DebouncingOnClickListener that calls cancel,
 * upgrade or click2install on the activity. The three view fields keep the clicked views so unbind
 * can detach their listeners after nulling the activity's fields.
 */
package com.gb.meltetia.upgrade;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.gb.meltetia.R;

public class UpgradeActivity_ViewBinding implements Unbinder {
  private UpgradeActivity target;

  /**
   * Cancel view, kept only to remove its click listener in unbind.
   */
  private View view7f090b95;

  /**
   * Action button view, kept for the same reason.
   */
  private View view7f090c65;

  /**
   * Install view, which has a click method but no field.
   */
  private View view7f090be5;

  public UpgradeActivity_ViewBinding(UpgradeActivity target) {
    // Activity form: uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public UpgradeActivity_ViewBinding(final UpgradeActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing from the layout or the view has another type,
    // so a layout change fails here at bind time.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_container, "field 'cardView'", CardView.class);
    view = Utils.findRequiredView(source, com.gb.gongwuyuanqiyeduan.R.id.tv_cancel, "field 'tvCancel' and method 'cancel'");
    target.tvCancel = Utils.castView(view, com.gb.gongwuyuanqiyeduan.R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f090b95 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upgrade, "field 'tvAction' and method 'upgrade'");
    target.tvAction = Utils.castView(view, R.id.tv_upgrade, "field 'tvAction'", TextView.class);
    view7f090c65 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upgrade(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.gb.gongwuyuanqiyeduan.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, com.dovar.dtoast.R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, com.gb.gongwuyuanqiyeduan.R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.number_progress_bar, "field 'progressBar'", NumberProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_install, "method 'click2install'");
    view7f090be5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2install(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpgradeActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.tvCancel = null;
    target.tvAction = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvTip = null;
    target.tvVersion = null;
    target.progressBar = null;

    // The listeners capture the activity, so removing them releases it.
    view7f090b95.setOnClickListener(null);
    view7f090b95 = null;
    view7f090c65.setOnClickListener(null);
    view7f090c65 = null;
    view7f090be5.setOnClickListener(null);
    view7f090be5 = null;
  }
}
