/*
 * Binds the activity's annotated fields to views looked up by ID in a root view. It routes taps on
 * iv_back through a debouncing listener to click2Finish. unbind() undoes all of this exactly once:
 * it nulls the fields and detaches the listener.
 */
package com.gb.meltetia.modules.mine.myfriend.listv2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gb.meltetia.R;
import com.gb.meltetia.widget.SearchBar;

public class FriendListActivity_ViewBinding implements Unbinder {
  private FriendListActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back arrow.
   */
  private View view7f0904a8;

  public FriendListActivity_ViewBinding(FriendListActivity target) {
    // Uses the window decor view as the root, so the content layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public FriendListActivity_ViewBinding(final FriendListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the ID is missing or the view has the wrong type. The quoted text names the field
    // in that error message.
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", SearchBar.class);
    target.llSearchBar = Utils.findRequiredViewAsType(source, R.id.ll_searchbar, "field 'llSearchBar'", LinearLayout.class);
    target.stlTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'stlTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click2Finish'");
    view7f0904a8 = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables, so click2Finish
    // is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2Finish(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FriendListActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBar = null;
    target.llSearchBar = null;
    target.stlTabLayout = null;
    target.viewPager = null;
    target.etSearch = null;

    view7f0904a8.setOnClickListener(null);
    view7f0904a8 = null;
  }
}
