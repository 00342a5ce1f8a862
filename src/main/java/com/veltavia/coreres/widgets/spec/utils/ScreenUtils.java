package com.veltavia.coreres.widgets.spec.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Size helpers for the spec views.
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
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
