// Stand-in for XPopup's com.lxj.xpopup.interfaces.OnInputConfirmListener (library not served here): text confirmed in asInputConfirm.
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
