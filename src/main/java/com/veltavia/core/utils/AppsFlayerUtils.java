/*
 * Wraps the AppsFlyer SDK in a process-wide singleton that starts the SDK once and passes deep
 * link results on to registered listeners. init subscribes a deep link callback, then initializes
 * and starts the SDK. The callback stores the latest result, notifies each listener and finishes
 * the deep link activity. Listeners added later get the stored result at once, so a deep link that
 * arrived before a screen registered is still delivered until clearLastDeepLinkResult is called.
 */
package com.veltavia.core.utils;

import android.app.Activity;
import android.app.Application;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppsFlayerUtils {
    private static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";
    private boolean mIsInited = false;
    /**
     * Static and shared by all callers; duplicates are allowed, so a listener added twice is
     * notified twice.
     */
    private static final List<DeepLinkListener> mDeepLinkListeners = new ArrayList<>();
    private DeepLinkResult mLastDeepLinkResult = null;

    private AppsFlayerUtils() {

    }

    private static class Singleton {
        private static final AppsFlayerUtils INSTANCE = new AppsFlayerUtils();
    }

    public static AppsFlayerUtils getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * Finishes each open activity whose component class name equals the deep link activity's name,
     * compared as a string.
     */
    private void removeDeeplinkView() {
        CollectionUtils.forAllDo(ActivityUtils.getActivityList(), new CollectionUtils.Closure<Activity>() {
            @Override
            public void execute(int i, Activity item) {
                if (StringUtils.equals(item.getComponentName().getClassName(),
                        "com.veltavia.coreres.ui.dpLink.DeepLinkActivity")) {
                    ActivityUtils.finishActivity(item);
                }
            }
        });
    }

    public void init(Application application) {
        // Repeated calls return here, so the SDK is set up at most once per process.
        if (mIsInited) {
            return;
        }
        mIsInited = true;
        AppsFlyerLib.getInstance().subscribeForDeepLink(new DeepLinkListener() {
            @Override
            public void onDeepLinking(DeepLinkResult deepLinkResult) {
                mLastDeepLinkResult = deepLinkResult;
                // Iterates a copy, so a listener may add or remove itself during the callback
                // without breaking the loop.
                CollectionUtils.forAllDo(new ArrayList<>(mDeepLinkListeners), new CollectionUtils.Closure<DeepLinkListener>() {
                    @Override
                    public void execute(int i, DeepLinkListener item) {
                        if (item != null) {
                            item.onDeepLinking(deepLinkResult);
                        }
                    }
                });
                removeDeeplinkView();
            }
        });

        AppsFlyerLib.getInstance().init(AF_DEV_KEY, new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
            }
        }, application);

        AppsFlyerLib.getInstance().start(application);
        AppsFlyerLib.getInstance().setDebugLog(false);
    }

    public void addDeepLinkListener(DeepLinkListener l) {
        mDeepLinkListeners.add(l);
        // Replays the stored result right away; a listener registered after
        // clearLastDeepLinkResult gets nothing until the next deep link.
        if (mLastDeepLinkResult != null) {
            l.onDeepLinking(mLastDeepLinkResult);
        }
    }

    public void removeDeepLinkListener(DeepLinkListener l) {
        mDeepLinkListeners.remove(l);
    }

    public DeepLinkResult getLastDeepLinkResult() {
        return mLastDeepLinkResult;
    }

    public void clearLastDeepLinkResult() {
        mLastDeepLinkResult = null;
    }
}
