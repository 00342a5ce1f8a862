/*
 * Bottom dialog that loads a given URL in an AgentWeb view and exposes a JavaScript bridge named
 * "android" to the page. The constructor stores the activity and URL, builds the web view and
 * registers the bridge. Through the bridge the page can read request headers and page config,
 * close the dialog, open the bag, product, category or login screens, and post a cart-update
 * event. initViews sizes the dialog and finds its views, the close button calls dismiss, and
 * dismiss destroys the AgentWeb instance.
 */
package com.veltavia.login.widgets;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.veltavia.bagservice.BagServiceProvider;
import com.veltavia.bagservice.events.CartUpdateEvent;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.AppStore;
import com.veltavia.core.db.dao.UserInfoDao;
import com.veltavia.core.db.data.UserInfoData;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.core.widgets.dialog.BaseDialog;
import com.veltavia.coreres.http.base.RequestParams;
import com.veltavia.coreres.http.entitynew.TypeStyleExpandsEntity;
import com.veltavia.coreres.http.manger.RxHttpHelper;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.utils.BigDecimalUtils;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.utils.RouterUtils;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.GoodsDetailParams;
import com.veltavia.login.R;
import com.veltavia.loginservice.LoginServiceProvider;

import java.util.TimeZone;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * @Description: 隐私条约
 */
public class PrivacyPolicyDialog extends BaseDialog {

    /**
     * Used to build the web view and to move bridge calls onto the UI thread.
     */
    private Activity activity;

    private FrameLayout container;
    private ImageView close;
    private AgentWeb mAgentWeb;
    private String url;

    public PrivacyPolicyDialog(Activity context, String url) {
        super(context, R.style.BottomDialog, R.layout.layout_privacy_policy_dialog);
        this.activity = context;
        this.url = url;
        initAgentWeb();
    }

    private void initAgentWeb() {
        // The page is attached to container, so container must already be assigned by initViews
        // when this runs; -1, -1 is MATCH_PARENT for both dimensions.
        mAgentWeb = AgentWeb.with(activity)
                .setAgentWebParent(container, new FrameLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setWebView(new WebView(activity))
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他页面时，弹窗质询用户前往其他应用 AskOwner
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme。
                .createAgentWeb()
                .ready()
                .go(url);

        WebSettings mWebSettings = mAgentWeb.getAgentWebSettings().getWebSettings();
        // The " android_yfn" suffix is appended to the default user agent, so page scripts can see
        // it in navigator.userAgent.
        mWebSettings.setUserAgentString(mWebSettings.getUserAgentString() + " android_yfn");

        registerWebFunction();
    }

    private void registerWebFunction() {
        if (mAgentWeb != null) {
            // Page scripts reach this object as window.android, and only the methods annotated
            // with @JavascriptInterface are callable. WebView runs these calls on a background
            // thread, not the UI thread.
            mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new Object() {
                // The headers are returned as a JSON string that the page must parse itself.
                @JavascriptInterface
                public String getHeaders() {
                    // Pages of other sites get none of the shopper's headers.
                    return PubUtils.isH5HostPage(mAgentWeb.getWebView()) ? getLocalHeaders() : "{}";
                }

                @JavascriptInterface
                public void setBack() {
                    // dismiss touches views and destroys the web view, so it is posted to the UI
                    // thread.
                    activity.runOnUiThread(() -> dismiss());
                }

                @JavascriptInterface
                public void setBag() {
                    BagServiceProvider.INSTANCE.startBagActivity();
                }

                @JavascriptInterface
                public void setAddBag() {
                    // RxBus subscribers of CartUpdateEvent can refresh their bag state on this
                    // event.
                    RxBus.getDefault().post(new CartUpdateEvent());
                }

                /**
                 * "{\"spuId\":\"7002542\"}"
                 *
                 * @param spuId
                 */
                @JavascriptInterface
                public void setGoProduct(String spuId) {
                    // The argument is the whole JSON object, not a bare id; the id is read from
                    // its spuId key, and an empty or missing key does nothing.
                    if (StringUtils.isEmpty(spuId)) {
                        return;
                    }
                    JSONObject jsonObject = JSON.parseObject(spuId);
                    String id = jsonObject.getString("spuId");
                    if (!StringUtils.isEmpty(id)) {
                        GoodsDetailParams params = new GoodsDetailParams();
                        params.id = id;
                        // The detail screen records the source page as ACTIVITY.
                        params.lastPageName = AddBagLogModel.PageNameConstants.ACTIVITY;
                        GoodsDetailServiceProvider.INSTANCE.startGoodsDetail(params);
                    }
                }

                /**
                 * 分类数据 JSON
                 *
                 * @param category
                 */
                @JavascriptInterface
                public void goCategory(String category) {
                    if (StringUtils.isEmpty(category)) {
                        return;
                    }
                    // The JSON is mapped onto TypeStyleExpandsEntity and routed with ACTIVITY as
                    // the source page and "category_list" as the extra tag.
                    TypeStyleExpandsEntity typeStyleExpandsEntity = JSON.parseObject(category, TypeStyleExpandsEntity.class);
                    if (typeStyleExpandsEntity != null) {
                        RouterUtils.router(typeStyleExpandsEntity, AddBagLogModel.PageNameConstants.ACTIVITY, "category_list");
                    }
                }

                /**
                 * 页面配置
                 * "{\"currencySymbol\":\"$\",\"barHeight\":657}"
                 *
                 * @return
                 */
                @JavascriptInterface
                public String getConfig() {
                    // barHeight is the status bar height converted from px to pt, and
                    // currencySymbol comes from LocaleUtils.
                    JSONObject jsonObject = new JSONObject();

                    //pt
                    jsonObject.put("barHeight", AdaptScreenUtils.px2Pt(BarUtils.getStatusBarHeight()));
                    jsonObject.put("currencySymbol", LocaleUtils.getCurrencyUnit());
                    return jsonObject.toJSONString();
                }

                /**
                 * js触发登录
                 */
                @JavascriptInterface
                public void jumpLogin() {
                    LoginServiceProvider.INSTANCE.auth();
                }
            });
        }
    }

    /**
     * Builds a JSON object of header name to value: the user token, time zone, terminal,
     * Client-Info, network type and country code, then userId when a user is stored, pid values
     * when they pass the age check, and the language and currency codes.
     */
    private String getLocalHeaders() {
        RequestParams requestArg = new RequestParams();
        // Client-Info is a default RequestParams serialized to JSON, then Base64-encoded.
        String clientInfo = EncodeUtils.base64Encode2String(JSONObject.toJSONString(requestArg).getBytes());

        JSONObject jsonObject = new JSONObject();

        UserInfoDao userInfoDao = AppDatabase.getInstance().getUserInfoDao();

        String token = AppStore.getToken();
        jsonObject.put("Mall-User-Token", token);
        jsonObject.put("timeZone", getCurrentTimeZone());
        jsonObject.put("loginTerminal", "Android");
        jsonObject.put("Client-Info", clientInfo);
        jsonObject.put("network", RxHttpHelper.translateNetwork(NetworkUtils.getNetworkType()));

        jsonObject.put("countryCode", AppDatabase.getInstance().getAppAreaDao().getCurrentCountryRegion().countryCode);
        //登录成功用户数据返回userid
        UserInfoData userInfoData = userInfoDao.getUserInfo();
        // userId is sent only when a logged-in user row exists.
        if (userInfoData != null) {
            jsonObject.put("userId", userInfoData.userId);
        }
        //sp取值
        String pid = SPStaticUtils.getString("p_id");
        String p_id_channel = SPStaticUtils.getString("p_id_channel");
        if (!StringUtils.isEmpty(pid)) {
            // The stored time is read from preferences using the pid value itself as the key. pid
            // and pidChannel are added only when BigDecimalUtils.compare accepts the derived
            // millis against 3600000 × 720 = 2,592,000,000 ms (720 hours).
            long millisByNow = TimeUtils.getMillisByNow(SPStaticUtils.getLong(pid), 1);
            if (BigDecimalUtils.compare(String.valueOf(millisByNow), BigDecimalUtils.mul("3600000", "720", 1))) {
                jsonObject.put("pid", pid);
                jsonObject.put("pidChannel", p_id_channel);
            }
        }

        //当前页面国家语言编码
        jsonObject.put("language", LocaleUtils.getLanguageCode());
        //货币
        jsonObject.put("useCurrencyCode", LocaleUtils.getCurrencyName());
        jsonObject.put("currency", LocaleUtils.getCurrencyUnit());

        return jsonObject.toJSONString();
    }

    /**
     * Short name with daylight saving ignored, so it stays the standard-time name all year.
     */
    private static String getCurrentTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        return tz.getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * Both clients only call super, so AgentWeb's default handling applies.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        /**
         * 标题
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    @Override
    protected void initViews() {
        container = findViewById(R.id.container);
        close = findViewById(R.id.iv_private_protocol_close);
        setCancelable(true);//可取消
        setDialogGravity(Gravity.BOTTOM);
        // Full width, with a height of 430 dp converted to pixels.
        setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(getContext(), 430));
    }

    @Override
    protected void initListeners() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // The close button, the setBack bridge and a cancel all end here. The AgentWeb instance is
        // created only in the constructor, so after dismiss this dialog does not rebuild it.
        super.dismiss();
        if (mAgentWeb != null) {
            mAgentWeb.destroy();
        }
    }
}
