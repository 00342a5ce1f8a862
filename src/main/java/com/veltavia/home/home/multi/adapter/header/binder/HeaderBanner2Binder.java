/*
 * Binds a header carousel whose pages show an image or, when an item has a video address, a video
 * player, and routes taps to the item's target. Each convert first releases the players recorded
 * by the previous bind, then sizes and configures the banner from the entity. It then sets a fresh
 * adapter that records every player it binds in mVideoPlayers. A page-change callback starts the
 * selected page's video and releases the others; the adapter applies the same rule when it binds a
 * page. The callback is kept in the banner's tag so the next bind can unregister it.
 */
package com.veltavia.home.home.multi.adapter.header.binder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veltavia.coreres.http.entitynew.TransModeEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.log.SpmConstant;
import com.veltavia.coreres.log.UbrSpmLog;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.utils.RouterUtils;
import com.veltavia.coreres.widgets.advert.AdvertVideoPlayer;
import com.veltavia.home.R;
import com.veltavia.home.home.multi.adapter.entity.ItemDataEntity;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderBanner2Entity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 描述: 轮播图banner2 支持视频播放<br>
 */
public class HeaderBanner2Binder extends QuickItemBinder<HeaderBanner2Entity> {
    /**
     * Players bound since the last release; release() stops each and empties the list, and convert
     * calls it first so players from the previous data do not keep running.
     */
    private final List<AdvertVideoPlayer> mVideoPlayers = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.layout_header_banner2_binder;
    }

    @Override
    public void convert(BaseViewHolder holder, HeaderBanner2Entity headerBanner2Entity) {
        // Must run before the new adapter is set, because binding the new pages adds their players
        // to the same list.
        release();
        Banner banner = holder.getView(R.id.banner);
        banner.setNestedScrollingEnabled(false);
        // ViewPager2 keeps its pages in an inner RecyclerView as its first child; the page-change
        // callback below walks this view's laid-out children.
        RecyclerView mRecyclerView = (RecyclerView) banner.getViewPager2().getChildAt(0);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        RectangleIndicator indicator = holder.getView(R.id.indicator);
        String backgroundColor = headerBanner2Entity.backgroundColor;
        // An empty color falls back to white.
        banner.setBackgroundColor(ColorUtils.string2Int(StringUtils.isEmpty(backgroundColor) ? "#FFFFFF" : backgroundColor));
        // The entity's height is in dp; for example 180 becomes 180 dp converted to pixels for
        // this screen.
        int bannerHeight = AutoSizeUtils.dp2px(getContext(), headerBanner2Entity.height);
        banner.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight));
        // The interval is in seconds: 3 gives 3000 ms, and 0 or a negative value gives the 5000 ms
        // default.
        banner.setLoopTime(headerBanner2Entity.interval > 0 ? headerBanner2Entity.interval * 1000 : 5000);
        banner.isAutoLoop(headerBanner2Entity.autoPlay);
        // Passing false keeps the indicator where the layout places it instead of attaching it to
        // the banner.
        banner.setIndicator(indicator, false);
        indicator.setVisibility(headerBanner2Entity.isShowIndicator ? View.VISIBLE : View.GONE);
        // A new adapter on every bind, built over the entity's picList.
        banner.setAdapter(new BannerAdapter<ItemDataEntity, RecyclerView.ViewHolder>(headerBanner2Entity.picList) {

            @Override
            public int getItemViewType(int position) {
                // 有视频地址的条目使用视频布局(1)，否则使用图片布局(0)
                ItemDataEntity data = getRealData(position);
                return !StringUtils.isEmpty(data.videoUrl) ? 1 : 0;
            }

            @Override
            public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                if (viewType == 0) {
                    View view = BannerUtils.getView(parent, R.layout.layout_header_banner2_item);
                    return new ImageViewHolder(view);
                } else if (viewType == 1) {
                    View view = BannerUtils.getView(parent, R.layout.layout_header_banner2_video_item);
                    return new VideoViewHolder(view);
                }
                // getItemViewType only returns 0 or 1, so this branch is not reached.
                return null;
            }

            @Override
            public void onBindView(RecyclerView.ViewHolder holder, ItemDataEntity data, int position, int size) {
                int viewType = holder.getItemViewType();
                if (viewType == 0) {
                    ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                    PubUtils.setImageUrl(imageViewHolder.mIvPage, data.url);
                } else if (viewType == 1) {
                    VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                    // Recording the player lets release() stop it on the next bind.
                    mVideoPlayers.add(videoViewHolder.mAdvertVideoPlayer);
                    // With no cover image only the video address is passed; otherwise the image
                    // goes along with it.
                    if (StringUtils.isEmpty(data.url)) {
                        videoViewHolder.mAdvertVideoPlayer.setPlaySource(data.videoUrl);
                    } else {
                        videoViewHolder.mAdvertVideoPlayer.setPlaySource(data.videoUrl, data.url);
                    }
                    // Only the page on screen plays. Pages bound ahead of display, including the
                    // loop's copies, stop any earlier video and start when they are selected.
                    if (holder.getBindingAdapterPosition() == banner.getCurrentItem()) {
                        videoViewHolder.mAdvertVideoPlayer.start();
                    } else {
                        videoViewHolder.mAdvertVideoPlayer.release();
                    }
                }
            }
        });
        // Every page selection, including the loop's jump from a copy back to its page, starts the
        // selected page's video and releases those of the other laid-out pages. The callback of an
        // earlier bind of this view is removed first.
        Object oldPageChangeCallback = banner.getTag(R.id.banner);
        // Without removing the old callback, every rebind of this view would add another one.
        if (oldPageChangeCallback instanceof ViewPager2.OnPageChangeCallback) {
            banner.getViewPager2().unregisterOnPageChangeCallback((ViewPager2.OnPageChangeCallback) oldPageChangeCallback);
        }
        ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Only pages currently laid out are visited; a page bound later gets its start or
                // release in onBindView.
                for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                    RecyclerView.ViewHolder pageHolder = mRecyclerView.getChildViewHolder(mRecyclerView.getChildAt(i));
                    if (pageHolder instanceof VideoViewHolder) {
                        AdvertVideoPlayer player = ((VideoViewHolder) pageHolder).mAdvertVideoPlayer;
                        if (pageHolder.getBindingAdapterPosition() == position) {
                            player.start();
                        } else {
                            player.release();
                        }
                    }
                }
            }
        };
        banner.getViewPager2().registerOnPageChangeCallback(pageChangeCallback);
        // The tag keyed by the banner's id lets the next convert of this view find and unregister
        // this callback.
        banner.setTag(R.id.banner, pageChangeCallback);

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The data is the clicked ItemDataEntity from picList.
                ItemDataEntity itemDataEntity = (ItemDataEntity) data;
                // A round trip through JSON copies the fields the two types share into a
                // TransModeEntity for the router.
                TransModeEntity transModeEntity = JSONObject.parseObject(JSON.toJSONString(itemDataEntity), TransModeEntity.class);
                RouterUtils.router(transModeEntity, AddBagLogModel.PageNameConstants.HOME, "homepage");
                // The click is logged with the page position and the entity's spmUbrId.
                UbrSpmLog.addEvent(SpmConstant.getHomeMultiList(position, headerBanner2Entity.spmUbrId, "", ""));
            }
        });
    }

    /**
     * Releases every recorded player and empties the list; entries that are null are skipped.
     */
    public void release() {
        for (int i = 0; mVideoPlayers != null && i < mVideoPlayers.size(); i++) {
            AdvertVideoPlayer mAdvertVideo = mVideoPlayers.get(i);
            if (mAdvertVideo != null) {
                mAdvertVideo.release();
            }
        }
        if (mVideoPlayers != null) {
            mVideoPlayers.clear();
        }
    }

    /**
     * Holder for the image layout, view type 0.
     */
    private static final class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvPage;

        public ImageViewHolder(View itemView) {
            super(itemView);
            mIvPage = itemView.findViewById(R.id.ivPage);
        }
    }

    /**
     * Holder for the video layout, view type 1; its player is public so the page-change callback
     * can reach it.
     */
    private static final class VideoViewHolder extends RecyclerView.ViewHolder {
        public AdvertVideoPlayer mAdvertVideoPlayer;

        public VideoViewHolder(View itemView) {
            super(itemView);
            mAdvertVideoPlayer = itemView.findViewById(R.id.advertVideoPlayer);
        }
    }

}
