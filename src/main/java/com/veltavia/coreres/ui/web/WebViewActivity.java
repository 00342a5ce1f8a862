/*
 * Shows a web page inside an AgentWeb container and lets the page call into the app through a
 * JavaScript object named "android". The navigation parameters arrive through ARouter injection.
 * initData then builds the web view, loads the URL, extends the user agent and registers the
 * bridge. Bridge calls open native screens, the share dialog, login or external apps, and they
 * give the page a JSON header set and layout config. Lifecycle callbacks are forwarded to AgentWeb
 * only when it exists. A touch outside a focused EditText hides the keyboard.
 */
package com.veltavia.coreres.ui.web;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.veltavia.coreres.router.service.CorePubResPath;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.veltavia.bagservice.BagServiceProvider;
import com.veltavia.bagservice.events.CartUpdateEvent;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.AppStore;
import com.veltavia.core.db.dao.UserInfoDao;
import com.veltavia.core.db.data.UserInfoData;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.coreres.BR;
import com.veltavia.coreres.R;
import com.veltavia.coreres.databinding.ActivityWebviewBinding;
import com.veltavia.coreres.http.base.RequestParams;
import com.veltavia.coreres.http.entitynew.ShareInfoEntity;
import com.veltavia.coreres.http.entitynew.TypeStyleExpandsEntity;
import com.veltavia.coreres.http.manger.RxHttpHelper;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.router.service.params.WebViewParams;
import com.veltavia.coreres.ui.web.vm.WebVM;
import com.veltavia.coreres.utils.BigDecimalUtils;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.utils.RouterUtils;
import com.veltavia.coreres.widgets.share.ShareEntity;
import com.veltavia.coreres.widgets.share.ShareGoodsDialog;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.GoodsDetailParams;
import com.veltavia.loginservice.LoginServiceProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.TimeZone;

/**
 * Web 页面
 */
@Route(path = CorePubResPath.PAGE_WEB_VIEW)
public class WebViewActivity extends BaseActivity<ActivityWebviewBinding, WebVM> {

    /**
     * Public so the generated injector can assign it from the intent extra. It stays null when the
     * extra is absent.
     */
    public WebViewParams mWebViewParams;

    /**
     * Stays null when the params or their URL are missing, so every use below checks it for null
     * first.
     */
    private AgentWeb mAgentWeb;
    /**
     * Holds the subscription of the most recent share request. Each share replaces it, and
     * onDestroy disposes it.
     */
    private Disposable mDisposable;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_webview;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Runs the generated injector, which fills mWebViewParams. initData reads that field.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        KeyboardUtils.fixAndroidBug5497(this);
        KeyboardUtils.fixSoftInputLeaks(this);
        // Hands the params to the view model before the null check, so getConfig later reads the
        // same object, or null.
        viewModel.mWebViewParams.set(mWebViewParams);
        if (mWebViewParams == null){
            return;
        }
        if (!StringUtils.isEmpty(mWebViewParams.title)){
            // A title passed in the params is shown at once. Pages can replace it later through
            // onReceivedTitle or titleChanged.
            setTitle(mWebViewParams.title);
        }
        if (TextUtils.isEmpty(mWebViewParams.url)) {
            // With no URL, no web view is built and mAgentWeb stays null. The screen then shows
            // only the title.
            return;
        }

        // A BridgeWebView is created in the binding's container at MATCH_PARENT size (-1, -1).
        // STRICT_CHECK security is set, opening other apps is disallowed, unknown schemes are
        // intercepted, and then the URL is loaded.
        mAgentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(binding.container, new FrameLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                .useDefaultIndicator()//使用默认进度条
                .setWebChromeClient(getWebChromeClient())
                .setWebViewClient(getWebViewClient())
                .setWebView(getWebView())
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)//严格模式
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//不允许打开其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()//创建AgentWeb
                .ready()//设置 WebSettings
                .go(mWebViewParams.url);
        WebSettings settings = mAgentWeb.getAgentWebSettings().getWebSettings();
        String oldAgent = settings.getUserAgentString();
        // Keeps the default user agent and appends a space and a fixed suffix after it.
        settings.setUserAgentString(oldAgent + " android_yfn");

        // Must come after AgentWeb exists, because the bridge is attached to its JS interface
        // holder.
        registerWebFunction();
    }


    private WebViewClient getWebViewClient() {
        return new WebViewClient();
    }

    protected WebView getWebView() {
        // Subclasses can override this to supply a different WebView; AgentWeb hosts whatever is
        // returned here.
        return new BridgeWebView(this);
    }

    protected WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each title the page reports replaces the one set from the params.
                setTitle(title);
            }
        };
    }

    //注册h5提供方法
    private void registerWebFunction() {
        if (mAgentWeb == null) {
            return;
        }
        //提供android对象给h5调用
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new Object() {

            @JavascriptInterface
            public String getHeaders() {
                // Pages of other sites get none of the shopper's headers.
                return PubUtils.isH5HostPage(mAgentWeb.getWebView()) ? getLocalHeaders() : "{}";
            }

            /**
             * webviewBack
             */
            @JavascriptInterface
            public void setBack() {
                // The page closes the whole activity, not just one history entry.
                finish();
            }

            /**
             * 页面分享
             */
            @JavascriptInterface
            public void setShare(String share) {
                if (!StringUtils.isEmpty(share)) {
                    // The raw JSON string is passed through; goShare parses it off the main
                    // thread.
                    goShare(share);
                }
            }

            /**
             * 跳转购物车
             */
            @JavascriptInterface
            public void setBag() {
                BagServiceProvider.INSTANCE.startBagActivity();
            }

            @JavascriptInterface
            public void setAddBag() {
                // Only posts a CartUpdateEvent on the RxBus so listeners refresh the bag. Nothing
                // is added to the cart here.
                RxBus.getDefault().post(new CartUpdateEvent());
            }

            @JavascriptInterface
            public void setGoProduct(String detailBody) {
                if (!StringUtils.isEmpty(detailBody)) {
                    // Expects JSON such as {"spuId":"123"}. An empty or missing spuId means
                    // nothing is opened.
                    String spuId = JSON.parseObject(detailBody).getString("spuId");
                    if (!StringUtils.isEmpty(spuId)) {
                        GoodsDetailParams params = new GoodsDetailParams();
                        params.id = spuId;
                        // Records the web activity page as the source screen for the product
                        // detail.
                        params.lastPageName = AddBagLogModel.PageNameConstants.ACTIVITY;
                        GoodsDetailServiceProvider.INSTANCE.startGoodsDetail(params);
                    }
                }
            }

            @JavascriptInterface
            public void goCategory(String cpath) {
                if (!StringUtils.isEmpty(cpath)) {
                    // The JSON is mapped onto TypeStyleExpandsEntity, which RouterUtils uses to
                    // pick the destination screen. The source page is recorded as ACTIVITY with
                    // the tag "category_list".
                    TypeStyleExpandsEntity typeStyleExpands = JSON.parseObject(cpath, TypeStyleExpandsEntity.class);
                    if (typeStyleExpands != null) {
                        RouterUtils.router(typeStyleExpands, AddBagLogModel.PageNameConstants.ACTIVITY, "category_list");
                    }
                }
            }

            @JavascriptInterface
            public String getConfig() {
                JSONObject jsonObject = new JSONObject();
                // The status bar height is converted from pixels to AdaptScreenUtils points so the
                // page can pad its top. lastPage falls back to "" when no params were injected.
                jsonObject.put("barHeight", AdaptScreenUtils.px2Pt(BarUtils.getStatusBarHeight()));
                WebViewParams webViewParams = viewModel.mWebViewParams.get();
                jsonObject.put("lastPage", webViewParams != null ? webViewParams.lastPageName : "");
                jsonObject.put("currencySymbol", LocaleUtils.getCurrencyUnit());
                return jsonObject.toJSONString();
            }

            @JavascriptInterface
            public void goThreeApp(String threeUrl) {
                if (!StringUtils.isEmpty(threeUrl)) {
                    // Expects JSON such as {"url":"scheme:..."}. The URL becomes an ACTION_VIEW
                    // intent.
                    String url = JSON.parseObject(threeUrl).getString("url");
                    if (!StringUtils.isEmpty(url)) {
                        Intent action = new Intent();
                        action.setAction(Intent.ACTION_VIEW);
                        action.setData(Uri.parse(url));
                        // The intent is started only if some installed activity can handle it.
                        // Otherwise the call does nothing instead of throwing
                        // ActivityNotFoundException.
                        if (action.resolveActivity(getPackageManager()) != null) {
                            ActivityUtils.getTopActivity().startActivity(action);
                        }
                    }
                }
            }

            @JavascriptInterface
            public void jumpLogin() {
                LoginServiceProvider.INSTANCE.auth();
            }

            /**
             * 修改页面名称
             * @param title 形如 {"title":"标题"}
             */
            @JavascriptInterface
            public void titleChanged(String title) {
                if (!StringUtils.isEmpty(title)) {
                    JSONObject titleContext = JSONObject.parseObject(title);
                    String name = titleContext.getString("title");
                    // setTitle touches views, so it is posted to the UI thread from the bridge
                    // thread.
                    runOnUiThread(() -> setTitle(name));
                }
            }


        });
    }

    private void goShare(final String share) {
        // The JSON is parsed on an io thread, and the dialog is built on the main thread. The
        // Observable emits once and never completes.
        Observable.create(new ObservableOnSubscribe<ShareInfoEntity>() {
            @Override
            public void subscribe(ObservableEmitter<ShareInfoEntity> emitter) throws Throwable {
                ShareInfoEntity shareInfo = JSONObject.parseObject(share, ShareInfoEntity.class);
                if (emitter != null) {
                    emitter.onNext(shareInfo);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShareInfoEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Saves the handle so onDestroy can dispose a share that is still pending.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(ShareInfoEntity shareInfoEntity) {
                        // A share without a url shows no dialog.
                        if (StringUtils.isEmpty(shareInfoEntity.url)) {
                            return;
                        }
                        ShareGoodsDialog shareDialog = new ShareGoodsDialog(WebViewActivity.this);
                        String url;
                        // The ref parameter is appended with the right separator. "/p?a=1" becomes
                        // "/p?a=1&ref=android", and "/p" becomes "/p?ref=android". Because a query
                        // string now always exists, the uid below can always use "&".
                        if (shareInfoEntity.url.contains("?")) {
                            url = shareInfoEntity.url + "&ref=android";
                        } else {
                            url = shareInfoEntity.url + "?ref=android";
                        }
                        // The logged-in user id, if any, is added as uid.
                        UserInfoData userInfo = AppDatabase.getInstance().getUserInfoDao().getUserInfo();
                        String userID = userInfo != null ? userInfo.userId : "";
                        if (!StringUtils.isEmpty(userID)) {
                            url += "&uid=" + userID;
                        }
                        ShareEntity shareData = new ShareEntity();
                        shareData.description = shareInfoEntity.description;
                        shareData.url = url;
                        shareData.imageNetUrl = shareInfoEntity.image;
                        // The same image value fills both the network URL and the local path
                        // fields of the share data.
                        shareData.imageLocalPath = shareInfoEntity.image;
                        shareData.title = shareInfoEntity.title;
                        shareDialog.setUMShareData(shareData);
                        shareDialog.show();
                    }

                    // Parse failures end here silently, and no dialog is shown.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * 将请求头信息封装成JSON字符串传给h5，Client-Info为base64编码
     */
    private String getLocalHeaders() {
        //构建请求头信息
        RequestParams requestParams = new RequestParams();
        // RequestParams is serialized to JSON and then base64-encoded into Client-Info. For
        // example, the bytes of {"a":1} become eyJhIjoxfQ==.
        String jsonCilentString = JSONObject.toJSONString(requestParams);
        String base64String = EncodeUtils.base64Encode2String(jsonCilentString.getBytes());
        JSONObject headers = new JSONObject();
        UserInfoDao userInfoDao = AppDatabase.getInstance().getUserInfoDao();
        headers.put("Mall-User-Token", AppStore.getToken());
        headers.put("timeZone", getCurrentTimeZone());
        headers.put("loginTerminal", "Android");
        headers.put("Client-Info", base64String);
        headers.put("network", RxHttpHelper.translateNetwork(NetworkUtils.getNetworkType()));
        // countryCode is read from the current country region stored in the app database.
        headers.put("countryCode", AppDatabase.getInstance().getAppAreaDao().getCurrentCountryRegion().countryCode);
        UserInfoData userInfo = userInfoDao.getUserInfo();
        if (userInfo != null) {
            // userId is sent only when a user record exists. Mall-User-Token is always sent,
            // whatever AppStore returns.
            headers.put("userId", userInfo.userId);
        }

        //获取pid和渠道，加入请求头
        String pid = SPStaticUtils.getString("p_id");
        String pidChannel = SPStaticUtils.getString("p_id_channel");

        if (!StringUtils.isEmpty(pid)) {
            // The value stored under the pid string itself is used as that pid's time.
            long pidTime = SPStaticUtils.getLong(pid);
            //pidTime 到现在是否有效，如果无效就不传
            long sub = TimeUtils.getMillisByNow(pidTime, TimeConstants.MSEC);
            // pid and pidChannel are added only when BigDecimalUtils.compare returns true for the
            // time value against 3600000 × 720, which is 2,592,000,000 ms, or 720 hours.
            if (BigDecimalUtils.compare(String.valueOf(sub), BigDecimalUtils.mul("3600000", "720", 1))) {
                headers.put("pid", pid);
                headers.put("pidChannel", pidChannel);
            }
        }

        headers.put("language", LocaleUtils.getLanguageCode());
        headers.put("useCurrencyCode", LocaleUtils.getCurrencyName());
        headers.put("currency", LocaleUtils.getCurrencyUnit());

        // The result is a flat JSON object of strings. getHeaders returns it to the page as is.
        return headers.toJSONString();
    }

    /**
     * 获取本地时区
     */
    private static String getCurrentTimeZone() {
        // Gives the short standard-time name of the device zone. For example, America/Los_Angeles
        // yields "PST" even during daylight time, because the first argument is false.
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    @Override
    protected void onResume() {
        if (mAgentWeb != null) {
            // The web view is resumed before the activity's own onResume runs.
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // super runs first here, and then AgentWeb's view is destroyed. Without the dispose step,
        // a pending share could still open a dialog on this finished activity.
        super.onDestroy();
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        if (mDisposable != null) {
            if (!mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
            mDisposable = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //优先交给网页处理按键（如返回上一页）
        if (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The check is made only on ACTION_DOWN, so a drag or release does not re-trigger it. The
        // event always continues to normal dispatch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideKeyboard(view, event)) {
                KeyboardUtils.hideSoftInput(this);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // The result is true only when the focused view is an EditText and the touch falls outside
        // its on-screen box. A null or non-EditText focus gives false. For example, with left 100,
        // top 200, width 300 and height 50, the box is x 100–400 and y 200–250, so a touch at (50,
        // 220) hides the keyboard. The bounds are strict, so a touch exactly on an edge also
        // counts as outside.
        if ((v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getRawX() > left && event.getRawX() < right && event.getRawY() > top && event.getRawY() < bottom);
        }
        return false;
    }
}
