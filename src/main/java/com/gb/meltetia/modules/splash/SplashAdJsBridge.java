/*
 * Overrides the page's FinishWebPage JavaScript callback to choose where to go when the ad page
 * closes. It finishes back to an existing MainActivity, opens MainActivity when logged in, or logs
 * out otherwise.
 */
package com.gb.meltetia.modules.splash;

import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.gb.meltetia.base.BaseActivity;
import com.gb.meltetia.modules.main.MainActivity;
import com.gb.meltetia.modules.web.BaseJsBridge;
import com.gb.meltetia.util.LoginManager;
import com.gb.meltetia.util.TokenUtils;
import com.just.agentweb.AgentWeb;

public class SplashAdJsBridge extends BaseJsBridge {

    public SplashAdJsBridge(BaseActivity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
    }

    @JavascriptInterface
    @Override
    public void FinishWebPage(String obj) {
        // If MainActivity is already in the stack, finishing returns to it; otherwise a
        // destination is chosen here.
        if (!ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
            if (TokenUtils.isLogin()) {
                ActivityUtils.startActivity(MainActivity.class);
                mActivity.finish();
            } else {
                // mActivity.finish() is not called on this branch. Unlike SplashAdWebActivity, no
                // UserStatus check is made before opening MainActivity above.
                LoginManager.logout();
            }
        } else {
            mActivity.finish();
        }
    }
}
