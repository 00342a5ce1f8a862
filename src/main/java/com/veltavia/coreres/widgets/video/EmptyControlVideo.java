package com.veltavia.coreres.widgets.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * A video player without controls, for videos in lists: no start button, bottom bar or progress,
 * only the cover until the video plays. type tells a post's media kind (1 pictures, 2 video).
 */
public class EmptyControlVideo extends StandardGSYVideoPlayer {
    private int mType;
    private ImageView mCoverImage;

    public EmptyControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public EmptyControlVideo(Context context) {
        super(context);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        if (view != null && (view == mBottomContainer || view == mStartButton
                || view == mBottomProgressBar || view == mLoadingProgressBar)) {
            visibility = GONE;
        }
        super.setViewShowState(view, visibility);
    }

    /**
     * The cover shown before and between plays, in the thumbnail area.
     */
    protected ImageView coverImage() {
        if (mCoverImage == null) {
            mCoverImage = new ImageView(getContext());
            ViewGroup thumb = mThumbImageViewLayout;
            thumb.removeAllViews();
            thumb.addView(mCoverImage, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return mCoverImage;
    }

    protected void loadCover(String url, RequestOptions options) {
        Glide.with(getContext().getApplicationContext()).load(url).apply(options).into(coverImage());
    }
}
