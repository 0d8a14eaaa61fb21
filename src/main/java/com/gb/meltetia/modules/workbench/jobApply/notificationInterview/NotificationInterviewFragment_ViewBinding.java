/*
 * Links the fragment's four input fields and its send button to the views of an inflated layout,
 * and undoes that link in unbind. The constructor must run before the fragment touches those
 * fields, and unbind may run only once.
 */
package com.gb.meltetia.modules.workbench.jobApply.notificationInterview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gb.meltetia.R;
import com.meltetia.commomodle.view.InfoInputView;

public class NotificationInterviewFragment_ViewBinding implements Unbinder {
  private NotificationInterviewFragment target;

  private View view7f0901ca;

  public NotificationInterviewFragment_ViewBinding(final NotificationInterviewFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout without one of these ids fails here rather than later
    // with a null field.
    target.iiv_time = Utils.findRequiredViewAsType(source, R.id.iiv_time, "field 'iiv_time'", InfoInputView.class);
    target.iiv_address = Utils.findRequiredViewAsType(source, com.gb.gongwuyuanqiyeduan.R.id.iiv_address, "field 'iiv_address'", InfoInputView.class);
    target.iiv_contact_name = Utils.findRequiredViewAsType(source, R.id.iiv_contact_name, "field 'iiv_contact_name'", InfoInputView.class);
    target.iiv_contact_number = Utils.findRequiredViewAsType(source, R.id.iiv_contact_number, "field 'iiv_contact_number'", InfoInputView.class);
    view = Utils.findRequiredView(source, R.id.csb_send, "method 'click2Notice'");
    view7f0901ca = view;
    // The debouncing listener filters rapid repeat taps before calling click2Notice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2Notice(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotificationInterviewFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iiv_time = null;
    target.iiv_address = null;
    target.iiv_contact_name = null;
    target.iiv_contact_number = null;

    // Removing the listener stops the button from calling into a fragment whose fields are now
    // null.
    view7f0901ca.setOnClickListener(null);
    view7f0901ca = null;
  }
}
