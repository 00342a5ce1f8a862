package com.veltavia.coreres.widgets.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

/**
 * The control-less player of the following feed, where a double tap likes the post instead of
 * pausing the video.
 */
public class FollowControlVideo extends EmptyControlVideo {
    private FollowControlDoubleUpListener mFollowControlDoubleUpListener;

    public FollowControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public FollowControlVideo(Context context) {
        super(context);
    }

    public FollowControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the picture at url as the cover (center-cropped), with a placeholder while it loads
     * and an error picture if it fails.
     */
    public void loadCoverImage(String url, int placeholder, int error) {
        coverImage().setScaleType(ImageView.ScaleType.CENTER_CROP);
        loadCover(url, new RequestOptions().placeholder(placeholder).error(error));
    }

    public void setFollowControlDoubleUpListener(FollowControlDoubleUpListener listener) {
        mFollowControlDoubleUpListener = listener;
    }

    @Override
    protected void touchDoubleUp(MotionEvent e) {
        if (mFollowControlDoubleUpListener != null) {
            mFollowControlDoubleUpListener.onDoubleUp(e);
        }
    }

    /**
     * Told of a double tap on the video, with the tap's event (for where to show the like).
     */
    public interface FollowControlDoubleUpListener {
        void onDoubleUp(MotionEvent event);
    }
}
