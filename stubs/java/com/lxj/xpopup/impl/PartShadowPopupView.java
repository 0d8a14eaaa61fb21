// Stand-in for XPopup's com.lxj.xpopup.impl.PartShadowPopupView (library not served here): full-width content below the atView.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.AttachPopupView;

public class PartShadowPopupView extends AttachPopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams contentLayoutParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        // The content always opens below the atView here; XPopup's PartShadowPopupView opens above
        // it instead when there is more room there.
        lp.topMargin = atViewBottom();
        return lp;
    }
}
