/*
 * Shows an advertisement page in AgentWeb with SplashAdJsBridge exposed to the page. start puts
 * title, url and needShowTitleBar into the intent extras. onBackPressed first lets the web view
 * step back through its history. Only when it cannot does it choose between returning to
 * MainActivity, opening it, or logging out.
 */
package com.gb.meltetia.modules.splash;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.gb.meltetia.modules.login.LoginInfo;
import com.gb.meltetia.modules.login.UserStatus;
import com.gb.meltetia.modules.main.MainActivity;
import com.gb.meltetia.modules.web.BaseAgentWebActivity;
import com.gb.meltetia.util.LoginManager;
import com.gb.meltetia.util.TokenUtils;
import com.gb.meltetia.util.UserInfoManager;

public class SplashAdWebActivity extends BaseAgentWebActivity {

    @Override
    protected Object getJsBridgeInterface() {
        return new SplashAdJsBridge(this, mAgentWeb);
    }

    public static void start(Context context, String title, String url, boolean needShowTitleBar) {
        Intent i = new Intent(context, SplashAdWebActivity.class);
        i.putExtra("title", title);
        i.putExtra("url", url);
        i.putExtra("needShowTitleBar", needShowTitleBar);
        context.startActivity(i);
    }

    @Override
    public void onBackPressed() {
        // If mAgentWeb.back() returns true, the back press was used for web history and nothing
        // else happens.
        if (!mAgentWeb.back()) {
            if (!ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
                if (TokenUtils.isLogin()) {
                    LoginInfo info = UserInfoManager.getLoginInfo();
                    // Opening MainActivity needs both a token and LoginInfo with
                    // UserStatus.Audited. A logged-in user whose info is null or not audited is
                    // logged out instead.
                    if (info != null && info.getUserStatus() == UserStatus.Audited) {
                        ActivityUtils.startActivity(MainActivity.class);
                    } else {
                        LoginManager.logout();
                    }
                    // Runs for both the audited and non-audited cases, but not in the
                    // not-logged-in branch below.
                    finish();
                } else {
                    LoginManager.logout();
                }
            } else {
                // With MainActivity already in the stack, back handling is left to the base class.
                super.onBackPressed();
            }
        }
    }
}
