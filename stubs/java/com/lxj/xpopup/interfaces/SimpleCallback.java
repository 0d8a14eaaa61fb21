// Stand-in for XPopup's com.lxj.xpopup.interfaces.SimpleCallback (library not served here): empty XPopupCallback to override.
package com.lxj.xpopup.interfaces;

public class SimpleCallback implements XPopupCallback {
    @Override
    public void onShow() {}

    @Override
    public void onDismiss() {}
}
