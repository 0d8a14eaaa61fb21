/*
 * Connects the fragment's fields and click handlers to views found under the given root, and
 * undoes this in unbind. The two buttons are kept in fields so unbind can clear their listeners.
 * Their clicks pass through debouncing listeners to click2Add and click2AddAll.
 */
package com.gb.meltetia.modules.workbench.punch.punchPeople.search;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gb.meltetia.widget.SearchBar;
import com.gb.gongwuyuanqiyeduan.R;

public class PunchPeopleListSearchFragment_ViewBinding implements Unbinder {
    private PunchPeopleListSearchFragment target;

    private android.view.View view71b0;
    private android.view.View view7158;

    public PunchPeopleListSearchFragment_ViewBinding(final PunchPeopleListSearchFragment target, android.view.View source) {
        this.target = target;

        // These are required lookups: a missing view or a view of the wrong type fails here, with
        // the quoted field name in the message.
        target.searchBar = Utils.findRequiredViewAsType(source, R.id.searchBar, "field 'searchBar'", SearchBar.class);
        target.ll_action = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'll_action'", LinearLayout.class);

        View view = Utils.findRequiredView(source, com.gb.meltetia.R.id.tv_add_selected, "method 'click2Add'");
        view71b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.click2Add(p0);
            }
        });

        View view2 = Utils.findRequiredView(source, com.gb.meltetia.R.id.tv_add_all, "method 'click2AddAll'");
        view7158 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.click2AddAll(p0);
            }
        });
    }


    @Override
    public void unbind() {
        PunchPeopleListSearchFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.searchBar = null;
        target.ll_action = null;

        // Clearing the listeners stops the button views from holding a reference to the fragment.
        view71b0.setOnClickListener(null);
        view71b0 = null;
        view7158.setOnClickListener(null);
        view7158 = null;
    }
}
