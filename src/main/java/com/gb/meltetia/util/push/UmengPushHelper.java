/*
 * Exposes one instance, created when the class loads and returned by getInstance, as the entry
 * point for the init, alias and tag calls. mDeviceToken is a static string shared by all callers
 * that starts out empty.
 */
package com.gb.meltetia.util.push;

import android.content.Context;

public class UmengPushHelper {

    private static UmengPushHelper mUmengHelper = new UmengPushHelper();

    private UmengPushHelper() {
    }

    public static UmengPushHelper getInstance() {
        return mUmengHelper;
    }


    public void addUserAlias(String alias, String aliasType) {
    }

    public void deleteAlias() {
    }

    public void setUserTag(String... tags) {
    }

    public static String mDeviceToken = "";

    public void init(Context context) {
    }

    public void resetUserAlias() {
    }

    public void setUserAlias(String alias, String aliasType) {
    }


}
