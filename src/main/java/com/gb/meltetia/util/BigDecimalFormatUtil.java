/*
 * Formats numbers given as strings or doubles for display. Each string method returns "0" for
 * null, empty or unparsable input.
 */
package com.gb.meltetia.util;

import android.text.TextUtils;

import java.text.DecimalFormat;

/**
 * 格式化带小数的数值字符串
 */
public class BigDecimalFormatUtil {
    public static String formatTwoDecimal(String moneyStr){
        if(!TextUtils.isEmpty(moneyStr)){
            // Always shows two decimals and at least one integer digit, with no grouping, so
            // "3.456" gives "3.46".
            DecimalFormat decimalFormat = new DecimalFormat("###########0.00");
            try {
                return decimalFormat.format(Double.valueOf(moneyStr));
            }catch (Exception e){
                return "0";
            }
        }
        return "0";
    }
    //保留2位小数 千分位显示
    public static String formatTwoDecimalForLargeAmount(double money){
        // Groups thousands with the default locale's symbols, so 1234567.5 gives "1,234,567.50" in
        // an English locale.
        DecimalFormat decimalFormat = new DecimalFormat("###,##0.00");
        return decimalFormat.format(money);
    }
    public static String formatDecimalSmart(String numStr){
        if(!TextUtils.isEmpty(numStr)){
            // Keeps up to two decimals and drops trailing zeros, so "2.50" gives "2.5" and "3.00"
            // gives "3".
            DecimalFormat decimalFormat = new DecimalFormat("0.##");
            try {
                return decimalFormat.format(Double.valueOf(numStr));
            }catch (Exception e){
                return "0";
            }
        }
        return "0";
    }
    public static String formatDecimalSmartInteger(String numStr){
        if(!TextUtils.isEmpty(numStr)){
            // Rounds half-even to a whole number, so "2.5" gives "2" and "3.5" gives "4".
            DecimalFormat decimalFormat = new DecimalFormat("0");
            try {
                return decimalFormat.format(Double.valueOf(numStr));
            }catch (Exception e){
                return "0";
            }
        }
        return "0";
    }
}
