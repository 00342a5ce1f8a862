/*
 * Checks which share channels' apps are installed and hands a locally saved picture to one app
 * through an image ACTION_SEND. share reads the file path straight from the ShareEntity, so the
 * picture must already be on disk; nothing here downloads it.
 */
package com.veltavia.coreres.widgets.share;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Sharing a saved picture straight to one app.
 */
public final class ShareUtils {
    /**
     * Holds static helpers only and is never instantiated.
     */
    private ShareUtils() {
    }

    /**
     * The share channels (ShareChannelEnum order) whose app is installed.
     */
    public static List<String> getShareablePackageNames() {
        List<String> names = new ArrayList<>();
        // Keeps ShareChannelEnum.getPackageNames order; an empty list means none of the channel
        // apps is installed.
        for (String packageName : ShareChannelEnum.getPackageNames()) {
            if (AppUtils.isAppInstalled(packageName)) {
                names.add(packageName);
            }
        }
        return names;
    }

    /**
     * Sends the entity's local picture (with its url as text, if any) to the target's app.
     */
    public static void share(AppInstallEntity target, ShareEntity shareEntity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(FileUtils.getFileByPath(shareEntity.imageLocalPath)));
        // Only null is skipped; an empty url is still attached as the text.
        if (shareEntity.url != null) {
            intent.putExtra(Intent.EXTRA_TEXT, shareEntity.url);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Without a usable package name the intent stays open, so the system lets the user pick
        // the app.
        if (target != null && target.packageName != null && !target.packageName.isEmpty()) {
            intent.setPackage(target.packageName);
        }
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityUtils.startActivity(intent);
        }
    }
}
