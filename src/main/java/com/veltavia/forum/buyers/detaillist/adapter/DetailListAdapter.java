/*
 * Binds each forum post into a list item with a video player or an image banner, sized from the
 * first media item's aspect ratio, plus author, date, text, counts, tag chips and a horizontal
 * product row. Double taps on the player or on banner images, and clicks on product child views,
 * go to the shared DetailListVM. Tag and product item clicks navigate through the forum and
 * goods-detail service providers. One GSYVideoOptionBuilder is reused for every bound player.
 * playVideo waits 400 ms, then looks for the first fully visible type-2 player and starts it only
 * on Wi-Fi.
 */
package com.veltavia.forum.buyers.detaillist.adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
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
import com.veltavia.forum.buyers.detaillist.vm.DetailListVM;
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

public class DetailListAdapter extends BaseQuickAdapter<ForumEntity, QuickViewHolder> {
    /**
     * Passed to every bound player through setPlayTag, together with the item's adapter position.
     */
    public static final String PLAY_TAG = "DetailListAdapter";
    /**
     * Reference width of 375dp in pixels, computed once; media heights are scaled against it and
     * it is also the fallback size.
     */
    private final int defItemWidth;
    /**
     * Lower clamp for the media area, 262.5dp in pixels, used with maxItemHeight so extreme aspect
     * ratios stay within 262.5dp to 500dp.
     */
    private final int minItemHeight;
    private final int maxItemHeight;
    /**
     * One builder is shared by all binds; convert sets every option again before each build call.
     */
    private final GSYVideoOptionBuilder gsyVideoOptionBuilder;
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * adapter; playVideo relies on it to delay the scan.
     */
    private final Handler handler;
    private DetailListVM viewModel;

    public DetailListAdapter(DetailListVM viewModel) {
        super(R.layout.layout_buyer_show_detail_list_item);
        this.viewModel = viewModel;
        defItemWidth = AutoSizeUtils.dp2px(Utils.getApp(), 375);
        minItemHeight = AutoSizeUtils.dp2px(Utils.getApp(), 262.5f);
        maxItemHeight = AutoSizeUtils.dp2px(Utils.getApp(), 500);

        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        handler = new Handler();

        // Registers these ids with the base adapter so taps on them reach whatever item child
        // click listener the host sets.
        addChildClickViewIds(R.id.share, R.id.likeParent,
                R.id.commentParent, R.id.collectParent,
                R.id.followBtn, R.id.userIcon);
    }

    @Override
    protected void convert(QuickViewHolder holder, ForumEntity data) {
        //初始化视频封面高度
        ViewGroup thumbParent = holder.getView(R.id.thumbParent);
        // Only the first media item decides the height of the media area.
        List<MediaEntity> dataMedia = data.media;
        if (CollectionUtils.isNotEmpty(dataMedia)) {
            MediaEntity mediaBean = dataMedia.get(0);
            float width = mediaBean.width * 1.0f;
            float height = mediaBean.height * 1.0f;
            // A zero width or height is replaced by the reference width; without this the ratio
            // below would be infinite or NaN.
            if (width == 0) {
                width = defItemWidth;
            }

            if (height == 0) {
                height = defItemWidth;
            }
            ViewGroup.LayoutParams videoLayoutParams = thumbParent.getLayoutParams();
            // Example: a 1080x1920 video gives 1.78 × 375dp ≈ 667dp, clamped to 500dp; 1920x1080
            // gives ≈ 211dp, raised to 262.5dp; 0x0 becomes 375x375, ratio 1, so 375dp.
            int realHeight = (int) ((height / width) * defItemWidth);
            if (realHeight < minItemHeight) {
                videoLayoutParams.height = minItemHeight;
            } else if (realHeight > maxItemHeight) {
                videoLayoutParams.height = maxItemHeight;
            } else {
                videoLayoutParams.height = realHeight;
            }
            thumbParent.setLayoutParams(videoLayoutParams);
        } else {
            // Without media the area is a square at the reference width.
            ViewGroup.LayoutParams videoLayoutParams = thumbParent.getLayoutParams();
            videoLayoutParams.height = defItemWidth;
            thumbParent.setLayoutParams(videoLayoutParams);
        }
        //视频
        FollowControlVideo videoPlayer = holder.getView(R.id.videoPlayer);
        videoPlayer.setType(data.type);
        setBanner(holder, data);
        // Type 1 hides the player and type 2 hides the banner, so each post shows the view
        // matching its type.
        holder.setGone(R.id.videoPlayer, data.type == 1);
        holder.setGone(R.id.bannerParent, data.type == 2);
        // Read before configuring, so a recycled player that is still playing or paused is not
        // rebuilt.
        int playerState = videoPlayer.getCurrentState();
        final MediaEntity entity = CollectionUtils.isNotEmpty(dataMedia) ? dataMedia.get(0) : null;
        // Only a player in state -1, normal or error gets a new source. The non-empty media check
        // also guarantees entity is non-null before entity.videoUrl is read.
        if ((playerState == -1
                || playerState == GSYVideoView.CURRENT_STATE_NORMAL
                || playerState == GSYVideoView.CURRENT_STATE_ERROR)
                && CollectionUtils.isNotEmpty(dataMedia)) {
            gsyVideoOptionBuilder.setThumbPlay(false)
                    .setLooping(true)
                    .setIsTouchWiget(false)
                    .setNeedShowWifiTip(false)
                    .setUrl(entity.videoUrl)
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
        //视频封面图
        if (entity != null) {
            // The cover is loaded on every bind, even when the player was not rebuilt.
            videoPlayer.loadCoverImage(entity.imageUrl, R.drawable.ic_pic_rectangle_placeholder, R.drawable.ic_pic_rectangle_placeholder);
        }
        // Captured once, so the double-tap handler reports the position this item had when bound.
        int adapterPosition = holder.getAdapterPosition();
        videoPlayer.setFollowControlDoubleUpListener(new FollowControlVideo.FollowControlDoubleUpListener() {
            @Override
            public void onDoubleUp(MotionEvent e) {
                viewModel.onDoubleClickLike(DetailListAdapter.this, videoPlayer, e, data, adapterPosition);
            }
        });
        // postsDate is epoch milliseconds and is shown as a date only.
        holder.setText(R.id.time, TimeUtils.millis2String(data.postsDate, "yyyy-MM-dd"));
        ExpandableTextView content = holder.getView(R.id.content);
        // A null body is written back to the entity as an empty string, so setContent never
        // receives null and the view is hidden below.
        if (StringUtils.isEmpty(data.content)) {
            data.content = "";
        }
        content.setContent(data.content);
        holder.setGone(R.id.content, StringUtils.isEmpty(data.content));
        holder.setImageUrl(R.id.userIcon, data.headImage);
        holder.setText(R.id.userName, data.publisher);

        // Counts are concatenated with an empty string to pass them as text.
        holder.setText(R.id.likeNum, data.likes + "");
        holder.getView(R.id.isLike).setSelected(data.likeFlag);
        holder.setText(R.id.collectNum, data.collect + "");
        holder.getView(R.id.isCollect).setSelected(data.collectFlag);
        holder.setText(R.id.commentNum, data.comment + "");
        // The follow button is hidden if the viewer already follows the publisher or if the post
        // is the viewer's own.
        boolean isSelf = data.followingFlag || data.self;
        holder.setGone(R.id.followBtn, isSelf);
        setContentTag(holder, data);
        setContentProduct(holder, data);
    }

    /**
     * 内容标签
     *
     * @param holder
     * @param data
     */
    private void setContentTag(QuickViewHolder holder, ForumEntity data) {
        // Nested scrolling is turned off so the chip list does not take part in the outer list's
        // scrolling.
        RecyclerView contentTagRecyclerView = holder.getView(R.id.contentTagRecycleView);
        contentTagRecyclerView.setNestedScrollingEnabled(false);
        // A new layout manager and adapter are created on every bind, so a recycled row never
        // keeps the previous post's tags.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        contentTagRecyclerView.setLayoutManager(flexboxLayoutManager);
        ContentTagAdapter contentTagAdapter = new ContentTagAdapter(data.tag);
        contentTagRecyclerView.setAdapter(contentTagAdapter);
        contentTagAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The clicked tag is looked up in the chip adapter's own data by position, then
                // its name and id open the tag list from the top activity.
                ContentTagEntity contentTagEntity = contentTagAdapter.getData().get(position);
                Activity topActivity = ActivityUtils.getTopActivity();
                ForumTagParams params = new ForumTagParams();
                params.name = contentTagEntity.name;
                params.id = contentTagEntity.id;
                ForumServiceProvider.INSTANCE.startForumTagList(topActivity, params, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {

                    }
                });
            }
        });
        // Hidden when the post has no tags, whether the list is null or empty.
        holder.setGone(R.id.contentTagRecycleView, CollectionUtils.isEmpty(data.tag));
    }

    /**
     * 内容带货商品
     *
     * @param holder
     * @param data
     */
    private void setContentProduct(QuickViewHolder holder, ForumEntity data) {
        RecyclerView productRecyclerView = holder.getView(R.id.productRecycleView);
        productRecyclerView.setNestedScrollingEnabled(false);
        // Products scroll horizontally inside the vertical list; nested scrolling is disabled as
        // for the tags.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL , false);
        productRecyclerView.setLayoutManager(layoutManager);
        ContentProductAdapter contentProductAdapter = new ContentProductAdapter(data.product);
        productRecyclerView.setAdapter(contentProductAdapter);
        contentProductAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A product item click opens goods detail with an empty previous-page name.
                ResponseGoodsEntity item = contentProductAdapter.getData().get(position);
                GoodsDetailParams params = new GoodsDetailParams();
                params.id = item.id;
                params.lastPageName = "";
                GoodsDetailServiceProvider.INSTANCE.startGoodsDetail(params);
            }
        });

        contentProductAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // A child click inside a product cell asks the view model for that product's
                // details, skipped when the entry is null or its id is empty.
                ResponseGoodsEntity product = contentProductAdapter.getData().get(position);
                if (product != null && !StringUtils.isEmpty(product.id)) {
                    viewModel.requestGoodsDetail(product.id);
                }
            }
        });
        holder.setGone(R.id.productRecycleView, CollectionUtils.isEmpty(data.product));
    }

    /**
     * 处理banner
     */
    private void setBanner(QuickViewHolder quickViewHolder, ForumEntity forumEntity) {
        // Captured for the banner images' double-tap handler, which calls the same view model
        // method as the video player.
        int adapterPosition = quickViewHolder.getAdapterPosition();
        RectangleIndicator rectangleIndicator = quickViewHolder.getView(R.id.rectangleIndicator);
        Banner banner = quickViewHolder.getView(R.id.banner);
        banner.setNestedScrollingEnabled(false);
        // The ViewPager2's first child is its inner RecyclerView; disabling nested scrolling there
        // too keeps the pager out of the outer list's nested scrolling.
        RecyclerView recyclerView = (RecyclerView) banner.getViewPager2().getChildAt(0);
        recyclerView.setNestedScrollingEnabled(false);
        // Null media becomes an empty list, so the counter shows "/0" and is hidden.
        List<MediaEntity> bannerData = forumEntity.media != null ? forumEntity.media : new ArrayList<>();
        // Reset to page 1 because a recycled holder may still show the previous post's page
        // number.
        quickViewHolder.setText(R.id.currentIndicator, "1");
        quickViewHolder.setText(R.id.totalIndicator, "/" + bannerData.size());
        // Example: three images show "1" and "/3"; a single image hides the counter.
        quickViewHolder.setGone(R.id.numIndicator, bannerData.size() <= 1);
        banner.setAdapter(new BannerImageAdapter<MediaEntity>(bannerData) {
            @Override
            public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                //注意，必须设置为match_parent，这个是viewpager2强制要求的
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new BannerImageHolder(imageView);
            }

            @Override
            public void onBindViewHolder(BannerImageHolder holder, int position, List<Object> payloads) {
                super.onBindViewHolder(holder, position, payloads);
                // The listener is built with a count of 2, and onTriggerClick sends the touch to
                // the view model's double-click like handler.
                holder.itemView.setOnTouchListener(new OnMultiTouchClickListener(2) {
                    @Override
                    public void onTriggerClick(View v, MotionEvent event) {
                        viewModel.onDoubleClickLike(DetailListAdapter.this, v, event, forumEntity, adapterPosition);
                    }

                    @Override
                    public void onBeforeTriggerClick(View v, int clickCount, MotionEvent event) {

                    }
                });
            }

            @Override
            public void onBindView(BannerImageHolder holder, MediaEntity data, int position, int size) {
                // Each page loads its image with a horizontal placeholder for both the loading and
                // failure states.
                PubUtils.setImageUrl(holder.imageView, data.imageUrl, R.drawable.ic_pic_horizontal_placeholder, R.drawable.ic_pic_horizontal_placeholder);
            }
        }, false);
        banner.setIndicator(rectangleIndicator, false);
        banner.setIndicatorNormalColor(ColorUtils.getColor(R.color.c_translucent_white_60));
        banner.setIndicatorSelectedColor(ColorUtils.getColor(R.color.c_white));
        banner.setIndicatorHeight(AutoSizeUtils.dp2px(getContext(), 6));
        banner.setIndicatorRadius(AutoSizeUtils.dp2px(getContext(), 4));
        banner.setIndicatorSpace(AutoSizeUtils.dp2px(getContext(), 5));
        // Unselected dots are 6dp wide and the selected one 12dp, all 6dp high.
        banner.setIndicatorWidth(AutoSizeUtils.dp2px(getContext(), 6), AutoSizeUtils.dp2px(getContext(), 12));
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are zero-based, so selecting the third page (position 2) shows "3".
                quickViewHolder.setText(R.id.currentIndicator, (position + 1) + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void playVideo() {
        // The 400 ms delay lets the list settle before visibility is measured.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Assumes the host list uses a LinearLayoutManager; the scan is skipped when none
                // is attached yet.
                LinearLayoutManager layoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                int firstItem = layoutManager.findFirstVisibleItemPosition();
                int lastItem = layoutManager.findLastVisibleItemPosition();
                int position = firstItem;
                // Visible rows are checked top to bottom, so the uppermost qualifying video wins.
                while (position <= lastItem) {
                    // Returns null for rows without a bound view, and those are skipped.
                    FollowControlVideo gsyVideoPlayer = (FollowControlVideo) getViewByPosition(position, R.id.videoPlayer);
                    if (gsyVideoPlayer != null && gsyVideoPlayer.getType() == 2){
                        Rect bounds = new Rect();
                        gsyVideoPlayer.getLocalVisibleRect(bounds);
                        int height = gsyVideoPlayer.getHeight();
                        // Fully visible means the visible rect spans the whole height; for
                        // example, a 500px player with 40px clipped at the top has bounds.top 40
                        // and is skipped.
                        if (bounds.top == 0 && bounds.bottom == height) {
                            //当前状态
                            int playerState = gsyVideoPlayer.getCurrentPlayer().getCurrentState();
                            // Players that are already playing or preparing are left alone; only
                            // idle, paused or failed ones are started.
                            if (playerState == GSYVideoView.CURRENT_STATE_NORMAL ||
                                    playerState == GSYVideoView.CURRENT_STATE_PAUSE ||
                                    playerState == GSYVideoView.CURRENT_STATE_ERROR) {
                                // Without Wi-Fi nothing starts, but the scan still ends here.
                                boolean wifi = CommonUtil.isWifiConnected(gsyVideoPlayer.getContext());
                                if (wifi) {
                                    gsyVideoPlayer.startPlayLogic();
                                }
                            }
                            //单播模式
                            return;
                        }
                    }
                    position++;
                }
            }
        }, 400);
    }

}
