/*
 * Binds a forum post into a grid cell. It sizes the thumbnail from the first media item's aspect
 * ratio, configures the cell's video player through one shared option builder, and fills the text,
 * avatar and like views. Later, playVideo scans the visible cells of a staggered grid, using
 * getCountVisible to decide how many children to check, and starts the first fully visible type-2
 * video when conditions allow. All sizes are pixel values computed once at construction, and the
 * handler delays the autoplay scan.
 */
package com.veltavia.forum.forumsearch.adapter;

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

public class ForumSearchBinder extends QuickItemBinder<ForumEntity> {
    /**
     * Play tag set on every player this binder configures.
     */
    public static final String PLAY_TAG = "ForumSearchBinder";
    /**
     * Pixel equivalents of 160, 90 and 213 dp. The width also serves as the fallback media size
     * and as the height for posts without media.
     */
    private final int defItemWidth;
    private final int minItemHeight;
    private final int maxItemHeight;
    /**
     * One builder is reused for every bind, so each build must set every option it depends on; the
     * URL, play position and callback are set again on each call.
     */
    private final GSYVideoOptionBuilder gsyVideoOptionBuilder;
    private final Handler handler;
    public ForumSearchBinder() {
        addChildClickViewIds(R.id.likeParent,R.id.userIcon);
        defItemWidth = AutoSizeUtils.dp2px(Utils.getApp(),160);
        minItemHeight = AutoSizeUtils.dp2px(Utils.getApp(),90);
        maxItemHeight = AutoSizeUtils.dp2px(Utils.getApp(),213);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        // The no-argument Handler uses the constructing thread's looper, and the delayed autoplay
        // scan runs there.
        handler = new Handler();
    }

    @Override
    public void convert(QuickViewHolder holder, ForumEntity entity) {
            ViewGroup thumbParent = holder.getView(R.id.thumbParent);
            List<MediaEntity> media = entity.media;
            ImageView.ScaleType imageScaleType = ImageView.ScaleType.FIT_XY;
            if(CollectionUtils.isNotEmpty(media)){
                MediaEntity mediaEntity = media.get(0);
                float mediaEntityWidth = 1.0f * mediaEntity.width;
                float mediaEntityHeight = 1.0f * mediaEntity.height;
                // Fall back to a square item when the media size is missing
                if(mediaEntityWidth == 0){
                    mediaEntityWidth = defItemWidth;
                }
                if(mediaEntityHeight == 0){
                    mediaEntityHeight = defItemWidth;
                }
                ViewGroup.LayoutParams layoutParams = thumbParent.getLayoutParams();
                // Gives the height for the fixed item width that keeps the media's ratio,
                // truncated to an int. For example, a 1000x1000 image gives 160 dp and stays
                // FIT_XY, while 400x1000 gives 400 dp, is capped at 213 dp and switches to
                // CENTER_CROP so the image is cropped rather than stretched.
                int realHeight = (int) ((mediaEntityHeight / mediaEntityWidth) * defItemWidth);
                if(realHeight < minItemHeight){
                    imageScaleType = ImageView.ScaleType.CENTER_CROP;
                    layoutParams.height = minItemHeight;
                }else if(realHeight > maxItemHeight){
                    imageScaleType = ImageView.ScaleType.CENTER_CROP;
                    layoutParams.height = maxItemHeight;
                }else{
                    imageScaleType = ImageView.ScaleType.FIT_XY;
                    layoutParams.height = realHeight;
                }
                thumbParent.setLayoutParams(layoutParams);
            }else{
                // Without media, the thumbnail area is a square at the default width and the scale
                // type stays FIT_XY.
                ViewGroup.LayoutParams layoutParams = thumbParent.getLayoutParams();
                layoutParams.height = defItemWidth;
                thumbParent.setLayoutParams(layoutParams);
            }
            ForumEmptyControlVideo videoPlayer = holder.getView(R.id.videoPlayer);
            videoPlayer.setType(entity.type);
            // This is null when there is no media, and then the player gets a null URL and a null
            // cover image.
            MediaEntity mediaEntity = CollectionUtils.isNotEmpty(media) ? media.get(0) : null;
            int currentState = videoPlayer.getCurrentState();
            // The player is reconfigured only when it is in state -1, idle, or in error with media
            // present. A playing or paused player keeps its setup across rebinds.
            if(currentState  == -1
                    || currentState  ==  GSYVideoView.CURRENT_STATE_NORMAL
                    || (currentState ==   GSYVideoView.CURRENT_STATE_ERROR && CollectionUtils.isNotEmpty(media))){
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
                    .setVideoAllCallBack(new GSYSampleCallBack(){
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            // Mutes the shared video manager each time a video is prepared, so
                            // these players start silent.
                            GSYVideoManager.instance().setNeedMute(true);
                        }
                    }).build(videoPlayer);
            }
            // The cover is loaded on every bind, even when the player was not reconfigured, using
            // the scale type chosen above.
            videoPlayer.loadCoverImage(mediaEntity != null ? mediaEntity.imageUrl : null,imageScaleType);
        holder.setText(R.id.content,entity.content);
        holder.setGone(R.id.content, StringUtils.isEmpty(entity.content));
        holder.setImageUrl(R.id.userIcon,entity.headImage);
        holder.setText(R.id.userName,entity.publisher);
        holder.setText(R.id.likeNum,entity.likes + "");
        // The selected state mirrors likeFlag. The view model's like() flips the flag and rebinds
        // this row, which refreshes both this view and the count.
        holder.getView(R.id.isLike).setSelected(entity.likeFlag);
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_forum_tag_item;
    }

    public void playVideo(RecyclerView recyclerView){
        // The scan runs 400 ms later on the handler's looper instead of immediately.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                if(layoutManager != null){
                    int[] firstVisiblePositions = layoutManager.findFirstVisibleItemPositions(null);
                    int[] lastVisiblePositions = layoutManager.findLastVisibleItemPositions(null);
                    // Children are addressed by index among the attached views, counting from 0,
                    // while the count itself comes from adapter positions.
                    int countVisible = getCountVisible(firstVisiblePositions, lastVisiblePositions);
                    for (int i = 0; i < countVisible; i++) {
                        View childAt = layoutManager.getChildAt(i);
                        if(childAt != null){
                            ForumEmptyControlVideo gsyVideoPlayer = childAt.findViewById(R.id.videoPlayer);
                            if(gsyVideoPlayer != null && gsyVideoPlayer.getType() == 2){
                                Rect rect = new Rect();
                                // A fully visible player has a visible part that starts at its top
                                // and reaches its full height. A player partly scrolled off has
                                // top above 0 or a shorter bottom.
                                gsyVideoPlayer.getLocalVisibleRect(rect);
                                int height = gsyVideoPlayer.getHeight();
                                // Auto-play only the first fully visible video, and only on Wi-Fi
                                if(rect.top == 0 && rect.bottom == height){
                                    if(gsyVideoPlayer.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_NORMAL
                                            || gsyVideoPlayer.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE
                                            || gsyVideoPlayer.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_ERROR){
                                        if(CommonUtil.isWifiConnected(gsyVideoPlayer.getContext())){
                                            gsyVideoPlayer.startPlayLogic();
                                            // Either break ends the scan. So a fully visible video
                                            // that is already playing, or is seen off Wi-Fi, still
                                            // stops later videos from being started.
                                            break;
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        },400);
    }

    /**
     * Assumes exactly two spans; position arrays shorter than 2 throw. For example, first {4,5}
     * and last {9,10} give 10 - 4 + 1 = 7.
     */
    public int getCountVisible(int[] firstVisiblePositions, int[] lastVisiblePositions) {
        int maxColumn = Math.max(lastVisiblePositions[0], lastVisiblePositions[1]);
        int minColumn = Math.min(firstVisiblePositions[0], firstVisiblePositions[1]);
        return maxColumn - minColumn + 1;
    }
}
