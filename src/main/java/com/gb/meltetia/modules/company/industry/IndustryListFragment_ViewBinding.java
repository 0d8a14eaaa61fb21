/*
 * Sets the fragment's loading spinner from its layout on bind, and clears it on unbind.
 */
package com.gb.meltetia.modules.company.industry;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gb.meltetia.R;

/**
 * Binds the loading spinner of IndustryListFragment (what butterknife-compiler makes for its
 * single @BindView).
 */
public class IndustryListFragment_ViewBinding implements Unbinder {
  private IndustryListFragment target;

  public IndustryListFragment_ViewBinding(IndustryListFragment target, View source) {
    this.target = target;
    // Throws if the layout has no pb_loading view of type ProgressBar.
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    IndustryListFragment target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.pbLoading = null;
  }
}
