/*
 * Title bar from the com.hjq.bar library that, each time it is attached to a window, sets its top
 * padding to the status-bar height.
 */
package com.veltavia.core.widgets.toolbar;

import android.content.Context;
import android.util.AttributeSet;

import com.hjq.bar.TitleBar;

import me.jessyan.autosize.utils.ScreenUtils;

public class TitleHeaderBar extends TitleBar {
    public TitleHeaderBar(Context context) {
        super(context);
    }

    public TitleHeaderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleHeaderBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * The left, right and bottom padding, including any set in XML, become 0 on every attach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // keep the bar's content below the status bar
        setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
    }
}
