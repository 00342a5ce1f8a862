/*
 * Supplies AgentWeb with a custom layout. Each instance inflates layout_web once with no parent,
 * and keeps that layout's WebView child as the view AgentWeb uses.
 */
package com.veltavia.pay.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.just.agentweb.IWebLayout;
import com.veltavia.pay.R;

public class WebLayout implements IWebLayout {
    private final ViewGroup mParentView;
    private WebView mWebView;

    public WebLayout(Activity activity) {
        super();
        // Inflated without a parent, so the returned group is attached by whoever calls getLayout.
        this.mParentView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.layout_web, null);
        this.mWebView = mParentView.findViewById(R.id.webView);
    }

    @Override
    public ViewGroup getLayout() {
        return mParentView;
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }
}
