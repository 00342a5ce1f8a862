/*
 * Shows forum posts as cards in a staggered-grid RecyclerView. Each card's thumbnail height
 * follows the aspect ratio of the post's first media item, kept between a minimum and a maximum.
 * convert sizes the card, fills its text and sets up its ForumEmptyControlVideo through one shared
 * GSYVideoOptionBuilder, but only while the player is idle or failed; the player loops and is
 * muted once prepared. playVideo is a separate entry point: 400 ms after it is called, it scans
 * the attached children and starts the first fully visible player of type 2, but only on Wi-Fi.
 * addData appends items and notifies only the inserted range.
 */
package com.veltavia.forum.buyers.list.adapter;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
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

public class BuyersShowAdapter extends BaseQuickAdapter<ForumEntity, QuickViewHolder> {
    /**
     * Set as the play tag on every player this adapter builds.
     */
    public static final String PLAY_TAG = "BuyersShowAdapter";
    /**
     * Reference column width of 171 dp. It is the target width in the height formula and also the
     * fallback for a missing media width or height.
     */
    private final int defItemWidth;
    /**
     * Lower bound for the thumbnail height (96 dp); shorter results are raised to it and cropped.
     */
    private final int minItemHeight;
    /**
     * Upper bound for the thumbnail height (304 dp); taller results are cut down to it and
     * cropped.
     */
    private final int maxItemHeight;
    /**
     * One builder shared by every bind. Each build call sets the same options again with the
     * current item's url, position and callback, so no per-item value carries over between binds.
     */
    private final GSYVideoOptionBuilder gsyVideoOptionBuilder;

    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the adapter; playVideo's delayed scan runs there.
     */
    private final Handler handler;

    public BuyersShowAdapter() {
        super(R.layout.layout_buyers_show_item);
        // Taps on the like area, thumbnail, video surface and avatar go to the adapter's
        // child-click listener instead of the item click.
        addChildClickViewIds(R.id.likeParent, R.id.thumbImage, R.id.surface_container, R.id.userIcon);
        defItemWidth = AutoSizeUtils.dp2px(Utils.getApp(), 171);
        minItemHeight = AutoSizeUtils.dp2px(Utils.getApp(), 96);
        maxItemHeight = AutoSizeUtils.dp2px(Utils.getApp(), 304);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

        handler = new Handler();
    }

    @Override
    protected void convert(@NonNull QuickViewHolder holder, ForumEntity item) {
        ViewGroup thumbParent = holder.getView(R.id.thumbParent);
        List<MediaEntity> media = item.media;

        // Used as is when the post has no media, for the cover load below.
        ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
        if (CollectionUtils.isNotEmpty(media)) {
            MediaEntity mediaEntity = media.get(0);
            float width = 1F * mediaEntity.width;
            float height = 1F * mediaEntity.height;

            // A zero dimension falls back to defItemWidth. If both are zero the ratio is 1, which
            // gives a square card.
            if (width == 0F) {
                width = defItemWidth;
            }
            if (height == 0F) {
                height = defItemWidth;
            }

            ViewGroup.LayoutParams layoutParams = thumbParent.getLayoutParams();
            // Scales the media ratio to the column width. Example: 1000x500 gives 0.5 × 171 = 85.5
            // dp, which is below 96 and is raised to 96 with CENTER_CROP. 1000x3000 gives 513 dp,
            // which is cut to 304, also cropped. A result inside the range keeps FIT_XY, because
            // the box then matches the image ratio.
            int itemHeight = (int) (height / width * defItemWidth);
            if (itemHeight < minItemHeight) {
                scaleType = ImageView.ScaleType.CENTER_CROP;
                itemHeight = minItemHeight;
            } else if (itemHeight > maxItemHeight) {
                scaleType = ImageView.ScaleType.CENTER_CROP;
                itemHeight = maxItemHeight;
            } else {
                scaleType = ImageView.ScaleType.FIT_XY;
            }

            layoutParams.height = itemHeight;
            thumbParent.setLayoutParams(layoutParams);
        } else {
            // No media: a square box one column wide.
            ViewGroup.LayoutParams layoutParams = thumbParent.getLayoutParams();
            layoutParams.height = defItemWidth;
            thumbParent.setLayoutParams(layoutParams);
        }

        //加载视频
        ForumEmptyControlVideo videoPlayer = holder.getView(R.id.videoPlayer);
        // Stores the post type on the player; playVideo later autoplays only players whose type is
        // 2.
        videoPlayer.setType(item.type);

        // Read before rebinding so that a recycled player that is playing or paused is not rebuilt
        // and reset. Only the states listed below trigger a rebuild.
        int state = videoPlayer.getCurrentState();
        MediaEntity mediaEntity = CollectionUtils.isNotEmpty(media) ? media.get(0) : null;

        if (state == -1 || state == GSYVideoView.CURRENT_STATE_NORMAL
                || (state == GSYVideoView.CURRENT_STATE_ERROR && CollectionUtils.isNotEmpty(media))) {
            // The url is null when there is no media. The play position is the holder's current
            // adapter position.
            gsyVideoOptionBuilder
                    .setThumbPlay(false)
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
                        public void onPrepared(String bundle, Object... args) {
                            super.onPrepared(bundle, args);
                            // Muting goes through the global manager once playback is prepared, so
                            // autoplayed videos start silent.
                            GSYVideoManager.instance().setNeedMute(true);
                        }
                    })
                    .build(videoPlayer);
        }
        // The cover is reloaded on every bind, whatever the player state, using the scale type
        // chosen from the clamped height.
        videoPlayer.loadCoverImage(mediaEntity != null ? mediaEntity.imageUrl : null, scaleType);

        holder.setText(R.id.content, item.content);
        // Hides the text view when the content is null or empty, so no blank gap is left.
        holder.setGone(R.id.content, StringUtils.isEmpty(item.content));
        holder.setImageUrl(R.id.userIcon, item.headImage);
        holder.setText(R.id.userName, item.publisher);
        holder.setText(R.id.likeNum, item.likes + "");
        // The selected state is what switches the like icon between its liked and unliked look.
        holder.getView(R.id.isLike).setSelected(item.likeFlag);
    }

    @Override
    public void addData(@NonNull Collection<? extends ForumEntity> newData) {
        getData().addAll(newData);
        notifyItemRangeInserted(getData().size() - newData.size() + getHeaderLayoutCount(), newData.size());
    }

    public void playVideo() {
        // The scan runs 400 ms later on the handler's thread, not during the call itself.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RecyclerView recyclerView = getRecyclerView();
                // The cast requires the RecyclerView to use a StaggeredGridLayoutManager.
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }

                // Passing null lets the layout manager allocate the arrays, with one entry per
                // span.
                int[] firstVisableItemPositions = layoutManager.findFirstVisibleItemPositions(null);
                int[] lastVisableItemPositions = layoutManager.findLastVisibleItemPositions(null);
                int countVisible = getCountVisible(firstVisableItemPositions, lastVisableItemPositions);

                // getChildAt takes an attached-child index, not an adapter position; the loop only
                // uses the visible count as a bound.
                for (int i = 0; i < countVisible; i++) {
                    View view = layoutManager.getChildAt(i);
                    if (view == null) {
                        continue;
                    }
                    ForumEmptyControlVideo videoView = view.findViewById(R.id.videoPlayer);
                    // Children without a player, and players of any type other than 2, never
                    // autoplay.
                    if (videoView == null || videoView.getType() != 2) {
                        continue;
                    }

                    Rect rect = new Rect();
                    videoView.getLocalVisibleRect(rect);
                    int height = videoView.getHeight();

                    // only the first fully visible video is considered
                    if (rect.top == 0 && rect.bottom == height) {
                        int currentState = videoView.getCurrentPlayer().getCurrentState();
                        // Playback starts only from the normal, paused or error state and only on
                        // Wi-Fi. Either way the scan returns here, so no later video is checked.
                        if ((currentState == GSYVideoView.CURRENT_STATE_NORMAL
                                || currentState == GSYVideoView.CURRENT_STATE_PAUSE
                                || currentState == GSYVideoView.CURRENT_STATE_ERROR)
                                && CommonUtil.isWifiConnected(videoView.getContext())) {
                            videoView.startPlayLogic();
                        }
                        return;
                    }
                }
            }
        }, 400);
    }

    /**
     * Reads spans 0 and 1 only, so the grid needs at least two spans. Example: first {0, 1} and
     * last {5, 6} give 6 - 0 + 1 = 7.
     */
    public int getCountVisible(int[] fristItems, int[] lastItems) {
        int max = Math.max(lastItems[0], lastItems[1]);
        int min = Math.min(fristItems[0], fristItems[1]);

        return max - min + 1;
    }
}
