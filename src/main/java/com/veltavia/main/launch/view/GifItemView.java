/*
 * A bottom-tab item whose icon is a plain image while unchecked and a GIF that plays once while
 * checked. Both icons are drawable resource ids, stored by initialize. Every load goes through
 * Glide into the inherited mIcon. The inherited mChecked flag decides which image the int setters
 * reload, and setChecked is the method that updates that flag.
 */
package com.veltavia.main.launch.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.veltavia.tabview.item.NormalItemView;

/**
 *  @remark 选中状态是gif的
 */
public class GifItemView extends NormalItemView {
    /**
     * Resource id for the unchecked state, loaded by Glide as an ordinary image.
     */
    private int mDefaultDrawable;
    /**
     * Resource id for the checked state, always decoded with asGif, so it has to point at a GIF.
     */
    private int mCheckedDrawable;

    public GifItemView(Context context) {
        super(context);
    }

    public GifItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only records the two ids and the title; no icon is loaded until setChecked runs.
     */
    @Override
    public void initialize(int defaultDrawable, int checkedDrawable, String title) {
        this.mDefaultDrawable = defaultDrawable;
        this.mCheckedDrawable = checkedDrawable;

        mTitle.setText(title);
    }

    @Override
    public void setDefaultDrawable(Drawable drawable) {

    }

    public void setDefaultDrawable(int mDefaultDrawable) {
        this.mDefaultDrawable = mDefaultDrawable;

        // Reload only when the unchecked image is the one on screen; otherwise the new id is just
        // stored and used by the next setChecked(false).
        if (!mChecked) {
            Glide.with(getContext()).load(mDefaultDrawable).into(mIcon);
        }
    }

    @Override
    public void setSelectedDrawable(Drawable drawable) {

    }

    public void setSelectedDrawable(int selectedDrawable) {
        this.mCheckedDrawable = selectedDrawable;

        // Same rule as the default setter: a new checked id is shown at once only while the item
        // is checked.
        if (mChecked) {
            // skipMemoryCache(true) makes Glide decode a new GifDrawable instead of reusing a
            // cached one, so the single-play animation can start again.
            Glide.with(getContext())
                    .asGif()
                    .apply(new RequestOptions().skipMemoryCache(true))
                    .load(mCheckedDrawable).listener(new RequestListener<GifDrawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                    // One loop means the GIF plays once; returning false still lets Glide put the
                    // drawable into mIcon.
                    resource.setLoopCount(1);
                    return false;
                }
            }).into(mIcon);
        }
    }

    @Override
    public void setChecked(boolean isChecked) {
        if (isChecked) {
            Glide.with(getContext())
                    .asGif()
                    .apply(new RequestOptions().skipMemoryCache(true))
                    .load(mCheckedDrawable).listener(new RequestListener<GifDrawable>() {
                        //gif 只播放一次，停在选中状态
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                    resource.setLoopCount(1);
                    return false;
                }
            }).into(mIcon);
            // The title colour switches together with the icon, using the colours kept by
            // NormalItemView.
            mTitle.setTextColor(mCheckedTextColor);
        } else {
            Glide.with(getContext()).load(mDefaultDrawable).into(mIcon);
            mTitle.setTextColor(mDefaultTextColor);
        }
        // Set after the loads, so later calls to setDefaultDrawable and setSelectedDrawable see
        // the new state.
        mChecked = isChecked;
    }
}
