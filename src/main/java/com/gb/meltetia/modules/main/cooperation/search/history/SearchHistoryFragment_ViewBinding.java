/*
 * Connects SearchHistoryFragment's annotated fields to views in the inflated layout and wires the
 * clear-history icon to click2ClearHistory. The constructor performs every lookup at once. unbind
 * reverses it by nulling the fields and detaching the click listener.
 */
package com.gb.meltetia.modules.main.cooperation.search.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gb.meltetia.widget.SearchBar;
import com.gb.meltetia.widget.flexboxtag.FlexboxTag;
import com.gb.gongwuyuanqiyeduan.R;

public class SearchHistoryFragment_ViewBinding implements Unbinder {
  private SearchHistoryFragment target;

  /**
   * Kept only so unbind can remove the click listener from the clear-history icon.
   */
  private View view7f0904af;

  public SearchHistoryFragment_ViewBinding(final SearchHistoryFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a view missing from the layout, or of another type, makes
    // construction fail with an error naming the field.
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.searchBar, "field 'searchBar'", SearchBar.class);
    target.tvHotEmpty = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.tv_hot_empty, "field 'tvHotEmpty'", TextView.class);
    target.ftgHot = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.ftg_hot, "field 'ftgHot'", FlexboxTag.class);
    view = Utils.findRequiredView(source, com.gb.meltetia.R.id.iv_clear_history, "field 'iv_clear_history' and method 'click2ClearHistory'");
    target.iv_clear_history = Utils.castView(view, com.gb.meltetia.R.id.iv_clear_history, "field 'iv_clear_history'", ImageView.class);
    view7f0904af = view;
    // The debouncing listener ignores further taps that arrive immediately after one is handled,
    // so a quick burst triggers a single clear.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2ClearHistory(p0);
      }
    });
    target.flexboxTagHistory = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.ftg_history, "field 'flexboxTagHistory'", FlexboxTag.class);
    target.tv_history_empty = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.tv_history_empty, "field 'tv_history_empty'", TextView.class);
    target.tvHostText = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.tvHostText, "field 'tvHostText'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchHistoryFragment target = this.target;
    // A second unbind call fails, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBar = null;
    target.tvHotEmpty = null;
    target.ftgHot = null;
    target.iv_clear_history = null;
    target.flexboxTagHistory = null;
    target.tv_history_empty = null;
    target.tvHostText = null;

    view7f0904af.setOnClickListener(null);
    view7f0904af = null;
  }
}
