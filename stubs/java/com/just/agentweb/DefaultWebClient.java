// Stand-in for AgentWeb's com.just.agentweb.DefaultWebClient (library not served here): passes page events to the
// middleware client, keeps non-web links (other apps' schemes) from opening, and shows the error page when the main
// frame fails to load.
package com.just.agentweb;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DefaultWebClient extends WebViewClient {
    public enum OpenOtherPageWays { DERECT, ASK, DISALLOW }

    private final AgentWeb agentWeb;
    private final WebViewClient middleware;
    private final boolean interceptUnknownUrl;

    DefaultWebClient(AgentWeb agentWeb, WebViewClient middleware, boolean interceptUnknownUrl) {
        this.agentWeb = agentWeb;
        this.middleware = middleware != null ? middleware : new WebViewClient();
        this.interceptUnknownUrl = interceptUnknownUrl;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        agentWeb.showError(false);
        middleware.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        middleware.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (middleware.shouldOverrideUrlLoading(view, request)) return true;
        // With interceptUnkownUrl off, a link that is not a web scheme is left to the WebView to
        // load itself. The library's DefaultWebClient instead tries to hand such links, like tel:
        // or mailto:, to another app.
        return isUnknown(request.getUrl());
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        middleware.onReceivedError(view, request, error);
        if (request.isForMainFrame()) agentWeb.showError(true);
    }

    private boolean isUnknown(Uri uri) {
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        boolean web = scheme.equals("http") || scheme.equals("https") || scheme.equals("file")
                || scheme.equals("about") || scheme.equals("data") || scheme.equals("javascript");
        return !web && interceptUnknownUrl;
    }
}
