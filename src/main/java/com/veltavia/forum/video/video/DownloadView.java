/*
 * Shows a centered buffering icon inside a shimmer layout, with start() and reset() switching the
 * shimmer animation on and off. The icon is added by init(), which runs from each constructor that
 * takes an AttributeSet. The Context-only constructor skips init(), so a view built that way has
 * no icon.
 */
package com.veltavia.forum.video.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.veltavia.forum.R;

/**
 * 描述 视频下载时loading动作
 */
public class DownloadView extends ShimmerFrameLayout {

    public DownloadView(Context context) {
        super(context);
    }

    public DownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DownloadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DownloadView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The wrap-content size plus center gravity keeps the icon at its natural size in the middle
     * of the layout.
     */
    private void init() {
        // 子元素规格
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.CENTER;
        // 添加子元素
        ImageView image = new ImageView(getContext());
        image.setLayoutParams(params);
        image.setImageResource(R.mipmap.ic_video_buffering);
        addView(image);
    }

    public void start() {
        startShimmer();
    }

    public void reset() {
        stopShimmer();
    }
}
