/*
 * Binds one feed row that shows a user post with a video or cover image, using the first element
 * of the "list" array parsed from the item's otherModel JSON. The post's first media entry sets
 * the thumbnail height, clamped between 96dp and 304dp, and chooses how the cover is scaled. The
 * adapter supplies a video option builder and play tag; the builder is applied to the row's player
 * only while the player is idle or in error, so a playing video is not reset on rebind. Tapping
 * the avatar opens the publisher's forum page.
 */
package com.veltavia.style.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.MediaEntity;
import com.veltavia.coreres.widgets.video.ForumEmptyControlVideo;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.forumservice.params.ForumMineParams;
import com.veltavia.style.R;
import com.veltavia.style.adapter.MultiStyleAdapter;
import com.veltavia.style.entity.MultiStyleEntity;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MultiStylePresenter11 {
    public static void convert(MultiStyleAdapter adapter, Context context, QuickViewHolder holder, MultiItemEntity item) {
        // Sizes in dp converted to pixels: 171 is the width used for the aspect ratio, 228 is the
        // fallback height, and 96 and 304 are the allowed height range.
        int width = AutoSizeUtils.dp2px(Utils.getApp(), 171);
        int height = AutoSizeUtils.dp2px(Utils.getApp(), 228);
        int minHeight = AutoSizeUtils.dp2px(Utils.getApp(), 96);
        int maxHeight = AutoSizeUtils.dp2px(Utils.getApp(), 304);

        MultiStyleEntity entity = (MultiStyleEntity) item;
        // Any missing step (unparseable JSON, empty "list", null first element) returns before any
        // view is touched.
        JSONObject object = JSONObject.parseObject(entity.otherModel);
        if (null == object) return;
        JSONArray list = object.getJSONArray("list");
        if (!CollectionUtils.isNotEmpty(list)) return;
        JSONObject data = list.getJSONObject(0);
        if (null == data) return;

        holder.setText(R.id.userName, data.getString("publisher"));
        holder.setText(R.id.blogContent, data.getString("content"));
        holder.setText(R.id.likesNumber, data.getString("helpFul"));
        Boolean likeFlag = data.getBoolean("likeFlag");
        // A missing likeFlag counts as not liked, so the like counter is unselected.
        if (null == likeFlag) likeFlag = false;
        holder.getView(R.id.likesNumber).setSelected(likeFlag);


        holder.setImageUrl(R.id.userIcon, data.getString("headImage"),
                R.drawable.ic_pic_rectangle_placeholder, R.drawable.ic_pic_rectangle_placeholder);

        Integer blogType = data.getInteger("type");
        // A missing type counts as 1. Only type 2 hides the user info block and the text content,
        // and the same value is passed to the player.
        if (null == blogType) blogType = 1;
        holder.setGone(R.id.userInfoParent, blogType == 2);
        holder.setGone(R.id.blogContent, blogType == 2);

        List<MediaEntity> medias = new ArrayList<>();
        String mediaStr = data.getString("media");
        if (!StringUtils.isEmpty(mediaStr)) {
            List<MediaEntity> datas = JSONArray.parseArray(mediaStr, MediaEntity.class);
            if (CollectionUtils.isNotEmpty(datas)) {
                medias.addAll(datas);
            }
        }
        // With no media, a placeholder entry of 171x228 and empty URLs keeps the code below
        // uniform. Its ratio gives 228/171*171 = 228dp, which is inside the range, so FIT_XY is
        // kept.
        if (CollectionUtils.isEmpty(medias)) {
            MediaEntity mediaEntity = new MediaEntity();
            mediaEntity.width = width;
            mediaEntity.height = height;
            mediaEntity.videoUrl = "";
            mediaEntity.imageUrl = "";
            medias.add(mediaEntity);
        }
        MediaEntity mediaEntity = medias.get(0);
        float mediaWidth = mediaEntity.width * 1.0f;
        float mediaHeight = mediaEntity.height * 1.0f;
        ViewGroup parent = holder.getView(R.id.thumbParent);
        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
        // A zero width or height has no usable ratio, so the fallback height is used and scaling
        // stays FIT_XY.
        if (mediaWidth == 0 || mediaHeight == 0) {
            layoutParams.height = height;
        } else {
            // Height follows the media's aspect ratio at the 171dp width. 1000x2000 gives 342dp,
            // which is clamped to 304dp. 1000x400 gives 68dp, which is raised to 96dp. Either
            // clamp switches to CENTER_CROP so the image fills the box without distortion.
            int calHeight = (int) (mediaHeight / mediaWidth * width);
            if (calHeight < minHeight) {
                scaleType = ImageView.ScaleType.CENTER_CROP;
                calHeight = minHeight;
            } else if (calHeight > maxHeight) {
                scaleType = ImageView.ScaleType.CENTER_CROP;
                calHeight = maxHeight;
            }
            layoutParams.height = calHeight;
        }
        parent.setLayoutParams(layoutParams);
        ForumEmptyControlVideo player = holder.getView(R.id.videoPlayer);
        player.setType(blogType);
        int state = player.getCurrentState();
        // only (re)configure the player when it is not currently playing
        if (state == -1 ||
                state == GSYVideoView.CURRENT_STATE_NORMAL ||
                state == GSYVideoView.CURRENT_STATE_ERROR) {
            // The adapter's builder is configured with this row's URL, position and play tag and
            // then applied to this player with build(player).
            GSYVideoOptionBuilder builder = adapter.getVideoOptionBuilder();
            String playTag = adapter.getPlayTag();

            builder.setThumbPlay(false)
                    .setLooping(true)
                    .setIsTouchWiget(false)
                    .setUrl(mediaEntity.videoUrl)
                    .setPlayPosition(holder.getAdapterPosition())
                    .setVideoTitle("")
                    .setCacheWithPlay(true)
                    .setRotateViewAuto(false)
                    .setIsTouchWigetFull(false)
                    .setLockLand(false)
                    .setPlayTag(playTag)
                    .setShowDragProgressTextOnSeekBar(false)
                    .setShowFullAnimation(false)
                    .setNeedLockFull(false)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            // Sets mute on the GSYVideoManager singleton each time a video is
                            // prepared, so autoplayed feed videos start silent.
                            GSYVideoManager.instance().setNeedMute(true);
                        }
                    }).build(player);
        }
        // The cover is loaded on every bind, even when the player was not reconfigured, using the
        // scale type chosen from the clamp.
        player.loadCoverImage(mediaEntity.imageUrl, scaleType);


        holder.getView(R.id.userIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first list element is read again at click time from the list captured during
                // binding.
                JSONObject data = list.getJSONObject(0);
                if (null == data) return;
                String userId = data.getString("influencerId");
                Boolean self = data.getBoolean("self");      //是否是自己的博客
                // A missing "self" flag opens the page as someone else's profile.
                if (null == self) self = false;

                ForumMineParams params = new ForumMineParams();
                params.self = self;
                params.userId = userId;

                ForumServiceProvider.INSTANCE.startForumMine(ActivityUtils.getTopActivity(), params, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {

                    }
                });
            }
        });

    }
}
