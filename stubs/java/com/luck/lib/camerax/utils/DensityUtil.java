// Stand-in for DensityUtil of PictureSelector's camerax module (com.luck.lib.camerax), which is not
// usable here: the screen size in pixels, read from the display metrics.
package com.luck.lib.camerax.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtil {

    private DensityUtil() {
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
