// Stand-in for TitleBar (com.hjq.bar), which is not served: the bar's look (light background, dark
// text). Subclasses override what they change; TitleBar asks its style when it is built.
package com.hjq.bar.style;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public class LightBarStyle {

    public Drawable getBackButtonDrawable(Context context) {
        return null;
    }

    /** 0 keeps the drawable's own size. */
    public int getLeftIconWidth(Context context) {
        return 0;
    }

    public int getLeftIconHeight(Context context) {
        return 0;
    }

    public Typeface getTitleTypeface(Context context, int style) {
        return Typeface.defaultFromStyle(style);
    }

    public float getTitleSize(Context context) {
        return sp(context, 18);
    }

    public ColorStateList getTitleColor(Context context) {
        return ColorStateList.valueOf(Color.rgb(0x22, 0x22, 0x22));
    }

    public Typeface getLeftTitleTypeface(Context context, int style) {
        return Typeface.defaultFromStyle(style);
    }

    public float getLeftTitleSize(Context context) {
        return sp(context, 15);
    }

    public Typeface getRightTitleTypeface(Context context, int style) {
        return Typeface.defaultFromStyle(style);
    }

    public float getRightTitleSize(Context context) {
        return sp(context, 15);
    }

    public int getBackgroundColor(Context context) {
        return Color.WHITE;
    }

    private static float sp(Context context, float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.getResources().getDisplayMetrics());
    }
}
