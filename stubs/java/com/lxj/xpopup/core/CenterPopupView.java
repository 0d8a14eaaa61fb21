// Stand-in for XPopup's com.lxj.xpopup.core.CenterPopupView (library not served here): content centred, at most 86% of the window wide.
package com.lxj.xpopup.core;

import android.content.Context;

import com.lxj.xpopup.util.XPopupUtils;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getMaxWidth() {
        return (int) (XPopupUtils.getWindowWidth(getContext()) * 0.86f);
    }
}
