// Stand-in for XPopup's com.lxj.xpopup.util.XPopupUtils (library not served here): window size helpers.
package com.lxj.xpopup.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class XPopupUtils {
    public static int getWindowWidth(Context context) {
        return size(context).x;
    }

    public static int getWindowHeight(Context context) {
        return size(context).y;
    }

    private static Point size(Context context) {
        Point p = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getSize(p);
        return p;
    }
}
