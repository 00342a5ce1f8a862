/*
 * Shows a payment web page inside an AgentWeb view and reacts both to its navigation and to calls
 * from its script. Subclasses supply the url, the order id and the tests for success and cancel
 * urls. Each page start and each page finish runs these tests and calls sendEvent when either one
 * matches. The page's script reaches the app through a JavaScript object named "android", which
 * returns headers and a config object, opens app screens, updates the bag and shares. Back presses
 * ask the view model for the order again, and the countdown in its answer decides whether a cancel
 * dialog shows or the activity finishes.
 */
package com.veltavia.pay.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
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
import com.veltavia.core.base.BaseActivity;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.AppStore;
import com.veltavia.core.db.dao.UserInfoDao;
import com.veltavia.core.db.data.UserInfoData;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.core.widgets.dialog.GlobalDialog;
import com.veltavia.coreres.analytics.AnalyticsUtils;
import com.veltavia.coreres.http.base.RequestParams;
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity;
import com.veltavia.coreres.http.entitynew.ShareInfoEntity;
import com.veltavia.coreres.http.entitynew.TypeStyleExpandsEntity;
import com.veltavia.coreres.http.manger.RxHttpHelper;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.utils.BigDecimalUtils;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.utils.RouterUtils;
import com.veltavia.coreres.widgets.share.ShareEntity;
import com.veltavia.coreres.widgets.share.ShareGoodsDialog;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.GoodsDetailParams;
import com.veltavia.mainservice.events.ChangeNavEvent;
import com.veltavia.pay.BR;
import com.veltavia.pay.R;
import com.veltavia.pay.base.vm.BaseWebPayVM;
import com.veltavia.pay.databinding.ActivityBaseWebPayBinding;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.TimeZone;

/**
 * @descrption:用于加载网页支付
 */

public abstract class BaseWebPayActivity<V extends ActivityBaseWebPayBinding, VM extends BaseWebPayVM> extends BaseActivity<V, VM> {
    /**
     * Null until initWebView runs from initData; the lifecycle and key handlers check for null, so
     * before that they do nothing.
     */
    private AgentWeb mAgentWeb;
    /**
     * Holds the subscription from the latest goShare so that onDestroy can dispose it.
     */
    private Disposable mDisposable;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_base_web_pay;
    }

    @Override
    public int initVariableId() {
        // The view model is bound to the layout variable named viewModel.
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        initWebView();
    }

    private void initWebView() {
        // A fixed title from a subclass takes priority; when it is empty, onReceivedTitle in
        // getWebChromeClient shows the page's own title instead.
        if (!StringUtils.isEmpty(getWebTitle())) {
            setTitle(getWebTitle());
        }
        // The web view fills R.id.container, opening other apps is disallowed and unknown schemes
        // are intercepted. getUrl is loaded right away, so a subclass must be able to answer it by
        // initData time. A subclass that overrides getWebViewClient without the base client loses
        // the pay result checks.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(findViewById(R.id.container), new FrameLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebViewClient(getWebViewClient())
                .setWebChromeClient(getWebChromeClient())
                .setWebLayout(new WebLayout(this))
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(getUrl());

        // Appends " android_yfn" to the existing user agent string instead of replacing it.
        WebSettings webSettings = mAgentWeb.getAgentWebSettings().getWebSettings();
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " android_yfn");

        // Runs after mAgentWeb has been assigned, so the null check inside passes here.
        registerWebFunction();
    }

    private void registerWebFunction() {
        if (mAgentWeb != null) {
            // Page script calls these methods as android.methodName(...). Android invokes
            // @JavascriptInterface methods on a background thread of the WebView, not the main
            // thread.
            mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new Object() {
                /**
                 * 获取header
                 *
                 */
                @JavascriptInterface
                public String getHeaders() {
                    // Pages of other sites get none of the shopper's headers.
                    return PubUtils.isH5HostPage(mAgentWeb.getWebView()) ? getLocalHeaders() : "{}";
                }

                /**
                 * 结算成功返回
                 *
                 */
                @JavascriptInterface
                public void setBack() {
                    // The default clickBack only finishes; subclasses may override it.
                    clickBack();
                }

                /**
                 * go home
                 *
                 */
                @JavascriptInterface
                public void goHome() {
                    // Posts a switch to tab 0 and then finishes the activities above the main
                    // activity, which is looked up by class name at run time; if that class is
                    // missing, only the stack trace is printed.
                    ChangeNavEvent tabEvent = new ChangeNavEvent();
                    tabEvent.position = 0;
                    RxBus.getDefault().post(tabEvent);
                    try {
                        ActivityUtils.finishToActivity((Class) Class.forName("com.veltavia.main.launch.MainActivity"), false);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                /**
                 * 去订单详情
                 *
                 * @param id(String)
                 */
                @JavascriptInterface
                public void goOrderDetail(String id) {
                    viewDetail();
                }

                /**
                 * h5分享
                 */
                @JavascriptInterface
                public void setShare(String shareInfoJson) {
                    // Null or empty JSON is ignored here, so goShare always gets a non-empty
                    // string.
                    if (!StringUtils.isEmpty(shareInfoJson)) {
                        goShare(shareInfoJson);
                    }
                }

                /**
                 * 跳转购物袋
                 */
                @JavascriptInterface
                public void setBag() {
                    BagServiceProvider.INSTANCE.startBagActivity();
                }

                /**
                 * 更新购物袋数据
                 */
                @JavascriptInterface
                public void setAddBag() {
                    // Only posts an empty CartUpdateEvent on RxBus; no bag data goes with it.
                    RxBus.getDefault().post(new CartUpdateEvent());
                }

                /**
                 * 去商品详情
                 *
                 * @param data(String)
                 */
                @JavascriptInterface
                public void setGoProduct(String data) {
                    if (StringUtils.isEmpty(data)) {
                        return;
                    }
                    // Expects an object such as {"spuId":"123"}, which opens goods detail 123 with
                    // ACTIVITY as the last page; a missing or empty spuId does nothing.
                    JSONObject jsonObject = JSON.parseObject(data);
                    String spuId = jsonObject.getString("spuId");
                    if(!StringUtils.isEmpty(spuId)){
                        GoodsDetailParams params = new GoodsDetailParams();
                        params.id = spuId;
                        params.lastPageName = AddBagLogModel.PageNameConstants.ACTIVITY;
                        GoodsDetailServiceProvider.INSTANCE.startGoodsDetail(params);
                    }
                }

                /**
                 * 跳转分类
                 * @param data
                 */
                @JavascriptInterface
                public void goCategory(String data) {
                    if (StringUtils.isEmpty(data)) {
                        return;
                    }
                    // The JSON is mapped onto TypeStyleExpandsEntity and routed with
                    // "category_list" as the source; a null parse result returns early.
                    TypeStyleExpandsEntity typeStyleExpandsEntity = JSON.parseObject(data, TypeStyleExpandsEntity.class);
                    if (typeStyleExpandsEntity == null) return;
                    RouterUtils.router(typeStyleExpandsEntity,
                            AddBagLogModel.PageNameConstants.ACTIVITY,
                            "category_list");
                }

                /**
                 * 在h5中获取配置
                 *
                 */
                @JavascriptInterface
                public String getConfig() {
                    // barHeight is the status bar height converted from px to pt, and currency and
                    // currencySymbol both carry getCurrencyUnit. addConfig runs last, so a
                    // subclass can add keys or overwrite these ones.
                    JSONObject result = new JSONObject();
                    result.put("barHeight", AdaptScreenUtils.px2Pt(BarUtils.getStatusBarHeight()));
                    result.put("lastPage", getLastPageName());
                    result.put("id", getOrderId());
                    result.put("currency", LocaleUtils.getCurrencyUnit());
                    result.put("currencySymbol", LocaleUtils.getCurrencyUnit());
                    addConfig(result);
                    return result.toJSONString();
                }
            });
        }
    }

    /**
     * Empty by default, so lastPage in getConfig is "" unless a subclass overrides this.
     */
    protected String getLastPageName() {
        return "";
    }

    /**
     * 点击了返回键
     */
    protected void clickBack() {
        finish();
    }

    /**
     * 分享
     *
     * @param shareInfoJson
     */
    private void goShare(String shareInfoJson) {

        // The JSON is parsed on the io scheduler and the dialog is built on the main thread, since
        // observeOn moves onNext there.
        Observable.create(new ObservableOnSubscribe<ShareInfoEntity>() {
            @Override
            public void subscribe(ObservableEmitter<ShareInfoEntity> emitter) throws Throwable {
                ShareInfoEntity shareInfoEntity = JSONObject.parseObject(shareInfoJson, ShareInfoEntity.class);
                if (emitter != null) {
                    emitter.onNext(shareInfoEntity);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShareInfoEntity>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Saved so that onDestroy can dispose it if the activity closes while the
                        // parse is still running.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(ShareInfoEntity shareInfoEntity) {
                        ShareGoodsDialog shareGoodsDialog = new ShareGoodsDialog(BaseWebPayActivity.this);
                        String imageUrl = shareInfoEntity.image;
                        String shareUrl = "";
                        String link = shareInfoEntity.url;
                        // A share without a url shows no dialog at all.
                        if (StringUtils.isEmpty(link)) {
                            return;
                        }
                        // ref=android is joined with "&" when the link already has a query, and
                        // with "?" otherwise. For example, "page?a=1" becomes
                        // "page?a=1&ref=android", and with user id 42 it then becomes
                        // "page?a=1&ref=android&uid=42".
                        if (link.contains("?")) {
                            shareUrl = link + "&ref=android";
                        } else {
                            shareUrl = link + "?" + "ref=android";
                        }
                        String userId = "";
                        // The user id comes from the local user table; with no row or an empty id,
                        // uid is left off the url.
                        UserInfoData userInfoData = AppDatabase.getInstance().getUserInfoDao().getUserInfo();
                        if (userInfoData != null) {
                            userId = userInfoData.userId;
                        }
                        if (!StringUtils.isEmpty(userId)) {
                            shareUrl = shareUrl + "&uid=" + userId;
                        }
                        ShareEntity shareEntity = new ShareEntity();
                        shareEntity.description = shareInfoEntity.description;
                        shareEntity.url = shareUrl;
                        shareEntity.imageNetUrl = imageUrl;
                        // The one image url serves as both the network image and the local path.
                        shareEntity.imageLocalPath = imageUrl;
                        shareEntity.title = shareInfoEntity.title;
                        shareGoodsDialog.setUMShareData(shareEntity);
                        shareGoodsDialog.show();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the JSON that getHeaders hands to pages. It holds the user token, time zone,
     * terminal, network type, country code, language, currency code, the user id when known, and
     * pid fields when their condition holds. Client-Info is the base64 of a freshly built
     * RequestParams serialized to JSON.
     */
    private String getLocalHeaders() {
        String clientInfo = EncodeUtils.base64Encode2String(JSONObject.toJSONString(new RequestParams()).getBytes());

        JSONObject jsonObject = new JSONObject();
        AppDatabase database = AppDatabase.getInstance();
        UserInfoDao userInfoDao = database.getUserInfoDao();

        jsonObject.put("Mall-User-Token", AppStore.getToken());
        jsonObject.put("timeZone", getCurrentTimeZone());
        jsonObject.put("loginTerminal", "Android");
        jsonObject.put("Client-Info", clientInfo);
        jsonObject.put("network", RxHttpHelper.translateNetwork(NetworkUtils.getNetworkType()));
        jsonObject.put("countryCode", AppDatabase.getInstance().getAppAreaDao().getCurrentCountryRegion().countryCode);
        UserInfoData userInfo = userInfoDao.getUserInfo();
        if (userInfo != null) {
            jsonObject.put("userId", userInfo.userId);
        }
        // The time checked for pid is read as a long stored under the pid value itself as its key.
        String pid = SPStaticUtils.getString("p_id");
        String pidChannel = SPStaticUtils.getString("p_id_channel");
        // The threshold is the string product 3600000 × 720 = 2592000000 ms, which is 720 hours.
        // pid and pidChannel are added only when pid is non-empty and BigDecimalUtils.compare
        // returns true for the time from that stored value to now against this threshold.
        if (!StringUtils.isEmpty(pid) && BigDecimalUtils.compare(String.valueOf(TimeUtils.getMillisByNow(SPStaticUtils.getLong(pid), 1)), (BigDecimalUtils.mul("3600000", "720", 1)))) {
            jsonObject.put("pid", pid);
            jsonObject.put("pidChannel", pidChannel);
        }
        jsonObject.put("language", LocaleUtils.getLanguageCode());
        jsonObject.put("useCurrencyCode", LocaleUtils.getCurrencyName());
        String jsonStr = jsonObject.toJSONString();
        return jsonStr;
    }

    /**
     * Standard-time short name of the device's default zone, such as "PST" or a GMT offset, with
     * daylight time ignored.
     */
    private static String getCurrentTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        return tz.getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * Read once in initWebView to load the first page.
     */
    public abstract String getUrl();

    public String getWebTitle() {
        return "";
    }

    /**
     * This test and isPayCancel run on both page start and page finish, so one matching url can
     * call sendEvent twice.
     */
    public abstract boolean isPaySuccess(WebView view, final String url);

    public abstract boolean isPayCancel(WebView view, String url);

    /**
     * Called at the end of getConfig with the object that will be returned to the page.
     */
    public void addConfig(JSONObject result) {
    }

    public WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title is used only when getWebTitle gives nothing.
                if (StringUtils.isEmpty(getWebTitle())) {
                    setTitle(title);
                }
            }
        };
    }

    public WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                verifyPayResult(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                verifyPayResult(view, url);
            }
        };
    }

    private void verifyPayResult(WebView view, String url) {
        // Cancel is tested first, so isPaySuccess is not called for a url that already matches
        // cancel.
        if (isPayCancel(view, url) || isPaySuccess(view, url)) {
            sendEvent();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Receives the answer to refreshOrderDetail from onClickBack. A countDown above 0, such as
        // 900, opens the cancel dialog counting from 900, while 0 or less finishes the activity.
        viewModel.mUc.mResponseOrderDetailEvent.observe(this, new androidx.lifecycle.Observer<ResponseOrderInfoEntity>() {
            @Override
            public void onChanged(ResponseOrderInfoEntity responseOrderInfoEntity) {
                if (responseOrderInfoEntity.countDown > 0) {
                    showPayCancelDialog(responseOrderInfoEntity.countDown);
                } else {
                    finish();
                }
            }
        });
    }

    private void showPayCancelDialog(long countDown) {
        // The left button stops the countdown and calls sendEvent; the other buttons add nothing
        // here.
        PayCancelDialog payCancelDialog = new PayCancelDialog(BaseWebPayActivity.this);
        payCancelDialog.setGlobalInterface(new GlobalDialog.IGlobalInterface() {
            @Override
            public void onClickLeftBtn() {
                payCancelDialog.clearCountDown();
                sendEvent();
            }

            @Override
            public void onClickRightBtn() {
            }

            @Override
            public void onClickBtn() {

            }
        });
        payCancelDialog.setCountDown(countDown);
        payCancelDialog.show();
    }

    /**
     * 查看详情
     */
    protected void viewDetail() {

    }

    /**
     * Used both as the id in getConfig and for refreshOrderDetail on back.
     */
    public abstract String getOrderId();

    /**
     * Called when a url matches a pay result test and from the cancel dialog's left button.
     */
    public abstract void sendEvent();

    @Override
    protected void onResume() {
        //paypal 统计
        AnalyticsUtils.clickOrderConfirmationPaypal();
        // The web view is resumed before super.onResume, and onPause below pauses it before
        // super.onPause.
        if (mAgentWeb != null) {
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
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        // Disposes the share subscription if it is still active and clears the field.
        if (mDisposable != null) {
            if (!mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
            mDisposable = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When AgentWeb consumes the key, the activity's own key handling is skipped.
        if (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // A system back takes the same path as the back control, so it never finishes the activity
        // directly.
        onClickBack(null);
    }

    @Override
    public void onClickBack(View view) {
        // The order is read again: the cancel dialog counts down the time it may still be paid in
        // (an order that can no longer be paid just leaves).
        viewModel.refreshOrderDetail(getOrderId());
    }

    /** The leave-or-continue question without the time left (back asks with it, above). */
    private void showContinueToPayDialog() {
        GlobalDialog globalDialog = new GlobalDialog(this);
        globalDialog.getTitle().setVisibility(View.GONE);
        globalDialog.setDoubleBtnMode();
        globalDialog.getContent().setGravity(Gravity.CENTER);
        globalDialog.setContent(StringUtils.getString(R.string.str_continue_to_pay_content));
        globalDialog.setButtonLeft(StringUtils.getString(R.string.str_global_dialog_cancel));
        globalDialog.setButtonRight(StringUtils.getString(R.string.str_continue_to_pay));
        globalDialog.setGlobalInterface(new GlobalDialog.IGlobalInterface() {
            @Override
            public void onClickLeftBtn() {
                sendEvent();
            }

            @Override
            public void onClickRightBtn() {
                globalDialog.dismiss();
            }

            @Override
            public void onClickBtn() {

            }
        });
        globalDialog.show();
    }
}
