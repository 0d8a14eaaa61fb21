package com.gb.meltetia.constants;

/**
 * Values shared at run time: the request-signing random handed out by the security service
 * (SecretPresenter fills it, retrofit/Interceptor signs with it) and whether the "no API
 * permission" popup is showing.
 */
public class AppConfig {

    public static String RANDOM_KEY = "";
    public static String RANDOM_X = "";
    public static String RANDOM_Y = "";
    public static String TIMESTAMP = "";

    public static boolean isShowingNoApiPermissionPopup = false;
}
