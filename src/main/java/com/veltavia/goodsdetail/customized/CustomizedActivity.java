/*
 * Shows an in-app web page whose address arrives as router params and gives that page a JavaScript
 * bridge named "android". ARouter injection in initParam fills mCustomizedParams, and initData
 * then builds the ByWebView and loads htmlUrl from those params. setBack, setShare, handleClose
 * and setCustomsInfo move to the main thread through mHandler, while getHeaders and getConfig
 * return JSON strings straight to the page. goShare parses share JSON on an IO thread and shows a
 * share dialog on the main thread, keeping the subscription in mDisposable for onDestroy.
 * Lifecycle, key, result and touch callbacks are passed to the web view or used to hide the
 * keyboard.
 */
package com.veltavia.goodsdetail.customized;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.veltavia.bagservice.BagServiceProvider;
import com.veltavia.bagservice.events.CartUpdateEvent;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.AppStore;
import com.veltavia.core.db.dao.UserInfoDao;
import com.veltavia.core.db.data.UserInfoData;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.coreres.http.base.RequestParams;
import com.veltavia.coreres.http.entitynew.ContentTagEntity;
import com.veltavia.coreres.http.entitynew.ShareInfoEntity;
import com.veltavia.coreres.http.manger.RxHttpHelper;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.utils.BigDecimalUtils;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.share.ShareCustomizeDialog;
import com.veltavia.coreres.widgets.share.ShareEntity;
import com.veltavia.goodsdetail.BR;
import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.customized.vm.CustomizedVM;
import com.veltavia.goodsdetail.databinding.ActivityCustomizedBinding;
import com.veltavia.goodsdetail.redetail.events.CustomsInfoEvent;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.CustomizedParams;
import com.veltavia.goodsdetailservice.params.GoodsDetailParams;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import me.jingbin.web.ByWebView;

/**
 * The injector reads CustomizedParams from the intent extra whose key equals this path.
 */
@Route(path = "/goodsDetail/customized")
public class CustomizedActivity extends BaseActivity<ActivityCustomizedBinding, CustomizedVM> {
    public static final String TAG = "CustomizedActivity";
    /**
     * Created while the activity is constructed on the main thread, so its posts run there;
     * JavaScript interface methods are called on a WebView background thread, which is why the
     * bridge posts through it.
     */
    private final Handler mHandler = new Handler();
    /**
     * Holds the subscription from the latest goShare call so onDestroy can dispose it.
     */
    private Disposable mDisposable;

    /**
     * Public because the ARouter injector assigns it directly; its htmlUrl is the page that gets
     * loaded.
     */
    public CustomizedParams mCustomizedParams;
    /**
     * Set in initWebView; bridge methods and every lifecycle override here dereference it.
     */
    private ByWebView mByWebView;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_customized;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();

        // Fills mCustomizedParams from the intent; getUrl depends on this having run.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();

        KeyboardUtils.fixAndroidBug5497(this);// 解决软键盘与底部输入框冲突问题
        KeyboardUtils.fixSoftInputLeaks(this);// 解决软键盘内存泄漏
        initWebView();
    }

    private void initWebView() {
        // Turns the progress bar off, adds the web view to binding.container filling width and
        // height (-1 is MATCH_PARENT), and exposes one bridge object to page scripts as
        // window.android.
        ByWebView.Builder b = ByWebView.with(this)
                .useWebProgress(false)
                .setWebParent(binding.container, new LinearLayout.LayoutParams(-1, -1))
                .addJavascriptInterface("android", new Object() {
                    @JavascriptInterface
                    public String getHeaders() {
                        // Pages of other sites get none of the shopper's headers.
                        return PubUtils.isH5HostPage(mByWebView.getWebView()) ? getLocalHeaders() : "{}";
                    }

                    @JavascriptInterface
                    public void setBack() {
                        // finish and the web view's history must be used on the main thread, so
                        // the work is posted rather than run on the bridge thread.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Page history gets the back request first; the activity closes
                                // only once isBack reports false.
                                if (!mByWebView.isBack()) {
                                    finish();
                                }
                            }
                        });

                    }

                    @JavascriptInterface
                    public void setShare(final String shareInfoJson) {
                        // Null or empty share data is dropped without posting anything.
                        if (!StringUtils.isEmpty(shareInfoJson)) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    goShare(shareInfoJson);
                                }
                            });
                        }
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

                    @JavascriptInterface
                    public void setAddBag() {
                        // Only notifies listeners that the cart changed; no item is added here.
                        RxBus.getDefault().post(new CartUpdateEvent());
                    }

                    @JavascriptInterface
                    public void setBag() {
                        // The activity closes once the bag screen has arrived, so this page is
                        // gone from the back stack behind it.
                        BagServiceProvider.INSTANCE.startBagActivity(CustomizedActivity.this, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                                finish();
                            }
                        });
                    }

                    @JavascriptInterface
                    public void setGoProduct(String productJson) {
                        // Expects JSON such as {"spuId":"123"}; an empty string, or an empty or
                        // missing spuId, opens nothing.
                        if (!StringUtils.isEmpty(productJson)) {
                            JSONObject jsonObject = JSON.parseObject(productJson);
                            String spuId = jsonObject.getString("spuId");
                            if (!StringUtils.isEmpty(spuId)) {
                                GoodsDetailParams param = new GoodsDetailParams();
                                param.id = spuId;
                                // Records ACTIVITY from AddBagLogModel's page names as the source
                                // page of the detail screen.
                                param.lastPageName = AddBagLogModel.PageNameConstants.ACTIVITY;
                                GoodsDetailServiceProvider.INSTANCE.startGoodsDetail(param);
                            }
                        }
                    }

                    @JavascriptInterface
                    public String getConfig() {
                        JSONObject jsonObject = new JSONObject();
                        // Status bar height is converted from pixels to points and returned as
                        // JSON like {"barHeight":24}.
                        jsonObject.put("barHeight", AdaptScreenUtils.px2Pt(BarUtils.getStatusBarHeight()));
                        return jsonObject.toJSONString();
                    }

                    @JavascriptInterface
                    public void setCustomsInfo(final String customsInfoJson) {
                        // The event is posted before finish so subscribers get the page's customs
                        // JSON as this screen closes; the string is passed on unchecked, empty or
                        // not.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                RxBus.getDefault().post(new CustomsInfoEvent(customsInfoJson));
                                finish();
                            }
                        });
                    }
                });
        // Assigned before loadUrl because bridge methods such as getHeaders and setBack read
        // mByWebView once the page runs.
        mByWebView = b.get();
        // Adds a suffix after a space to the default user agent, leaving the default string intact
        // in front of it.
        mByWebView.getWebView().getSettings().setUserAgentString(mByWebView.getWebView().getSettings().getUserAgentString() + " android_yfn");
        mByWebView.loadUrl(getUrl());
    }

    private String getUrl() {
        // getParcelableExtra returns null when the intent carried no params, and this line then
        // throws.
        return mCustomizedParams.htmlUrl;
    }

    private String getLocalHeaders() {
        // A freshly built RequestParams is serialized to JSON and Base64 encoded to form the
        // Client-Info value.
        RequestParams not_encrypt = new RequestParams();
        String jsons = JSONObject.toJSONString(not_encrypt);
        String u_c_data_loacl_param = EncodeUtils.base64Encode2String(jsons.getBytes());

        JSONObject mJsonObject = new JSONObject();
        // Builds a flat JSON object of header values: token, time zone, terminal, client info,
        // network and country are always set, userId only when a user record exists.
        UserInfoDao userInfoDao = AppDatabase.getInstance().getUserInfoDao();
        mJsonObject.put("Mall-User-Token", AppStore.getToken());
        mJsonObject.put("timeZone", getCurrentTimeZone());
        mJsonObject.put("loginTerminal", "Android");
        mJsonObject.put("Client-Info", u_c_data_loacl_param);
        mJsonObject.put("network", RxHttpHelper.translateNetwork(NetworkUtils.getNetworkType()));
        mJsonObject.put("countryCode", AppDatabase.getInstance().getAppAreaDao().getCurrentCountryRegion().countryCode);
        UserInfoData userInfoData = userInfoDao.getUserInfo();
        if (userInfoData != null) {
            mJsonObject.put("userId", userInfoData.userId);
        }
        // pid and its channel come from SharedPreferences; the pid string itself is also the key
        // of a stored long from which the time is derived.
        String base64pid = SPStaticUtils.getString("p_id");
        String strChannel = SPStaticUtils.getString("p_id_channel");
        if (!StringUtils.isEmpty(base64pid)) {//有效期30天
            long timeNow = TimeUtils.getMillisByNow(SPStaticUtils.getLong(base64pid), TimeConstants.MSEC);
            // 3600000 ms (one hour) times 720 gives 2,592,000,000 ms, thirty days; pid and
            // pidChannel are sent only when comparing the derived time with that limit returns
            // true.
            if (BigDecimalUtils.compare(String.valueOf(timeNow), BigDecimalUtils.mul("3600000", "720", 1))) {
                mJsonObject.put("pid", base64pid);
                mJsonObject.put("pidChannel", strChannel);
            }
        }
        // fastjson leaves out entries whose value is null when it serializes, so null fields never
        // reach the page.
        mJsonObject.put("language", LocaleUtils.getLanguageCode());
        mJsonObject.put("useCurrencyCode", LocaleUtils.getCurrencyName());
        mJsonObject.put("currency", LocaleUtils.getCurrencyUnit());

        return mJsonObject.toJSONString();
    }

    private void goShare(final String shareInfoJson) {
        // Parsing runs on an IO thread and the dialog is built on the main thread; the emitter
        // never completes, so the subscription stays open until it is disposed.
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
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(ShareInfoEntity shareInfoEntity) {
                        // With no URL there is nothing to share, so no dialog appears.
                        if (StringUtils.isEmpty(shareInfoEntity.url)) {
                            return;
                        }

                        ShareCustomizeDialog shareCustomizeDialog = new ShareCustomizeDialog(CustomizedActivity.this);
                        String url = null;
                        // ref is added either as a new query or as an extra parameter: "/p"
                        // becomes "/p?ref=android" and "/p?a=1" becomes "/p?a=1&ref=android"; for
                        // user 42 either one then ends in "&uid=42", which is valid because a
                        // query now always exists.
                        if (shareInfoEntity.url.contains("?")) {
                            url = shareInfoEntity.url + "&ref=android";
                        } else {
                            url = shareInfoEntity.url + "?ref=android";
                        }
                        UserInfoDao userInfoDao = AppDatabase.getInstance().getUserInfoDao();
                        UserInfoData userInfoData = userInfoDao.getUserInfo();
                        String uid = "";
                        if (userInfoData != null) {
                            uid = userInfoData.userId;
                        }
                        if (!StringUtils.isEmpty(uid)) {
                            url = url + "&uid=" + uid;
                        }
                        ShareEntity shareEntity = new ShareEntity();
                        shareEntity.description = shareInfoEntity.description;
                        shareEntity.url = url;
                        shareEntity.imageNetUrl = shareInfoEntity.image;
                        // The same image address fills both the network and the local image field.
                        shareEntity.imageLocalPath = shareInfoEntity.image;
                        shareEntity.title = shareInfoEntity.title;
                        shareEntity.id = shareInfoEntity.id;
                        final List<ContentTagEntity> tagEntities = new ArrayList<>();
                        // Each tag is copied into a new ContentTagEntity, moving tagId and tagName
                        // into id and name and keeping category.
                        CollectionUtils.forAllDo(shareInfoEntity.tags, new CollectionUtils.Closure<ContentTagEntity>() {
                            @Override
                            public void execute(int i, final ContentTagEntity itemContentTagEntity) {
                                ContentTagEntity contentTagEntity = new ContentTagEntity();
                                contentTagEntity.id = itemContentTagEntity.tagId;
                                contentTagEntity.name = itemContentTagEntity.tagName;
                                contentTagEntity.category = itemContentTagEntity.category;
                                tagEntities.add(contentTagEntity);
                            }
                        });
                        shareEntity.tags = tagEntities;
                        shareCustomizeDialog.setUMShareData(shareEntity);

                        shareCustomizeDialog.show();
                    }

                    // A parse failure ends here, with no dialog and nothing reported to the page.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private static String getCurrentTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        // Short standard-time name that ignores daylight saving, e.g. "PST" when the default zone
        // is Los Angeles.
        return tz.getDisplayName(false, TimeZone.SHORT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passes the activity lifecycle on so the web view pauses and resumes with it.
        mByWebView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mByWebView.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events the web view consumes stop here; all others get the activity's default
        // handling.
        if (mByWebView.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The web view is torn down first; disposing afterwards still stops a pending share result
        // from building a dialog on the finished activity.
        mByWebView.onDestroy();
        super.onDestroy();
        if (mDisposable != null) {
            if (!mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
            mDisposable = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Passes picked-file results back so the page's file chooser can complete.
        mByWebView.handleFileChooser(requestCode, resultCode, intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on finger down and before dispatch, so the touch still reaches its target
        // after the keyboard hides.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideSoftInput(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断点击的是否是EditText以外的区域
     *
     * @param v 当前被聚焦的view
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {//判断当前的view是不是EditText

            int[] l = {0, 0};//获取四个点的坐标
            v.getLocationOnScreen(l);//获取我们正在编辑的EditText所在位置
            // Example: an EditText at (100, 200) sized 300 by 50 gives left 100, top 200, right
            // 400 and bottom 250; a tap at raw (250, 220) falls inside and keeps the keyboard,
            // while a tap exactly at x 100 counts as outside because the checks are strict.
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom) {//判断手指点击的区域，是不是EditText的区域
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点
        return false;
    }
}
