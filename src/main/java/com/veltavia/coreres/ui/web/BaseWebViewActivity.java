/*
 * Hosts a web page in an AgentWeb-backed activity and links it to native features. initData builds
 * the web view inside the subclass's container, loads getUrl(), tags the user agent and registers
 * a JavaScript object. Through that object the page can read headers and config, close the screen,
 * open the bag, login, product or category screens, change the title or start a share. Sharing
 * parses the page's JSON off the main thread and shows a dialog with a tagged URL. Resume, pause,
 * destroy and key events are forwarded to AgentWeb, and a touch outside a focused text field hides
 * the keyboard.
 */
package com.veltavia.coreres.ui.web;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.AppStore;
import com.veltavia.core.db.dao.UserInfoDao;
import com.veltavia.core.db.data.UserInfoData;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.coreres.http.base.RequestParams;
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
import com.veltavia.loginservice.LoginServiceProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.TimeZone;

public abstract class BaseWebViewActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseActivity<V, VM> {
    /**
     * Set in initData and null before then, so the lifecycle and key handlers check it before
     * using it.
     */
    private AgentWeb mAgentWeb;

    /**
     * Holds only the latest share subscription: each goShare call replaces it, and onDestroy
     * disposes whatever is held at that point.
     */
    private Disposable mDisposable;

    protected WebViewClient getWebViewClient() {
        return new WebViewClient();
    }

    protected WebChromeClient getWebChromeClient()
    {
        // A title reported by the loaded document is shown only when the subclass supplies no
        // fixed title through getTitleName.
        return new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (StringUtils.isEmpty(getTitleName())) {
                    setTitle(title);
                }
            }
        };
    }

    protected abstract String getUrl();

    protected abstract ViewGroup getContainer();

    @Override
    public void initData() {
        super.initData();
        KeyboardUtils.fixAndroidBug5497(this);
        KeyboardUtils.fixSoftInputLeaks(this);
        // The web view fills the container. STRICT_CHECK, DISALLOW and interceptUnkownUrl are
        // AgentWeb options that limit how other pages and unknown URLs are opened. go(getUrl())
        // starts loading at once, so getUrl must already return a usable value here.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(getContainer(),
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebChromeClient(getWebChromeClient())
                .setWebViewClient(getWebViewClient())
                .setWebView(getWebView())
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(getUrl());
        WebSettings webSettings = mAgentWeb.getAgentWebSettings().getWebSettings();
        String ua = webSettings.getUserAgentString();
        // Appends " android_yfn" to the existing agent string, so an agent "X" becomes "X
        // android_yfn" and pages can detect this client by that token.
        webSettings.setUserAgentString(ua + " android_yfn");
        // Must come after mAgentWeb is assigned, because registration is skipped while it is null
        // and the bridge methods read it.
        registerWebFunction();
    }

    private void registerWebFunction() {
        if (mAgentWeb != null) {
            // Page scripts see these methods as window.android; the WebView calls them on its own
            // bridge thread, not the UI thread.
            mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new Object(){
                @JavascriptInterface
                public String getHeaders() {
                    // Pages of other sites get none of the shopper's headers.
                    return PubUtils.isH5HostPage(mAgentWeb.getWebView()) ? getLocalHeaders() : "{}";
                }

                @JavascriptInterface
                public void setBack() {
                    finish();
                }

                @JavascriptInterface
                public void setShare(final String shareInfo) {
                    if (!StringUtils.isEmpty(shareInfo)) {
                        // Empty strings are ignored; parsing and showing the dialog are left to
                        // goShare.
                        goShare(shareInfo);
                    }
                }

                @JavascriptInterface
                public void setBag() {
                    BagServiceProvider.INSTANCE.startBagActivity();
                }

                @JavascriptInterface
                public void setAddBag() {
                    // Posts a CartUpdateEvent on the default RxBus for any subscribers; the event
                    // carries no data.
                    RxBus.getDefault().post(new CartUpdateEvent());
                }

                @JavascriptInterface
                public void setGoProduct(String paramsString) {
                    if (!StringUtils.isEmpty(paramsString)) {
                        // Expects a JSON object with a string spuId: {"spuId":"123"} opens goods
                        // detail 123 with ACTIVITY as the previous page, and a missing or empty
                        // spuId does nothing.
                        JSONObject object = JSON.parseObject(paramsString);
                        String spuId = object.getString("spuId");
                        if (!StringUtils.isEmpty(spuId)) {
                            GoodsDetailParams params = new GoodsDetailParams();
                            params.id = spuId;
                            params.lastPageName = AddBagLogModel.PageNameConstants.ACTIVITY;
                            GoodsDetailServiceProvider.INSTANCE.startGoodsDetail(params);
                        }
                    }
                }

                @JavascriptInterface
                public void goCategory(String paramsString) {
                    if (!StringUtils.isEmpty(paramsString)) {
                        // The whole payload is mapped onto TypeStyleExpandsEntity, and RouterUtils
                        // picks the target, tagged with ACTIVITY and "category_list".
                        TypeStyleExpandsEntity expandsEntity = JSON.parseObject(paramsString, TypeStyleExpandsEntity.class);
                        if (expandsEntity != null) {
                            RouterUtils.router(expandsEntity, AddBagLogModel.PageNameConstants.ACTIVITY, "category_list");
                        }
                    }
                }

                @JavascriptInterface
                public String getConfig() {
                    JSONObject object = new JSONObject();
                    // The status bar height is converted from pixels to the app's pt unit before
                    // it goes into the returned JSON.
                    object.put("barHeight", AdaptScreenUtils.px2Pt(BarUtils.getStatusBarHeight()));
                    object.put("lastPage", getLastPageName());
                    object.put("currencySymbol", LocaleUtils.getCurrencyUnit());
                    return object.toJSONString();
                }

                @JavascriptInterface
                public void jumpLogin() {
                    LoginServiceProvider.INSTANCE.auth();
                }

                @JavascriptInterface
                public void titleChanged(String params) {
                    if (!StringUtils.isEmpty(params)) {
                        String title = JSONObject.parseObject(params).getString("title");
                        // The title is parsed on the bridge thread; setTitle is posted with
                        // runOnUiThread because views must be changed on the UI thread.
                        runOnUiThread(() -> setTitle(title));
                    }
                }
            });
        }
    }

    private void goShare(String shareInfo) {
        // Parsing runs on the io scheduler and the result comes back on the main thread, where the
        // dialog is built. A parse exception goes to onError, which does nothing, so no dialog
        // appears.
        Observable.create(new ObservableOnSubscribe<ShareInfoEntity>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<ShareInfoEntity> emitter) throws Throwable {
                ShareInfoEntity entity = JSONObject.parseObject(shareInfo, ShareInfoEntity.class);
                if (emitter != null) {
                    emitter.onNext(entity);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShareInfoEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull ShareInfoEntity shareInfoEntity) {
                        // A share without a url shows nothing.
                        if (StringUtils.isEmpty(shareInfoEntity.url)) {
                            return;
                        }
                        ShareGoodsDialog dialog = new ShareGoodsDialog(BaseWebViewActivity.this);
                        String url = shareInfoEntity.url;
                        // "/p" becomes "/p?ref=android" and "/p?a=1" becomes "/p?a=1&ref=android".
                        // Since ref is added before the uid, the uid can always be joined with
                        // "&", giving "/p?ref=android&uid=42" for user 42.
                        if (url.contains("?")) {
                            url = url + "&ref=" + "android";
                        } else {
                            url = url + "?ref=" + "android";
                        }
                        // With no stored user or an empty userId, the uid parameter is left out.
                        UserInfoData userInfoData = AppDatabase.getInstance().getUserInfoDao().getUserInfo();
                        String uid = userInfoData != null ? userInfoData.userId : "";
                        if (!StringUtils.isEmpty(uid)) {
                            url = url + "&" + "uid" + "=" + uid;
                        }
                        ShareEntity data = new ShareEntity();
                        data.description = shareInfoEntity.description;
                        data.url = url;
                        data.imageNetUrl = shareInfoEntity.image;
                        // The same image value fills both the network and the local path fields.
                        data.imageLocalPath = shareInfoEntity.image;
                        data.title = shareInfoEntity.title;
                        dialog.setUMShareData(data);
                        dialog.show();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    @Override
    protected void onResume() {
        // Forwards resume and pause to the web view; the null check covers a call that arrives
        // before initData has created mAgentWeb.
        if (mAgentWeb!=null){
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mAgentWeb!=null){
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // After the web view is destroyed, the share subscription is disposed and cleared, so a
        // pending parse no longer reaches onNext to show a dialog on a finished activity.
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
        // AgentWeb gets the key first, and the default activity handling runs only when AgentWeb
        // does not consume it; for the back key, this lets the page step back in its history
        // before the activity closes.
        if (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Supplies the lastPage value that getConfig returns to pages.
     */
    protected abstract String getLastPageName();

    /**
     * Builds the request headers handed to pages as one JSON string: token, time zone, terminal,
     * client info, network, country, optional userId and pid fields, language and currency.
     */
    private String getLocalHeaders() {
        // Client-Info is the Base64 of the JSON form of a fresh RequestParams.
        String clientInfo = EncodeUtils.base64Encode2String(JSONObject.toJSONString(new RequestParams()).getBytes());
        JSONObject object = new JSONObject();
        UserInfoDao dao = AppDatabase.getInstance().getUserInfoDao();
        object.put("Mall-User-Token", AppStore.getToken());
        object.put("timeZone", getCurrentTimeZone());
        object.put("loginTerminal", "Android");
        object.put("Client-Info", clientInfo);
        object.put("network", RxHttpHelper.translateNetwork(NetworkUtils.getNetworkType()));
        object.put("countryCode", AppDatabase.getInstance().getAppAreaDao().getCurrentCountryRegion().countryCode);
        UserInfoData userInfo = dao.getUserInfo();
        if (userInfo != null) {
            object.put("userId", userInfo.userId);
        }
        String pid = SPStaticUtils.getString("p_id");
        String pidChannel = SPStaticUtils.getString("p_id_channel");
        // pid and pidChannel are added only when pid is non-empty and the BigDecimalUtils.compare
        // check passes. That check compares a millisecond value, which TimeUtils.getMillisByNow
        // derives from the long stored under the pid key, against 3600000 × 720 = 2,592,000,000
        // ms, that is 720 hours or 30 days.
        if (!StringUtils.isEmpty(pid)
                && BigDecimalUtils.compare(String.valueOf(TimeUtils.getMillisByNow(SPStaticUtils.getLong(pid), 1)),
                BigDecimalUtils.mul("3600000", "720", 1))) {
            object.put("pid", pid);
            object.put("pidChannel", pidChannel);
        }
        object.put("language", LocaleUtils.getLanguageCode());
        object.put("useCurrencyCode", LocaleUtils.getCurrencyName());
        object.put("currency", LocaleUtils.getCurrencyUnit());
        return object.toJSONString();
    }

    private static String getCurrentTimeZone() {
        // Uses the device's default zone, giving its short name without daylight time; a default
        // zone of UTC gives "UTC".
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    protected WebView getWebView() {
        // BridgeWebView is the default; a subclass can override this method to supply another
        // WebView.
        return new BridgeWebView(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, and the event is always passed on, so the touch still
        // reaches its target after the keyboard hides.
        if(ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if(isShouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideSoftInput(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event){
        if(v instanceof EditText){
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // An EditText at left 100, top 200, 300 wide and 50 high covers x 100 to 400 and y 200
            // to 250, so a touch at (50, 220) is outside and hides the keyboard. Bounds are
            // exclusive, so a touch exactly on an edge also counts as outside; focus on anything
            // other than an EditText never hides it.
            return !(event.getRawX() > left && event.getRawX() < right && event.getRawY() > top && event.getRawY() < bottom);
        }
        return false;
    }

    /**
     * The default empty title lets page titles from onReceivedTitle show; a subclass returns a
     * fixed title to override them.
     */
    protected String getTitleName() {
        return "";

    }
}
