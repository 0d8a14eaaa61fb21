/*
 * App-wide constants. A debug flag is read once from AppUtils when the class loads, and it picks
 * the "testing" or "distribution" push tag. The class also holds a settings request code and fixed
 * key strings.
 */
package com.meltetia.commomodle.constants;

import com.blankj.utilcode.util.AppUtils;

public class CommonConstants {

    /**
     * 是否是开发版本
     */
    public final static boolean ISDUG  = AppUtils.isAppDebug();

    /*
    加密串
     */
    public static final String CIPHERTEXT="6you7QLfbASAFzt0HYAaRJA4yHwAIS4uY3OmqkaeXsSdjcP8cEBrQQ==";
    public final static int REQUEST_CODE_SETTING=100;//跳转设置
    // push tag
    public static String PUSH_TAG = ISDUG?"testing":"distribution";
    public static final String JOB_TYPE="Job_type";
    public static final String DIMISSION_MANAGEMENT="dimission management ";
    public static final String HISTORICAL_RECORD="historical record";
    public static final String NUMBER_SCREEN="number_screening";
    /**
     * These two city fields are non-final statics that start empty, so any code in the process can
     * overwrite them.
     */
    public static String CURRENT_CITY = "";
    public static String CURRENT_CITY_CODE = "";
}
