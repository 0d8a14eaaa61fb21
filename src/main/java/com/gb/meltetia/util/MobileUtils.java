/*
 * Formats mobile numbers for display, either masking the middle digits or splitting the number
 * with hyphens.
 */
package com.gb.meltetia.util;

import android.text.TextUtils;

public class MobileUtils {

    /**
     * 隐藏手机号展示
     */
    public static String convertMobile(String mobile) {
        String temp;
        if (TextUtils.isEmpty(mobile)) {
            temp = "";
        } else {
            StringBuilder builder = new StringBuilder();
            // Keeps the first three and last four characters, so "12345678901" becomes
            // "123****8901". Input shorter than 11 characters gives "".
            if (mobile.length() >= 11) {
                builder.append(mobile.substring(0, 3))
                        .append("****")
                        .append(mobile.substring(mobile.length() - 4));
                temp = builder.toString();
            } else {
                temp = "";
            }
        }

        return temp;
    }

    /**
     * 带中横线手机号展示
     */
    public static String convertMobileWithLine(String mobile) {
        String temp;
        if (TextUtils.isEmpty(mobile)) {
            temp = "";
        } else {
            StringBuilder builder = new StringBuilder();
            // For example, "12345678901" becomes "123-4567-8901". For longer input, the characters
            // between index 7 and the last four are dropped. Shorter input is returned unchanged.
            if (mobile.length() >= 11) {
                builder.append(mobile.substring(0, 3))
                        .append("-")
                        .append(mobile.substring(3, 7))
                        .append("-")
                        .append(mobile.substring(mobile.length() - 4));
                temp = builder.toString();
            } else {
                temp = mobile;
            }
        }

        return temp;
    }

}
