package com.veltavia.coreres.widgets.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

/**
 * The control-less player of community post cards.
 */
public class ForumEmptyControlVideo extends EmptyControlVideo {

    public ForumEmptyControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public ForumEmptyControlVideo(Context context) {
        super(context);
    }

    public ForumEmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the picture at url as the cover, scaled with scaleType.
     */
    public void loadCoverImage(String url, ImageView.ScaleType scaleType) {
        coverImage().setScaleType(scaleType);
        loadCover(url, new RequestOptions());
    }
}
