/*
 * Computes age in completed years from a birth date, measured against the current time in the
 * default time zone.
 */
package com.gb.meltetia.util;

import java.util.Calendar;
import java.util.Date;

public class AgeUtils {
    /**
     * 根据生日来计算周岁年龄
     * @param birthDay 生日
     * @return 年龄
     */
    public static int getAgeFromBirthTime(Date  birthDay) {
        if (birthDay == null){
            return 0;
        }

        Calendar calendar = Calendar.getInstance();
        int yearNow = calendar.get(Calendar.YEAR);  //当前年份
        // Calendar months start at 0. Adding 1 on both sides leaves the differences unchanged.
        int monthNow = calendar.get(Calendar.MONTH)+1;//当前月份
        int dayOfMonthNow = calendar.get(Calendar.DAY_OF_MONTH);//日
        calendar.setTime(birthDay);
        int yearBirth = calendar.get(Calendar.YEAR);
        int monthBirth = calendar.get(Calendar.MONTH)+1;
        int dayOfMonthBirth = calendar.get(Calendar.DAY_OF_MONTH);
        int age = yearNow - yearBirth;   //计算整岁数
        int monthDiff = monthNow - monthBirth;
        int dayOfMonthDiff = dayOfMonthNow - dayOfMonthBirth;
        if (age<0){
            age = 0;//出生年份晚于当前年份
        }
        // A birthday still ahead this year takes off one year. Born month 5 day 1, today month 3
        // day 10, with a year gap of 24, gives monthDiff -2 and an age of 23.
        if (monthDiff <0 || (monthDiff ==0&& dayOfMonthDiff <0)){
            age = age-1;//今年的生日还没到
        }

        return age;
    }


}
