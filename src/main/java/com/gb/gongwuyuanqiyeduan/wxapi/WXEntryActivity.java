/*
 * Declares an empty public class with no fields or methods.
 */
package com.gb.gongwuyuanqiyeduan.wxapi;

public class WXEntryActivity {
}
