/*
 * Configures OneSignal push at startup and turns each opened notification into a stored task
 * before waking the app. If MainActivity is already in the back stack, it posts a TaskEvent on
 * RxBus; otherwise it starts the launcher activity. A lifecycle callback separately shows a
 * feedback dialog on a MainActivity resume while AppStore.isFirstBuy is 1.
 */
package com.veltavia.shop;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;
import com.veltavia.core.base.BaseApplication;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.db.AppStore;
import com.veltavia.coreres.notification.TaskEvent;
import com.veltavia.coreres.notification.TaskHelper;
import com.veltavia.coreres.notification.TaskParams;
import com.veltavia.coreres.ui.dialog.FeedbackDialog;
import com.veltavia.main.launch.MainActivity;

import org.json.JSONObject;

public class VideoApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        // The first level applies to logcat output and the second to on-screen alerts, so logs are
        // verbose but no alert dialogs appear.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        // OneSignal Initialization
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
        OneSignal.initWithContext(this);
        OneSignal.setNotificationOpenedHandler(new OneSignal.OSNotificationOpenedHandler() {
            @Override
            public void notificationOpened(OSNotificationOpenedResult result) {
                OSNotification notification = result.getNotification();
                JSONObject data = notification.getAdditionalData();
                LogUtils.i("获取随通知发送的自定义附加数据 = " + data);
                LogUtils.i("获取通知的正文 = " + notification.getBody());
                LogUtils.i("获取通知的标题文本 = " + notification.getTitle());
                LogUtils.i("获取打开通知时打开的 URL。 = " + notification.getLaunchURL());
                LogUtils.i("notification = " + notification.toJSONObject());
                // 记录通知任务及其附加数据
                TaskParams taskParams = new TaskParams();
                // Notifications sent without custom data return null here, leaving
                // additionalJsonStr at its default.
                if (data != null) taskParams.additionalJsonStr = data.toString();
                // The task is stored before either branch below, so both the event path and the
                // fresh-launch path can reach it.
                TaskHelper.getInstance().putTask(taskParams);

                // 主界面已存在时发送事件，否则手动启动 app
                String packageName = AppUtils.getAppPackageName();
                if (ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
                    RxBus.getDefault().post(new TaskEvent());
                } else {
                    ActivityUtils.startLauncherActivity(packageName);
                }
            }
        });

        ActivityUtils.addActivityLifecycleCallbacks(new Utils.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                super.onActivityResumed(activity);
                // The flag is reset to -1 before showing the dialog, so later resumes skip it;
                // resumes of other activities leave the flag untouched.
                if (AppStore.isFirstBuy == 1 && activity instanceof MainActivity) {
                    AppStore.isFirstBuy = -1;
                    new FeedbackDialog(activity).show();
                }
            }
        });
    }
}
