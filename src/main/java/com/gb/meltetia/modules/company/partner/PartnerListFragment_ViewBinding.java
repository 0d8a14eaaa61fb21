/*
 * Sets the fragment's search bar from its layout on bind, and clears it on unbind.
 */
package com.gb.meltetia.modules.company.partner;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gb.gongwuyuanqiyeduan.R;
import com.gb.meltetia.widget.SearchBar;

/**
 * Binds the search bar of PartnerListFragment (what butterknife-compiler makes for its single
 * @BindView).
 */
public class PartnerListFragment_ViewBinding implements Unbinder {
  private PartnerListFragment target;

  public PartnerListFragment_ViewBinding(PartnerListFragment target, View source) {
    this.target = target;
    // Throws if the layout has no searchBar view of type SearchBar.
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.searchBar, "field 'searchBar'", SearchBar.class);
  }

  @Override
  public void unbind() {
    PartnerListFragment target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.searchBar = null;
  }
}
