// Stand-in for AgentWeb's WebViewClient (library not served): the WebViewClient apps give AgentWeb. Its
// own work: links leading out of the web go to DefaultWebClient's rules, and a main page that fails to
// load shows AgentWeb's error view (setMainFrameErrorView).
package com.just.agentweb;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {

    private AgentWeb mAgentWeb;

    void attach(AgentWeb agentWeb) {
        mAgentWeb = agentWeb;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handle(view, url);
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handle(view, request.getUrl().toString());
    }

    private boolean handle(WebView view, String url) {
        if (mAgentWeb == null) {
            return DefaultWebClient.handleUrl(view, url, null, DefaultWebClient.OpenOtherPageWays.ASK, false);
        }
        return DefaultWebClient.handleUrl(view, url, mAgentWeb.getActivity(), mAgentWeb.getOpenOtherPageWays(),
                mAgentWeb.isInterceptUnknownUrl());
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request.isForMainFrame() && mAgentWeb != null) {
            mAgentWeb.showMainFrameError();
        }
    }
}
