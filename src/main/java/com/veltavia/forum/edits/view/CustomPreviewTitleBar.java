/*
 * Swaps in the app's own layout for the picture library's preview title bar and leaves the rest of
 * the bar's behaviour to the base class.
 */
package com.veltavia.forum.edits.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.luck.picture.lib.widget.PreviewTitleBar;
import com.veltavia.forum.R;

public class CustomPreviewTitleBar extends PreviewTitleBar {

    public CustomPreviewTitleBar(Context context) {
        super(context);
    }

    public CustomPreviewTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomPreviewTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates with this bar as parent and attaches the result, so the custom layout becomes the
     * bar's content.
     */
    @Override
    protected void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_title_bar, this);
    }
}
