/*
 * Static helpers over SPStaticUtils preferences: showArTryView always returns false, and
 * arTryViewSuccess stores 4 under the show_ar_try_num key.
 */
package com.veltavia.goodsdetail.utils;

import com.blankj.utilcode.util.SPStaticUtils;

public class GoodsDetailUtils {
    private static final String SHOW_AR_TRY_NUM = "show_ar_try_num";

    private GoodsDetailUtils() {
    }

    public static boolean showArTryView() {
        return false;
    }

    public static void arTryViewSuccess() {
        SPStaticUtils.put(SHOW_AR_TRY_NUM, 4);
    }
}
