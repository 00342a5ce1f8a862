// Stand-in for AgentWeb's IWebLayout (library not served): a layout of the app's own that holds the
// WebView AgentWeb is to use; getLayout() is what is put in the AgentWeb parent.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout {

    ViewGroup getLayout();

    WebView getWebView();
}
