// Stand-in for XPopup's com.lxj.xpopup.interfaces.XPopupCallback (library not served here): show/dismiss notifications.
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
    void onShow();

    void onDismiss();
}
