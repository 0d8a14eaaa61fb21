/*
 * Connects AddEnterpriseFragment's annotated fields and click methods to its layout. The
 * constructor looks up each required view in source, casts it, assigns it to the target field, and
 * attaches debounced click listeners that forward the logo-row and confirm-button taps to
 * click2UploadImage and click2Confirm. unbind undoes all of this once.
 */
package com.gb.meltetia.modules.workbench.positionManagement.attributiveEnterprise.add;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gb.gongwuyuanqiyeduan.R;
import com.meltetia.commomodle.view.InfoInputView;
import com.makeramen.roundedimageview.RoundedImageView;

public class AddEnterpriseFragment_ViewBinding implements Unbinder {
  private AddEnterpriseFragment target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View view2130968775;

  private View view2130969485;

  public AddEnterpriseFragment_ViewBinding(final AddEnterpriseFragment target, View source) {
    this.target = target;

    View view;
    // If a view is missing or has the wrong type, the lookup fails, using the quoted description
    // to name the field.
    target.rivAvatar = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'rivAvatar'", RoundedImageView.class);
    target.iiv_name = Utils.findRequiredViewAsType(source, R.id.iiv_name, "field 'iiv_name'", InfoInputView.class);
    target.iiv_industry = Utils.findRequiredViewAsType(source, R.id.iiv_industry, "field 'iiv_industry'", InfoInputView.class);
    target.iiv_property = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.iiv_property, "field 'iiv_property'", InfoInputView.class);
    target.iiv_scale = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.iiv_scale, "field 'iiv_scale'", InfoInputView.class);
    target.iiv_city = Utils.findRequiredViewAsType(source, R.id.iiv_city, "field 'iiv_city'", InfoInputView.class);
    target.iiv_address = Utils.findRequiredViewAsType(source, R.id.iiv_address, "field 'iiv_address'", InfoInputView.class);
    target.et_description = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.et_description, "field 'et_description'", EditText.class);
    view = Utils.findRequiredView(source, com.gb.meltetia.R.id.rl_logo, "method 'click2UploadImage'");
    view2130968775 = view;
    // The debouncing listener ignores a repeat tap that arrives before the current one has
    // finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2UploadImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'click2Confirm'");
    view2130969485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2Confirm(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddEnterpriseFragment target = this.target;
    // unbind works only once. A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivAvatar = null;
    target.iiv_name = null;
    target.iiv_industry = null;
    target.iiv_property = null;
    target.iiv_scale = null;
    target.iiv_city = null;
    target.iiv_address = null;
    target.et_description = null;

    // Clearing the listeners stops the views from keeping a reference to the fragment.
    view2130968775.setOnClickListener(null);
    view2130968775 = null;
    view2130969485.setOnClickListener(null);
    view2130969485 = null;
  }
}
