/*
 * Full-screen image viewer reached through the /forum/bigView route with a list of image URLs and
 * a start position. initParam injects the params, then initData builds a banner of zoomable
 * PhotoView pages, jumps to the start page and keeps the title bar in the form "current/total".
 * Each page loads its bitmap through Glide and gets a white backing when any pixel is not fully
 * opaque. Tapping a page closes the screen with a fade.
 */
package com.veltavia.forum.bigview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CollectionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.photoview.PhotoView;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.forum.BR;
import com.veltavia.forum.R;
import com.veltavia.forum.bigview.vm.BigViewVM;
import com.veltavia.forum.databinding.ActivityBigViewBinding;
import com.veltavia.forumservice.params.BigViewParams;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

/**
 * desc BigViewActivity
 */
@Route(path = "/forum/bigView")
public class BigViewActivity extends BaseActivity<ActivityBigViewBinding, BigViewVM> {


    /**
     * Filled by ARouter injection in initParam; initData reads strings and position from it, so it
     * has to be set before initData runs.
     */
    public BigViewParams bigViewParams;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_big_view;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
    }

    @Override
    public void initParam() {
        super.initParam();
        // Must run before initData, which reads bigViewParams to build the banner and the title.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();

        if (getMTitleBar()!=null)
            getMTitleBar().setTitle(bigViewParams.position+1+"/"+CollectionUtils.size(bigViewParams.strings));

        Banner banner = binding.banner;
        banner.setAdapter(new BannerImageAdapter<String>(bigViewParams.strings) {
            @Override
            public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
                // Each page is a PhotoView filling the banner, so the image can be pinched and
                // zoomed, and the holder hands it to onBindView as imageView.
                PhotoView photoView = new PhotoView(parent.getContext());
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                photoView.setLayoutParams(lp);
                return new BannerImageHolder(photoView);
            }

            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                loadAndCheckImage(holder.imageView.getContext(), data, holder.imageView);

            }
        }, false);
        // Jumps straight to the chosen image without a scroll animation.
        banner.setCurrentItem(bigViewParams.position, false);
        banner.setOnBannerListener(new OnBannerListener<String>() {
            @Override
            public void OnBannerClick(String data, int position) {
                BigViewActivity.this.finish();

            }
        });
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (getMTitleBar()!=null)
                    getMTitleBar().setTitle(position+1+"/"+banner.getRealCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void finish() {
        super.finish();
        // Replaces the default close transition with a fade, which also applies when a banner tap
        // calls finish.
        overridePendingTransition(R.anim.alpha_fade_in, R.anim.alpha_fade_out);
    }

    public void loadAndCheckImage(Context context, String imageUrl, ImageView imageView) {
        // The URL is stored as the view tag, so a late Glide result for a URL the view no longer
        // shows is dropped in onResourceReady.
        imageView.setTag(imageUrl);
        Glide.with(context).asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }




            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Images with any non-opaque pixel get an opaque white background, so transparent
                // areas are not shown over the page behind; other images get a transparent background.
                if (!imageUrl.equals(imageView.getTag())) {
                    return;
                }
                if (hasTransparentBackground(resource)) {
                    imageView.setBackgroundColor(0xffffffff);
                } else {
                    imageView.setBackgroundColor(Color.TRANSPARENT);
                }

                imageView.setImageBitmap(resource);
            }
        });
    }

    // 判定 Bitmap 是否包含透明背景
    public boolean hasTransparentBackground(Bitmap bitmap) {
        // Scans column by column and stops at the first pixel with alpha below 255; a fully opaque
        // 800 by 600 bitmap checks all 480000 pixels before returning false.
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (Color.alpha(bitmap.getPixel(x, y)) != 255) {
                    return true; // 有透明背景
                }
            }
        }
        return false; // 无透明背景
    }


}
