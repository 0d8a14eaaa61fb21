// Stand-in for XPopup's com.lxj.xpopup.enums.PopupAnimation (library not served here): the stand-in shows popups without animation.
package com.lxj.xpopup.enums;

public enum PopupAnimation { NoAnimation, ScaleAlphaFromCenter, TranslateFromBottom, TranslateAlphaFromTop }
