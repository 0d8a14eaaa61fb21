// Stand-in for XPopup's com.lxj.xpopup.interfaces.OnSelectListener (library not served here): item picked in asBottomList.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
