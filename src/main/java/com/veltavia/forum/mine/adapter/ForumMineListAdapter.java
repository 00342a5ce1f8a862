/*
 * Binds forum entries into cards for a two-column staggered grid, each with a cover, text, author,
 * like count and an inline muted video player. A card's cover height comes from the first media
 * item's aspect ratio scaled to a fixed width and clamped between a minimum and a maximum. One
 * shared option builder configures a card's player only while that player is uninitialised,
 * normal, or in error with media present. playVideo waits 400 ms, then starts the first fully
 * visible video card that is idle, paused or in error, and only when Wi-Fi is connected.
 */
package com.veltavia.forum.mine.adapter;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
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

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ForumMineListAdapter extends BaseQuickAdapter<ForumEntity, QuickViewHolder> implements LoadMoreModule {

    private final int defItemWidth;//一个瀑布流的宽
    private final int minItemHeight;//一个瀑布流最小的高
    private final int maxItemHeight;//一个瀑布流最大的高
    /**
     * This one builder is shared by all rows, and each build call takes whatever URL and position
     * convert has just set on it.
     */
    private final GSYVideoOptionBuilder gsyVideoOptionBuilder;

    public static final String PLAY_TAG = "PopularAdapter";

    public ForumMineListAdapter() {
        super(R.layout.layout_forum_list_item);
        // Taps on these child views go to the adapter's child click listener instead of the
        // whole-item click.
        addChildClickViewIds(R.id.likeParent, R.id.thumbImage, R.id.surface_container, R.id.userIcon);
        // The dp sizes are converted to pixels once here, so every height below is in pixels.
        defItemWidth = AutoSizeUtils.dp2px(Utils.getApp(), 171);
        minItemHeight = AutoSizeUtils.dp2px(Utils.getApp(), 96);
        maxItemHeight = AutoSizeUtils.dp2px(Utils.getApp(), 304);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        handler = new Handler();
    }

    @Override
    protected void convert(@NonNull QuickViewHolder holder, ForumEntity forumEntity) {
        ViewGroup viewGroup = holder.getView(R.id.thumbParent);
        List<MediaEntity> media = forumEntity.media;
        ImageView.ScaleType scaleType;
        if (CollectionUtils.isNotEmpty(media)) {
            MediaEntity mediaEntity = media.get(0);
            float w = mediaEntity.width * 1.f;
            float h = mediaEntity.height * 1.f;
            // A zero width or height is replaced by the default width to avoid dividing by zero,
            // so media reported as 0 by 0 gets a square box.
            w = (w == 0.f ? defItemWidth : w);
            h = (h == 0.f ? defItemWidth : h);
            ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
            // Square media gives a height equal to defItemWidth, which is in range, while media
            // 100 wide and 400 high gives four times 171 dp and is clamped to the maximum.
            int itemHeight = (int) ((h / w) * defItemWidth);

            // A clamped box no longer matches the media's shape, so CENTER_CROP fills it without
            // stretching, while an unclamped box keeps the ratio and FIT_XY is used.
            if (itemHeight < minItemHeight) {
                scaleType = ImageView.ScaleType.CENTER_CROP;
                layoutParams.height = minItemHeight;
            } else if (itemHeight > maxItemHeight) {
                scaleType = ImageView.ScaleType.CENTER_CROP;
                layoutParams.height = maxItemHeight;
            } else {
                scaleType = ImageView.ScaleType.FIT_XY;
                layoutParams.height = itemHeight;
            }
            viewGroup.setLayoutParams(layoutParams);
        } else {
            // Entries without media get a square box of the default width.
            ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
            layoutParams.height = defItemWidth;
            viewGroup.setLayoutParams(layoutParams);
            scaleType = ImageView.ScaleType.FIT_XY;
        }

        ForumEmptyControlVideo videoPlayer = holder.getView(R.id.videoPlayer);
        // The type is stored on the player so playVideo can later tell video cards from the rest.
        videoPlayer.setType(forumEntity.type);
        // The state is read before configuring, so a recycled player that is already preparing or
        // playing keeps its current setup.
        int currentState = videoPlayer.getCurrentState();

        // With no media this is null, so a player that gets configured has an empty URL and the
        // cover loads from a null address.
        MediaEntity mediaEntity = CollectionUtils.isNotEmpty(media) ? media.get(0) : null;

        // -1: 未初始化, 0: 正常, 7: 错误
        if (currentState == -1
                || currentState == GSYVideoView.CURRENT_STATE_NORMAL
                || (currentState == GSYVideoView.CURRENT_STATE_ERROR && CollectionUtils.isNotEmpty(media))) {
            //构建
            gsyVideoOptionBuilder
                    .setThumbPlay(false)
                    .setLooping(true)//循环播放
                    .setNeedShowWifiTip(false)//隐藏非wifi提示
                    .setIsTouchWiget(false)//关闭手势
                    .setUrl(mediaEntity != null ? mediaEntity.videoUrl : "")
                    .setPlayPosition(holder.getAdapterPosition())
                    .setVideoTitle("")
                    .setCacheWithPlay(true)
                    .setRotateViewAuto(false)//自动旋转角度
                    .setIsTouchWigetFull(false)//全屏手势
                    .setLockLand(false)//自动旋转的话，锁屏旋转
                    .setPlayTag(PLAY_TAG)
                    .setShowDragProgressTextOnSeekBar(false)
                    .setShowFullAnimation(false)
                    .setNeedLockFull(false)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            // Muting goes through the shared manager, so the inline preview plays
                            // without sound.
                            GSYVideoManager.instance().setNeedMute(true);
                        }
                    })
                    .build(videoPlayer);
        }

        // The cover and scale type are applied on every bind, even when the player was not
        // reconfigured.
        videoPlayer.loadCoverImage(mediaEntity != null ? mediaEntity.imageUrl : null, scaleType);
        holder.setText(R.id.content, forumEntity.content);
        holder.setGone(R.id.content, StringUtils.isEmpty(forumEntity.content));
        holder.setImageUrl(R.id.userIcon, forumEntity.headImage);
        holder.setText(R.id.userName, forumEntity.publisher);
        holder.setText(R.id.likeNum, "" + forumEntity.likes);
        // The selected state of the like icon reflects whether the current user has liked this
        // entry.
        holder.getView(R.id.isLike).setSelected(forumEntity.likeFlag);//是否点赞
    }

    //播放视频
    private final Handler handler;

    public void playVideo() {
        // The check runs 400 ms later on the handler's thread, against whatever the grid shows at
        // that moment.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The cast assumes a staggered grid layout manager, and with none attached the
                // method does nothing.
                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) getRecyclerView().getLayoutManager();
                if (manager == null) {
                    return;
                }
                int[] firstItemPositions = manager.findFirstVisibleItemPositions(null);
                int[] lastItemPositions = manager.findLastVisibleItemPositions(null);
                int countVisible = getCountVisible(firstItemPositions, lastItemPositions);
                // Walks the attached child views by index, one for each position between the
                // smallest first and the largest last visible position.
                for (int i = 0; i < countVisible; i++) {
                    View view = manager.getChildAt(i);
                    if (view == null) {
                        continue;
                    }
                    ForumEmptyControlVideo videoPlayer = view.findViewById(R.id.videoPlayer);
                    if (videoPlayer == null) {
                        continue;
                    }
                    //判断是否是视频类型 && 是否在屏幕展示
                    if (videoPlayer.getType() == 2) {
                        // A card counts as fully visible only when its visible rectangle spans
                        // from 0 to its full height, so partly scrolled-out players are skipped.
                        Rect rect = new Rect();
                        videoPlayer.getLocalVisibleRect(rect);
                        int height = videoPlayer.getHeight();

                        //可见item
                        if (rect.top == 0 && rect.bottom == height) {
                            //是否空闲、暂停或错误状态 && wifi连接
                            int playerState = videoPlayer.getCurrentPlayer().getCurrentState();
                            // Players that are already preparing or playing are left alone, and
                            // only idle, paused or failed ones are restarted.
                            if (playerState == GSYVideoView.CURRENT_STATE_NORMAL
                                    || playerState == GSYVideoView.CURRENT_STATE_PAUSE
                                    || playerState == GSYVideoView.CURRENT_STATE_ERROR) {
                                if (CommonUtil.isWifiConnected(videoPlayer.getContext())) {
                                    videoPlayer.startPlayLogic();
                                }
                            }
                            // Stops at the first fully visible video card whether or not it was
                            // started, so each call starts at most one video.
                            break;
                        }

                    }
                }

            }

        }, 400);
    }

    /**
     * 瀑布流不准确，取最大和最小，计算相差即可
     */
    public int getCountVisible(int[] firstItemPosition, int[] lastItemPositions) {
        // Reads indices 0 and 1, so this assumes exactly two spans. Example: first {4,5} and last
        // {10,11} give 11 − 4 + 1 = 8.
        int min = Math.min(firstItemPosition[0], firstItemPosition[1]);
        int max = Math.max(lastItemPositions[0], lastItemPositions[1]);
        return max - min + 1;
    }
}
