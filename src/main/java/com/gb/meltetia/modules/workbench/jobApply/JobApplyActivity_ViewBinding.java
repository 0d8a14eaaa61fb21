/*
 * Finds the tab strip and view pager in the activity's view tree, assigns them to its fields, and
 * nulls them on unbind. The one-argument constructor searches the window's decor view, so
 * setContentView must already have run.
 */
package com.gb.meltetia.modules.workbench.jobApply;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gb.gongwuyuanqiyeduan.R;

/**
 * Wires the tab strip and the pager to JobApplyActivity (what butterknife-compiler would generate
 * for its @BindView fields).
 */
public class JobApplyActivity_ViewBinding implements Unbinder {
    private JobApplyActivity target;

    public JobApplyActivity_ViewBinding(JobApplyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public JobApplyActivity_ViewBinding(JobApplyActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws here, naming the field in the message.
        target.stlTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'stlTabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        JobApplyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind fail at the null check.
        this.target = null;

        target.stlTabLayout = null;
        target.viewPager = null;
    }
}
