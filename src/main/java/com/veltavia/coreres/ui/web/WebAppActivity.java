/*
 * Shows a web page in an activity. The URL, title and header-bar choice come from Parcelable
 * params that ARouter injects in initParam. initData copies those params into the view model,
 * shows or hides the title bar, and then builds a ByWebView inside the binding's container. Page
 * script reaches the app through the "android" object. Through it a page reads request headers and
 * the status bar height, goes back or closes, logs in and opens chat; calls that touch the
 * activity are posted through a Handler. Lifecycle, key, back and file-chooser events are passed
 * on to the web view, and a tap outside a focused EditText hides the keyboard.
 */
package com.veltavia.coreres.ui.web;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.veltavia.coreres.router.service.CorePubResPath;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.AppStore;
import com.veltavia.core.db.dao.UserInfoDao;
import com.veltavia.core.db.data.UserInfoData;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.coreres.BR;
import com.veltavia.coreres.R;
import com.veltavia.coreres.databinding.ActivityWebAppBinding;
import com.veltavia.coreres.echat.EChatManager1;
import com.veltavia.coreres.http.base.RequestParams;
import com.veltavia.coreres.http.manger.RxHttpHelper;
import com.veltavia.coreres.router.service.params.WebAppParams;
import com.veltavia.coreres.ui.web.vm.WebAppVM;
import com.veltavia.coreres.utils.BigDecimalUtils;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.loginservice.LoginServiceProvider;

import java.util.TimeZone;

import me.jingbin.web.ByWebView;
import me.jingbin.web.OnTitleProgressCallback;

/**
 * 层级：UI层级
 * 注释：web
 */
@Route(path = CorePubResPath.PAGE_WEB_APP)
public class WebAppActivity extends BaseActivity<ActivityWebAppBinding, WebAppVM> {

    /**
     * Set by ARouter's injector during initParam; initData and initWebView read it, so they must
     * run after injection.
     */
    public WebAppParams mWebAppParams;
    /**
     * Created with no looper argument, so it binds to the looper of the thread that builds the
     * activity. JavascriptInterface methods are called off the main thread, so they post through
     * this handler before they touch the activity or its views.
     */
    private final Handler mHandler = new Handler();
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_web_app;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Must come after super.initParam and before initData, which reads mWebAppParams.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        KeyboardUtils.fixAndroidBug5497(this);
        KeyboardUtils.fixSoftInputLeaks(this);
        // getUrl later checks this view-model copy for null before it loads the page.
        viewModel.mWebAppParams.set(mWebAppParams);
        // When hasHeader is false the bar is gone, but later titles are still set on the hidden
        // bar.
        binding.titleBar.setVisibility(mWebAppParams.hasHeader ? View.VISIBLE : View.GONE);
        initWebView();
    }

    @Override
    public void setTitle(String title) {
        // Null or empty titles are ignored, so a page with no title does not blank a title set
        // earlier, such as the one from the params.
        if (!StringUtils.isEmpty(title)) {
            binding.titleBar.setTitle(title);
        }
    }

    private ByWebView mByWebView;

    private void initWebView() {
        // The params title shows first; titles reported later by the page replace it.
        if (!StringUtils.isEmpty(mWebAppParams.title)) setTitle(mWebAppParams.title);
        // -1 is MATCH_PARENT, so the web view fills binding.container in both directions.
        mByWebView = ByWebView.with(this)
                .useWebProgress(false)
                .setWebParent(binding.container, new LinearLayout.LayoutParams(-1, -1))
                .setOnTitleProgressCallback(new OnTitleProgressCallback() {
                    @Override
                    public void onReceivedTitle(String title) {
                        super.onReceivedTitle(title);
                        setTitle(title);
                    }

                    @Override
                    public void onProgressChanged(int newProgress) {
                        super.onProgressChanged(newProgress);
                    }

                    @Override
                    public boolean onHandleScreenOrientation(boolean isLandscape) {
                        return super.onHandleScreenOrientation(isLandscape);
                    }
                })
                .addJavascriptInterface("android", new Object() {

                    @JavascriptInterface
                    public String getHeaders() {
                        // Pages of other sites get none of the shopper's headers.
                        return PubUtils.isH5HostPage(mByWebView.getWebView()) ? getLocalHeaders() : "{}";
                    }

                    @JavascriptInterface
                    public void setBack() {
                        // setBack: if the web view does not handle the back step (isBack is
                        // false), the activity finishes.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!mByWebView.isBack()) finish();
                            }
                        });

                    }

                    @JavascriptInterface
                    public void handleClose() {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });
                    }

                    // Returns JSON such as {"barHeight": n}, where n is the status bar height
                    // converted from pixels to pt.
                    @JavascriptInterface
                    public String getConfig() {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("barHeight", AdaptScreenUtils.px2Pt(BarUtils.getStatusBarHeight()));
                        return jsonObject.toJSONString();
                    }

                    // Not posted to the handler, so auth() runs on the JavaScript bridge thread.
                    @JavascriptInterface
                    public void jumpLogin() {
                        LoginServiceProvider.INSTANCE.auth();
                    }

                    @JavascriptInterface
                    public void openEchat() {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                EChatManager1.getInstance().openChat();
                            }
                        });
                    }

                    // The argument is expected to be a JSON string like {"title":"Cart"}, and only
                    // "title" is read. If that key is missing, getString gives null and setTitle
                    // skips it. Parsing happens on the bridge thread, and only the title update is
                    // posted.
                    @JavascriptInterface
                    public void titleChanged(String title) {
                        if (!StringUtils.isEmpty(title)){
                            JSONObject jsonObject = JSONObject.parseObject(title);
                            final String pageTitle = jsonObject.getString("title");
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    setTitle(pageTitle);
                                }
                            });
                        }

                    }
                }).get();
        WebSettings webSettings = mByWebView.getWebView().getSettings();
        // Appends the marker to the web view's existing user agent, so the original string stays
        // in front.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " android_yfn");
        // Loaded after the settings change, so the first request already carries the changed user
        // agent.
        mByWebView.loadUrl(getUrl());
    }

    private String getUrl() {
        // Returns "" when the view model holds no params; otherwise it reads the URL from the
        // activity field, not from the view-model copy.
        return viewModel.mWebAppParams.get() != null ? mWebAppParams.url : "";
    }

    private String getLocalHeaders() {
        RequestParams requestParams = new RequestParams();
        // Client-Info is a fresh RequestParams serialized to JSON and then Base64-encoded.
        String clientInfo = EncodeUtils.base64Encode2String(JSONObject.toJSONString(requestParams).getBytes());
        JSONObject headMap = new JSONObject();
        UserInfoDao userInfoDao = AppDatabase.getInstance().getUserInfoDao();
        headMap.put("Mall-User-Token", AppStore.getToken());
        headMap.put("timeZone", getCurrentTimeZone());
        headMap.put("loginTerminal", "Android");
        headMap.put("Client-Info", clientInfo);
        headMap.put("network", RxHttpHelper.translateNetwork(NetworkUtils.getNetworkType()));
        headMap.put("countryCode", AppDatabase.getInstance().getAppAreaDao().getCurrentCountryRegion().countryCode);
        UserInfoData userInfo = userInfoDao.getUserInfo();
        // userId is added only when a user row exists; the token and the other headers are sent
        // either way.
        if (userInfo != null) {
            headMap.put("userId", userInfo.userId);
        }
        // The time p_id was saved is stored under a key equal to the p_id value itself, which is
        // read below.
        String p_id = SPStaticUtils.getString("p_id");
        String pidChannel = SPStaticUtils.getString("p_id_channel");
        if (!StringUtils.isEmpty(p_id)) {
            // getMillisByNow gives the gap between that saved timestamp and now, in milliseconds.
            long millisByNow = TimeUtils.getMillisByNow(SPStaticUtils.getLong(p_id), TimeConstants.MSEC);
            // 720 hours in milliseconds
            if (BigDecimalUtils.compare(String.valueOf(millisByNow), BigDecimalUtils.mul("3600000", "720", 1))) {
                // pid and pidChannel are sent together only when the compare against 2,592,000,000
                // ms (720 × 3,600,000) returns true; pidChannel may be empty even when p_id is
                // not.
                headMap.put("pid", p_id);
                headMap.put("pidChannel", pidChannel);
            }
        }
        headMap.put("language", LocaleUtils.getLanguageCode());
        headMap.put("useCurrencyCode", LocaleUtils.getCurrencyName());
        headMap.put("currency", LocaleUtils.getCurrencyUnit());
        return headMap.toJSONString();
    }

    private static String getCurrentTimeZone() {
        // Uses the short standard-time name in the default locale, such as "GMT+08:00", even while
        // daylight time is in effect.
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing and resuming the web view keep page timers and media in step with the activity.
        mByWebView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mByWebView.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the web view consumes the key, for example Back while it has history, the activity
        // does not see it.
        if (mByWebView.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The web view is torn down before super.onDestroy, while the activity is still intact.
        mByWebView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes the picker's result to the web view, so a page's file input receives the chosen
        // file.
        mByWebView.handleFileChooser(requestCode, resultCode, data);
    }

    @Override
    public void onClickBack(View v) {
        // The title-bar back button steps back in the web view first, like setBack, and only falls
        // through to the base behaviour when isBack is false.
        if (!mByWebView.isBack()) super.onClickBack(v);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only touch-down is checked; the event is always passed on to super, so the tap still
        // reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideSoftInput(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Returns true only when v is an EditText and the raw touch lies outside its on-screen bounds;
     * a null or non-EditText view gives false. Example: an EditText at (100, 400) sized 200×50
     * spans x 100–300 and y 400–450, so a touch at (150, 500) hides the keyboard. Points on an
     * edge count as outside.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom);
        }
        return false;
    }
}
