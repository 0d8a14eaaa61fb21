/*
 * Connects MessageFragment's bound fields and its click handler to the views in its inflated
 * layout. The constructor looks up each view by id, casts it and stores it on the fragment. A
 * missing view makes the lookup fail with the quoted field description. The notice card also gets
 * a debounced click listener that forwards to click2NoticeDetails. unbind reverses this once,
 * clearing the fields and the listener so the fragment and its views no longer hold each other.
 */
package com.gb.meltetia.modules.main.message;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gb.meltetia.R;
import com.gb.meltetia.widget.IosTitleView;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * Kept so unbind can remove the click listener the constructor added.
   */
  private View rlNoticeView;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    target.iosTitleView = Utils.findRequiredViewAsType(source, R.id.iosTitleView, "field 'iosTitleView'", IosTitleView.class);
    target.fl_no_data = Utils.findRequiredViewAsType(source, R.id.fl_no_data, "field 'fl_no_data'", FrameLayout.class);
    // Found first as a plain View so the same reference can take the click listener and be cached,
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.rl_notice, "field 'rl_notice' and method 'click2NoticeDetails'");
    target.rl_notice = Utils.castView(view, R.id.rl_notice, "field 'rl_notice'", RelativeLayout.class);
    rlNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2NoticeDetails(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iosTitleView = null;
    target.fl_no_data = null;
    target.rl_notice = null;
    target.tv_title = null;
    target.tv_content = null;
    target.tv_time = null;

    rlNoticeView.setOnClickListener(null);
    rlNoticeView = null;
  }
}
