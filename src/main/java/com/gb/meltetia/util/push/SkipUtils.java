/*
 * Turns a push message's JSON into navigation: skip parses it into a PushEntity with Gson and
 * starts the screen that matches its pushType, passing the entity's id as an extra. Types that
 * show account data first read the user number from UserInfoManager and send the user to the login
 * screen when it is empty. Unknown types and an empty message open MainActivity. Exceptions thrown
 * while parsing or launching are caught rather than propagated to the caller.
 */
package com.gb.meltetia.util.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gb.meltetia.modules.login.LoginActivity;
import com.gb.meltetia.modules.main.MainActivity;
import com.gb.meltetia.modules.main.humanResources.myHumanResource.v2.MyHumanResourceDetailsActivityV2;
import com.gb.meltetia.modules.web.X5WebActivity;
import com.gb.meltetia.modules.workbench.interviewManagement.detail.ResignationDetailActivity;
import com.gb.meltetia.modules.workbench.orderManagement.details.OrderManagementDetailsActivity;
import com.gb.meltetia.modules.workbench.positionManagement.PositionManagementActivity;
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v3.PostManagerDetailsActivityV3;
import com.gb.meltetia.util.UserInfoManager;
import com.google.gson.Gson;

public class SkipUtils {


    public static void processPushMessage(Context context, String msg) {
        // An empty or null message is ignored before any parsing.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        try {
            Gson gson = new Gson();
            PushEntity pushEntity = gson.fromJson(msg, PushEntity.class);
            String pushType = pushEntity.getPushType();
            switch (pushType) {
                case "h5":
                    break;
                default:
            }
        } catch (Exception e) {
            //防止crash
        }
    }

    public static void skip(Context context, String msg) {
        // With nothing to route on, the tap still lands on the main screen.
        if (TextUtils.isEmpty(msg)) {
            MainActivity.start(context, 0, null);
            return;
        }
        try {
            Gson gson = new Gson();
            // Malformed JSON makes fromJson throw JsonSyntaxException, which the catch at the end
            // of the method handles.
            PushEntity pushEntity = gson.fromJson(msg, PushEntity.class);
            String pushType = pushEntity.getPushType();
            switch (pushType) {
                case "h5":
                    X5WebActivity.start(context, pushEntity.getUrl());
                    break;
                case "RecruitmentDetails"://招订单的详情
                    LogUtils.dTag("SkipUtils", "招人订单详情");
                    String user = UserInfoManager.getUserNo();
                    // Login is checked before the Intent is built, so no detail screen opens for a
                    // logged-out user; goLogin runs instead and the method returns.
                    if (TextUtils.isEmpty(user)) {
                        goLogin(context);
                        return;
                    }
                    Intent recruitmentOrderIntent = new Intent(context, OrderManagementDetailsActivity.class);
                    // The context may not be an Activity, and starting an Activity from a
                    // non-Activity context without FLAG_ACTIVITY_NEW_TASK throws. Every Intent
                    // built in this class sets this flag.
                    recruitmentOrderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    recruitmentOrderIntent.putExtra("id", pushEntity.getId());
                    // The same detail screen serves two cases: orderType 0 here and 1 in the
                    // DonorDetails branch, with the same id extra in both.
                    recruitmentOrderIntent.putExtra("orderType", 0);
                    context.startActivity(recruitmentOrderIntent);
                    break;
                case "DonorDetails"://捐单详情
                    String user2 = UserInfoManager.getUserNo();
                    if (TextUtils.isEmpty(user2)) {
                        goLogin(context);
                        return;
                    }
                    Intent donorOrderIntent = new Intent(context, OrderManagementDetailsActivity.class);
                    donorOrderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    donorOrderIntent.putExtra("id", pushEntity.getId());
                    donorOrderIntent.putExtra("orderType", 1);
                    context.startActivity(donorOrderIntent);
                    break;
                case "grInfoDetail"://个人信息详情，点击跳转到个人人力资源详情
                    String user3 = UserInfoManager.getUserNo();
                    if (TextUtils.isEmpty(user3)) {
                        goLogin(context);
                        return;
                    }
                    Intent humanResourceIntent = new Intent(context, MyHumanResourceDetailsActivityV2.class);
                    humanResourceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    humanResourceIntent.putExtra("id", pushEntity.getId());
                    humanResourceIntent.putExtra("jumpType", MyHumanResourceDetailsActivityV2.JUMP_HR);
                    context.startActivity(humanResourceIntent);
                    break;
                case "zrInfoDetail"://自然人详情
                    String user4 = UserInfoManager.getUserNo();
                    if (TextUtils.isEmpty(user4)) {
                        goLogin(context);
                        return;
                    }
                    Intent postManagerIntent = new Intent(context, PostManagerDetailsActivityV3.class);
                    postManagerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    postManagerIntent.putExtra("id", pushEntity.getId());
                    postManagerIntent.putExtra("isSearch", true);
                    postManagerIntent.putExtra("isPhoto", false);
                    context.startActivity(postManagerIntent);
                    break;
                case "L1001":
                    String user5 = UserInfoManager.getUserNo();
                    if (TextUtils.isEmpty(user5)) {
                        // Unlike the other login-gated types, an empty user number here returns
                        // silently without opening the login screen. Otherwise the user number is
                        // passed along with the id.
                        return;
                    }
                    ResignationDetailActivity.start(context, pushEntity.getId(), user5);
                    break;
                case "S0005":
                    // This type opens its screen with no login check and no id.
                    PositionManagementActivity.start(context);
                    break;
                default:
                    // Any pushType not listed falls back to the main screen, including the empty
                    // string that getPushType returns for a missing key.
                    MainActivity.start(context, 0, null);
                    break;
            }
        } catch (Exception e) {
            // On failure, the main screen is opened only if it is not already in the Activity
            // stack, so a broken message does not put a second copy on top.
            if (!ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
                MainActivity.start(context, 0, null);
            }

        }
    }

    private static void goLogin(Context context) {
        // Shows a short toast, then opens LoginActivity in a new task, for the same reason as the
        // detail Intents.
        ToastUtils.showShort("请先登陆app");
        Intent loginIntent = new Intent(context, LoginActivity.class);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(loginIntent);
    }
}
