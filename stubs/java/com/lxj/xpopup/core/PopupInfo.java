// Stand-in for XPopup's com.lxj.xpopup.core.PopupInfo (library not served here): the options XPopup.Builder collects.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean autoDismiss = true;
    public boolean hasShadowBg = true;
    public boolean hasStatusBarShadow = false;
    public boolean enableDrag = true;
    public boolean autoOpenSoftInput = false;
    public View atView;
    public PopupPosition popupPosition;
    public PopupAnimation popupAnimation;
    public PopupAnimator customAnimator;
    public XPopupCallback xPopupCallback;
}
