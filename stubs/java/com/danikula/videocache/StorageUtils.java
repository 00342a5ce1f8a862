// Stand-in for danikula videocache's StorageUtils (library not served): the folder where videos are
// cached, "video-cache" under the app's external cache folder, or its internal one when there is none.
package com.danikula.videocache;

import android.content.Context;

import java.io.File;

public final class StorageUtils {

    private static final String INDIVIDUAL_DIR_NAME = "video-cache";

    private StorageUtils() {
    }

    public static File getIndividualCacheDirectory(Context context) {
        File root = context.getExternalCacheDir();
        if (root == null || (!root.exists() && !root.mkdirs())) {
            root = context.getCacheDir();
        }
        File dir = new File(root, INDIVIDUAL_DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
