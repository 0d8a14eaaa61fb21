package com.meltetia.commomodle.util;

import android.text.TextUtils;

/**
 * Text checks.
 */
public class StringUtils {

    /**
     * A mainland mobile number: 11 digits starting with 1 and a second digit of 3 to 9.
     */
    public static boolean isMobileNumber(String tel) {
        return !TextUtils.isEmpty(tel) && tel.matches("1[3-9]\\d{9}");
    }
}
