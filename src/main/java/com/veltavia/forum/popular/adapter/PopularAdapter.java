/*
 * Shows forum posts in a staggered grid and plays their videos. convert sets the cover height from
 * the first media item's aspect ratio and limits it to a range. It sets up that row's video player
 * through one builder that all rows share, then fills in the text fields. playVideo checks the
 * visible rows after a short delay and starts at most one fully visible player whose type is 2. It
 * does this only on wifi. Rows are added to the list through addData.
 */
package com.veltavia.forum.popular.adapter;

import android.graphics.Rect;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.coreres.http.entitynew.MediaEntity;
import com.veltavia.coreres.widgets.video.ForumEmptyControlVideo;
import com.veltavia.forum.R;

import java.util.Collection;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Implementing LoadMoreModule turns on BaseQuickAdapter's load-more support for this adapter.
 */
public class PopularAdapter extends BaseQuickAdapter<ForumEntity, QuickViewHolder> implements LoadMoreModule {

    // 轮播视频播放的标识
    public static final String PLAY_TAG = "PopularAdapter";
    // 默认item宽
    private final int defItemWidth = AutoSizeUtils.dp2px(Utils.getApp(), 171);
    // 最小item高
    private final int minItemHeight = AutoSizeUtils.dp2px(Utils.getApp(), 96);
    // 最大item高
    private final int maxItemHeight = AutoSizeUtils.dp2px(Utils.getApp(), 304);
    /**
     * One builder is shared by every row. Each bind overwrites its url, play position and callback
     * before build applies them to that row's player.
     */
    private final GSYVideoOptionBuilder gsyVideoOptionBuilder;
    private final Handler handler;

    /**
     * These ids are registered for the adapter's child-click listener, so taps on them reach that
     * listener rather than the item click.
     */
    public PopularAdapter() {
        super(R.layout.layout_popular_item);
        addChildClickViewIds(R.id.likeParent,
                R.id.thumbImage,
                R.id.surface_container,
                R.id.userIcon);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        handler = new Handler();
    }

    @Override
    protected void convert(QuickViewHolder helper, ForumEntity item) {
        // 设置封面
        ViewGroup frameLayout = helper.getView(R.id.thumbParent);
        // Only the first media entry is used, both for the box size and for the video and cover.
        List<MediaEntity> media = item.media;
        ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
        if (CollectionUtils.isNotEmpty(media)) {
            MediaEntity mediaEntity = media.get(0);
            float width = mediaEntity.width * 1.0f;
            float height = mediaEntity.height * 1.0f;
            // A missing dimension is replaced by the default width. If both are zero, the ratio is
            // 1 and the box becomes square.
            if (width == 0) {
                width = defItemWidth;
            }
            if (height == 0) {
                height = defItemWidth;
            }
            ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
            // Height scales with the default width. In dp terms, a 1000x500 media gives 0.5*171 =
            // 85.5, which is below 96, so the height becomes 96 and CENTER_CROP is used. A
            // 1000x1000 media gives 171, which fits the range, so FIT_XY is used.
            int itemHeight = (int) (height / width * defItemWidth);
            if (itemHeight < minItemHeight) {
                // Outside the range the box no longer matches the media's shape, so the cover is
                // cropped instead of stretched.
                scaleType = ImageView.ScaleType.CENTER_CROP;
                layoutParams.height = minItemHeight;
            } else if (itemHeight > maxItemHeight) {
                scaleType = ImageView.ScaleType.CENTER_CROP;
                layoutParams.height = maxItemHeight;
            } else {
                scaleType = ImageView.ScaleType.FIT_XY;
                layoutParams.height = itemHeight;
            }
            frameLayout.setLayoutParams(layoutParams);
        } else {
            // With no media, the box is square, no video is set up and the cover is cleared.
            ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
            layoutParams.height = defItemWidth;
            frameLayout.setLayoutParams(layoutParams);
        }
        // 初始化视频
        ForumEmptyControlVideo videoPlayer = helper.getView(R.id.videoPlayer);
        videoPlayer.setType(item.type);
        // The player's state is read before any setup, so a recycled view whose video is playing
        // or paused is not rebuilt.
        int currentState = videoPlayer.getCurrentState();
        if (CollectionUtils.isNotEmpty(media)){
            MediaEntity mediaEntity = media.get(0);
            // Setup only runs for state -1, normal or error. Any other state skips build, but the
            // cover below is still loaded.
            if (currentState == -1
                    || currentState == GSYVideoView.CURRENT_STATE_NORMAL
                    || currentState == GSYVideoView.CURRENT_STATE_ERROR
                    && CollectionUtils.isNotEmpty(media) ) {
                // The play position is the adapter position, which together with PLAY_TAG tells
                // the manager which row owns the playing video.
                gsyVideoOptionBuilder
                        .setThumbPlay(false)
                        .setLooping(true)
                        .setNeedShowWifiTip(false)
                        .setIsTouchWiget(false)
                        .setUrl(mediaEntity.videoUrl)
                        .setPlayPosition(helper.getAdapterPosition())
                        .setVideoTitle("")
                        .setCacheWithPlay(true)
                        .setRotateViewAuto(false)
                        .setIsTouchWigetFull(false)
                        .setLockLand(false)
                        .setPlayTag(PLAY_TAG)
                        .setShowDragProgressTextOnSeekBar(false)
                        .setShowFullAnimation(false)
                        .setNeedLockFull(false)
                        .setVideoAllCallBack(new GSYSampleCallBack(){
                            // Mute is set on the global GSYVideoManager instance each time a video
                            // finishes preparing, so it applies to the shared player rather than
                            // to this row alone.
                            @Override
                            public void onPrepared(String url, Object... objects) {
                                super.onPrepared(url, objects);
                                // 手动静音
                                GSYVideoManager.instance().setNeedMute(true);
                            }
                        })
                        .build(videoPlayer);
            }
            // The cover uses the scale type chosen while sizing, so it matches how the box was
            // clamped.
            videoPlayer.loadCoverImage(mediaEntity.imageUrl, scaleType);
        } else {
            // A recycled view must not keep the cover of the post it showed before.
            videoPlayer.loadCoverImage(null, scaleType);
        }
        helper.setText(R.id.content, item.content);
        // An empty text hides the content view, so the card shrinks instead of showing a blank
        // line.
        helper.setGone(R.id.content, StringUtils.isEmpty(item.content));
        helper.setImageUrl(R.id.userIcon, item.headImage);
        helper.setText(R.id.userName, item.publisher);
        // Concatenating with an empty string turns the count into text.
        helper.setText(R.id.likeNum, "" + item.likes);
        // The like icon shows its liked state through the selected flag, so the selector drawable
        // picks the image.
        helper.getView(R.id.isLike).setSelected(item.likeFlag);
    }

    @Override
    public void addData(Collection<? extends ForumEntity> newData) {
        getData().addAll(newData);
        notifyItemRangeInserted(getData().size() - newData.size() + getHeaderLayoutCount(), newData.size());
    }

    /**
     * The check runs 400 ms after the call on the handler's thread. It assumes the RecyclerView
     * uses a StaggeredGridLayoutManager, since the cast would otherwise throw.
     */
    public void playVideo() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                StaggeredGridLayoutManager mLayoutManager = (StaggeredGridLayoutManager) getRecyclerView().getLayoutManager();
                if (mLayoutManager == null) {
                    return;
                }
                // Each array holds one position per span, taken from the visible rather than the
                // completely visible items.
                int[] findFirstCompletelyVisibleItemPositions = mLayoutManager.findFirstVisibleItemPositions(null);
                int[] findLastCompletelyVisibleItemPositions = mLayoutManager.findLastVisibleItemPositions(null);
                int countVisible = getCountVisible(findFirstCompletelyVisibleItemPositions, findLastCompletelyVisibleItemPositions);
                // The loop uses child indexes, not adapter positions. For first {3,4} and last
                // {8,9}, it checks children 0 to 6.
                for (int i = 0; i < countVisible; i++) {
                    if (mLayoutManager.getChildAt(i) == null) {
                        continue;
                    }
                    ForumEmptyControlVideo gsy = mLayoutManager.getChildAt(i).findViewById(R.id.videoPlayer);
                    // Only players whose type is 2 are candidates. Rows of other types are
                    // skipped.
                    if (gsy == null || gsy.getType() != 2) {
                        continue;
                    }
                    //判断视频是否完全看见
                    Rect rect = new Rect();
                    gsy.getLocalVisibleRect(rect);
                    int height = gsy.getHeight();
                    // A player counts as fully visible only when its local visible rect runs from
                    // 0 to its full height.
                    if (rect.top != 0 || rect.bottom != height) {
                        continue;
                    }
                    //判断播放状态以及是否为wifi状态下，只处理第一个完全可见的视频
                    if ((gsy.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_NORMAL
                            || gsy.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE
                            || gsy.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_ERROR)
                            && CommonUtil.isWifiConnected(gsy.getContext())) {
                        // Playback starts only from normal, pause or error state, and only while
                        // wifi is connected.
                        gsy.startPlayLogic();
                    }
                    // The loop stops at the first fully visible candidate even if it was not
                    // started, so later rows are never tried.
                    return;
                }
            }
        }, 400);
    }

    /**
     * Reads indexes 0 and 1 of each array, so it needs at least two spans. The result is the
     * largest last position minus the smallest first position, plus 1.
     */
    public int getCountVisible(int[] findFirstCompletelyVisibleItemPositions, int[] findLastCompletelyVisibleItemPositions) {
        return Math.max(findLastCompletelyVisibleItemPositions[0], findLastCompletelyVisibleItemPositions[1]) - Math.min(findFirstCompletelyVisibleItemPositions[0], findFirstCompletelyVisibleItemPositions[1]) + 1;
    }
}
