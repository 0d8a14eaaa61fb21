// Stand-in for AgentWeb's com.just.agentweb.AgentWeb (library not served here): the builder chain over a real
// android.webkit.WebView (JavaScript and DOM storage on) put into the given parent, with a progress indicator and an
// error page for failed main-frame loads.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {
    public enum SecurityType { DEFAULT_CHECK, STRICT_CHECK }

    private final WebView webView;
    private final FrameLayout frame;
    private View errorView;

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private AgentWeb(AgentBuilder b) {
        Activity activity = b.activity;
        frame = new FrameLayout(activity);
        webView = new WebView(activity);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(b.securityType != SecurityType.STRICT_CHECK);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        if (b.indicatorHeightDp > 0) {
            ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(100);
            bar.setProgressTintList(ColorStateList.valueOf(b.indicatorColor));
            int h = (int) (b.indicatorHeightDp * activity.getResources().getDisplayMetrics().density);
            frame.addView(bar, new FrameLayout.LayoutParams(-1, h));
            if (b.chromeClient == null) b.chromeClient = new WebChromeClient();
            b.chromeClient.indicator = bar;
        }
        if (b.errorLayout != 0) {
            errorView = LayoutInflater.from(activity).inflate(b.errorLayout, frame, false);
            View reload = b.errorClickId > 0 ? errorView.findViewById(b.errorClickId) : null;
            (reload != null ? reload : errorView).setOnClickListener(v -> webView.reload());
            errorView.setVisibility(View.GONE);
            frame.addView(errorView);
        }
        webView.setWebViewClient(new DefaultWebClient(this, b.middleware, b.interceptUnknownUrl));
        if (b.chromeClient != null) webView.setWebChromeClient(b.chromeClient);
        if (b.index < 0) b.parent.addView(frame, b.layoutParams);
        else b.parent.addView(frame, b.index, b.layoutParams);
    }

    void showError(boolean show) {
        if (errorView != null) errorView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder();
    }

    public WebCreator getWebCreator() {
        return new WebCreator();
    }

    /** Goes back in the page history; false when there is nothing to go back to. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void clearWebCache() {
        webView.clearCache(true);
    }

    public void destroy() {
        ViewGroup parent = (ViewGroup) frame.getParent();
        if (parent != null) parent.removeView(frame);
        webView.stopLoading();
        webView.destroy();
    }

    public class JsInterfaceHolder {
        @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            webView.addJavascriptInterface(object, name);
            return this;
        }
    }

    public class WebCreator {
        public WebView getWebView() {
            return webView;
        }
    }

    public static class AgentBuilder {
        final Activity activity;
        ViewGroup parent;
        int index = -1;
        ViewGroup.LayoutParams layoutParams;
        int indicatorColor, indicatorHeightDp;
        MiddlewareWebClientBase middleware;
        WebChromeClient chromeClient;
        SecurityType securityType = SecurityType.DEFAULT_CHECK;
        int errorLayout, errorClickId;
        boolean interceptUnknownUrl;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams lp) {
            this.parent = parent;
            this.index = index;
            this.layoutParams = lp;
            return this;
        }

        public AgentBuilder useDefaultIndicator(int color, int heightDp) {
            indicatorColor = color;
            indicatorHeightDp = heightDp;
            return this;
        }

        public AgentBuilder useMiddlewareWebClient(MiddlewareWebClientBase middleware) {
            this.middleware = middleware;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient chromeClient) {
            this.chromeClient = chromeClient;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType type) {
            securityType = type;
            return this;
        }

        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            errorLayout = layoutRes;
            errorClickId = clickViewId;
            return this;
        }

        /**
         * The argument is ignored. In the library this chooses whether links to other apps open
         * directly, ask the user first or are refused.
         */
        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        public AgentBuilder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null) agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }
}
