/*
 * Binds forum posts to a feed item that holds either an image carousel or a video player, plus
 * text, counters, tag chips and a product strip. Each post's media list drives both the
 * fixed-width thumbnail height and the carousel pages, and its `type` decides which of the two
 * media views stays visible. Double taps on either media view go to the view model's like handler
 * together with the bound position. `playVideo` is called from outside after scrolling settles;
 * after a short delay it starts the first fully visible video-type player, and only on Wi-Fi.
 */
package com.veltavia.forum.follow.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.ContentTagEntity;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.coreres.http.entitynew.MediaEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.utils.OnMultiTouchClickListener;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.video.FollowControlVideo;
import com.veltavia.forum.R;
import com.veltavia.forum.adapter.ContentProductAdapter;
import com.veltavia.forum.adapter.ContentTagAdapter;
import com.veltavia.forum.follow.vm.FollowVM;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.forumservice.params.ForumTagParams;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.GoodsDetailParams;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Single-layout feed adapter; `LoadMoreModule` gives it the base library's load-more support. The
 * view model is held for like, goods-detail and navigation callbacks raised by item views.
 */
public class FollowAdapter extends BaseQuickAdapter<ForumEntity, QuickViewHolder> implements LoadMoreModule {

    /**
     * Play tag passed to every player built here, so the video manager can tell this list's
     * players from others.
     */
    public static final String PLAY_TAG = "FollowAdapter";


    private FollowVM viewModel;
    /**
     * 375 dp in pixels, the reference width used to turn media aspect ratios into thumbnail
     * heights; also the fallback for missing dimensions and for posts without media.
     */
    private final int defItemWidth;
    /**
     * Lower height bound, 262.5 dp, which is 0.7 of the reference width.
     */
    private final int minItemHeight;
    /**
     * Upper height bound, 500 dp, about 1.33 of the reference width.
     */
    private final int maxItemHeight;
    /**
     * One builder instance is reused for every bind, and each `build` call applies its current
     * settings to the given player.
     */
    private final GSYVideoOptionBuilder gsyVideoOptionBuilder;
    private final Handler handler;

    public FollowAdapter(FollowVM viewModel) {
        super(R.layout.layout_follow_item);
        this.viewModel = viewModel;
        defItemWidth = AutoSizeUtils.dp2px(Utils.getApp(), 375f);

        minItemHeight = AutoSizeUtils.dp2px(Utils.getApp(), 262.5f);
        maxItemHeight = AutoSizeUtils.dp2px(Utils.getApp(), 500f);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        // Handler for the delayed visibility check in `playVideo`.
        handler = new Handler();
        // Registers these ids so that taps on them reach the adapter's item-child click listener,
        // which is set outside this class, rather than the item click.
        addChildClickViewIds(R.id.share,R.id.likeParent, R.id.commentParent, R.id.collectParent, R.id.followBtn, R.id.userIcon);

    }

    @Override
    protected void convert(QuickViewHolder holder, ForumEntity forumEntity) {
        ViewGroup thumbParent = holder.getView(R.id.thumbParent);

        List<MediaEntity> media = forumEntity.media;
        if (CollectionUtils.isNotEmpty(media)) {
            MediaEntity mediaEntity = media.get(0);
            float videoWidth = 1f * mediaEntity.width;
            float videoHeight = 1f * mediaEntity.height;
            // A zero dimension would make the ratio zero or infinite, so it is replaced by the
            // reference width; a post with both zero gets a square 1:1 thumbnail.
            if (videoWidth == 0) {
                videoWidth = defItemWidth;
            }
            if (videoHeight == 0) {
                videoHeight = defItemWidth;
            }
            ViewGroup.LayoutParams params = thumbParent.getLayoutParams();
            // Height comes from the aspect ratio at the reference width; in dp terms, 1080x1920
            // media gives 1.777 × 375 ≈ 666, clamped to 500, and 1920x1080 gives 0.5625 × 375 ≈
            // 211, raised to 262.5.
            int realThumbHeight = (int) ((videoHeight / videoWidth) * defItemWidth);

            //限制缩略图的最小和最大高度
            if (realThumbHeight < minItemHeight) {
                params.height = minItemHeight;
            } else if (realThumbHeight > maxItemHeight) {
                params.height = maxItemHeight;
            } else {
                params.height = realThumbHeight;
            }

            thumbParent.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = thumbParent.getLayoutParams();
            params.height = defItemWidth;
            thumbParent.setLayoutParams(params);
        }

        FollowControlVideo videoPlayer = holder.getView(R.id.videoPlayer);
        // The type is stored on the player because `playVideo` later reads it back from the view
        // rather than from the data list.
        videoPlayer.setType(forumEntity.type);
        setBanner(holder, forumEntity);
        // `setGone` hides the view when the flag is true, so type 1 shows only the carousel and
        // type 2 shows only the player.
        holder.setGone(R.id.videoPlayer, forumEntity.type == 1);
        holder.setGone(R.id.bannerParent, forumEntity.type == 2);
        int playerState = videoPlayer.getCurrentState();
        MediaEntity mediaEntity = CollectionUtils.isNotEmpty(media) ? media.get(0) : null;
        // The player is only configured when it is idle, has not yet reported a state (-1), or has
        // failed while media exists. A recycled player that is playing or paused keeps its current
        // source; the URL is null when the post has no media.
        if (playerState == -1 || playerState == GSYVideoView.CURRENT_STATE_NORMAL
                || (playerState == GSYVideoView.CURRENT_STATE_ERROR && CollectionUtils.isNotEmpty(media))) {
            //设置视频播放url及相关数据
            gsyVideoOptionBuilder
                    .setThumbPlay(false)
                    .setLooping(true)
                    .setIsTouchWiget(false)
                    .setNeedShowWifiTip(false)
                    .setUrl(mediaEntity != null ? mediaEntity.videoUrl : null)
                    .setPlayPosition(holder.getAdapterPosition())
                    .setVideoTitle("")
                    .setCacheWithPlay(true)
                    .setRotateViewAuto(false)
                    .setIsTouchWigetFull(false)
                    .setLockLand(false)
                    .setPlayTag(PLAY_TAG)
                    .setThumbPlay(true)
                    .setShowDragProgressTextOnSeekBar(false)
                    .setShowFullAnimation(false)
                    .setNeedLockFull(false)
                    .build(videoPlayer);
        }

        // Cover image is set on every bind, so a recycled player shows this post's first image;
        // the placeholder covers both loading and failure.
        videoPlayer.loadCoverImage(mediaEntity != null ? mediaEntity.imageUrl : null, R.drawable.ic_pic_rectangle_placeholder, R.drawable.ic_pic_rectangle_placeholder);
        // Position captured at bind time; the double-tap callbacks report this value, which can go
        // stale if items shift before a rebind.
        int adapterPosition = holder.getAdapterPosition();
        videoPlayer.setFollowControlDoubleUpListener(new FollowControlVideo.FollowControlDoubleUpListener() {
            @Override
            public void onDoubleUp(MotionEvent event) {
                viewModel.onDoubleClickLike(FollowAdapter.this, videoPlayer, event, forumEntity, adapterPosition);
            }
        });

        holder.setText(R.id.time, TimeUtils.millis2String(forumEntity.postsDate, "yyyy-MM-dd"));
        ExpandableTextView content = holder.getView(R.id.content);
        // Null or empty content is normalised to "" before it reaches the expandable view, and the
        // view is then hidden.
        if (StringUtils.isEmpty(forumEntity.content)) {
            forumEntity.content = "";
        }
        content.setContent(forumEntity.content);
        holder.setGone(R.id.content, StringUtils.isEmpty(forumEntity.content));
        holder.setImageUrl(R.id.userIcon, forumEntity.headImage);
        holder.setText(R.id.userName, forumEntity.publisher);
        // Counts are concatenated with "" to get text; passing the int directly would be read as a
        // resource id.
        holder.setText(R.id.likeNum, forumEntity.likes + "");
        holder.getView(R.id.isLike).setSelected(forumEntity.likeFlag);
        holder.setText(R.id.collectNum, forumEntity.collect + "");
        holder.getView(R.id.isCollect).setSelected(forumEntity.collectFlag);
        holder.setText(R.id.commentNum, forumEntity.comment + "");
        // The follow button is hidden both when the viewer already follows the publisher and on
        // the viewer's own posts.
        holder.setGone(R.id.followBtn, forumEntity.followingFlag || forumEntity.self);

        //添加详情里的标签
        setContentTag(holder, forumEntity);
        setContentProduct(holder, forumEntity);
    }

    /**
     * A new chip adapter and a new flexbox manager are created on each bind, so a recycled holder
     * never shows the previous post's tags.
     */
    private void setContentTag(QuickViewHolder holder, ForumEntity forumEntity) {
        RecyclerView contentTagRecycleView = holder.getView(R.id.contentTagRecycleView);
        // Disabled so the inner list does not take scroll gestures from the outer feed.
        contentTagRecycleView.setNestedScrollingEnabled(false);
        contentTagRecycleView.setLayoutManager(new FlexboxLayoutManager(getContext()));
        ContentTagAdapter contentTagAdapter = new ContentTagAdapter(forumEntity.tag);
        contentTagRecycleView.setAdapter(contentTagAdapter);
        contentTagAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ContentTagEntity contentTagEntity = contentTagAdapter.getData().get(position);
                // Navigation uses the foreground activity because the adapter holds only a
                // context; the arrival callback does nothing.
                Activity topActivity = ActivityUtils.getTopActivity();
                ForumTagParams forumTagListParams = new ForumTagParams();
                forumTagListParams.name=contentTagEntity.name;
                forumTagListParams.id=contentTagEntity.id;
                ForumServiceProvider.INSTANCE.startForumTagList(topActivity, forumTagListParams, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {

                    }
                });
            }
        });
        holder.setGone(R.id.contentTagRecycleView, CollectionUtils.isEmpty(forumEntity.tag));
    }

    /**
     * A horizontal product strip, also rebuilt on each bind and hidden when the post has no
     * products.
     */
    private void setContentProduct(QuickViewHolder holder, ForumEntity forumEntity) {
        RecyclerView rv = holder.getView(R.id.productRecycleView);
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        ContentProductAdapter contentProductAdapter = new ContentProductAdapter(forumEntity.product);
        rv.setAdapter(contentProductAdapter);
        contentProductAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ResponseGoodsEntity productEntity = contentProductAdapter.getData().get(position);
                GoodsDetailParams goodsDetailParams = new GoodsDetailParams();
                goodsDetailParams.id = productEntity.id;
                // The detail page is opened with an empty source-page name.
                goodsDetailParams.lastPageName = "";
                GoodsDetailServiceProvider.INSTANCE.startGoodsDetail(goodsDetailParams);
            }
        });
        contentProductAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ResponseGoodsEntity productEntity = contentProductAdapter.getData().get(position);
                // Child clicks only reach the view model when the product has a non-empty id; null
                // entries or empty ids are ignored.
                if (productEntity != null && !StringUtils.isEmpty(productEntity.id)) {
                    viewModel.requestGoodsDetail(productEntity.id);
                }
            }
        });
        holder.setGone(R.id.productRecycleView, CollectionUtils.isEmpty(forumEntity.product));
    }

    private void setBanner(QuickViewHolder quickViewHolder, ForumEntity forumEntity) {
        int adapterPosition = quickViewHolder.getAdapterPosition();
        RectangleIndicator rectangleIndicator = quickViewHolder.getView(R.id.rectangleIndicator);
        Banner<MediaEntity, BannerImageAdapter<MediaEntity>> banner = quickViewHolder.getView(R.id.banner);
        banner.setNestedScrollingEnabled(false);
        // The first child of the ViewPager2 is its internal RecyclerView; nested scrolling is
        // turned off there too, because turning it off on the banner alone does not reach that
        // inner list.
        RecyclerView childAt = (RecyclerView) banner.getViewPager2().getChildAt(0);
        childAt.setNestedScrollingEnabled(false);
        // A null media list becomes an empty one, so the counter reads "/0" and the adapter gets a
        // valid list.
        List<MediaEntity> mediaEntityList = forumEntity.media != null ? forumEntity.media : new ArrayList<>();
        quickViewHolder.setText(R.id.currentIndicator, "1");
        quickViewHolder.setText(R.id.totalIndicator, "/" + mediaEntityList.size());
        // The "current/total" counter only appears when there are at least two pages; with three
        // images it starts as "1" and "/3".
        quickViewHolder.setGone(R.id.numIndicator, mediaEntityList.size() <= 1);
        banner.setAdapter(new BannerImageAdapter<MediaEntity>(mediaEntityList) {
            @Override
            public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
                Context context = parent.getContext();
                ImageView imageView = new ImageView(context);
                // Each page is a plain full-size, center-cropped image created in code, with no
                // inflated layout.
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new BannerImageHolder(imageView);
            }

            @Override
            public void onBindViewHolder(BannerImageHolder holder, int position, List<Object> payloads) {
                super.onBindViewHolder(holder, position, payloads);
                // A new touch listener is attached on each page bind, constructed with a count of
                // 2; its trigger routes to the same like handler as the video's double-up
                // listener, using the post and position captured when the outer item was bound.
                holder.itemView.setOnTouchListener(new OnMultiTouchClickListener(2) {
                    @Override
                    public void onBeforeTriggerClick(View view, int touchesLength, MotionEvent event) {
                    }

                    @Override
                    public void onTriggerClick(View view, MotionEvent event) {
                        viewModel.onDoubleClickLike(FollowAdapter.this, view, event, forumEntity, adapterPosition);
                    }
                });
            }

            @Override
            public void onBindView(BannerImageHolder holder, MediaEntity data, int position, int size) {
                PubUtils.setImageUrl(holder.imageView, data.imageUrl, R.drawable.ic_pic_horizontal_placeholder, R.drawable.ic_pic_horizontal_placeholder);
            }
        }, false);

        // The indicator is attached without being added to the banner, because it already lives in
        // the item layout.
        banner.setIndicator(rectangleIndicator, false);
        banner.setIndicatorNormalColor(ColorUtils.getColor(R.color.c_translucent_white_60));
        banner.setIndicatorSelectedColor(ColorUtils.getColor(R.color.c_white));
        banner.setIndicatorHeight(AutoSizeUtils.dp2px(getContext(), 6f));
        banner.setIndicatorRadius(AutoSizeUtils.dp2px(getContext(), 4f));
        banner.setIndicatorSpace(AutoSizeUtils.dp2px(getContext(), 5f));
        // Unselected dots are 6 px-equivalent dp wide and the selected one is 12, giving an
        // elongated active marker.
        banner.setIndicatorWidth(AutoSizeUtils.dp2px(getContext(), 6f), AutoSizeUtils.dp2px(getContext(), 12f));
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are zero-based, so page 0 shows as "1".
                quickViewHolder.setText(R.id.currentIndicator, (position + 1) + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * The 400 ms delay gives layout time to settle after scrolling, so the visibility checks read
     * final positions; it assumes the feed uses a LinearLayoutManager.
     */
    public void playVideo() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
                if (linearLayoutManager != null) {
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                        // Returns null for positions whose holder is not currently attached, and
                        // those positions are skipped.
                        FollowControlVideo videoView = (FollowControlVideo) getViewByPosition(i, R.id.videoPlayer);
                        if (videoView != null && videoView.getType() == 2) {
                            //判断控件是否完全显示在当前屏幕
                            Rect bounds = new Rect();
                            videoView.getLocalVisibleRect(bounds);
                            int videoHeight = videoView.getHeight();
                            // The local visible rect starts at 0 and spans the full height only
                            // when the player is vertically uncovered; a partly scrolled player
                            // fails this test.
                            if (bounds.top == 0 && bounds.bottom == videoHeight) { //可以播放
                                // Only idle, paused or failed players are started, and only on
                                // Wi-Fi, so a player that is already playing is left alone.
                                if ((videoView.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_NORMAL
                                        || videoView.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE
                                        || videoView.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_ERROR)
                                        && CommonUtil.isWifiConnected(videoView.getContext())
                                ) {
                                    videoView.startPlayLogic();
                                }
                                // The scan stops at the first fully visible video-type player even
                                // when it is not started, so at most one player is considered per
                                // call.
                                return;
                            }
                        }
                    }
                }
            }
        }, 400);
    }

}
