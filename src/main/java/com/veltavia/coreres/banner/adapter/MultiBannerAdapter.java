/*
 * Binds banner items of four kinds, choosing the setup from each holder's view type: images,
 * zoomable images and two video kinds. Video items get a muted GSY player with a cover image and
 * start playing as soon as they are bound. The last bound video holder is kept, so the owning
 * screen can drive that player through the full-screen, pause, resume and release calls. The goods
 * detail listener must be set before items bind for it to reach the players.
 */
package com.veltavia.coreres.banner.adapter;

import android.view.View;
import android.widget.ImageView;

import com.luck.picture.lib.photoview.PhotoView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.veltavia.coreres.R;
import com.veltavia.coreres.banner.entity.ImageViewEntity;
import com.veltavia.coreres.banner.entity.MultiBannerEntity;
import com.veltavia.coreres.banner.entity.PostVideoEntity;
import com.veltavia.coreres.banner.entity.VideoEntity;
import com.veltavia.coreres.banner.entity.ZoomImageViewEntity;
import com.veltavia.coreres.http.entitynew.GoodsVideoEntity;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.imageView.ProductImageView;
import com.veltavia.coreres.widgets.video.GoodsDetailListener;
import com.veltavia.coreres.widgets.video.GoodsDetailPlayer;

import java.util.List;

public class MultiBannerAdapter extends BaseMultiBannerAdapter<MultiBannerEntity> {
    /**
     * Handed to each player when it is bound; a player bound before setGoodsDetailListener keeps
     * the earlier value.
     */
    private GoodsDetailListener mGoodsDetailListener;
    /**
     * Holder of the most recently bound video item, type 1 or 3, and null until one binds; the
     * control methods below act only on this holder's player.
     */
    private BannerViewHolder mVideoViewHolder;

    /**
     * The type numbers registered here must match the viewType values the entities carry.
     */
    public MultiBannerAdapter(List<MultiBannerEntity> mDatas) {
        super(mDatas);
        // 0: 图片, 1: 视频, 2: 可缩放图片, 3: 帖子视频
        addItemType(0, R.layout.layout_banner_image_item);
        addItemType(1, R.layout.layout_banner_video_item);
        addItemType(2, R.layout.layout_banner_zoom_image_item);
        addItemType(3, R.layout.layout_post_video_item);
    }

    @Override
    public void onBindView(BannerViewHolder holder, MultiBannerEntity data, int position, int size) {
        //根据ViewHolder的类型对item设置数据
        int itemViewType = holder.getItemViewType();
        // Each branch casts data to the entity class for its type, so an entity whose viewType
        // does not match its class throws ClassCastException.
        if (itemViewType == 0) {
            setImageView(holder, data, position, size);
        } else if (itemViewType == 1) {
            // Replaced on every video bind, so with several video items only the last one bound is
            // controlled.
            mVideoViewHolder = holder;
            setVideoView(holder, data, position, size);
        } else if (itemViewType == 2) {
            setZoomView(holder, data, position, size);
        } else if (itemViewType == 3) {
            mVideoViewHolder = holder;
            setPostVideoView(holder, data, position, size);
        }
    }

    private void setImageView(BannerViewHolder holder, MultiBannerEntity data, int position, int size) {
        ImageViewEntity imageViewEntity = (ImageViewEntity) data;
        ImageView imageView = holder.getView(R.id.image);
        // Loads the URL of the goods picture held by the entity.
        PubUtils.setImageUrl(imageView, imageViewEntity.mGoodsPicsEntity.url);
    }

    private void setZoomView(BannerViewHolder holder, MultiBannerEntity data, int position, int size) {
        ZoomImageViewEntity zoomImageViewEntity = (ZoomImageViewEntity) data;
        PhotoView photoView = holder.getView(R.id.imagePhoto);
        // With zoom off the PhotoView is hidden and only the plain image shows; both views still
        // load the same picture.
        photoView.setVisibility(zoomImageViewEntity.mZoomEnabled ? View.VISIBLE : View.GONE);
        ImageView imageView = holder.getView(R.id.image);
        PubUtils.setImageUrl(photoView, zoomImageViewEntity.pic);
        PubUtils.setImageUrl(imageView, zoomImageViewEntity.pic);
    }

    /**
     * Post videos use the same player setup as setVideoView; only the entity class differs.
     */
    private void setPostVideoView(BannerViewHolder holder, MultiBannerEntity data, int position, int size) {
        PostVideoEntity postVideoEntity = (PostVideoEntity) data;
        GoodsVideoEntity goodsVideoEntity = postVideoEntity.mGoodsVideoEntity;
        GoodsDetailPlayer player = holder.getView(R.id.player);
        // The back and full-screen buttons are hidden; full screen is driven through setFullScreen
        // instead.
        player.getBackButton().setVisibility(View.GONE);
        player.getFullscreenButton().setVisibility(View.GONE);
        player.setGoodsDetailListener(mGoodsDetailListener);
        // A new cover view is created on each bind and scaled to fit inside the player.
        ImageView mImageView = new ProductImageView(player.getContext());
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        PubUtils.setImageUrl(mImageView, goodsVideoEntity.imageUrl);

        //增加封面
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Plays from the entity URL and caches while playing; setThumbPlay lets a tap on the cover
        // start playback.
        gsyVideoOption.setUrl(goodsVideoEntity.url)
                .setVideoTitle(null)
                .setThumbImageView(mImageView)
                .setCacheWithPlay(true)
                .setThumbPlay(true);
        gsyVideoOption.build(player);

        // 开启静音
        GSYVideoManager.instance().setNeedMute(true);

        // Starts playback as soon as the item is bound.
        player.firstStartPlayLogic();
    }

    private void setVideoView(BannerViewHolder holder, MultiBannerEntity data, int position, int size) {
        VideoEntity videoEntity = (VideoEntity) data;
        GoodsVideoEntity goodsVideoEntity = videoEntity.mGoodsVideoEntity;
        GoodsDetailPlayer player = holder.getView(R.id.player);
        player.getBackButton().setVisibility(View.GONE);
        player.getFullscreenButton().setVisibility(View.GONE);
        player.setGoodsDetailListener(mGoodsDetailListener);
        ImageView mImageView = new ProductImageView(player.getContext());
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        PubUtils.setImageUrl(mImageView, goodsVideoEntity.imageUrl);

        //增加封面
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setUrl(goodsVideoEntity.url)
                .setVideoTitle(null)
                .setThumbImageView(mImageView)
                .setCacheWithPlay(true)
                .setThumbPlay(true);
        gsyVideoOption.build(player);

        // 开启静音
        GSYVideoManager.instance().setNeedMute(true);

        player.firstStartPlayLogic();
    }

    /**
     * Call this before items are bound; players that are already bound are not updated.
     */
    public void setGoodsDetailListener(GoodsDetailListener goodsDetailListener) {
        mGoodsDetailListener = goodsDetailListener;
    }

    /**
     * Does nothing when no video item has been bound.
     */
    public void setFullScreen(boolean isFullScreen) {
        if (mVideoViewHolder != null) {
            GoodsDetailPlayer player = mVideoViewHolder.getView(R.id.player);
            player.setFullScreen(isFullScreen);
        }
    }

    /**
     * Returns false when no video holder exists.
     */
    public boolean isFullScreen() {
        if (mVideoViewHolder != null) {
            GoodsDetailPlayer player = mVideoViewHolder.getView(R.id.player);
            return player.isFullScreen();
        }
        return false;
    }

    public void onVideoPause() {
        if (mVideoViewHolder != null) {
            GoodsDetailPlayer player = mVideoViewHolder.getView(R.id.player);
            player.onVideoPause();
        }
    }

    public void onVideoResume() {
        if (mVideoViewHolder != null) {
            GoodsDetailPlayer player = mVideoViewHolder.getView(R.id.player);
            player.onVideoResume();
        }
    }

    /**
     * Clears the player's callbacks before releasing it.
     */
    public void release() {
        if (mVideoViewHolder != null) {
            GoodsDetailPlayer player = mVideoViewHolder.getView(R.id.player);
            player.setVideoAllCallBack(null);
            player.release();
        }
    }
}
