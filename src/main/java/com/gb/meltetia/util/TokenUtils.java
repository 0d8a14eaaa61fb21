/*
 * Keeps the login token in the default SPUtils store under the key "token". An empty string counts
 * as logged out, so clearing writes "" instead of removing the key.
 */
package com.gb.meltetia.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

public class TokenUtils {
    public static String getToken() {
        String token = SPUtils.getInstance().getString("token", "");
        return token;
    }

    public static void saveToken(String token) {
        SPUtils.getInstance().put("token", token);
    }

    public static boolean isLogin() {
        // Reading a missing key gives "", so a fresh install reports not logged in.
        return !TextUtils.isEmpty(getToken());
    }

    public static void clearToken() {
        SPUtils.getInstance().put("token", "");
    }

    public static void clearTokenAsync() {
        // The true argument makes SPUtils write with commit, which blocks until stored. clearToken
        // uses the default apply.
        SPUtils.getInstance().put("token", "", true);
    }
}
