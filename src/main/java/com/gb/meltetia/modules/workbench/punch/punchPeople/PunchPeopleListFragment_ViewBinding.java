/*
 * Wires the add button in a PunchPeopleListFragment layout to click2AddPeople through
 * ButterKnife's debouncing click listener, and undoes the wiring in unbind. findRequiredView fails
 * at bind time if tv_add is missing from the layout.
 */
package com.gb.meltetia.modules.workbench.punch.punchPeople;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gb.meltetia.R;

public class PunchPeopleListFragment_ViewBinding implements Unbinder {
    private PunchPeopleListFragment target;

    private View tvAdd;

    public PunchPeopleListFragment_ViewBinding(final PunchPeopleListFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_add, "method 'click2AddPeople'");
        tvAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click2AddPeople(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first unbind already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing the listener drops the anonymous class, which holds a reference to the
        // fragment.
        tvAdd.setOnClickListener(null);
        tvAdd = null;
    }
}
