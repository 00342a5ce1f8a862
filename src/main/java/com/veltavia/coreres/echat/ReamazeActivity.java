package com.veltavia.coreres.echat;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.coreres.BR;
import com.veltavia.coreres.R;
import com.veltavia.coreres.databinding.ActivityReamazeBinding;
import com.veltavia.coreres.echat.vm.ReamazeVM;

/**
 * The customer-service chat page, shown in a WebView (see {@link EChatManager1}).
 */
public class ReamazeActivity extends BaseActivity<ActivityReamazeBinding, ReamazeVM> {

    /** The chat page; CorePubResLibInit preloads it at start. A setting, as ServerApi's hosts: "shop.server" points it at that server. */
    public static String CHAT_URL = System.getProperty("shop.server") == null ? "https://www.shop.example/chat"
            : System.getProperty("shop.server") + "chat";
    /** The chat address to open, with its query parameters. */
    public static final String EXTRA_URL = "url";

    /** The settings the chat page needs: scripts, its local storage, and pages laid out to fit. */
    @SuppressLint("SetJavaScriptEnabled")
    public static void webViewSetting(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setAllowFileAccess(false);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_reamaze;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        WebView webView = binding.webView;
        webViewSetting(webView.getSettings());
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(EXTRA_URL);
        webView.loadUrl(StringUtils.isEmpty(url) ? CHAT_URL : url);
    }

    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        binding.webView.destroy();
        super.onDestroy();
    }
}
