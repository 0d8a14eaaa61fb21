// Stand-in for XPopup's com.lxj.xpopup.animator.EmptyAnimator (library not served here): no animation.
package com.lxj.xpopup.animator;

public class EmptyAnimator extends PopupAnimator {
    public EmptyAnimator() {}
}
