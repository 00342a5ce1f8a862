/*
 * When the user opens a push notification, logs its details, queues a TaskParams carrying the
 * notification's additional data in TaskHelper, and then sends handling to the main screen. If a
 * MainActivity instance is already in the activity stack, it is told through an RxBus TaskEvent to
 * consume the queued task. Otherwise the launcher activity is started and its launch flow handles
 * the task. The task is queued before either path, so it is already waiting when either receiver
 * looks.
 */
package com.veltavia.coreres.notification;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;
import com.veltavia.core.bus.RxBus;

import java.util.List;

import org.json.JSONObject;

/**
 * 用户点击推送消息打开App后会触发callback回调
 */
public class NotificationOpenedServiceExtension implements
        OneSignal.OSNotificationOpenedHandler {
    @Override
    public void notificationOpened(OSNotificationOpenedResult result) {
        // 获取通知 body 和 additionalData
        OSNotification notification = result.getNotification();
        JSONObject data = notification.getAdditionalData();
        LogUtils.i("获取随通知发送的自定义附加数据 = " + data);
        LogUtils.i("获取通知的正文 = " + notification.getBody());
        LogUtils.i("获取通知的标题文本 = " + notification.getTitle());
        // 获取打开通知时打开的 URL。
        LogUtils.i("获取打开通知时打开的 URL。 = " + notification.getLaunchURL());
        LogUtils.i("notification = " + notification.toJSONObject());
        TaskParams taskParams = new TaskParams();
        // Without additional data the params are still queued, with additionalJsonStr left null.
        if (data != null) {
            taskParams.additionalJsonStr = data.toString();
        }

        TaskHelper.getInstance().putTask(taskParams);
        String packageName = AppUtils.getAppPackageName();
        boolean isWeb = true;
        List<Activity> activityList = ActivityUtils.getActivityList();
        for (int i = 0; i < activityList.size(); i++) {
            if ("com.veltavia.main.launch.MainActivity".equals(activityList.get(i).getLocalClassName())) {  //判断主页面是否已经存在
                isWeb = false;
                RxBus.getDefault().post(new TaskEvent()); //如果主页面存在，则通知 MainActivity处理任务
                break;
            }
        }
        if (isWeb) {
            ActivityUtils.startLauncherActivity(packageName); //如果主页面不存在，则打开主页面，在主页面的启动页中进行处理
        }
    }
}
