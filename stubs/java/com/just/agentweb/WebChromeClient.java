// Stand-in for AgentWeb's WebChromeClient (library not served): the WebChromeClient apps give AgentWeb.
// Its own work: the page's load progress moves AgentWeb's indicator, and a web video asking for full
// screen is shown over the whole window until the page or the back key ends it.
package com.just.agentweb;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class WebChromeClient extends android.webkit.WebChromeClient {

    private AgentWeb mAgentWeb;
    private View mCustomView;
    private CustomViewCallback mCustomViewCallback;

    void attach(AgentWeb agentWeb) {
        mAgentWeb = agentWeb;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (mAgentWeb != null) {
            mAgentWeb.setProgress(newProgress);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        Activity activity = mAgentWeb == null ? null : mAgentWeb.getActivity();
        if (activity == null || mCustomView != null) {
            callback.onCustomViewHidden();
            return;
        }
        mCustomView = view;
        mCustomViewCallback = callback;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onHideCustomView() {
        if (mCustomView != null) {
            if (mCustomView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mCustomView.getParent()).removeView(mCustomView);
            }
            mCustomView = null;
        }
        if (mCustomViewCallback != null) {
            CustomViewCallback callback = mCustomViewCallback;
            mCustomViewCallback = null;
            callback.onCustomViewHidden();
        }
    }

    /** Ends a full-screen web video; false when none shows. */
    boolean hideCustomView() {
        if (mCustomView == null) {
            return false;
        }
        onHideCustomView();
        return true;
    }
}
