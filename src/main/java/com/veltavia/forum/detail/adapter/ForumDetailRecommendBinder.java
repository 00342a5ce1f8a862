/*
 * Binds a post to a grid card: it sizes the thumbnail box from the first media item's aspect
 * ratio, configures an inline video player through one reused option builder, and fills the text,
 * avatar, like count and like state. playVideo waits 400 ms on a Handler, then scans the attached
 * children for a type-2 player that is fully shown vertically. It starts that player if it is
 * idle, paused or errored and Wi-Fi is connected. Muting is switched on globally whenever a bound
 * video prepares.
 */
package com.veltavia.forum.detail.adapter;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.coreres.http.entitynew.MediaEntity;
import com.veltavia.coreres.widgets.video.ForumEmptyControlVideo;
import com.veltavia.forum.R;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ForumDetailRecommendBinder extends QuickItemBinder<ForumEntity> {
    /**
     * Tag given to every player this binder builds; it is the class's simple name.
     */
    public static final String PLAY_TAG = ForumDetailRecommendBinder.class.getSimpleName();
    /**
     * Card width in pixels; it is also the fallback for a missing media dimension and the box
     * height for a post with no media.
     */
    private final int defItemWidth;
    /**
     * Bounds that clamp the computed thumbnail height; outside them the cover is cropped rather
     * than stretched.
     */
    private final int minItemHeight;
    private final int maxItemHeight;
    /**
     * One builder serves every bind; each bind sets the same options again, with a new URL,
     * position and callback, before building onto that row's player.
     */
    private final GSYVideoOptionBuilder gsyVideoOptionBuilder;
    /**
     * Used only to delay the scan in playVideo.
     */
    private final Handler handler;

    public ForumDetailRecommendBinder() {
        defItemWidth = AutoSizeUtils.dp2px(Utils.getApp(), 171f);
        minItemHeight = AutoSizeUtils.dp2px(Utils.getApp(), 96f);
        maxItemHeight = AutoSizeUtils.dp2px(Utils.getApp(), 304f);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        handler = new Handler();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_forum_detail_recommend_item;
    }

    @Override
    public void convert(QuickViewHolder holder, ForumEntity data) {
        ViewGroup thumbParent = holder.getView(R.id.thumbParent);
        List<MediaEntity> mediaList = data.media;
        ImageView.ScaleType scaleType;
        if (CollectionUtils.isNotEmpty(mediaList)) {
            MediaEntity mediaEntity = mediaList.get(0);
            float mediaWidth = mediaEntity.width * 1.0f;
            float mediaHeight = mediaEntity.height * 1.0f;
            // A zero dimension falls back to defItemWidth, so a media item with no size at all is
            // treated as square.
            mediaWidth = (mediaWidth == 0.0f) ? defItemWidth : mediaWidth;
            mediaHeight = (mediaHeight == 0.0f) ? defItemWidth : mediaHeight;
            ViewGroup.LayoutParams lp = thumbParent.getLayoutParams();
            // Keeps the media aspect ratio at the card width. With a width of 171 px, min 96 and
            // max 304, a 1000×1500 item gives 256 (FIT_XY) and a 1000×2000 item gives 342, which
            // is clamped to 304 with CENTER_CROP.
            int realHeight = (int) ((mediaHeight / mediaWidth) * defItemWidth);
            if (realHeight < minItemHeight) {
                scaleType = ImageView.ScaleType.CENTER_CROP;
                lp.height = minItemHeight;
            } else if (realHeight > maxItemHeight) {
                scaleType = ImageView.ScaleType.CENTER_CROP;
                lp.height = maxItemHeight;
            } else {
                scaleType = ImageView.ScaleType.FIT_XY;
                lp.height = realHeight;
            }
            thumbParent.setLayoutParams(lp);
        } else {
            // Without media the box becomes a square of the card width.
            ViewGroup.LayoutParams lp = thumbParent.getLayoutParams();
            lp.height = defItemWidth;
            thumbParent.setLayoutParams(lp);
            scaleType = ImageView.ScaleType.FIT_XY;
        }

        ForumEmptyControlVideo video = holder.getView(R.id.videoPlayer);
        // playVideo reads this type back and autostarts only players of type 2.
        video.setType(data.type);
        // Only players in state -1 or 0, or in state 7 with media, are rebuilt; a row without media
        // gets no URL. Any other state is left as it is, so a bound player keeps its playback.
        int videoState = video.getCurrentState();
        MediaEntity mediaEntity = CollectionUtils.isNotEmpty(mediaList) ? mediaList.get(0) : null;
        // 0: 普通状态, 7: 错误状态
        if (videoState == -1 || videoState == GSYVideoView.CURRENT_STATE_NORMAL
                || (videoState == GSYVideoView.CURRENT_STATE_ERROR && mediaEntity != null)) {
            // Stores the row's adapter position and the shared PLAY_TAG in the player, turns off
            // touch gestures, the Wi-Fi tip and fullscreen locking, and makes playback loop.
            gsyVideoOptionBuilder.setThumbPlay(false)
                    .setLooping(true)
                    .setNeedShowWifiTip(false)
                    .setIsTouchWiget(false)
                    .setUrl(mediaEntity != null ? mediaEntity.videoUrl : null)
                    .setPlayPosition(holder.getAdapterPosition())
                    .setVideoTitle("")
                    .setCacheWithPlay(true)
                    .setRotateViewAuto(false)
                    .setIsTouchWigetFull(false)
                    .setLockLand(false)
                    .setPlayTag(PLAY_TAG)
                    .setShowDragProgressTextOnSeekBar(false)
                    .setShowFullAnimation(false)
                    .setNeedLockFull(false)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            // Mute is set on the GSYVideoManager singleton, so it affects the
                            // shared manager and not only this row.
                            GSYVideoManager.instance().setNeedMute(true);
                        }
                    })
                    .build(video);
        }
        // With no media the cover is cleared, so a recycled view shows no other post's picture.
        video.loadCoverImage(mediaEntity != null ? mediaEntity.imageUrl : null, scaleType);

        holder.setText(R.id.content, data.content);
        // The content view is hidden when the text is null or empty.
        holder.setGone(R.id.content, StringUtils.isEmpty(data.content));
        holder.setImageUrl(R.id.userIcon, data.headImage);
        holder.setText(R.id.userName, data.publisher);
        holder.setText(R.id.likeNum, "" + data.likes);
        holder.getView(R.id.isLike).setSelected(data.likeFlag);
    }

    public void playVideo(RecyclerView recyclerView) {
        // The scan runs once, 400 ms later on the handler's looper; each call posts another
        // runnable and none is cancelled.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The cast requires a StaggeredGridLayoutManager; with no layout manager the scan
                // ends without doing anything.
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                int[] firstVisibleItems = layoutManager.findFirstVisibleItemPositions(null);
                int[] lastVisibleItems = layoutManager.findLastVisibleItemPositions(null);

                //获取可见 holder个数
                int countVisible = getCountVisible(firstVisibleItems, lastVisibleItems);

                for (int i = 0; i < countVisible; i++) {
                    // getChildAt indexes attached children, not adapter positions; children beyond
                    // the computed count are never checked.
                    View view = layoutManager.getChildAt(i);
                    if (view == null) {
                        continue;
                    }
                    ForumEmptyControlVideo video = view.findViewById(R.id.videoPlayer);
                    if (video == null || video.getType() != 2) {
                        continue;
                    }
                    Rect rect = new Rect();
                    // Fills rect with the part of the player on screen, in the player's own
                    // coordinates; a top of 0 and a bottom equal to its height means no vertical
                    // clipping.
                    video.getLocalVisibleRect(rect);
                    int videoHeight = video.getHeight();
                    if (rect.top == 0 && rect.bottom == videoHeight) { // 完全显示
                        // 5: 暂停, 0: 普通, 7: 错误
                        if (video.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE ||
                                video.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_NORMAL ||
                                video.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_ERROR) {
                            if (CommonUtil.isWifiConnected(video.getContext())) {
                                // 立即播放
                                video.startPlayLogic();
                            }
                        }
                        // Returns at the first fully visible type-2 player whether or not it was
                        // started, so later players are never tried.
                        return; // 只播放当前完全可视的一个
                    }
                }
            }
        }, 400);

    }

    /**
     * 获取可见 ItemHolder 的个数
     *
     * @param firstVisibleItems The first visible items of StaggeredGridLayoutManager
     * @param lastVisibleItems  The last visible items of StaggeredGridLayoutManager
     * @return Count of visible holder
     */
    public int getCountVisible(int[] firstVisibleItems, int[] lastVisibleItems) {
        // Reads indices 0 and 1 only, so this assumes exactly two spans. Example: first {4,5} and
        // last {9,10} give 10 − 4 + 1 = 7.
        int max = Math.max(lastVisibleItems[0], lastVisibleItems[1]);
        // A span with no visible item reports -1, which lowers min; for example, first {-1,0} and
        // last {-1,0} give a count of 2.
        int min = Math.min(firstVisibleItems[0], firstVisibleItems[1]);
        return max - min + 1;
    }
}
