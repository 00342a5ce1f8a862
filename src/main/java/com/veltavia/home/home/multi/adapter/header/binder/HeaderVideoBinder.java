/*
 * Binds a horizontal strip of looping, muted video cards inside a home-page row. Each bind sizes
 * and pads the row from the entity's dp values and rebuilds the inner RecyclerView's decoration,
 * layout manager, adapter and scroll listener. The first inner card starts playback through a
 * ScrollCalculatorHelper that is shared by every row this binder binds, and scroll-state changes
 * are passed to it. A tap on the player or on the card turns the item into a ForumEntity through a
 * JSON round trip and opens the video detail screen from the top activity.
 */
package com.veltavia.home.home.multi.adapter.header.binder;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.ForumCopyMediaEntity;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.coreres.http.entitynew.MediaEntity;
import com.veltavia.coreres.widgets.decoration.LinearOffsetsItemDecoration;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.forumservice.params.VideoDetailParams;
import com.veltavia.home.R;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderVideoEntity;
import com.veltavia.home.home.multi.manager.HomeVideoPlayerManager;
import com.veltavia.home.home.multi.video.HeaderEmptyControlVideo;
import com.veltavia.home.home.multi.video.ScrollCalculatorHelper;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * The inner list data comes from HeaderVideoEntity.mForumEntities, and every size field is read as
 * dp.
 */
public class HeaderVideoBinder extends QuickItemBinder<HeaderVideoEntity> {

    /**
     * This tag, together with the outer row position, is set on each player so the player
     * machinery can tell which row a player belongs to.
     */
    public static final String PLAY_TAG = "HeaderVideoBinder";

    /**
     * The helper is built once per binder, so every bound row shares it; it is created with the id
     * of the player view it looks for in each card.
     */
    private final ScrollCalculatorHelper mScrollCalculatorHelper;

    public HeaderVideoBinder() {
        mScrollCalculatorHelper = new ScrollCalculatorHelper(R.id.videoPlayer);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_header_video;
    }

    /**
     * Each bind makes new decoration, layout manager and adapter objects, so nothing built for an
     * earlier row stays on the recycled RecyclerView except what the steps below leave in place.
     */
    @Override
    public void convert(@NonNull QuickViewHolder holder, HeaderVideoEntity itemData) {
        final FrameLayout rootView = holder.getView(R.id.rootView);
        final RecyclerView rvList = holder.getView(R.id.rvList);
        rvList.setHasFixedSize(true);
        rvList.setNestedScrollingEnabled(false);
        final String itemBackgroundColor = itemData.backgroundColor;
        // An empty or null colour falls back to white; ColorUtils.string2Int parses a colour
        // string such as "#FFFFFF" into an int.
        rootView.setBackgroundColor(ColorUtils.string2Int(StringUtils.isEmpty(itemBackgroundColor) ? "#FFFFFF" : itemBackgroundColor));

        // The row height is given in dp and converted here, so for example 200 becomes 200 times
        // the screen density factor in pixels; the width fills the parent.
        int height = AutoSizeUtils.dp2px(getContext(), itemData.height);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        rootView.setLayoutParams(layoutParams);

        int itemWidth = AutoSizeUtils.dp2px(getContext(), itemData.itemWidth);
        final int videoHeight = AutoSizeUtils.dp2px(getContext(), itemData.videoHeight);
        int itemCorner = AutoSizeUtils.dp2px(getContext(), itemData.itemCorner);
        final int itemSpace = AutoSizeUtils.dp2px(getContext(), itemData.itemSpace);
        final int itemDecorationCount = rvList.getItemDecorationCount();

        for (int i = 0; i < itemDecorationCount; i++) {
            rvList.removeItemDecorationAt(i);
        }
        // This decoration puts itemSpace pixels between neighbouring cards, with no offset at the
        // outer edges and none after the last card.
        LinearOffsetsItemDecoration itemDecoration = new LinearOffsetsItemDecoration(LinearLayoutManager.HORIZONTAL);
        itemDecoration.setOffsetEdge(false);
        itemDecoration.setOffsetLast(false);
        itemDecoration.setItemOffsets(itemSpace);
        rvList.addItemDecoration(itemDecoration);

        final int borderSpace = AutoSizeUtils.dp2px(getContext(), itemData.borderSpace);
        // Only the left and right sides get borderSpace padding, which insets the whole strip
        // horizontally.
        rootView.setPadding(borderSpace, 0, borderSpace, 0);
        // This is the outer row's position. It is captured here so that every inner card's player
        // reports the row, not its own index in the strip.
        final int playPosition = holder.getAdapterPositionEx();
        rvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // A new adapter is created over itemData.mForumEntities on every bind, and the closure
        // captures the sizes and flags worked out above.
        final BaseQuickAdapter<ForumCopyMediaEntity, QuickViewHolder> baseQuickAdapter = new BaseQuickAdapter<ForumCopyMediaEntity, QuickViewHolder>(R.layout.layout_header_video_item, itemData.mForumEntities) {
            @Override
            protected void convert(QuickViewHolder helper, final ForumCopyMediaEntity item) {
                final HeaderEmptyControlVideo videoPlayer = helper.getView(R.id.videoPlayer);
                final ImageView ivVideoPlayBtn = helper.getView(R.id.ivVideoPlayBtn);
                videoPlayer.setPlayTag(PLAY_TAG);
                videoPlayer.setPlayPosition(playPosition);

                final MediaEntity mediaEntity = item.media;
                String coverUrl = "";
                String imageHead = "";
                // When media is null, both strings stay empty, so the player is set up with an
                // empty URL and the cover with an empty image address.
                if (null != mediaEntity) {
                    coverUrl = mediaEntity.videoUrl;
                    imageHead = mediaEntity.imageUrl;
                }

                // A new ImageView is made for every card bind, loaded from imageHead, and handed
                // to the player as its thumbnail cover.
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                helper.setImageUrl(imageView, imageHead);

                //自动循环
                videoPlayer.setLooping(true);
                // The player receives the coverUrl value (taken from videoUrl) with the flag true
                // and an empty title; looping is switched on beforehand, so playback restarts when
                // a video ends.
                videoPlayer.setUp(coverUrl, true, "");
                //增加封面
                videoPlayer.setThumbImageView(imageView);
                // The play button is shown while the video prepares, hidden once it is prepared,
                // and shown again when playback completes, auto-completes or fails.
                videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        if (null != ivVideoPlayBtn) {
                            ivVideoPlayBtn.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Mute is applied through the manager instance that matches this player's
                        // key, and only after preparation finishes.
                        HomeVideoPlayerManager.getCustomManager(videoPlayer.getKey()).setNeedMute(true);
                        if (null != ivVideoPlayBtn) {
                            ivVideoPlayBtn.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        if (null != ivVideoPlayBtn) {
                            ivVideoPlayBtn.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        if (null != ivVideoPlayBtn) {
                            ivVideoPlayBtn.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onComplete(String url, Object... objects) {
                        super.onComplete(url, objects);
                        if (null != ivVideoPlayBtn) {
                            ivVideoPlayBtn.setVisibility(View.VISIBLE);
                        }
                    }
                });

                videoPlayer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item is serialised to JSON and parsed back as a ForumEntity, so only
                        // fields whose names match carry over; the result is serialised again into
                        // the navigation params.
                        final ForumEntity forumEntity = JSONObject.parseObject(JSON.toJSONString(item), ForumEntity.class);
                        final Activity topActivity = ActivityUtils.getTopActivity();
                        VideoDetailParams params = new VideoDetailParams();
                        params.forumEntityJsonStr = JSON.toJSONString(forumEntity);
                        ForumServiceProvider.INSTANCE.startVideoDetail(topActivity, params, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {

                            }
                        });
                    }
                });

                // Only the card at inner position 0 starts playback, and it does so through the
                // shared helper against this strip.
                if (helper.getAdapterPositionEx() == 0) {
                    mScrollCalculatorHelper.startPlay(rvList, videoPlayer);
                }
                final LinearLayout llItemParent = helper.getView(R.id.llItemParent);
                // The card is itemWidth pixels wide and centred in its frame, and its height wraps
                // the content.
                final FrameLayout.LayoutParams elementsLayoutParams = new FrameLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                elementsLayoutParams.gravity = Gravity.CENTER;
                llItemParent.setLayoutParams(elementsLayoutParams);
                final CardView cvPlayerParent = helper.getView(R.id.cvPlayerParent);
                // The player card fills the card's width at videoHeight pixels, and its corners
                // are rounded by itemCorner pixels.
                final LinearLayout.LayoutParams playerLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, videoHeight);
                cvPlayerParent.setLayoutParams(playerLayoutParams);
                cvPlayerParent.setRadius(itemCorner);

                // The portrait is loaded only when headImage is non-empty; otherwise the call is
                // skipped.
                if (!StringUtils.isEmpty(item.headImage)) {
                    helper.setImageUrl(R.id.ivPortrait, item.headImage);
                }
                // A null or empty content or publisher is shown as an empty string.
                helper.setText(R.id.tvContent, StringUtils.isEmpty(item.content) ? "" : item.content);
                helper.setText(R.id.tvAuthor, StringUtils.isEmpty(item.publisher) ? "" : item.publisher);
                // setGone with true hides the view, so the text and author blocks appear only when
                // their isShow flags are true.
                helper.setGone(R.id.tvContent, !itemData.isShowTextContent);
                helper.setGone(R.id.llAuthorParent, !itemData.isShowAuthor);
            }
        };
        rvList.setAdapter(baseQuickAdapter);
        // Listeners are cleared before one is added, so rebinding a recycled row does not stack
        // several forwarders that would each call the shared helper.
        rvList.clearOnScrollListeners();
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mScrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
            }
        });
        baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Card clicks use the same JSON round trip as player clicks; the position indexes
                // the adapter's current data list.
                final ForumEntity forumEntity = JSONObject.parseObject(JSON.toJSONString(baseQuickAdapter.getData().get(position)), ForumEntity.class);
                final Activity topActivity = ActivityUtils.getTopActivity();
                VideoDetailParams params = new VideoDetailParams();
                params.forumEntityJsonStr = JSON.toJSONString(forumEntity);
                ForumServiceProvider.INSTANCE.startVideoDetail(topActivity, params, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {

                    }
                });
            }
        });
    }
}
