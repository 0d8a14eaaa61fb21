/*
 * Looks up the fragment's reason editor and its count label into the fragment's fields, and routes
 * taps on the confirm button to click2Reject. Only the constructor taking an explicit root exists,
 * so the caller supplies the fragment's inflated view. The button is kept in viewBtnConfirm
 * because the fragment has no field for it, and unbind needs it to remove the listener.
 */
package com.gb.meltetia.modules.workbench.interviewManagement.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gb.gongwuyuanqiyeduan.R;

/**
 * Binds the fragment's reason field, its length count and the confirm click (ButterKnife
 * binding, written as its processor would). unbind may be called only once.
 */
public class RejectResignationFragment_ViewBinding implements Unbinder {
  private RejectResignationFragment target;

  private View viewBtnConfirm;

  @UiThread
  public RejectResignationFragment_ViewBinding(final RejectResignationFragment target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvInputCount = Utils.findRequiredViewAsType(source, R.id.tv_input_count, "field 'tvInputCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'click2Reject'");
    viewBtnConfirm = view;
    // DebouncingOnClickListener ignores taps that follow the first until the main thread has run
    // its next message, so a quick double tap calls click2Reject once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2Reject(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RejectResignationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvInputCount = null;

    // Removing the listener drops its reference to the fragment, so the button no longer reaches
    // the fragment after unbind.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
