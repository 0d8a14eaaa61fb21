package com.gb.meltetia.util;

import android.text.TextUtils;

import java.util.List;

public class ListConvertStringUtils {

    /**
     * Joins the items with commas, e.g. [a, b] gives "a,b"; a null list gives "".
     */
    public static String list2Comma(List<String> list) {
        return list == null ? "" : TextUtils.join(",", list);
    }
}
