// Stand-in for AndroidAutoSize (me.jessyan.autosize), which is not served: sets up the density
// adaptation and adapts an activity (its resources and the application's) to the design size.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public final class AutoSize {
    private AutoSize() {
    }

    /** The library's multi-process set-up; in one process it is the same as checkAndInit. */
    public static void initCompatMultiProcess(Context context) {
        checkAndInit((Application) context.getApplicationContext());
    }

    public static void checkAndInit(Application application) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (!config.isInitialisedWith(application)) {
            config.init(application);
        }
    }

    public static void autoConvertDensityOfGlobal(Activity activity) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        onAdaptListener listener = config.getOnAdaptListener();
        if (listener != null) {
            listener.onAdaptBefore(activity, activity);
        }
        if (config.adapt(activity.getResources().getDisplayMetrics()) && config.getApplication() != null) {
            config.adapt(config.getApplication().getResources().getDisplayMetrics());
        }
        if (listener != null) {
            listener.onAdaptAfter(activity, activity);
        }
    }
}
