/*
 * Limits a decimal number typed into a text field to maxInteger digits before the point and
 * maxPoint after it. Each edit is kept by returning null, or replaced by a shorter or empty text.
 * Every check splits the current text at the point and looks at where the edit lands.
 */
package com.gb.meltetia.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制输入
 */

class InputNumLengthFilter implements InputFilter {
    /**
     * 整数最大长度
     */
    private int maxInteger;
    /**
     * 小数点后最大长度（不包括点）
     */
    private int maxPoint;

    /**
     * Note the argument order: the fractional limit comes first, then the integer limit.
     */
    public InputNumLengthFilter(int maxPoint, int maxInteger) {
        this.maxPoint = maxPoint;
        this.maxInteger = maxInteger;
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // Example: maxInteger 6 and maxPoint 2 give 9.
        int integerEndLength = maxInteger + maxPoint + 1;//整数最大长度加上小数最大长度再加小数点
        if(nullFilter(source)){
            return null;
        }
        String destText = dest.toString();
        String[] splitMoneyNum = destText.split("\\.");
        if(splitMoneyNum.length > 0){
            //整数部分
            String moneyInteger = splitMoneyNum[0];
            //小数部分最大位数为maxPoint位
            int endLength = destText.indexOf(".") == -1 ? destText.length() : destText.indexOf(".");
            // The integer part already has maxInteger digits and the edit lands at or before the
            // point, so only a point is let through. With maxInteger 6 and dest "123456", typing 7
            // at index 6 is dropped, while typing . is kept.
            if(moneyInteger.length() >= integerEndLength-maxPoint-1 && dstart <= endLength){
                if(".".equals(source.toString())){
                    return null;
                }else{
                    return "";
                }

            }
        }
        // When appending after an existing fractional part, extra digits are cut from the end of
        // source. With maxPoint 2, dest "12.3" and "456" pasted, 1+3-2=2 are over, so only "4" is
        // inserted.
        if(splitMoneyNum.length > 1 && dstart == destText.length()){
            //小数超出的位数
            int decimalAccuracy = splitMoneyNum[1].length() + (end - start) - maxPoint;
            if(decimalAccuracy > 0){
                //超出maxPoint时截取
                end = end - decimalAccuracy;
                try {
                    //防止异常被抛出
                    source = source.subSequence(start,end);
                }catch(IndexOutOfBoundsException e){

                }
                return source;
            }
        }

        if (dest.length() == integerEndLength - 1 && (".").equals(source.toString())) {
            return "";
        }
        // Caps the whole text at digits plus point.
        if (dest.length() >= integerEndLength ) {
            return "";
        }

        return null;

    }

    /**
     * 空输入过滤
     */
    private boolean nullFilter(CharSequence source){
        return source.toString().isEmpty();
    }
}
