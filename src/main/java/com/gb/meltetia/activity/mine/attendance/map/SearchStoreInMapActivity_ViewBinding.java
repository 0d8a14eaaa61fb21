/*
 * Binds the activity's view fields from a root view and wires the confirm button to click2Confirm,
 * and unbind undoes both. Views are found by id and cast to the field types. searchBar and
 * tv_confirm use ids from com.gb.gongwuyuanqiyeduan.R, and the rest use com.gb.meltetia.R.
 */
package com.gb.meltetia.activity.mine.attendance.map;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.gb.meltetia.widget.SearchBar;
import com.gb.gongwuyuanqiyeduan.R;

public class SearchStoreInMapActivity_ViewBinding implements Unbinder {
  private SearchStoreInMapActivity target;

  private View tvConfirmView;

  public SearchStoreInMapActivity_ViewBinding(SearchStoreInMapActivity target) {
    // The activity form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SearchStoreInMapActivity_ViewBinding(final SearchStoreInMapActivity target, View source) {
    this.target = target;

    target.searchBar = Utils.findRequiredViewAsType(source, R.id.searchBar, "field 'searchBar'", SearchBar.class);
    target.rlBottomInfo = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.rl_bottom_info, "field 'rlBottomInfo'", RelativeLayout.class);
    target.pbGeoLoading = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.pb_geo_loading, "field 'pbGeoLoading'", ProgressBar.class);
    target.tvPlaceName = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.tv_place_name, "field 'tvPlaceName'", TextView.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.map, "field 'mapView'", MapView.class);
    View view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'click2Confirm'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // The debouncing listener drops clicks that follow one still being handled, so a quick double
    // tap posts one event and calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2Confirm(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchStoreInMapActivity target = this.target;
    // A second unbind throws. Otherwise, fields are nulled and the confirm listener is removed so
    // the released views are no longer referenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBar = null;
    target.rlBottomInfo = null;
    target.pbGeoLoading = null;
    target.tvPlaceName = null;
    target.tvAddressDetail = null;
    target.mapView = null;
    target.tvConfirm = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
