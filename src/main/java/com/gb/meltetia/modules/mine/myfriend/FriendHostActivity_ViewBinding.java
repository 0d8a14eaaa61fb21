/*
 * Connects FriendHostActivity's view fields and click handlers to the views under a given root.
 * The constructor finds each view by id, casts it, and stores it in the activity's field. Six
 * clickable views get an activity field and a DebouncingOnClickListener that calls the matching
 * handler, while ll_total_count gets only the listener. Those seven views are also kept here, so
 * unbind can detach their listeners after it nulls the activity's fields. unbind works once: a
 * second call throws because target is already null.
 */
package com.gb.meltetia.modules.mine.myfriend;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gb.meltetia.R;

public class FriendHostActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private FriendHostActivity target;

  /**
   * These references exist only so unbind can remove the click listeners. ll_total_count has no
   * activity field, so its view is held only here.
   */
  private View rlAllFriendView;
  private View tvLevel1View;
  private View tvLevel2View;
  private View tvNoLoginView;
  private View tvHadWorkingView;
  private View tvHadLeaveView;
  private View llTotalCountView;

  public FriendHostActivity_ViewBinding(FriendHostActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the lookups will not find the ids.
    this(target, target.getWindow().getDecorView());
  }

  public FriendHostActivity_ViewBinding(final FriendHostActivity target, View source) {
    this.target = target;

    // The quoted description names the field in the error thrown when a required id is missing
    // from the layout.
    target.llStastics = Utils.findRequiredViewAsType(source, R.id.ll_stastics, "field 'llStastics'", LinearLayout.class);
    View view;
    // Find and cast are separate steps so the same View can both fill the field and receive the
    // listener. The description names click2AllFriend as well, because that handler also depends
    // on this view.
    view = Utils.findRequiredView(source, com.gb.gongwuyuanqiyeduan.R.id.rl_all_friend, "field 'rlAllFriend' and method 'click2AllFriend'");
    target.rlAllFriend = Utils.castView(view, com.gb.gongwuyuanqiyeduan.R.id.rl_all_friend, "field 'rlAllFriend'", RelativeLayout.class);
    rlAllFriendView = view;
    // The debouncing listener ignores clicks that arrive before its posted re-enable has run, so a
    // quick double tap starts one list screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2AllFriend(p0);
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, com.gb.gongwuyuanqiyeduan.R.id.tv_total_count, "field 'tvTotal'", TextView.class);
    // The level-one counter is routed to click2AllFriend, the same handler as rl_all_friend and
    // ll_total_count.
    view = Utils.findRequiredView(source, com.gb.gongwuyuanqiyeduan.R.id.tv_count_level1, "field 'tvLevel1' and method 'click2AllFriend'");
    target.tvLevel1 = Utils.castView(view, com.gb.gongwuyuanqiyeduan.R.id.tv_count_level1, "field 'tvLevel1'", TextView.class);
    tvLevel1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2AllFriend(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gb.gongwuyuanqiyeduan.R.id.tv_count_level2, "field 'tvLevel2' and method 'click2TotalCount'");
    target.tvLevel2 = Utils.castView(view, com.gb.gongwuyuanqiyeduan.R.id.tv_count_level2, "field 'tvLevel2'", TextView.class);
    tvLevel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2TotalCount(p0);
      }
    });
    // These two login counters and ll_other are only displayed, so they get fields and no
    // listener.
    target.tv_count_level1_login = Utils.findRequiredViewAsType(source, com.gb.gongwuyuanqiyeduan.R.id.tv_count_level1_login, "field 'tv_count_level1_login'", TextView.class);
    target.tv_count_level2_login = Utils.findRequiredViewAsType(source, com.gb.gongwuyuanqiyeduan.R.id.tv_count_level2_login, "field 'tv_count_level2_login'", TextView.class);
    target.ll_other = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'll_other'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.gb.gongwuyuanqiyeduan.R.id.tv_no_login, "field 'tv_no_login' and method 'click2NoLoginList'");
    target.tv_no_login = Utils.castView(view, com.gb.gongwuyuanqiyeduan.R.id.tv_no_login, "field 'tv_no_login'", TextView.class);
    tvNoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2NoLoginList(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gb.gongwuyuanqiyeduan.R.id.tv_working, "field 'tvHadWorking' and method 'click2WorkingList'");
    target.tvHadWorking = Utils.castView(view, com.gb.gongwuyuanqiyeduan.R.id.tv_working, "field 'tvHadWorking'", TextView.class);
    tvHadWorkingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2WorkingList(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gb.gongwuyuanqiyeduan.R.id.tv_leaved, "field 'tvHadLeave' and method 'click2LevedList'");
    target.tvHadLeave = Utils.castView(view, com.gb.gongwuyuanqiyeduan.R.id.tv_leaved, "field 'tvHadLeave'", TextView.class);
    tvHadLeaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2LevedList(p0);
      }
    });
    // Bound only for its click, with no field on the activity, so a missing ll_total_count id
    // still fails here.
    view = Utils.findRequiredView(source, R.id.ll_total_count, "method 'click2AllFriend'");
    llTotalCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2AllFriend(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FriendHostActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later unbind call hits the guard above.
    this.target = null;

    // After this, the activity's view fields are null, and code that touches them after unbind
    // fails with a NullPointerException.
    target.llStastics = null;
    target.rlAllFriend = null;
    target.tvTotal = null;
    target.tvLevel1 = null;
    target.tvLevel2 = null;
    target.tv_count_level1_login = null;
    target.tv_count_level2_login = null;
    target.ll_other = null;
    target.tv_no_login = null;
    target.tvHadWorking = null;
    target.tvHadLeave = null;

    // Each listener captures target, so it is removed here before the reference to the view is
    // dropped.
    rlAllFriendView.setOnClickListener(null);
    rlAllFriendView = null;
    tvLevel1View.setOnClickListener(null);
    tvLevel1View = null;
    tvLevel2View.setOnClickListener(null);
    tvLevel2View = null;
    tvNoLoginView.setOnClickListener(null);
    tvNoLoginView = null;
    tvHadWorkingView.setOnClickListener(null);
    tvHadWorkingView = null;
    tvHadLeaveView.setOnClickListener(null);
    tvHadLeaveView = null;
    llTotalCountView.setOnClickListener(null);
    llTotalCountView = null;
  }
}
