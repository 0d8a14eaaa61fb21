package com.gb.meltetia.util.datePicker;

/**
 * 时间选择时分秒展示类型
 */
public interface DateDisplayType {
    /**
     * Passed as plain ints to setDateDisplayType. Each value picks one wheel-flag set in
     * DatePicker.getDateMode().
     */
    int ONLY_DATE = 1;                   //只展示日期 年月日 例如： 2022年10月22日
    int ONLY_TIME = 2;                   //只展示时间 时分秒 例如：16点42分36秒
    int DATE_AND_TIME = 3;               //时间和日期 全展示 例如：2022年10月22日 15点17分17秒<--------当前默认值
    int DATE_AND_TIME_NO_SECOND = 4;     //时间和日期 无秒钟 例如：2022年10月22日 15点17分
    int DATE_ONLY_YEAR_AND_MONTH = 5;    //只展示日期 年月 例如： 2022年10月
}
