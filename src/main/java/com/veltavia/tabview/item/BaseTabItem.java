package com.veltavia.tabview.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * One item of a bottom tab bar: an icon and a title that change with the checked state, and a badge.
 */
public abstract class BaseTabItem extends FrameLayout {

    public BaseTabItem(Context context) {
        super(context);
    }

    public BaseTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the item as selected or not.
     */
    public abstract void setChecked(boolean checked);

    /**
     * Number shown on the badge; 0 or less shows no number.
     */
    public abstract void setMessageNumber(int number);

    /**
     * Whether the badge shows at all; without a number it is a dot.
     */
    public abstract void setHasMessage(boolean hasMessage);

    public abstract void setDefaultDrawable(Drawable drawable);

    public abstract void setSelectedDrawable(Drawable drawable);
}
