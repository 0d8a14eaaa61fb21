// Stand-in for AgentWeb's com.just.agentweb.MiddlewareWebClientBase (library not served here): the app's hook into page
// events; AgentWeb's DefaultWebClient calls it first.
package com.just.agentweb;

import android.webkit.WebViewClient;

public class MiddlewareWebClientBase extends WebViewClient {
}
