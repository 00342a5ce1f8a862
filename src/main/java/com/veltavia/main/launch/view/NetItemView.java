/*
 * A bottom-tab item that prefers image URLs for its icons and falls back to resource ids when a
 * URL is empty. Checked icons play once as GIFs: a checked URL does so when it ends in "gif", and
 * a checked resource always does. initialize stores every source and sets the title font.
 * setChecked picks the icon and title colour from the inherited mChecked state. setDark swaps in
 * the dark icon with a white title, and turning dark off calls setChecked(mChecked) again to
 * restore the normal look.
 */
package com.veltavia.main.launch.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.veltavia.tabview.item.NormalItemView;

/**
 *  @remark 图片url
 */
public class NetItemView extends NormalItemView {
    /**
     * A non-empty URL wins over mDefaultDrawable when the item is unchecked.
     */
    private String mDefaultUrl;
    /**
     * A non-empty URL wins over mCheckedDrawable when the item is checked.
     */
    private String mCheckedUrl;

    public String mDarkUrl;
    /**
     * Zero means no dark resource; setDark then leaves the icon as it is.
     */
    public int mDarkDrawable;

    private int mDefaultDrawable;
    private int mCheckedDrawable;

    /**
     * Stored by initialize but not read anywhere in this class.
     */
    public String mTabType;

    public NetItemView(Context context) {
        super(context);
    }

    public NetItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化
     */
    public void initialize(String defaultUrl, String checkedUrl, int defaultDrawable, int checkedDrawable, String title,String tabType) {
        // Only stores the sources; the icon appears on the first setChecked call.
        this.mDefaultUrl = defaultUrl;
        this.mCheckedUrl = checkedUrl;

        this.mDefaultDrawable = defaultDrawable;
        this.mCheckedDrawable = checkedDrawable;

        this.mTabType = tabType;

        // The font is loaded from assets on every call, and Typeface.createFromAsset throws if the
        // asset is missing.
        mTitle.setTypeface(Typeface.createFromAsset(getContext().getAssets(),"fonts/Mulish-SemiBold.ttf"));
        mTitle.setText(title);
    }

    @Override
    public void setChecked(boolean isChecked) {
        if (isChecked) {
            mTitle.setTextColor(mCheckedTextColor);
            //保证url 的效果
            if (!StringUtils.isEmpty(mCheckedUrl)) {
                setUrl(mCheckedUrl, mIcon);
            } else {
                // Used only when there is no checked URL; the resource is decoded with asGif, so a
                // non-GIF id makes the load fail.
                Glide.with(getContext()).asGif().skipMemoryCache(true).load(mCheckedDrawable).listener(new RequestListener<GifDrawable>() {
                    //gif 只播放一次
                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        resource.setLoopCount(1);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }
                }).into(mIcon);
            }
        } else {
            mTitle.setTextColor(mDefaultTextColor);

            // The unchecked state never uses GIF decoding: the URL is tried first, then the
            // resource id.
            if (!StringUtils.isEmpty(mDefaultUrl)) {
                Glide.with(getContext()).load(mDefaultUrl).into(mIcon);
            } else {
                Glide.with(getContext()).load(mDefaultDrawable).into(mIcon);
            }
        }
        // Updated last so that setSelectedDrawableUrl and setDark(false) act on the current state.
        mChecked = isChecked;
    }

    @Override
    public void setDefaultDrawableUrl(String url) {
        super.setDefaultDrawableUrl(url);

        this.mDefaultUrl = url;
        // Unlike setSelectedDrawableUrl, this loads into the icon whatever the checked state is.
        Glide.with(getContext()).load(mDefaultUrl).into(mIcon);
    }

    @Override
    public void setSelectedDrawableUrl(String url) {
        super.setSelectedDrawableUrl(url);

        this.mCheckedUrl = url;
        // A new checked URL is shown at once only while checked; otherwise setChecked(true) picks
        // it up later.
        if (mChecked) {
            setUrl(mCheckedUrl, mIcon);
        }
    }

    public void setDarkUrl(String url) {
        this.mDarkUrl = url;
    }

    public void setDarkDrawable(int darkDrawable) {
        this.mDarkDrawable = darkDrawable;
    }

    /**
     * 深色模式
     */
    public void setDark(boolean isDark) {
        if (isDark) {
            // A white title in dark mode, whether the item is checked or not.
            mTitle.setTextColor(ColorUtils.getColor(com.veltavia.main.R.color.c_white));

            if (!StringUtils.isEmpty(mDarkUrl)) {
                Glide.with(getContext()).load(mDarkUrl).into(mIcon);
            } else {
                // With no dark URL and a zero id, nothing is loaded, so the previous icon stays.
                if (mDarkDrawable != 0) {
                    Glide.with(getContext()).asGif().skipMemoryCache(true).load(mDarkDrawable).listener(new RequestListener<GifDrawable>() {
                        //gif 只播放一次
                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            resource.setLoopCount(1);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            return false;
                        }
                    }).into(mIcon);
                }
            }
        } else {
            // Replaying setChecked with the current state restores both the title colour and the
            // normal icon.
            setChecked(mChecked);
        }
    }

    /**
     *  @remark 实现gif展示效果，gif 只播放一次
     */
    private void setUrl(String url, ImageView icon) {
        // The suffix check is case-sensitive and looks only at the end: "a.gif" takes the GIF
        // path, while "a.GIF" or "a.gif?v=2" fall to a plain load. A null or empty URL loads
        // nothing.
        if (!StringUtils.isEmpty(url) && url.endsWith("gif")) {
            Glide.with(getContext()).asGif().skipMemoryCache(true).load(url).listener(new RequestListener<GifDrawable>() {
                @Override
                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                    resource.setLoopCount(1);
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                    return false;
                }
            }).into(icon);
        } else if (!StringUtils.isEmpty(url)) {
            Glide.with(getContext()).load(url).into(icon);
        }
    }
}
