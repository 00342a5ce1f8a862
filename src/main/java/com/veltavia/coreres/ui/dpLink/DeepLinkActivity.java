package com.veltavia.coreres.ui.dpLink;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.veltavia.coreres.router.service.CorePubResPath;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.BR;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.data.AppAreaData;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.coreres.R;
import com.veltavia.coreres.base.EnvironmentActivity;
import com.veltavia.coreres.databinding.ActivityDeepLinkBinding;
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity;
import com.veltavia.coreres.router.service.CorePubResServiceProvider;
import com.veltavia.coreres.router.service.params.DeepLinkParams;
import com.veltavia.coreres.router.service.params.WebViewParams;
import com.veltavia.coreres.ui.dpLink.vm.DeepLinkVM;
import com.veltavia.coreres.utils.BottomNavigatorUtils;
import com.veltavia.coreres.utils.RouterUtils;
import com.veltavia.mainservice.MainServiceProvider;

/**
 * Entry screen for deep links. If the main screen is not running, it boots the app to the main
 * screen or the language chooser, then closes itself; a link to the shop's H5 site opens its page too.
 */
@Route(path = CorePubResPath.PAGE_DEEP_LINK)
public class DeepLinkActivity extends EnvironmentActivity<ActivityDeepLinkBinding, DeepLinkVM> {
    private static final String TAG = "DeepLinkActivity";
    @Autowired(name = "/base/deepLink")
    public DeepLinkParams deepLinkParams;
    /**
     * Set to true when MainActivity is found in the activity list. Nothing here ever sets it back
     * to false.
     */
    private boolean mInStack = false;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setTheme(R.style.AppThemeBackground);
        // Keeps getIntent() returning the newest link for any later read.
        setIntent(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_deep_link;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        // Check whether the main screen is already in the activity stack
        CollectionUtils.forAllDo(ActivityUtils.getActivityList(), new CollectionUtils.Closure<Activity>() {
            @Override
            public void execute(int index, Activity activity) {
                ComponentName componentName = activity.getComponentName();
                LogUtils.e(TAG, "componentName=" + componentName);
                // Matched by the full class name as a string, so renaming or moving MainActivity
                // quietly breaks this check.
                if (StringUtils.equals(componentName.getClassName(), "com.veltavia.main.launch.MainActivity")) {
                    mInStack = true;
                }
            }
        });
        LogUtils.e(TAG, "mInStack=" + mInStack);
        // Startup work runs only when no main screen is already in the stack.
        if (!mInStack) {
            BottomNavigatorUtils.init();
            boolean appliedLanguage = LanguageUtils.isAppliedLanguage();
            AppAreaData currentCountryRegion = AppDatabase.getInstance().getAppAreaDao().getCurrentCountryRegion();
            boolean savedLanguageCurrency = LocaleUtils.isSavedLanguageCurrency();
            // Goes to the main screen only when a region is stored, a language is applied and
            // language and currency are saved. Otherwise the user must choose a language first.
            if (currentCountryRegion != null && appliedLanguage && savedLanguageCurrency) {
                LogUtils.e(TAG, "MainServiceProvider=");
                MainServiceProvider.INSTANCE.startMainView(this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        LogUtils.e(TAG, "------MainServiceProvider=", "onArrival");
                        // Finishes only once navigation has arrived, so this screen stays up until
                        // the target screen is reached.
                        finish();
                    }
                });
            } else {
                ARouter.getInstance().build("/main/chooseLanguage").navigation(this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        finish();
                    }
                });
            }

        }

        // A link opened to the shop's H5 site (the manifest's filter) is routed as AppsFlyer's
        // deep-link listener routes its result: the link's parameters read as an advert's. A link
        // whose parameters name no page (the app's own share links name theirs in the path, as
        // product/1006?ref=android) opens as the app opens a web link. A link to another scheme or
        // host, which an explicit start can bring, is neither opened nor routed.
        Uri link = getIntent().getData();
        if (link != null && "https".equals(link.getScheme()) && "m.shop.example".equals(link.getHost())) {
            JSONObject params = new JSONObject();
            for (String name : link.getQueryParameterNames()) {
                params.put(name, link.getQueryParameter(name));
            }
            NavCallback opened = new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                }
            };
            if (RouterUtils.router(params.toJavaObject(ResponseAdvertEntity.class), "", "", opened) == null) {
                WebViewParams page = new WebViewParams();
                page.url = link.toString();
                CorePubResServiceProvider.INSTANCE.startWebView(this, page, opened);
            }
        }
        // the main screen is already there: nothing else closes this one, with a link or without
        if (mInStack) {
            finish();
        }
    }
}
