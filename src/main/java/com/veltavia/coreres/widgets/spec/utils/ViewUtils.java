/*
 * Hands out unique view ids through View.generateViewId for views built at runtime.
 */
package com.veltavia.coreres.widgets.spec.utils;

import android.view.View;

public class ViewUtils {
    public static int generateViewId() {
        return View.generateViewId();
    }
}
