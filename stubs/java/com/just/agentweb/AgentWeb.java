// Stand-in for AgentWeb (library not served): puts a real android.webkit.WebView (the one given, the one
// of an IWebLayout, or a new one) in the given parent, under an optional thin progress indicator, with
// the app's WebChromeClient and WebViewClient, sensible WebSettings (ready()), JavaScript objects, the
// WebView's life cycle, back navigation on the back key, and an error view for a main page that fails.
package com.just.agentweb;

import android.app.Activity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Method;

public final class AgentWeb {

    private static final String TAG = "AgentWeb";

    /**
     * AgentWeb's SecurityType also has DEFAULT_CHECK. This stub has STRICT_CHECK only, and a
     * builder that never sets a type leaves it null, which lets addJavaObject add any object
     * without the annotation check.
     */
    public enum SecurityType {
        /** JavaScript objects are added only when they have @JavascriptInterface methods. */
        STRICT_CHECK
    }

    private final Activity mActivity;
    private final WebView mWebView;
    private final FrameLayout mFrame;
    private final ProgressBar mIndicator;
    private final WebChromeClient mChromeClient;
    private final SecurityType mSecurityType;
    private final DefaultWebClient.OpenOtherPageWays mOpenOtherPageWays;
    private final boolean mInterceptUnknownUrl;
    private final int mErrorLayout;
    private final int mErrorClickId;
    private View mErrorView;
    private boolean mDestroyed;

    private final WebLifeCycle mWebLifeCycle = new WebLifeCycle();
    private final JsInterfaceHolder mJsInterfaceHolder = new JsInterfaceHolder();
    private final AgentWebSettings mAgentWebSettings = new AgentWebSettings();

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    private AgentWeb(AgentBuilder b) {
        mActivity = b.activity;
        mSecurityType = b.securityType;
        mOpenOtherPageWays = b.openOtherPageWays;
        mInterceptUnknownUrl = b.interceptUnknownUrl;
        mErrorLayout = b.errorLayout;
        mErrorClickId = b.errorClickId;

        View content;
        if (b.webLayout != null) {
            mWebView = b.webLayout.getWebView();
            content = b.webLayout.getLayout();
        } else {
            mWebView = b.webView != null ? b.webView : new WebView(mActivity);
            content = mWebView;
        }
        mFrame = new FrameLayout(mActivity);
        mFrame.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (b.useIndicator) {
            // The library's default indicator is its own WebIndicator view. Here it is a platform
            // horizontal ProgressBar, 3dp high and laid over the top of the page.
            mIndicator = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
            mIndicator.setMax(100);
            mIndicator.setVisibility(View.GONE);
            int height = Math.round(3 * mActivity.getResources().getDisplayMetrics().density);
            mFrame.addView(mIndicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            mIndicator = null;
        }
        if (b.parent != null) {
            if (b.parentParams != null) {
                b.parent.addView(mFrame, b.parentParams);
            } else {
                b.parent.addView(mFrame);
            }
        }

        mChromeClient = b.chromeClient != null ? b.chromeClient : new WebChromeClient();
        mChromeClient.attach(this);
        mWebView.setWebChromeClient(mChromeClient);
        WebViewClient viewClient = b.viewClient != null ? b.viewClient : new WebViewClient();
        viewClient.attach(this);
        mWebView.setWebViewClient(viewClient);
    }

    Activity getActivity() {
        return mActivity;
    }

    DefaultWebClient.OpenOtherPageWays getOpenOtherPageWays() {
        return mOpenOtherPageWays;
    }

    boolean isInterceptUnknownUrl() {
        return mInterceptUnknownUrl;
    }

    void setProgress(int progress) {
        if (mIndicator == null) {
            return;
        }
        mIndicator.setProgress(progress);
        mIndicator.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }

    /** Shows the error view over the page; tapping it (or its view errorClickId) loads the page again. */
    void showMainFrameError() {
        if (mErrorLayout == 0 || mDestroyed) {
            return;
        }
        if (mErrorView == null) {
            mErrorView = LayoutInflater.from(mActivity).inflate(mErrorLayout, mFrame, false);
            View clickable = mErrorClickId > 0 ? mErrorView.findViewById(mErrorClickId) : null;
            (clickable != null ? clickable : mErrorView).setOnClickListener(v -> {
                mErrorView.setVisibility(View.GONE);
                mWebView.reload();
            });
            mFrame.addView(mErrorView);
        }
        mErrorView.setVisibility(View.VISIBLE);
    }

    public WebLifeCycle getWebLifeCycle() {
        return mWebLifeCycle;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return mJsInterfaceHolder;
    }

    public AgentWebSettings getAgentWebSettings() {
        return mAgentWebSettings;
    }

    public WebView getWebView() {
        return mWebView;
    }

    /** The back key ends a full-screen web video, else goes back a page; false when there is neither. */
    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        if (keyCode != KeyEvent.KEYCODE_BACK || mDestroyed) {
            return false;
        }
        if (mChromeClient.hideCustomView()) {
            return true;
        }
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public void destroy() {
        if (mDestroyed) {
            return;
        }
        mDestroyed = true;
        mChromeClient.hideCustomView();
        mWebView.stopLoading();
        if (mFrame.getParent() instanceof ViewGroup) {
            ((ViewGroup) mFrame.getParent()).removeView(mFrame);
        }
        if (mWebView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        }
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    /** The WebView follows its host's life cycle. */
    public final class WebLifeCycle {
        public void onResume() {
            if (!mDestroyed) {
                mWebView.onResume();
                mWebView.resumeTimers();
            }
        }

        public void onPause() {
            if (!mDestroyed) {
                mWebView.onPause();
                mWebView.pauseTimers();
            }
        }

        public void onDestroy() {
            destroy();
        }
    }

    /** The Java objects the page's JavaScript can call. */
    public final class JsInterfaceHolder {
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            if (mSecurityType == SecurityType.STRICT_CHECK && !hasJavascriptInterface(object)) {
                // A strict check that fails only logs a warning and leaves the object out, so the
                // page's JavaScript never sees that name.
                Log.w(TAG, "not added: " + name + " has no @JavascriptInterface method");
                return this;
            }
            mWebView.addJavascriptInterface(object, name);
            return this;
        }

        private boolean hasJavascriptInterface(Object object) {
            for (Method method : object.getClass().getMethods()) {
                if (method.isAnnotationPresent(JavascriptInterface.class)) {
                    return true;
                }
            }
            return false;
        }
    }

    public final class AgentWebSettings {
        public WebSettings getWebSettings() {
            return mWebView.getSettings();
        }

        void applyDefaults() {
            WebSettings settings = mWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setTextZoom(100);
            settings.setMediaPlaybackRequiresUserGesture(false);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            settings.setCacheMode(AgentWebUtils.checkNetwork(mActivity)
                    ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
    }

    /** What createAgentWeb() made, before ready() and go(url). */
    public static final class PreAgentWeb {
        private final AgentWeb mAgentWeb;
        private boolean mReady;

        private PreAgentWeb(AgentWeb agentWeb) {
            mAgentWeb = agentWeb;
        }

        /** Sets up the WebSettings. */
        public PreAgentWeb ready() {
            if (!mReady) {
                mReady = true;
                mAgentWeb.mAgentWebSettings.applyDefaults();
            }
            return this;
        }

        /** Loads url (nothing when it is empty). */
        public AgentWeb go(String url) {
            ready();
            if (url != null && !url.isEmpty()) {
                mAgentWeb.mWebView.loadUrl(url);
            }
            return mAgentWeb;
        }
    }

    public static final class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams parentParams;
        private boolean useIndicator;
        private WebChromeClient chromeClient;
        private WebViewClient viewClient;
        private WebView webView;
        private IWebLayout webLayout;
        private int errorLayout;
        private int errorClickId = -1;
        private SecurityType securityType;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;
        private boolean interceptUnknownUrl;

        private AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.parentParams = params;
            return this;
        }

        public AgentBuilder useDefaultIndicator() {
            useIndicator = true;
            return this;
        }

        public AgentBuilder closeIndicator() {
            useIndicator = false;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            chromeClient = webChromeClient;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            viewClient = webViewClient;
            return this;
        }

        public AgentBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public AgentBuilder setWebLayout(IWebLayout webLayout) {
            this.webLayout = webLayout;
            return this;
        }

        /** The layout shown when the main page fails, and the view in it that reloads (-1: all of it). */
        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            errorLayout = layoutRes;
            errorClickId = clickViewId;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType type) {
            securityType = type;
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            openOtherPageWays = ways;
            return this;
        }

        /** Links that no app handles are kept from the WebView. */
        public AgentBuilder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
