/*
 * Shows centered toasts with one shared style, for either a literal message or a string resource
 * id.
 */
package com.veltavia.core.utils;

import android.view.Gravity;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.veltavia.core.R;

public class AppUtils {

    public static void show(String msg){
        getToastUtils().show(msg);
    }

    public static void show(int  msg){
        getToastUtils().show(msg);
    }

    

    private static ToastUtils getToastUtils() {
        // Builds a fresh ToastUtils on each call, so every toast starts from this style.
        return ToastUtils.make()
                .setGravity(Gravity.CENTER, 0, 0)
                .setTextColor(ColorUtils.getColor(R.color.c_white))
                .setBgResource(R.drawable.ic_toast_bg)
                .setTextSize(14);
    }
}
