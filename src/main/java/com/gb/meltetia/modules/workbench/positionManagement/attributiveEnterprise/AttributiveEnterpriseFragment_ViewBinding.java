/*
 * Finds the fragment's title bar, search bar, add icon and confirm text by id, assigns them to its
 * fields, and routes confirm taps to click2Selected. The confirm view is looked up once and serves
 * as both the field and the click target. This class keeps its own reference to it so that unbind
 * can detach the listener after nulling the fragment's fields.
 */
package com.gb.meltetia.modules.workbench.positionManagement.attributiveEnterprise;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gb.meltetia.R;
import com.gb.meltetia.widget.SearchBar;

/**
 * Wires the views and the confirm click to AttributiveEnterpriseFragment (what butterknife-compiler
 * would generate for its @BindView fields and @OnClick method).
 */
public class AttributiveEnterpriseFragment_ViewBinding implements Unbinder {
    private AttributiveEnterpriseFragment target;

    private View tvConfirm;

    public AttributiveEnterpriseFragment_ViewBinding(final AttributiveEnterpriseFragment target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, com.gb.gongwuyuanqiyeduan.R.id.titleBar, "field 'titleBar'", LinearLayout.class);
        target.searchBar = Utils.findRequiredViewAsType(source, com.gb.gongwuyuanqiyeduan.R.id.searchBar, "field 'searchBar'", SearchBar.class);
        target.ivAddFactory = Utils.findRequiredViewAsType(source, R.id.ivAddFactory, "field 'ivAddFactory'", ImageView.class);
        // The untyped findRequiredView is used because the same view is also needed as a plain
        // View for the listener. castView then checks that it is a TextView.
        View view = Utils.findRequiredView(source, com.gb.gongwuyuanqiyeduan.R.id.tv_confirm, "field 'tvConfirm' and method 'click2Selected'");
        target.tvConfirm = Utils.castView(view, com.gb.gongwuyuanqiyeduan.R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirm = view;
        // The listener is debounced, so a fast second tap before the main thread's next message
        // does not call click2Selected twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click2Selected(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AttributiveEnterpriseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.searchBar = null;
        target.ivAddFactory = null;
        target.tvConfirm = null;

        // The listener holds the fragment, so it is removed along with the stored view; otherwise
        // the view would keep the fragment reachable.
        tvConfirm.setOnClickListener(null);
        tvConfirm = null;
    }
}
