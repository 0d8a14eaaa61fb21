// Stand-in for TUIKit's com.tencent.qcloud.tim.uikit.TUIKit (IM UI kit, not served here; its IM cloud is not here
// either): sign-in to IM is kept locally and always succeeds, so the app's own code runs on; callbacks come on the main thread.
package com.tencent.qcloud.tim.uikit;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

public class TUIKit {
    private static String loginUser;

    public static void login(String userid, String usersig, IUIKitCallBack callback) {
        loginUser = userid;
        post(callback);
    }

    public static void logout(IUIKitCallBack callback) {
        loginUser = null;
        post(callback);
    }

    public static void unInit() {
        loginUser = null;
    }

    /** The IM user signed in, or null. */
    public static String getLoginUser() {
        return loginUser;
    }

    private static void post(IUIKitCallBack callback) {
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(null));
    }
}
