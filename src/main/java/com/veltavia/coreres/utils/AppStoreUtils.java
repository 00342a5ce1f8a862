package com.veltavia.coreres.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

/**
 * Intents that open this app's page in an app store.
 */
public class AppStoreUtils {

    public static final String GOOGLE_PLAY_PACKAGE = "com.android.vending";

    /**
     * @param googlePlay open the page in Google Play when it is installed; otherwise any store that
     *                   handles market links, or the store's web page when there is none
     */
    public static Intent getAppStoreIntent(boolean googlePlay) {
        String packageName = AppUtils.getAppPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PackageManager pm = Utils.getApp().getPackageManager();
        if (googlePlay && AppUtils.isAppInstalled(GOOGLE_PLAY_PACKAGE)) {
            intent.setPackage(GOOGLE_PLAY_PACKAGE);
        } else if (intent.resolveActivity(pm) == null) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
        return intent;
    }
}
