/*
 * Persists the current user's data in several SharedPreferences files through SPUtils. The stored
 * user number is the suffix for per-user keys, so saveUserInfo or saveLoginInfo must run before
 * the per-user getters. Until then those keys end in an empty user number. Data is kept as Gson
 * JSON strings and read back with fromJson, and a missing entry gives null.
 */
package com.gb.meltetia.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.gb.meltetia.modules.common.userInfo.UserInfoV2;
import com.gb.meltetia.modules.login.LoginInfo;
import com.gb.meltetia.modules.login.UserSigInfo;
import com.google.gson.Gson;

/**
 * description ：对外api类
 */
public class UserInfoManager {

    // 用户基本信息
    public static final String SP_FILE_NAME_USER_INFO = "userInfo";
    /**
     * The full key is this prefix plus the user number, e.g. "userInfo_1001".
     */
    public static final String SP_KEY_NAME_USER_INFO = "userInfo_";

    // 登录账号信息
    public static final String SP_FILE_NAME_USER_INFO_ACCOUNT = "userInfo_account";
    /**
     * There is a single fixed key, so only the last saved account is kept.
     */
    public static final String SP_KEY_NAME_LOGIN_ACCOUNT = "loginAccount_";

    // UserSig信息保存
    public static final String SP_KEY_NAME_USERSIG = "uerSig";

    //用户登录全部信息
    public static final String SP_FILE_NAME_LOGIN_INFO = "login_info";
    public static final String SP_KEY_NAME_LOGIN_INFO_ = "login_info_";
    public static final String SP_KEY_NAME_LOGIN_INFO_ACCOUNT_STATUS_ = "login_info_account_status_";

    public static void saveUserNo(String userNo) {
        // The true argument commits synchronously, so a getter called right after sees the new
        // number.
        SPUtils.getInstance(SP_FILE_NAME_USER_INFO).put("userNo", userNo, true);
    }

    public static String getUserNo() {
        return SPUtils.getInstance(SP_FILE_NAME_USER_INFO).getString("userNo", "");
    }

    public static void saveUserInfo(UserInfoV2 userInfo) {
        if (userInfo == null) return;
        // Saving switches the current user, so later getters read this user's keys.
        saveUserNo(userInfo.getUserNo());
        String SP_KEY_NAME_USER_INFO_USERNO = SP_KEY_NAME_USER_INFO + userInfo.getUserNo();
        SPUtils.getInstance(SP_FILE_NAME_USER_INFO)
                .put(SP_KEY_NAME_USER_INFO_USERNO, new Gson().toJson(userInfo));
    }

    public static UserInfoV2 getUserInfo() {
        // Returns null when nothing is stored for the current number or the stored value is "".
        String SP_KEY_NAME_USER_INFO_USERNO = SP_KEY_NAME_USER_INFO + getUserNo();
        String json = SPUtils.getInstance(SP_FILE_NAME_USER_INFO).getString(SP_KEY_NAME_USER_INFO_USERNO, "");
        if (!TextUtils.isEmpty(json)) {
            UserInfoV2 userInfo = new Gson().fromJson(json, UserInfoV2.class);
            return userInfo;
        }
        return null;
    }

    public static void saveLoginAccount(String loginAccount) {
        SPUtils.getInstance(SP_FILE_NAME_USER_INFO_ACCOUNT).put(SP_KEY_NAME_LOGIN_ACCOUNT, loginAccount);
    }

    public static void saveUserSig(UserSigInfo userInfo) {
        // The SharedPreferences file name and the key are both "uerSig".
        SPUtils.getInstance(SP_KEY_NAME_USERSIG).put(SP_KEY_NAME_USERSIG, GsonUtils.toJson(userInfo));
    }

    public static UserSigInfo getUserSig() {
        String s = SPUtils.getInstance(SP_KEY_NAME_USERSIG).getString(SP_KEY_NAME_USERSIG, null);
        return GsonUtils.fromJson(s, UserSigInfo.class);
    }


    public static String getLoginMobile() {
        return SPUtils.getInstance(SP_FILE_NAME_USER_INFO_ACCOUNT).getString(SP_KEY_NAME_LOGIN_ACCOUNT, "");
    }

    public static void saveLoginInfo(LoginInfo data) {
        if (data == null) return;

        // Like saveUserInfo, this makes data's user number the current one.
        saveUserNo(data.getUserNo());

        // 登录信息以json格式保存，键值为login_info_
        String SP_KEY_NAME_LOGIN_INFO = SP_KEY_NAME_LOGIN_INFO_ + getUserNo();
        LogUtils.dTag("getLoginInfo", SP_KEY_NAME_LOGIN_INFO);
        // The JSON goes under the fixed key "login_info_", the key getLoginInfo reads, so one
        // record is kept for all users. The per-user key is only logged.
        SPUtils.getInstance(SP_FILE_NAME_LOGIN_INFO)
                .put(SP_KEY_NAME_LOGIN_INFO_, new Gson().toJson(data));
    }

    /**
     * 账号状态按 login_info_account_status_+用户编号 保存
     */
    public static void saveAccountStatus(int accountStatus) {
        // Stored per user in the login_info file, e.g. "login_info_account_status_1001".
        String SP_KEY_LOGIN_INFO_ACCOUNT_STATUS_ = SP_KEY_NAME_LOGIN_INFO_ACCOUNT_STATUS_ + getUserNo();
        SPUtils.getInstance(SP_FILE_NAME_LOGIN_INFO)
                .put(SP_KEY_LOGIN_INFO_ACCOUNT_STATUS_, accountStatus);
    }

    /**
     * 返回当前用户的账号状态，未保存时为-1
     */
    public static int getAccountStatus() {
        String SP_KEY_LOGIN_INFO_ACCOUNT_STATUS_ = SP_KEY_NAME_LOGIN_INFO_ACCOUNT_STATUS_ + getUserNo();
        // The -1 default tells callers no status is stored for the current number.
        return SPUtils.getInstance(SP_FILE_NAME_LOGIN_INFO)
                .getInt(SP_KEY_LOGIN_INFO_ACCOUNT_STATUS_, -1);
    }


    public static LoginInfo getLoginInfo() {
        // Returns null when nothing is stored or the stored value is "".
        String json = SPUtils.getInstance(SP_FILE_NAME_LOGIN_INFO).getString(SP_KEY_NAME_LOGIN_INFO_, "");
        if (!TextUtils.isEmpty(json)) {
            LoginInfo loginInfo = new Gson().fromJson(json, LoginInfo.class);
            return loginInfo;
        }
        return null;
    }

    public static void clearUserInfo() {
        // Blanks the entries by writing "" instead of removing them, so getUserInfo returns null
        // afterwards. The user number, login account, login info and account status stay stored.
        SPUtils.getInstance(SP_FILE_NAME_USER_INFO).put(SP_KEY_NAME_USER_INFO + getUserNo(), "");
        SPUtils.getInstance(SP_KEY_NAME_USERSIG).put(SP_KEY_NAME_USERSIG, "");
    }
}
