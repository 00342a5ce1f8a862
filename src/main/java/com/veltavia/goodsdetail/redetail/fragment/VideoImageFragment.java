/*
 * Shows one banner entry of the goods detail page as either a video player or a zoomable image,
 * chosen by the BannerEntity passed in the fragment arguments. initParam reads the entity and
 * initData inflates and configures the matching layout inside binding.container. Only one of the
 * two child bindings is ever created, so the lifecycle callbacks null-check both before use. On
 * resume and pause the video playback, the player's fullscreen state and the image's zoom are
 * synced with the fullscreen flag of the host GoodsDetailActivity, and on destroy the player is
 * released.
 */
package com.veltavia.goodsdetail.redetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.veltavia.core.base.BaseFragment;
import com.veltavia.coreres.http.entitynew.GoodsVideoEntity;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.imageView.ProductImageView;
import com.veltavia.coreres.widgets.video.GoodsDetailListener;
import com.veltavia.coreres.widgets.video.GoodsDetailPlayer;
import com.veltavia.goodsdetail.BR;
import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.databinding.FragmentVideoImageBinding;
import com.veltavia.goodsdetail.databinding.LayoutDetailBannerImageBinding;
import com.veltavia.goodsdetail.databinding.LayoutDetailBannerVideoBinding;
import com.veltavia.goodsdetail.redetail.GoodsDetailActivity;
import com.veltavia.goodsdetail.redetail.entity.BannerEntity;
import com.veltavia.goodsdetail.redetail.video.VideoImageVM;

public class VideoImageFragment extends BaseFragment<FragmentVideoImageBinding, VideoImageVM> {


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_video_image;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Argument key under which the caller stores the parcelable BannerEntity; initParam reads it
     * back with the same key.
     */
    public static final String PARAMS = "BannerEntity";

    /**
     * Stays null when the fragment has no arguments; onResume, onPause and onDestroy check for
     * that before reading the type.
     */
    public BannerEntity mBannerEntity;

    /**
     * Created only for image banners; stays null for video banners.
     */
    private LayoutDetailBannerImageBinding mImageBinding;

    /**
     * Created only for video banners; stays null for image banners, and onDestroy releases the
     * player only through this binding.
     */
    private LayoutDetailBannerVideoBinding mVideoBinding;

    @Override
    public void initParam() {
        super.initParam();
        Bundle arguments = getArguments();
        if (arguments != null) {
            mBannerEntity = arguments.getParcelable(PARAMS);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Reads mBannerEntity as set by initParam, so the arguments must carry the entity. A type
        // matching neither constant adds nothing to the container.
        int type = mBannerEntity.getType();
        // 0 - video, 1 - image
        if (type == BannerEntity.VIDEO) {
            setVideoView();
        } else if (type == BannerEntity.IMAGE) {
            setImageView();
        }
    }

    private void setVideoView() {
        // Inflated without a parent and attached by hand on the next line, so the layout lives
        // inside the fragment's own container view.
        mVideoBinding = LayoutDetailBannerVideoBinding.inflate(getLayoutInflater());
        binding.container.addView(mVideoBinding.getRoot());
        GoodsVideoEntity mGoodsVideoEntity = mBannerEntity.mGoodsVideoEntity;
        GoodsDetailPlayer player = mVideoBinding.player;
        //隐藏返回按钮
        player.getBackButton().setVisibility(View.GONE);
        //隐藏全屏按钮
        player.getFullscreenButton().setVisibility(View.GONE);
        //设置全屏回调
        player.setGoodsDetailListener(new GoodsDetailListener() {
            @Override
            public void onFullScreen() {
                // Acts only when the host is a GoodsDetailActivity, and passes no view, unlike the
                // image click below, which passes the tapped view.
                GoodsDetailActivity activity = getActivity() instanceof GoodsDetailActivity ? (GoodsDetailActivity) getActivity() : null;
                if (activity != null && activity.isFullScreen() == false) {
                    activity.onClickEnterFullScreen(null);
                }
            }
        });
        // Thumbnail shown before playback starts, scaled to fit inside the player and loaded from
        // the video entry's own image URL.
        ImageView imageView = new ProductImageView(requireContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        PubUtils.setImageUrl(imageView, mGoodsVideoEntity.imageUrl);

        // The options only take effect when build(player) applies them, which has to happen before
        // firstStartPlayLogic below.
        new GSYVideoOptionBuilder()
                .setUrl(mGoodsVideoEntity.url)
                .setVideoTitle(null)
                .setThumbImageView(imageView)
                .setCacheWithPlay(true)
                .setThumbPlay(true)
                .setSeekRatio(10)
                .build(player);
        // Muting is set on the shared GSYVideoManager instance rather than on this player, so it
        // applies to playback managed there, not only to this banner.
        GSYVideoManager.instance().setNeedMute(true);//默认静默
        // Starts playback after the URL, thumbnail and mute setting are in place.
        player.firstStartPlayLogic();
    }

    private void setImageView() {
        mImageBinding = LayoutDetailBannerImageBinding.inflate(getLayoutInflater());
        mImageBinding.imageParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailActivity activity = getActivity() instanceof GoodsDetailActivity ? (GoodsDetailActivity) getActivity() : null;
                if (activity != null && activity.isFullScreen() == false) {
                    activity.onClickEnterFullScreen(v);
                    // Zoom is switched on only after asking the activity for fullscreen; onResume
                    // and onPause later reset it from the activity's actual fullscreen flag.
                    mImageBinding.image.setZoomable(true);
                }

            }
        });
        binding.container.addView(mImageBinding.getRoot());
        PubUtils.setImageUrl(mImageBinding.image, mBannerEntity.mGoodsPicsEntity.url);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A video banner resumes playback and takes the activity's fullscreen state; an image
        // banner becomes zoomable only while the activity is in fullscreen.
        if (mBannerEntity != null) {
            int type = mBannerEntity.getType();
            if (type == BannerEntity.VIDEO) {
                if (mVideoBinding != null) {
                    mVideoBinding.player.onVideoResume();
                    GoodsDetailActivity activity = getActivity() instanceof GoodsDetailActivity ? (GoodsDetailActivity) getActivity() : null;
                    if (activity != null) {
                        mVideoBinding.player.setFullScreen(activity.isFullScreen());
                    }
                }

            }else if (type == BannerEntity.IMAGE){
                if(mImageBinding != null){
                    GoodsDetailActivity activity = getActivity() instanceof GoodsDetailActivity ? (GoodsDetailActivity) getActivity() : null;
                    if (activity != null) {
                        mImageBinding.image.setZoomable(activity.isFullScreen());
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBannerEntity != null) {
            int type = mBannerEntity.getType();
            if (type == BannerEntity.VIDEO) {
                if (mVideoBinding != null) {
                    // Playback is paused before the fullscreen state is synced again, mirroring
                    // onResume.
                    mVideoBinding.player.onVideoPause();
                    GoodsDetailActivity activity = getActivity() instanceof GoodsDetailActivity ? (GoodsDetailActivity) getActivity() : null;
                    if (activity != null) {
                        mVideoBinding.player.setFullScreen(activity.isFullScreen());
                    }
                }
            }else if (type == BannerEntity.IMAGE){
                if(mImageBinding != null){
                    GoodsDetailActivity activity = getActivity() instanceof GoodsDetailActivity ? (GoodsDetailActivity) getActivity() : null;
                    if (activity != null) {
                        mImageBinding.image.setZoomable(activity.isFullScreen());
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBannerEntity != null) {
            int type = mBannerEntity.getType();
            if (type == BannerEntity.VIDEO) {
                if (mVideoBinding != null) {
                    // Only video banners own a player that needs releasing; image banners keep
                    // nothing to free.
                    mVideoBinding.player.release();
                }
            }
        }
    }
}
