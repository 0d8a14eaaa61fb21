/*
 * Wires a CompanyInfoFragment to its layout. The constructor finds each required view in source
 * and stores it in the fragment's matching field. It also attaches click handlers to the licence
 * image, the dispatch-card image and the commit button; these call the fragment's upload and
 * commit methods. Those three clicked views are kept in this object so unbind can detach their
 * listeners later. The constructor runs once after the layout is inflated and unbind once when the
 * view is torn down; a second unbind throws.
 */
package com.gb.meltetia.modules.company;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gb.meltetia.widget.TitleBar;
import com.gb.gongwuyuanqiyeduan.R;
import com.meltetia.commomodle.view.InfoInputView;
import com.makeramen.roundedimageview.RoundedImageView;

public class CompanyInfoFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private CompanyInfoFragment target;

  /**
   * These views are kept only so unbind can remove the click listeners set on them.
   */
  private View licenceView;
  private View dispatchView;
  private View commitView;

  public CompanyInfoFragment_ViewBinding(final CompanyInfoFragment target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing from source or the view
    // has another type, so layout mismatches show up at bind time. The ids come from two R
    // classes, com.gb.gongwuyuanqiyeduan.R and com.gb.meltetia.R, and each must resolve to a view
    // in the same inflated layout.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.iiv_name = Utils.findRequiredViewAsType(source, R.id.iiv_name, "field 'iiv_name'", InfoInputView.class);
    target.iiv_industry = Utils.findRequiredViewAsType(source, R.id.iiv_industry, "field 'iiv_industry'", InfoInputView.class);
    target.iiv_property = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.iiv_property, "field 'iiv_property'", InfoInputView.class);
    target.iiv_create_date = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.iiv_create_date, "field 'iiv_create_date'", InfoInputView.class);
    target.iiv_number_of_workers = Utils.findRequiredViewAsType(source, R.id.iiv_number_of_workers, "field 'iiv_number_of_workers'", InfoInputView.class);
    target.iiv_city = Utils.findRequiredViewAsType(source, R.id.iiv_city, "field 'iiv_city'", InfoInputView.class);
    target.iiv_address_details = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.iiv_address_details, "field 'iiv_address_details'", InfoInputView.class);
    target.iiv_mobile = Utils.findRequiredViewAsType(source, R.id.iiv_mobile, "field 'iiv_mobile'", InfoInputView.class);
    target.iiv_contact = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.iiv_contact, "field 'iiv_contact'", InfoInputView.class);
    target.iiv_business_license_number = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.iiv_business_license_number, "field 'iiv_business_license_number'", InfoInputView.class);
    View view;
    // The view is found once and used both as the field value and as the click target, so the
    // error text names both uses.
    view = Utils.findRequiredView(source, R.id.iv_business_licence, "field 'iv_business_licence' and method 'click2UploadBusinessLicense'");
    target.iv_business_licence = Utils.castView(view, R.id.iv_business_licence, "field 'iv_business_licence'", RoundedImageView.class);
    licenceView = view;
    // DebouncingOnClickListener drops repeated taps that arrive before the main thread runs the
    // re-enable it posts, so a quick double tap starts the upload only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2UploadBusinessLicense(p0);
      }
    });
    target.ll_dispatch_card = Utils.findRequiredViewAsType(source, R.id.ll_dispatch_card, "field 'll_dispatch_card'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_dispatch_card, "field 'iv_dispatch_card' and method 'click2UploadDispatchCard'");
    target.iv_dispatch_card = Utils.castView(view, R.id.iv_dispatch_card, "field 'iv_dispatch_card'", RoundedImageView.class);
    dispatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2UploadDispatchCard(p0);
      }
    });
    // The commit button follows the same pattern and triggers click2Commit.
    view = Utils.findRequiredView(source, com.gb.meltetia.R.id.tv_commit, "field 'tvCommit' and method 'click2Commit'");
    target.tvCommit = Utils.castView(view, com.gb.meltetia.R.id.tv_commit, "field 'tvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2Commit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyInfoFragment target = this.target;
    // Reading and clearing target first makes a second call fail at once instead of working on
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.titleBar = null;
    target.iiv_name = null;
    target.iiv_industry = null;
    target.iiv_property = null;
    target.iiv_create_date = null;
    target.iiv_number_of_workers = null;
    target.iiv_city = null;
    target.iiv_address_details = null;
    target.iiv_mobile = null;
    target.iiv_contact = null;
    target.iiv_business_license_number = null;
    target.iv_business_licence = null;
    target.ll_dispatch_card = null;
    target.iv_dispatch_card = null;
    target.tvCommit = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    licenceView.setOnClickListener(null);
    licenceView = null;
    dispatchView.setOnClickListener(null);
    dispatchView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
