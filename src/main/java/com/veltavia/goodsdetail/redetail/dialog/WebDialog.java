/*
 * Shows a bottom-sheet dialog hosting an AgentWeb page for a product's shopping-security or
 * shipping-policy H5 page, bridged to native code. Each public load method sets the title and
 * calls loadUrl, which builds the web view inside the container found in initViews, so initViews
 * must run first. loadUrl then registers a JavaScript object named "android" that supplies headers
 * and product config, and lets the page change the title or open the order list. The view client
 * sends two URLs to native screens and records each started URL for the header check; dismissing
 * the dialog destroys the web view.
 */
package com.veltavia.goodsdetail.redetail.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.AppStore;
import com.veltavia.core.db.dao.UserInfoDao;
import com.veltavia.core.db.data.AppAreaData;
import com.veltavia.core.db.data.UserInfoData;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.core.widgets.dialog.BaseDialog;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.http.base.RequestParams;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.manger.RxHttpHelper;
import com.veltavia.coreres.log.SpmConstant;
import com.veltavia.coreres.log.UbrSpmLog;
import com.veltavia.coreres.utils.BigDecimalUtils;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.goodsdetail.R;
import com.veltavia.mineservice.MineServiceProvider;
import com.veltavia.orderservice.OrderServiceProvider;
import com.veltavia.orderservice.enums.OrderListTabTypeEnums;
import com.veltavia.orderservice.params.OrderListParams;
import com.veltavia.orderservice.params.OrderStatusParams;

import java.util.TimeZone;

import me.jessyan.autosize.utils.ScreenUtils;

public class WebDialog extends BaseDialog {

    private TextView mTitle;
    private FrameLayout mContainer;
    private AgentWeb mAgentWeb;
    /**
     * Kept as an Activity, not the dialog's context, because AgentWeb.with and runOnUiThread are
     * both called with it.
     */
    private final Activity mActivity;
    /**
     * Written on the UI thread in onPageStarted and read by getHeaders, which the WebView calls on
     * its own background thread; volatile makes the latest URL visible across those threads.
     */
    private volatile String mCurrentUrl;

    private WebViewClient mWebViewClient = new WebViewClient() {

        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            super.shouldOverrideUrlLoading(view, request);
            // Links ending in /order.htm or /contact-us.htm open native screens and return true,
            // so the WebView does not load them; every other URL returns false and loads in the
            // page as usual.
            String url = request.getUrl().toString();
            if (url.endsWith("/order.htm")) {
                OrderStatusParams orderStatusParams = new OrderStatusParams();
                orderStatusParams.showPosition = 0;
                OrderServiceProvider.INSTANCE.startOrderStatus(orderStatusParams);
                return true;
            }
            if (url.endsWith("/contact-us.htm")) {
                MineServiceProvider.INSTANCE.startContactUs();
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Recorded as the page starts, so a getHeaders call from the new page is checked
            // against that page's own URL.
            mCurrentUrl = url;
            super.onPageStarted(view, url, favicon);
        }
    };


    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    public WebDialog(Activity activity) {
        super(activity, R.style.BottomDialog, R.layout.layout_web_dialog);
        mActivity = activity;
    }

    @Override
    protected void initViews() {
        mTitle = findViewById(R.id.title);
        mContainer = findViewById(R.id.container);
        setCancelable(true);
        setDialogGravity(Gravity.BOTTOM);
        int screenHeight = ScreenUtils.getScreenSize(getContext())[1];
        // Same rounding as the height: a 2340 px screen gives 234 × 7 = 1638 px, about 70% of the
        // screen.
        setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight / 10 * 7);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The null check covers a dialog dismissed before any load method ran; destroy tears down
        // the web view built in loadUrl, and a later load builds a fresh one.
        if (mAgentWeb != null) {
            mAgentWeb.destroy();
        }
    }

    public void loadShoppingSecurity(ResponseGoodsEntity responseGoodsEntity) {
        mTitle.setText(StringUtils.getString(R.string.str_goods_detail_shopping_security_title));
        // The path is appended directly to ServerApi.mHostH5, so that value must end with a slash
        // for the URL to be well formed.
        loadUrl(ServerApi.mHostH5 + "app/product-security",responseGoodsEntity);
    }

    public void loadShippingPolicy(ResponseGoodsEntity responseGoodsEntity) {
        mTitle.setText(StringUtils.getString(R.string.str_goods_detail_shopping_shipping_policy_title));
        loadUrl(ServerApi.mHostH5 + "app/product-shipping",responseGoodsEntity);
    }

    private void loadUrl(String url,ResponseGoodsEntity responseGoodsEntity) {
        // Every call builds a new AgentWeb filling mContainer (-1 is MATCH_PARENT for both sides)
        // with the clients above, strict security checks, no hand-off to other apps and
        // interception of unknown schemes, and starts loading url at once.
        mAgentWeb = AgentWeb.with(mActivity)
                .setAgentWebParent(mContainer, new FrameLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//禁止打开其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(url);

        WebSettings webSettings = mAgentWeb.getAgentWebSettings().getWebSettings();
        String ua = webSettings.getUserAgentString();
        // Keeps the existing user agent and appends " android_yfn" to it; registerWebFunction then
        // exposes the bridge on this same instance.
        webSettings.setUserAgentString(ua + " android_yfn");
        registerWebFunction(responseGoodsEntity);
    }


    private void registerWebFunction(ResponseGoodsEntity responseGoodsEntity) {
        if (mAgentWeb != null) {
            // Exposed to page scripts as window.android; only methods marked @JavascriptInterface
            // can be called, and the WebView runs them off the UI thread.
            mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new Object() {

                @SuppressLint("JavascriptInterface")
                @JavascriptInterface
                public String getHeaders() {
                    // Pages whose current URL fails PubUtils.isH5HostPage get an empty JSON
                    // object, so the token and user data from getLocalHeaders go only to pages
                    // that pass that check.
                    if (!PubUtils.isH5HostPage(mCurrentUrl)) {
                        return "{}";
                    }
                    return getLocalHeaders();
                }

                @JavascriptInterface
                public String getConfig() {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("currency", LocaleUtils.getCurrencyUnit());

                    AppAreaData currentCountryRegion = AppDatabase.getInstance().getAppAreaDao().getCurrentCountryRegion();
                    JSONObject countryObject = new JSONObject();
                    countryObject.put("countryCode", currentCountryRegion.countryCode);
                    countryObject.put("englishName", currentCountryRegion.englishName);
                    jsonObject.put("country", countryObject);

                    // The whole product entity given to the load method is held by this anonymous
                    // object and serialized by fastjson in toJSONString; currencySymbol repeats
                    // the currency value set above.
                    jsonObject.put("detail", responseGoodsEntity);
                    jsonObject.put("currencySymbol", LocaleUtils.getCurrencyUnit());

                    LogUtils.e("--------",jsonObject.toJSONString());
                    return jsonObject.toJSONString();
                }

                @SuppressLint("JavascriptInterface")
                @JavascriptInterface
                public void titleChanged(String data) {
                    // Expects a JSON string such as {"title":"Returns"}; empty input is ignored,
                    // and the text is set through runOnUiThread because this method runs off the
                    // main thread.
                    if (!StringUtils.isEmpty(data)) {
                        JSONObject jsonObject = JSONObject.parseObject(data);
                        String title = jsonObject.getString("title");
                        mActivity.runOnUiThread(() -> mTitle.setText(title));
                    }
                }

                @JavascriptInterface
                public void jumpOrderList() {
                    // Opens the order list on its ALL tab, then records the getMineOrderMore event
                    // through UbrSpmLog.
                    OrderListParams params = new OrderListParams();
                    params.setMTabTypeEnums(OrderListTabTypeEnums.ALL.name());
                    OrderServiceProvider.INSTANCE.startOrderList(params);
                    UbrSpmLog.addEvent(SpmConstant.getMineOrderMore());
                }
            });
        }
    }

    /**
     * Builds the header map handed to pages as a JSON string: token, short time-zone name, a fixed
     * terminal name, encoded client info, network type and country, an optional userId and pid
     * pair, then language and currency codes.
     */
    private String getLocalHeaders() {
        RequestParams requestParams = new RequestParams();
        // Client-Info is the Base64 text of the JSON for a freshly built RequestParams, turned
        // into bytes with the platform default charset.
        String clientInfo = EncodeUtils.base64Encode2String(JSONObject.toJSONString(requestParams).getBytes());
        JSONObject jsonObject = new JSONObject();

        UserInfoDao userInfoDao = AppDatabase.getInstance().getUserInfoDao();

        jsonObject.put("Mall-User-Token", AppStore.getToken());
        jsonObject.put("timeZone", getCurrentTimeZone());
        jsonObject.put("loginTerminal", "Android");
        jsonObject.put("Client-Info", clientInfo);
        jsonObject.put("network", RxHttpHelper.translateNetwork(NetworkUtils.getNetworkType()));
        jsonObject.put("countryCode", AppDatabase.getInstance().getAppAreaDao().getCurrentCountryRegion().countryCode);

        // userId is left out when no user row is stored.
        UserInfoData userInfo = userInfoDao.getUserInfo();
        if (userInfo != null) {
            jsonObject.put("userId", userInfo.userId);
        }

        String android_pid = SPStaticUtils.getString("p_id");
        String android_pid_channel = SPStaticUtils.getString("p_id_channel");

        // The save time is read under a key equal to the stored pid value itself, not under a
        // fixed key.
        Long p_id_save_time = SPStaticUtils.getLong(android_pid);

        // pid and pidChannel are added only when a pid is stored and BigDecimalUtils.compare
        // returns true for the figure TimeUtils.getMillisByNow gives for that save time, set
        // against 720 hours in milliseconds (720 × 3,600,000 = 2,592,000,000, i.e. 30 days).
        if (!StringUtils.isEmpty(android_pid) && BigDecimalUtils.compare(String.valueOf(TimeUtils.getMillisByNow(p_id_save_time, TimeConstants.MSEC)), BigDecimalUtils.mul(String.valueOf(TimeConstants.HOUR), "720", 1))) {
            jsonObject.put("pid", android_pid);
            jsonObject.put("pidChannel", android_pid_channel);
        }

        jsonObject.put("language", LocaleUtils.getLanguageCode());
        jsonObject.put("useCurrencyCode", LocaleUtils.getCurrencyName());
        jsonObject.put("currency", LocaleUtils.getCurrencyUnit());
        return jsonObject.toJSONString();
    }
    private static String getCurrentTimeZone() {
        // Short, non-daylight display name of the device's default zone, e.g. "PST" for
        // America/Los_Angeles even in summer.
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }
}
