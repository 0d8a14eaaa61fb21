/*
 * Ends the user session and returns the app to the login screen. It also offers a check that does
 * this when no user info is present.
 */
package com.gb.meltetia.util;

import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.gb.meltetia.modules.common.userInfo.UserInfoV2;
import com.gb.meltetia.modules.login.LoginActivity;
import com.gb.meltetia.util.push.UmengPushHelper;
import com.meltetia.commomodle.util.ToastUtils;

public class LoginManager {

    public static void logout() {
        // Clears stored credentials, local drafts, user info and the push alias, then finishes
        // every activity so no screen keeps the old data. The login screen is started last.
        TokenUtils.clearToken();
        SPUtils.getInstance().remove("draftPositionEntity");//职位发布草稿 岗位
        SPUtils.getInstance().remove("peopleInput");//职位发布草稿 招聘人数
        SPUtils.getInstance().remove("HrDraftInfo");//职位发布草稿 执行HR
        SPUtils.getInstance().remove("ADVANCE_ADD");//职位发布草稿 提前加入
        SPUtils.getInstance().remove("draftPostOrderInfo");//职位发布草稿 其它信息
        UserInfoManager.clearUserInfo();
        UmengPushHelper.getInstance().resetUserAlias();
        ActivityUtils.finishAllActivities();
        ActivityUtils.startActivity(LoginActivity.class);
    }

    public static boolean checkIsLogin(Context context, UserInfoV2 userInfoV2) {
        // Null user info counts as an expired login: the user sees a toast, is logged out, and
        // false is returned.
        if (userInfoV2 == null) {
            ToastUtils.showCenterToast(context, "登录已过期，请重新登录");
            logout();
            return false;
        } else {
            return true;
        }
    }


}
