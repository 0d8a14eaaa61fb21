/*
 * Installs a numeric input filter on an EditText while keeping the caller's filters ahead of it.
 */
package com.gb.meltetia.widget;

import android.text.InputFilter;
import android.widget.EditText;

public class ViewHelper {

    /*
     * 设置编辑框价格输入限制
     * */
    public static void setPricePointWithInteger(EditText editText, int maxPoint, int maxInteger, InputFilter... inputFilters) {
        InputFilter[] filters;
        if (inputFilters == null || inputFilters.length == 0) {
            filters = new InputFilter[]{new InputNumLengthFilter(maxPoint, maxInteger)};
        } else {
            // The caller's filters are copied first and the new filter goes last, for example two
            // given filters yield three slots with it at index 2.
            filters = new InputFilter[inputFilters.length + 1];
            System.arraycopy(inputFilters, 0, filters, 0, inputFilters.length);
            filters[inputFilters.length] = new InputNumLengthFilter(maxPoint, maxInteger);
        }
        editText.setFilters(filters);
    }
}
