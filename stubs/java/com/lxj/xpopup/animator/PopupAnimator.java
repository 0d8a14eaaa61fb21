// Stand-in for XPopup's com.lxj.xpopup.animator.PopupAnimator (library not served here): the stand-in does not animate.
package com.lxj.xpopup.animator;

import android.view.View;

public abstract class PopupAnimator {
    public View targetView;

    public void initAnimator() {}

    public void animateShow() {}

    public void animateDismiss() {}
}
