// Stand-in for XPopup's com.lxj.xpopup.core.AttachPopupView (library not served here): content just below the atView.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    /**
     * The content is always placed below the atView. XPopup's AttachPopupView shows it above the
     * view when there is too little room below.
     */
    @Override
    protected FrameLayout.LayoutParams contentLayoutParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        lp.topMargin = atViewBottom();
        View atView = popupInfo.atView;
        if (atView != null) {
            int[] a = new int[2];
            atView.getLocationInWindow(a);
            lp.leftMargin = a[0];
        }
        return lp;
    }
}
