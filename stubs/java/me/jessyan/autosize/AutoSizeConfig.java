// Stand-in for AndroidAutoSize (me.jessyan.autosize), which is not served: the settings of the density
// adaptation. The design width and height (dp) come from the manifest's meta-data "design_width_in_dp" and
// "design_height_in_dp"; without them nothing is adapted.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

import me.jessyan.autosize.utils.ScreenUtils;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private Application mApplication;
    private Application.ActivityLifecycleCallbacks mCallbacks;
    private int mDesignWidthInDp;
    private int mDesignHeightInDp;
    private int mScreenWidth;
    private int mScreenHeight;
    private float mInitDensity;
    private float mInitScaledDensity;
    private boolean mExcludeFontScale;
    private boolean mUseDeviceSize = true;
    private boolean mBaseOnWidth = true;
    private onAdaptListener mOnAdaptListener;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    /** Reads the design size, keeps the system density and adapts every activity as it is created. */
    synchronized AutoSizeConfig init(Application application) {
        if (mApplication != null && mCallbacks != null) {
            mApplication.unregisterActivityLifecycleCallbacks(mCallbacks);
        }
        mApplication = application;
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // A missing design size is kept here as 0, whereas the library's init requires
            // design_width_in_dp in the manifest and fails without it.
            mDesignWidthInDp = metaData == null ? 0 : metaData.getInt("design_width_in_dp", 0);
            mDesignHeightInDp = metaData == null ? 0 : metaData.getInt("design_height_in_dp", 0);
        } catch (PackageManager.NameNotFoundException e) {
            mDesignWidthInDp = 0;
            mDesignHeightInDp = 0;
        }
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        mInitDensity = metrics.density;
        mInitScaledDensity = metrics.scaledDensity;
        int[] size = mUseDeviceSize ? ScreenUtils.getRawScreenSize(application) : ScreenUtils.getScreenSize(application);
        mScreenWidth = size[0];
        mScreenHeight = size[1];
        mCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Every activity is adapted here to the one global design size; the library also
                // lets an activity opt out with CancelAdapt or give its own size with CustomAdapt,
                // and this stub checks for neither.
                AutoSize.autoConvertDensityOfGlobal(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
        application.registerActivityLifecycleCallbacks(mCallbacks);
        return this;
    }

    boolean isInitialisedWith(Application application) {
        return mApplication == application;
    }

    Application getApplication() {
        return mApplication;
    }

    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        mExcludeFontScale = excludeFontScale;
        return this;
    }

    public AutoSizeConfig setUseDeviceSize(boolean useDeviceSize) {
        mUseDeviceSize = useDeviceSize;
        if (mApplication != null) {
            int[] size = useDeviceSize ? ScreenUtils.getRawScreenSize(mApplication) : ScreenUtils.getScreenSize(mApplication);
            mScreenWidth = size[0];
            mScreenHeight = size[1];
        }
        return this;
    }

    public AutoSizeConfig setBaseOnWidth(boolean baseOnWidth) {
        mBaseOnWidth = baseOnWidth;
        return this;
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener listener) {
        mOnAdaptListener = listener;
        return this;
    }

    public AutoSizeConfig setScreenWidth(int screenWidth) {
        mScreenWidth = screenWidth;
        return this;
    }

    public AutoSizeConfig setScreenHeight(int screenHeight) {
        mScreenHeight = screenHeight;
        return this;
    }

    public int getScreenWidth() {
        return mScreenWidth;
    }

    public int getScreenHeight() {
        return mScreenHeight;
    }

    onAdaptListener getOnAdaptListener() {
        return mOnAdaptListener;
    }

    /** Applies the density that makes the design width (or height) fill the screen; false without a design size. */
    boolean adapt(DisplayMetrics metrics) {
        float designSize = mBaseOnWidth ? mDesignWidthInDp : mDesignHeightInDp;
        int screenSize = mBaseOnWidth ? mScreenWidth : mScreenHeight;
        if (designSize <= 0 || screenSize <= 0 || mInitDensity <= 0) {
            return false;
        }
        float density = screenSize / designSize;
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        // the user's font scale is kept unless it is excluded
        metrics.scaledDensity = mExcludeFontScale ? density : density * (mInitScaledDensity / mInitDensity);
        return true;
    }
}
