/*
 * Wires the detail fragment to its layout: the constructor looks up each view by id and assigns it
 * to the fragment's field, and for the five item rows also attaches a click listener that forwards
 * to clickListener. unbind reverses this by nulling the fragment's fields, detaching the listeners
 * and dropping the stored row views, and may be called only once.
 */
package com.gb.meltetia.modules.mine.myfriend.detailv2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gb.meltetia.R;
import com.meltetia.commomodle.view.ItemLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public class FriendDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private FriendDetailsFragment target;

  /**
   * Row views are kept here so unbind can still remove their listeners after the fragment's fields
   * are nulled.
   */
  private View viewCreateTime;

  private View viewMobile;

  private View viewArea;

  private View viewExpectPosition;

  private View viewExpectArea;

  public FriendDetailsFragment_ViewBinding(final FriendDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field when the id is missing from
    // the layout or the view has another type.
    target.rivLogo = Utils.findRequiredViewAsType(source, R.id.riv_logo, "field 'rivLogo'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.gb.gongwuyuanqiyeduan.R.id.tv_name, "field 'tvName'", TextView.class);
    target.cbSex = Utils.findRequiredViewAsType(source, R.id.cb_sex, "field 'cbSex'", CheckBox.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, com.gb.gongwuyuanqiyeduan.R.id.tv_status, "field 'tvStatus'", TextView.class);
    View view;
    // Each row is found once, cast into its field and kept in a holder, since the same view
    // carries both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.il_create_time, "field 'il_create_time' and method 'clickListener'");
    target.il_create_time = Utils.castView(view, R.id.il_create_time, "field 'il_create_time'", ItemLayout.class);
    viewCreateTime = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread has
    // moved on, so a quick double tap reaches clickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.il_mobile, "field 'il_mobile' and method 'clickListener'");
    target.il_mobile = Utils.castView(view, R.id.il_mobile, "field 'il_mobile'", ItemLayout.class);
    viewMobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.il_area, "field 'il_area' and method 'clickListener'");
    target.il_area = Utils.castView(view, R.id.il_area, "field 'il_area'", ItemLayout.class);
    viewArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.il_expect_position, "field 'il_expect_position' and method 'clickListener'");
    target.il_expect_position = Utils.castView(view, R.id.il_expect_position, "field 'il_expect_position'", ItemLayout.class);
    viewExpectPosition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.il_expect_area, "field 'il_expect_area' and method 'clickListener'");
    target.il_expect_area = Utils.castView(view, R.id.il_expect_area, "field 'il_expect_area'", ItemLayout.class);
    viewExpectArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FriendDetailsFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above trips on any later call.
    this.target = null;

    target.rivLogo = null;
    target.tvName = null;
    target.cbSex = null;
    target.tvStatus = null;
    target.il_create_time = null;
    target.il_mobile = null;
    target.il_area = null;
    target.il_expect_position = null;
    target.il_expect_area = null;

    // Removing the listeners stops the row views from keeping the captured fragment reachable.
    viewCreateTime.setOnClickListener(null);
    viewCreateTime = null;
    viewMobile.setOnClickListener(null);
    viewMobile = null;
    viewArea.setOnClickListener(null);
    viewArea = null;
    viewExpectPosition.setOnClickListener(null);
    viewExpectPosition = null;
    viewExpectArea.setOnClickListener(null);
    viewExpectArea = null;
  }
}
