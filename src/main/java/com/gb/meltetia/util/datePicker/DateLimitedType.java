package com.gb.meltetia.util.datePicker;

/**
 * 时间选择类型限制类型，（左边起始时间和右边结束时间）
 */
public interface DateLimitedType {
    int PAST_2_TODAY = 1;    //1949年01月01日到当前年月日 (会随着年份的增加而增加)
    int PAST_2_FUTURE = 2;   //1949年01月01日到以后50年<--------当前默认值 (会随着年份的增加而增加)
    int TODAY_2_FUTURE = 3;  //今天到n天后可以选定  N     --------需要配合setStartInTheNextNDays(N)参数使用,N表示再多少天以后（包含今天）到以后50年可以选定
    int CUSTOM_START_TIME = 4;// 自定义起始时间到以后50年(起始时间请配合setStartTimestamp()使用)
    int START_THIS_YEAR = 5; //今年1月1日到以后50年(会随着年份的增加而增加)
    /**
     * There are no constants 6 or 7. An int with no matching case gets the default range, from
     * 1970 to 50 years ahead.
     */
    int CUSTOM_START_TIME_TO_DAY = 8;// 自定义起始时间到今天(起始时间请配合setStartTimestamp()使用)
}
