/*
 * Singleton, created on the first getInstance call, whose init registers an activity lifecycle
 * callback. Whenever an activity is destroyed, the callback calls UbrSpmLog.onPause, which saves
 * buffered events and starts an upload.
 */
package com.veltavia.coreres.log;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

public class UbrSpmManager {

    private UbrSpmManager() {
    }

    private static final class Singleton {
        private static final UbrSpmManager INSTANCE = new UbrSpmManager();
    }


    public static UbrSpmManager getInstance() {
        return Singleton.INSTANCE;
    }


    public void init(Context context) {
        ActivityUtils.addActivityLifecycleCallbacks(new Utils.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                super.onActivityDestroyed(activity);
                //保存并上传事件
                UbrSpmLog.onPause();
            }
        });
    }

}
