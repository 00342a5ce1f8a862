// Stand-in for ByWebView (library not served): a real android.webkit.WebView put in the given parent,
// with an optional thin progress bar, JavaScript enabled and the given JavaScript objects, the page title
// and progress reported to an OnTitleProgressCallback, full-screen web video over the window (the screen
// turned landscape unless the callback does it), file choosing for <input type="file"> through the
// activity's result (handleFileChooser), back navigation and the WebView's life cycle.
package me.jingbin.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.LinkedHashMap;
import java.util.Map;

public class ByWebView {

    /** The request code of the file chooser's activity result. */
    public static final int RESULT_CODE_FILE_CHOOSER = 0x7b;

    private final Activity mActivity;
    private final WebView mWebView;
    private final FrameLayout mFrame;
    private final ProgressBar mProgressBar;
    private final OnTitleProgressCallback mCallback;
    private ValueCallback<Uri[]> mFilePathCallback;
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private boolean mDestroyed;

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    private ByWebView(Builder b) {
        mActivity = b.activity;
        mCallback = b.callback;
        mWebView = new WebView(mActivity);
        mFrame = new FrameLayout(mActivity);
        mFrame.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (b.useWebProgress) {
            mProgressBar = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
            mProgressBar.setMax(100);
            mProgressBar.setVisibility(View.GONE);
            int height = Math.round(3 * mActivity.getResources().getDisplayMetrics().density);
            mFrame.addView(mProgressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            mProgressBar = null;
        }
        if (b.parent != null) {
            if (b.parentParams != null) {
                b.parent.addView(mFrame, b.parentParams);
            } else {
                b.parent.addView(mFrame);
            }
        }

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setTextZoom(100);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        for (Map.Entry<String, Object> entry : b.javascriptInterfaces.entrySet()) {
            mWebView.addJavascriptInterface(entry.getValue(), entry.getKey());
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showProgress(0);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                showProgress(100);
            }
        });
        mWebView.setWebChromeClient(new ChromeClient());
    }

    private void showProgress(int progress) {
        if (mProgressBar != null) {
            mProgressBar.setProgress(progress);
            mProgressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
        }
    }

    private class ChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (mCallback != null) {
                mCallback.onReceivedTitle(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            showProgress(newProgress);
            if (mCallback != null) {
                mCallback.onProgressChanged(newProgress);
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            mCustomViewCallback = callback;
            mWebView.setVisibility(View.INVISIBLE);
            ((ViewGroup) mActivity.getWindow().getDecorView()).addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (mCallback == null || !mCallback.onHandleScreenOrientation(true)) {
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
            }
            mFilePathCallback = filePathCallback;
            try {
                mActivity.startActivityForResult(fileChooserParams.createIntent(), RESULT_CODE_FILE_CHOOSER);
            } catch (ActivityNotFoundException e) {
                mFilePathCallback = null;
                filePathCallback.onReceiveValue(null);
            }
            return true;
        }
    }

    private boolean hideCustomView() {
        if (mCustomView == null) {
            return false;
        }
        if (mCustomView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mCustomView.getParent()).removeView(mCustomView);
        }
        mCustomView = null;
        mWebView.setVisibility(View.VISIBLE);
        if (mCustomViewCallback != null) {
            mCustomViewCallback.onCustomViewHidden();
            mCustomViewCallback = null;
        }
        if (mCallback == null || !mCallback.onHandleScreenOrientation(false)) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        return true;
    }

    public WebView getWebView() {
        return mWebView;
    }

    public void loadUrl(String url) {
        if (!mDestroyed && url != null && !url.isEmpty()) {
            mWebView.loadUrl(url);
        }
    }

    /** Ends a full-screen web video, else goes back a page; false when there is neither. */
    public boolean isBack() {
        if (mDestroyed) {
            return false;
        }
        if (hideCustomView()) {
            return true;
        }
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK && isBack();
    }

    /** Hands the file chooser's activity result to the page. */
    public void handleFileChooser(int requestCode, int resultCode, Intent intent) {
        if (requestCode != RESULT_CODE_FILE_CHOOSER || mFilePathCallback == null) {
            return;
        }
        mFilePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
        mFilePathCallback = null;
    }

    public void onPause() {
        if (!mDestroyed) {
            mWebView.onPause();
        }
    }

    public void onResume() {
        if (!mDestroyed) {
            mWebView.onResume();
        }
    }

    public void onDestroy() {
        if (mDestroyed) {
            return;
        }
        mDestroyed = true;
        hideCustomView();
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
        mWebView.stopLoading();
        if (mFrame.getParent() instanceof ViewGroup) {
            ((ViewGroup) mFrame.getParent()).removeView(mFrame);
        }
        mFrame.removeView(mWebView);
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    public static class Builder {
        private final Activity activity;
        private boolean useWebProgress = true;
        private ViewGroup parent;
        private ViewGroup.LayoutParams parentParams;
        private OnTitleProgressCallback callback;
        private final Map<String, Object> javascriptInterfaces = new LinkedHashMap<>();

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder useWebProgress(boolean useWebProgress) {
            this.useWebProgress = useWebProgress;
            return this;
        }

        public Builder setWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.parentParams = params;
            return this;
        }

        public Builder setOnTitleProgressCallback(OnTitleProgressCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder addJavascriptInterface(String name, Object object) {
            javascriptInterfaces.put(name, object);
            return this;
        }

        public ByWebView get() {
            return new ByWebView(this);
        }

        public ByWebView loadUrl(String url) {
            ByWebView byWebView = get();
            byWebView.loadUrl(url);
            return byWebView;
        }
    }
}
