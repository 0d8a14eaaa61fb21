/*
 * Connects PositionManagementActivity to its layout. It looks up the tab strip and the pager into
 * the activity's fields, and it routes taps on the release button to click2Release through a
 * debouncing listener. unbind reverses all of this and may run only once.
 */
package com.gb.meltetia.modules.workbench.positionManagement;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gb.gongwuyuanqiyeduan.R;

public class PositionManagementActivity_ViewBinding implements Unbinder {
    private PositionManagementActivity target;

    private View tvRelease;

    public PositionManagementActivity_ViewBinding(PositionManagementActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    public PositionManagementActivity_ViewBinding(final PositionManagementActivity target, View source) {
        this.target = target;

        // Required lookups fail with the quoted description when the id is absent or the view has
        // the wrong type.
        target.stlTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'stlTabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_release, "method 'click2Release'");
        tvRelease = view;
        // The debouncing listener drops extra clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click2Release(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PositionManagementActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stlTabLayout = null;
        target.viewPager = null;

        tvRelease.setOnClickListener(null);
        tvRelease = null;
    }
}
