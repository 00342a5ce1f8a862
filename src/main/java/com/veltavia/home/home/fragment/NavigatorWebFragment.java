/*
 * Hosts a web page in a fragment through AgentWeb and lets the page call native code. The URL
 * comes from a ResponseHomeNavigatorEntity, taken either from ARouter-injected WebParams JSON or
 * from the arguments set by getInstance. A full-screen video overlay is attached to the activity's
 * decor view and shown or hidden by the WebChromeClient. The JavaScript object registered as
 * "android" exposes share, navigation, cart, config and header calls. getHeaders builds its JSON
 * from the database, preferences and locale only for the app's own H5 pages. Lifecycle callbacks
 * are forwarded to AgentWeb, and the overlay is detached when the view is destroyed.
 */
package com.veltavia.home.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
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
import com.veltavia.bagservice.BagServiceProvider;
import com.veltavia.bagservice.events.CartUpdateEvent;
import com.veltavia.core.base.BaseFragment;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.AppStore;
import com.veltavia.core.db.dao.UserInfoDao;
import com.veltavia.core.db.data.UserInfoData;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.coreres.http.base.RequestParams;
import com.veltavia.coreres.http.entitynew.ResponseHomeNavigatorEntity;
import com.veltavia.coreres.http.entitynew.ShareInfoEntity;
import com.veltavia.coreres.http.entitynew.TypeStyleExpandsEntity;
import com.veltavia.coreres.http.manger.RxHttpHelper;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.utils.BigDecimalUtils;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.utils.RouterUtils;
import com.veltavia.coreres.widgets.nested.NestedScrollWebView;
import com.veltavia.coreres.widgets.share.ShareEntity;
import com.veltavia.coreres.widgets.share.ShareGoodsDialog;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.GoodsDetailParams;
import com.veltavia.home.BR;
import com.veltavia.home.R;
import com.veltavia.home.databinding.FragmentNavigatorWebBinding;
import com.veltavia.home.databinding.LayoutWebVideoBinding;
import com.veltavia.home.home.vm.NavigatorVM;
import com.veltavia.homeservice.RouterHomePath;
import com.veltavia.homeservice.params.WebParams;

import java.util.TimeZone;

@Route(path = RouterHomePath.PAGE_HOME_WEB)
public class NavigatorWebFragment extends BaseFragment<FragmentNavigatorWebBinding, NavigatorVM> {
    /**
     * Filled only when the fragment is opened by route; it stays null when built through
     * getInstance.
     */
    @Autowired(name = "/home/homeWeb")
    public WebParams mWebParams;

    /**
     * Stores the entity under its class's simple name, the key initData falls back to when
     * mWebParams is null.
     */
    public static NavigatorWebFragment getInstance(ResponseHomeNavigatorEntity entity) {
        NavigatorWebFragment userFragment = new NavigatorWebFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ResponseHomeNavigatorEntity.class.getSimpleName(), entity);
        userFragment.setArguments(bundle);
        return userFragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_navigator_web;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Fills mWebParams from the arguments; initData reads it to choose where the entity comes
        // from.
        ARouter.getInstance().inject(this);
    }

    @Override
    public NavigatorVM initViewModel() {
        return new NavigatorVM();
    }

    @Override
    public void initData() {
        super.initData();

        // Route launches carry the entity as a JSON string, while getInstance carries it as a
        // Parcelable. Either way the result must be non-null, because initGoodsDetailWeb reads its
        // jumpUrl.
        ResponseHomeNavigatorEntity responseHomeNavigatorEntity = mWebParams != null
                ? JSONObject.parseObject(mWebParams.jsonStr, ResponseHomeNavigatorEntity.class)
                : getArguments().getParcelable(ResponseHomeNavigatorEntity.class.getSimpleName());
        viewModel.mHomeNavigatorEntity.set(responseHomeNavigatorEntity);

        initGoodsDetailWeb();
    }

    /**
     * Overlay that holds the page's full-screen video; it lives on the activity window, not in
     * this fragment's layout.
     */
    private LayoutWebVideoBinding mVideoBinding;

    private AgentWeb mAgentWeb;
    private void initGoodsDetailWeb() {
        mVideoBinding = LayoutWebVideoBinding.inflate(getLayoutInflater());
        // Attaching to the decor view lets the video cover the whole window, including areas
        // outside this fragment's container.
        final ViewGroup viewGroup = (ViewGroup) getActivity().getWindow().getDecorView(); // 获取Activity的根视图
        viewGroup.addView(mVideoBinding.getRoot());

        // videoParent是 webVideo的父布局
        mVideoBinding.videoParent.setVisibility(View.GONE);
        // The -1, -1 layout params are MATCH_PARENT in both directions, so the WebView fills
        // binding.container. The chain ends by loading the entity's jumpUrl.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.container, new FrameLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//禁止打开其他应用
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onShowCustomView(View view, CustomViewCallback callback) {
                        // Clears any previous video view first, so only one custom view is ever
                        // inside webVideo.
                        mVideoBinding.webVideo.removeAllViews();
                        mVideoBinding.webVideo.addView(view);
                        mVideoBinding.videoParent.setVisibility(View.VISIBLE);
                        // Raises the overlay above the activity's other decor children so the
                        // video is drawn on top.
                        mVideoBinding.videoParent.bringToFront();
                    }

                    @Override
                    public void onHideCustomView() {
                        // 退出全屏时的处理
                        super.onHideCustomView();
                        mVideoBinding.webVideo.removeAllViews();
                        mVideoBinding.videoParent.setVisibility(View.GONE);
                    }
                })
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .setWebView(new NestedScrollWebView(getContext()))//使用支持嵌套滑动的WebView
                .createAgentWeb()
                .ready()
                .go(viewModel.mHomeNavigatorEntity.get().jumpUrl);
        WebSettings webSettings = mAgentWeb.getAgentWebSettings().getWebSettings();
        // Keeps the WebView's default agent and appends a marker that the page can detect.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " android_yfn");

        // Must run after mAgentWeb is created, since the bridge is registered on its JS interface
        // holder.
        registerWebFunction();
    }

    /**
     * Every method below is reachable from page JavaScript as window.android.<name>.
     */
    private void registerWebFunction() {
        if (mAgentWeb != null)
            mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new Object() {
                @JavascriptInterface
                public void setShare(String shareInfo) {//分享
                    if (StringUtils.isEmpty(shareInfo))
                        return;

                    // The share URL gets "ref=android", joined with "?" or "&" depending on
                    // whether a query already exists. When a user id is stored, "&uid=" is
                    // appended too. For example, "/p?a=1" becomes "/p?a=1&ref=android&uid=42".
                    ShareInfoEntity shareInfoEntity = JSONObject.parseObject(shareInfo, ShareInfoEntity.class);
                    if (StringUtils.isEmpty(shareInfoEntity.url))
                        return;
                    String shareUrl = shareInfoEntity.url + (shareInfoEntity.url.contains("?") ? "&" : "?") + "ref=android";
                    UserInfoData userInfoData = AppDatabase.getInstance().getUserInfoDao().getUserInfo();
                    if (null != userInfoData && !StringUtils.isEmpty(userInfoData.userId))
                        shareUrl += "&uid=" + userInfoData.userId;

                    ShareEntity shareEntity = new ShareEntity();
                    shareEntity.description = shareInfoEntity.description;
                    shareEntity.url = shareUrl;
                    shareEntity.imageNetUrl = shareInfoEntity.image;
                    // The single image value fills both the network and local image fields.
                    shareEntity.imageLocalPath = shareInfoEntity.image;
                    shareEntity.title = shareInfoEntity.title;
                    // the bridge calls on its own thread: the share sheet opens on the main one
                    getActivity().runOnUiThread(() -> {
                        ShareGoodsDialog shareGoodsDialog = new ShareGoodsDialog(getActivity());
                        shareGoodsDialog.setUMShareData(shareEntity);
                        shareGoodsDialog.show();
                    });
                }

                @JavascriptInterface
                public String getHeaders() {//获取当前项目的header头参数
                    // Pages of other sites get none of the shopper's headers.
                    return PubUtils.isH5HostPage(mAgentWeb.getWebView()) ? getLocalHeaders() : "{}";
                }

                @JavascriptInterface
                public void setBack() {//关闭h5
                    // Closing is handed to the view model rather than done here.
                    viewModel.finish();
                }

                @JavascriptInterface
                public void setBag() {//前往购物车
                    BagServiceProvider.INSTANCE.startBagActivity();
                }

                @JavascriptInterface
                public void setAddBag() {//添加到购物车
                    // Only broadcasts a cart change; the cart contents are not passed on.
                    RxBus.getDefault().post(new CartUpdateEvent());
                }

                @JavascriptInterface
                public void setGoProduct(String messageInfo) {//商品详情
                    if (StringUtils.isEmpty(messageInfo))
                        return;

                    // Expects JSON such as {"spuId":"123"}. An empty message or a missing spuId
                    // opens nothing.
                    JSONObject commonParam = JSON.parseObject(messageInfo);
                    String spuId = commonParam.getString("spuId");

                    if (StringUtils.isEmpty(spuId))
                        return;

                    GoodsDetailParams goodsDetailParams = new GoodsDetailParams();
                    goodsDetailParams.id = spuId;
                    // Marks the detail page as opened from an activity page.
                    goodsDetailParams.lastPageName = AddBagLogModel.PageNameConstants.ACTIVITY;
                    GoodsDetailServiceProvider.INSTANCE.startGoodsDetail(goodsDetailParams);
                }

                @JavascriptInterface
                public void goCategory(String messageInfo) {//商品分类
                    if (StringUtils.isEmpty(messageInfo))
                        return;

                    TypeStyleExpandsEntity typeStyleExpandsEntity = JSONObject.parseObject(messageInfo, TypeStyleExpandsEntity.class);
                    // Routing happens only when the message parses into an entity, tagged with the
                    // "category_list" source.
                    if (null != typeStyleExpandsEntity)//有跳转数据
                        RouterUtils.router(typeStyleExpandsEntity, AddBagLogModel.PageNameConstants.ACTIVITY, "category_list");
                }

                @JavascriptInterface
                public String getConfig() {
                    JSONObject result = new JSONObject();
                    // The status bar height is converted from pixels to the screen-adaptation unit
                    // so the page can pad its top. lastPage is always sent empty.
                    result.put("barHeight", AdaptScreenUtils.px2Pt(BarUtils.getStatusBarHeight()));
                    result.put("lastPage", "");
                    result.put("currencySymbol", LocaleUtils.getCurrencyUnit());
                    return result.toJSONString();
                }
            });
    }

    /**
     * Builds the request headers the page uses for its own API calls. It returns a JSON object
     * string rather than a map so it can cross the JavaScript bridge.
     */
    private String getLocalHeaders() {
        RequestParams params = new RequestParams();
        // Client-Info is the Base64 of a freshly built RequestParams serialized to JSON.
        String clientInfo = EncodeUtils.base64Encode2String(JSONObject.toJSONString(params).getBytes());

        JSONObject headersParams = new JSONObject();

        UserInfoDao userInfoDao = AppDatabase.getInstance().getUserInfoDao();

        headersParams.put("Mall-User-Token", AppStore.getToken());
        headersParams.put("timeZone", getCurrentTimeZone());
        headersParams.put("loginTerminal", "Android");
        headersParams.put("Client-Info", clientInfo);
        headersParams.put("network", RxHttpHelper.translateNetwork(NetworkUtils.getNetworkType()));
        // Assumes a current country region is stored; its countryCode is read without a null
        // check.
        headersParams.put("countryCode", AppDatabase.getInstance().getAppAreaDao().getCurrentCountryRegion().countryCode);
        UserInfoData userInfoData = userInfoDao.getUserInfo();

        // userId is added only when a stored user exists, so guests send no userId key.
        if (null != userInfoData)//已登陆
            headersParams.put("userId", userInfoData.userId);

        // pid and pid_channel are both read from static preferences and sent together or not at
        // all.
        String pid = SPStaticUtils.getString("p_id");
        String pdChannel = SPStaticUtils.getString("p_id_channel");

        //pid有效时长（小时）
        long pidEffectiveTime = 720;
        //按pid保存的时长决定是否在头参数中携带pid
        if (!StringUtils.isEmpty(pid) && BigDecimalUtils.compare(String.valueOf(TimeUtils.getMillisByNow(SPStaticUtils.getLong(pid), 1)), BigDecimalUtils.mul("3600000", String.valueOf(pidEffectiveTime), 1))) {
            headersParams.put("pid", pid);
            headersParams.put("pidChannel", pdChannel);
        }

        headersParams.put("language", LocaleUtils.getLanguageCode());
        headersParams.put("useCurrencyCode", LocaleUtils.getCurrencyName());
        headersParams.put("currency", LocaleUtils.getCurrencyUnit());

        return headersParams.toJSONString();
    }

    private static String getCurrentTimeZone() {
        // Short display name of the device's default zone, with daylight time ignored.
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarding resume and pause lets AgentWeb resume or pause the WebView along with the
        // fragment.
        if (mAgentWeb != null)
            mAgentWeb.getWebLifeCycle().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAgentWeb != null)
            mAgentWeb.getWebLifeCycle().onPause();
    }

    @Override
    public void onDestroyView() {
        // The overlay sits on the activity window, not in the fragment's view, so without this it
        // would stay on screen after the view is gone.
        if (mVideoBinding != null) {
            ViewGroup overlayParent = (ViewGroup) mVideoBinding.getRoot().getParent();
            if (overlayParent != null)
                overlayParent.removeView(mVideoBinding.getRoot());
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called after super so the fragment tears down first; AgentWeb then releases the WebView.
        if (mAgentWeb != null)
            mAgentWeb.getWebLifeCycle().onDestroy();
    }
}
