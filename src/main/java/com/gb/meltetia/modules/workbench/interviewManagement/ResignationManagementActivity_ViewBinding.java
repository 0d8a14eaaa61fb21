/*
 * Looks up the activity's title bar, sliding tab strip and view pager by id, stores them in the
 * activity's fields, and nulls them again on unbind. The one-argument constructor searches the
 * window's decor view. The two-argument one accepts any root view.
 */
package com.gb.meltetia.modules.workbench.interviewManagement;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gb.gongwuyuanqiyeduan.R;
import com.gb.meltetia.widget.TitleBar;

/**
 * Binds the activity's title bar, tabs and pager (ButterKnife binding, written as its processor
 * would). unbind may be called only once.
 */
public class ResignationManagementActivity_ViewBinding implements Unbinder {
  private ResignationManagementActivity target;

  @UiThread
  public ResignationManagementActivity_ViewBinding(ResignationManagementActivity target) {
    // The decor view is the window's root, so the content view must already be set or every
    // required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResignationManagementActivity_ViewBinding(ResignationManagementActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type; the quoted
    // field name appears in that message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.stlTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'stlTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResignationManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated call stop at the null check above.
    this.target = null;

    target.titleBar = null;
    target.stlTabLayout = null;
    target.viewPager = null;
  }
}
