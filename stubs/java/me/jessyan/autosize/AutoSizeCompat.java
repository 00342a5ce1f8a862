// Stand-in for AndroidAutoSize (me.jessyan.autosize), which is not served: re-applies the adapted density
// to a Resources object (the system may reset it, e.g. after a configuration change).
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfGlobal(Resources resources) {
        AutoSizeConfig.getInstance().adapt(resources.getDisplayMetrics());
    }
}
