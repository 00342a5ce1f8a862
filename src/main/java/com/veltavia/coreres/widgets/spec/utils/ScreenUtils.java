package com.veltavia.coreres.widgets.spec.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Size helpers for the spec views and the city picker.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** dp to whole pixels, rounded. */
    public static int dp2PxInt(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Screen height in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The display's size in pixels: index 0 is the width, index 1 the height. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
