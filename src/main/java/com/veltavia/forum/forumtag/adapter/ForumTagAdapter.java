/*
 * Binds forum posts into staggered grid cards. Each card's thumbnail height follows the first
 * media item's aspect ratio within fixed bounds, and each card holds a video player. convert sizes
 * the thumbnail, configures the player through one shared option builder when the player's state
 * allows it, then fills the text, avatar and like views. playVideo waits 400 ms and then starts
 * the first fully visible type-2 video, but only on Wi-Fi. addData appends a page of items and
 * notifies only the inserted range.
 */
package com.veltavia.forum.forumtag.adapter;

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

import java.util.Collection;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ForumTagAdapter extends BaseQuickAdapter<ForumEntity, QuickViewHolder> implements LoadMoreModule {

    /**
     * The same play tag is set on every player built here, alongside the adapter position passed
     * as the play position.
     */
    public static final String PLAY_TAG = ForumTagAdapter.class.getSimpleName();

    /**
     * All three sizes are in pixels, converted once from 160, 90 and 213 dp in the constructor.
     * The default width also stands in for a zero media dimension and sets the height of cards
     * with no media.
     */
    private final int DEF_ITEM_WIDTH;
    private final int MIN_ITEM_HEIGHT;
    private final int MAX_ITEM_HEIGHT;


    /**
     * One builder is shared by every bind. Each bind calls the same full list of setters before
     * build, so no option set here carries over from another item.
     */
    private final GSYVideoOptionBuilder gsyVideoOptionBuilder;
    /**
     * A no-argument Handler uses the constructing thread's looper, so playVideo's delayed check
     * runs on that thread.
     */
    private final Handler handler;

    public ForumTagAdapter() {
        super(R.layout.layout_forum_tag_item);
        // Registers these views so that taps on them reach the host's child click listener.
        addChildClickViewIds(R.id.likeParent,R.id.userIcon,R.id.thumbImage,R.id.surface_container);
        DEF_ITEM_WIDTH = AutoSizeUtils.dp2px(Utils.getApp(), 160);
        MIN_ITEM_HEIGHT = AutoSizeUtils.dp2px(Utils.getApp(), 90);
        MAX_ITEM_HEIGHT = AutoSizeUtils.dp2px(Utils.getApp(),213);

        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

        handler = new Handler();
    }

    @Override
    protected void convert(@NonNull QuickViewHolder holder, ForumEntity item) {
        ViewGroup thumbParent = holder.getView(R.id.thumbParent);
        List<MediaEntity> media = item.media;
        ImageView.ScaleType imageScaleType = ImageView.ScaleType.FIT_XY;
        if (CollectionUtils.isNotEmpty(media)) {
            MediaEntity mediaEntity = media.get(0);
            // Float values keep the ratio below from being integer division. If both dimensions
            // are zero, both fall back to the default width and the thumbnail becomes a square.
            float imageWidth = mediaEntity.width * 1f;
            float imageHeight = mediaEntity.height * 1f;

            if (imageWidth == 0) {
                imageWidth = DEF_ITEM_WIDTH;
            }
            if (imageHeight == 0) {
                imageHeight = DEF_ITEM_WIDTH;
            }
            ViewGroup.LayoutParams layoutParams = thumbParent.getLayoutParams();
            // The height is the media's aspect ratio scaled to the fixed card width. In dp: a
            // 400x800 image gives 320, which is capped at 213 and center-cropped. A 1000x500 image
            // gives 80, which is raised to 90 and cropped. A 1080x1080 image gives 160, which is
            // kept as is with FIT_XY.
            int height = (int) (imageHeight / imageWidth * DEF_ITEM_WIDTH);
            if (height < MIN_ITEM_HEIGHT) {
                imageScaleType = ImageView.ScaleType.CENTER_CROP;
                layoutParams.height = MIN_ITEM_HEIGHT;
            } else if (height > MAX_ITEM_HEIGHT) {
                imageScaleType = ImageView.ScaleType.CENTER_CROP;
                layoutParams.height = MAX_ITEM_HEIGHT;
            } else {
                imageScaleType = ImageView.ScaleType.FIT_XY;
                layoutParams.height = height;
            }
            thumbParent.setLayoutParams(layoutParams);
        } else {
            // Without media, the thumbnail height is the default width, and the scale type stays
            // FIT_XY.
            ViewGroup.LayoutParams layoutParams = thumbParent.getLayoutParams();
            layoutParams.height = DEF_ITEM_WIDTH;
            thumbParent.setLayoutParams(layoutParams);
        }
        ForumEmptyControlVideo videoPlayer = holder.getView(R.id.videoPlayer);
        // The type must be set on every bind because recycled players keep their old type, and
        // playVideo filters on it.
        videoPlayer.setType(item.type);
        // Holders are recycled. The player is rebuilt only in states -1 or 0, or in 7 with media, so
        // a player in any other state keeps its current setup.
        int currentState = videoPlayer.getCurrentState();

        // With no media this is null, which gives the player a null video URL and a null cover.
        MediaEntity mediaEntity = CollectionUtils.isNotEmpty(media) ? media.get(0) : null;
        if (currentState == -1 ||
                currentState == GSYVideoView.CURRENT_STATE_NORMAL ||
                (currentState == GSYVideoView.CURRENT_STATE_ERROR && mediaEntity != null)) {
            // Sets looping playback and turns off touch gestures, full-screen locking and
            // auto-rotation. The play position is the holder's adapter position, which counts
            // header rows.
            gsyVideoOptionBuilder.setThumbPlay(false)
                    .setNeedShowWifiTip(false)
                    .setLooping(true)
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
                            // Mutes the shared GSYVideoManager each time a video from this list
                            // finishes preparing.
                            GSYVideoManager.instance().setNeedMute(true);
                        }
                    })
                    .build(videoPlayer);
        }
        // The cover is loaded on every bind, even when player setup was skipped, using the scale
        // type chosen above. With no media it is cleared.
        videoPlayer.loadCoverImage(mediaEntity != null ? mediaEntity.imageUrl : null, imageScaleType);
        holder.setText(R.id.content, item.content);
        // Hides the content view when the text is null or empty.
        holder.setGone(R.id.content, StringUtils.isEmpty(item.content));
        holder.setImageUrl(R.id.userIcon, item.headImage);
        holder.setText(R.id.userName, item.publisher);
        holder.setText(R.id.likeNum, item.likes + "");
        // The like icon's selected state mirrors likeFlag; ForumTagVM.like flips this flag and the
        // count, then rebinds the item.
        holder.getView(R.id.isLike).setSelected(item.likeFlag);

    }

    @Override
    public void addData(@NonNull Collection<? extends ForumEntity> newData) {
        getData().addAll(newData);
        // The inserted range starts after the old items plus any header rows. For example, with 20
        // existing items, one header and 20 new items, it is notified from position 21 for 20
        // items.
        notifyItemRangeInserted(getData().size() - newData.size() + getHeaderLayoutCount(), newData.size());
    }

    public void playVideo() {

        // Each call queues its own check, so repeated calls within 400 ms run the scan more than
        // once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The cast requires a StaggeredGridLayoutManager; any other manager type throws
                // ClassCastException. A missing manager skips the check entirely.
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) getRecyclerView().getLayoutManager();
                if (layoutManager != null) {
                    int[] firstVisibleItemPositions = layoutManager.findFirstVisibleItemPositions(null);
                    int[] lastVisibleItemPositions = layoutManager.findLastVisibleItemPositions(null);
                    int countVisible = getCountVisible(firstVisibleItemPositions, lastVisibleItemPositions);
                    // Children are read by child index, from 0 up to the visible position count.
                    for (int i =0;i<countVisible;i++){
                        View view = layoutManager.getChildAt(i);
                        if (view == null) {
                            continue;
                        }
                        ForumEmptyControlVideo videoPlayer = view.findViewById(R.id.videoPlayer);
                        // Only players bound with type 2 are candidates for autoplay.
                        if (videoPlayer == null || videoPlayer.getType() != 2) {
                            continue;
                        }
                        Rect rect = new Rect();
                        videoPlayer.getLocalVisibleRect(rect);
                        int videoHeight = videoPlayer.getHeight();
                        // A player counts only if its visible rect runs from its top edge to its
                        // full height; a clipped player is skipped.
                        if (rect.top != 0 || rect.bottom != videoHeight) {
                            continue;
                        } else {
                            // Only the first fully visible video is considered
                            if ((videoPlayer.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_NORMAL|| videoPlayer.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE ||videoPlayer.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_ERROR)
                                    && CommonUtil.isWifiConnected(videoPlayer.getContext())) {
                                // Playback starts only from the normal, pause or error state and
                                // only on Wi-Fi. A player in any other state is left alone.
                                videoPlayer.startPlayLogic();
                            }
                            return;
                        }
                    }
                }
            }
        }, 400);
    }

    /**
     * Number of visible items in the staggered grid, taken from the first and last
     * visible positions of its two spans.
     *
     * @param firstPositions first visible positions per span
     * @param lastPositions  last visible positions per span
     * @return count of positions from the smallest first to the largest last visible position, inclusive
     */
    public int getCountVisible(int[] firstPositions, int[] lastPositions) {
        // Reads indexes 0 and 1, so both arrays need at least two entries. Example: first {3,4}
        // and last {9,10} give 10 - 3 + 1 = 8.
        return Math.max(lastPositions[0], lastPositions[1]) - Math.min(firstPositions[0], firstPositions[1]) + 1;
    }
}
