/*
 * Converts price strings to display strings or doubles. The formatPrice family truncates with
 * RoundingMode.FLOOR and returns a zero string for null or unparsable input. The convert methods
 * delegate to BigDecimalFormatUtil and return 0 on failure.
 */
package com.gb.meltetia.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class PriceUtils {

    public static void main(String[] args) {
        convertPrice("1000.2");
    }

    public static String formatPrice(String price) {
        try {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            // FLOOR rounds toward negative infinity, so "12.349" gives "12.34" and "-1.005" gives
            // "-1.01". A null price throws inside parseDouble and falls through to "0.00".
            decimalFormat.setRoundingMode(RoundingMode.FLOOR);
            return decimalFormat.format(Double.parseDouble(price));
        } catch (Exception e) {
        }

        return "0.00";
    }

    public static String formatPriceSmart(String price) {
        try {
            // "0.##" drops trailing zeros, e.g. "5.50" gives "5.5" and "5.00" gives "5". A failure
            // still returns "0.00".
            DecimalFormat decimalFormat = new DecimalFormat("0.##");
            decimalFormat.setRoundingMode(RoundingMode.FLOOR);
            return decimalFormat.format(Double.parseDouble(price));
        } catch (Exception e) {
        }

        return "0.00";
    }

    public static String formatPriceInteger(String price) {
        try {
            // Truncates to a whole number, e.g. "9.99" gives "9".
            DecimalFormat decimalFormat = new DecimalFormat("0");
            decimalFormat.setRoundingMode(RoundingMode.FLOOR);
            return decimalFormat.format(Double.parseDouble(price));
        } catch (Exception e) {
        }

        return "0";
    }

    public static String formatPriceFour(String price) {
        // There is no catch and the default HALF_EVEN rounding applies. Null or unparsable input
        // throws to the caller.
        DecimalFormat decimalFormat = new DecimalFormat("0.0000");
        return decimalFormat.format(Double.valueOf(price));
    }

    public static double convertPrice(String price) {
        try {
           // Any exception, from the helper or from parsing its result, yields 0.
           return Double.parseDouble(BigDecimalFormatUtil.formatDecimalSmart(price));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String convertPriceSmart(String price){
        return BigDecimalFormatUtil.formatDecimalSmart(price);
    }

    public static double convertPriceRounding(String price) {
        try {
            // Parses the two-decimal string from BigDecimalFormatUtil and yields 0 on any failure.
            return Double.parseDouble(BigDecimalFormatUtil.formatTwoDecimal(price));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String convertPriceString(String price) {
        return BigDecimalFormatUtil.formatDecimalSmart(price);
    }
}
