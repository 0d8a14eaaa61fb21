/*
 * Binds the registration fragment's QR code image and save button from its root view, and routes
 * save-button clicks to click2SaveQrCode through a debouncing listener. unbind clears both fields
 * and the listener; a second call throws IllegalStateException because the target reference is
 * already null.
 */
package com.gb.meltetia.modules.workbench.interviewManagement.resignationRegistration;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gb.meltetia.R;

public class ResignationRegistrationFragment_ViewBinding implements Unbinder {
  private ResignationRegistrationFragment target;

  private View view7f090c46;

  public ResignationRegistrationFragment_ViewBinding(
      final ResignationRegistrationFragment target, View source) {
    this.target = target;

    View view;
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'click2SaveQrCode'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    // Kept so that unbind can detach the click listener from this same view.
    view7f090c46 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2SaveQrCode(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResignationRegistrationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrCode = null;
    target.tvSave = null;

    // Removing the listener drops its reference to the fragment.
    view7f090c46.setOnClickListener(null);
    view7f090c46 = null;
  }
}
