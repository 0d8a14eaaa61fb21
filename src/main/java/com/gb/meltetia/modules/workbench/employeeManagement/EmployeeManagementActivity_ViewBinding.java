/*
 * Finds the activity's employee-count text and search bar by id, stores them in its fields and
 * clears them again on unbind. The one-argument constructor searches the whole window's decor
 * view, so the layout has to be set before binding. A view that is missing or of the wrong type
 * makes binding fail, and the error names the field.
 */
package com.gb.meltetia.modules.workbench.employeeManagement;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gb.gongwuyuanqiyeduan.R;
import com.gb.meltetia.widget.SearchBar;

/**
 * Binds the activity's employee count and search bar (ButterKnife binding, written as its
 * processor would). unbind may be called only once.
 */
public class EmployeeManagementActivity_ViewBinding implements Unbinder {
  private EmployeeManagementActivity target;

  @UiThread
  public EmployeeManagementActivity_ViewBinding(EmployeeManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeManagementActivity_ViewBinding(EmployeeManagementActivity target, View source) {
    this.target = target;

    target.tv_work_count = Utils.findRequiredViewAsType(source, R.id.tv_work_count, "field 'tv_work_count'", TextView.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.searchBar, "field 'searchBar'", SearchBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeManagementActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_work_count = null;
    target.searchBar = null;
  }
}
