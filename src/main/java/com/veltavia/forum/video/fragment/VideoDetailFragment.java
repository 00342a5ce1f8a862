/*
 * Shows one forum video post and plays its first video. It reads the params from its arguments and
 * parses the post JSON in them into a ForumEntity. The entity is cached in the view model, then
 * drives the player setup and the author, text and product list. After loadData asks the view
 * model to parse the detail, each refresh event from the view model re-renders the like, collect,
 * comment and follow state from the cached entity. Lifecycle callbacks start, pause, resume and
 * release the player, and a double tap shows an animated like icon and forwards the like to the
 * view model.
 */
package com.veltavia.forum.video.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.veltavia.core.base.BaseFragment;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.coreres.http.entitynew.MediaEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.forum.BR;
import com.veltavia.forum.R;
import com.veltavia.forum.adapter.ContentProductAdapter;
import com.veltavia.forum.databinding.FragmentVideoDetailBinding;
import com.veltavia.forum.video.video.VideoDetailPlayer;
import com.veltavia.forum.video.vm.VideoDetailVM;
import com.veltavia.forumservice.params.VideoDetailParams;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.GoodsDetailParams;

import java.util.ArrayList;

public class VideoDetailFragment extends BaseFragment<FragmentVideoDetailBinding, VideoDetailVM> {

    private static final String TAG = "VideoDetailFragment";
    public VideoDetailParams videoDetailParams;
    private final Handler handler = new Handler();

    /**
     * Stores the params under the TAG key, which is the key initData reads them back from, so this
     * factory is how the fragment gets its data.
     */
    public static VideoDetailFragment getInstance(VideoDetailParams videoDetailParams) {
        VideoDetailFragment videoDetailFragment = new VideoDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(TAG, videoDetailParams);
        videoDetailFragment.setArguments(bundle);
        return videoDetailFragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_video_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        ARouter.getInstance().inject(this);
    }

    @Override
    public VideoDetailVM initViewModel() {
        return new VideoDetailVM();
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            videoDetailParams = bundle.getParcelable(TAG);
            // The same params object is pushed into the view model's observable field, so the
            // binding and the view model see what the fragment read.
            viewModel.videoDetailParams.set(videoDetailParams);
        }
        // The post arrives as a JSON string inside the params. Returning on a null entity or empty
        // media list leaves the player and the fixed content unset, because initVideoPlayer reads
        // media.get(0).
        ForumEntity forumEntity = JSONObject.parseObject(videoDetailParams.forumEntityJsonStr, ForumEntity.class);
        if (forumEntity == null || CollectionUtils.isEmpty(forumEntity.media)) {
            return;
        }
        // The refresh observer in initViewObservable later reads this cached entity.
        viewModel.cacheForumEntity.set(forumEntity);
        initVideoPlayer(forumEntity);
        initVideoFixContent(forumEntity);
    }

    @Override
    public void loadData() {
        super.loadData();
        viewModel.parseVideoDetail();
    }

    /**
     * 初始化视频播放器
     */
    private void initVideoPlayer(ForumEntity forumEntity) {
        // Only the first media item is used: its imageUrl becomes the cover thumbnail and its
        // videoUrl the playback source.
        MediaEntity mediaEntity = forumEntity.media.get(0);
        GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        ImageView imageView = new ImageView(requireContext());
        PubUtils.setImageUrl(imageView, mediaEntity.imageUrl);
        gsyVideoOptionBuilder
                .setThumbImageView(imageView)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setLooping(true)
                .setRotateViewAuto(false)
                .setSoundTouch(false)
                .setHideKey(false)
                .setNeedShowWifiTip(false)
                .setIsTouchWiget(false)  //滑动改变声音，亮度
                .setIsTouchWigetFull(false)
                .setNeedShowWifiTip(false)
                .setCacheWithPlay(true)
                .setRotateWithSystem(false)  //系统角度开关
                .setPlayTag(TAG)  //防止错位
                .setPlayPosition(videoDetailParams.position)  //位置错位处理
                .setUrl(mediaEntity.videoUrl)
                .setThumbPlay(true)
                .setNeedOrientationUtils(false)
                .build(binding.videoPlayer);
        binding.videoPlayer.setDetailDoubleUpListener(new VideoDetailPlayer.VideoDetailDoubleUpListener() {
            @Override
            public void onDoubleUp(MotionEvent event) {
                if (event != null) {
                    //0.显示一个明显的点赞
                    final ImageView imageView = new ImageView(VideoDetailFragment.this.requireContext());
                    imageView.setImageResource(R.mipmap.ic_double_click_like);
                    // The icon is 360×360 px. For a tap at (500, 800), leftMargin is 500 - 180 =
                    // 320 and topMargin is 800 - 360 = 440, so the icon is centred horizontally on
                    // the tap with its bottom edge at the tap point.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(360, 360);
                    //设置点击的位置
                    layoutParams.leftMargin = ((int) event.getX()) - 360 / 2;
                    layoutParams.topMargin = ((int) (event.getY()) - 360);
                    imageView.setLayoutParams(layoutParams);
                    //缩放和旋转动画，使用AnimatorSet同时执行
                    AnimatorSet animatorSet = new AnimatorSet();

                    // Scale pops 0.5 → 1 → 1.3 → 1 over 500 ms while the rotation wobbles for 1000
                    // ms, so the set ends and the icon is removed after about one second.
                    ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(imageView, "scaleX", 0.5f, 1f, 1.3f, 1f);
                    ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(imageView, "scaleY", 0.5f, 1f, 1.3f, 1f);

                    scaleXAnim.setDuration(500);
                    scaleYAnim.setDuration(500);
                    //旋转动画
                    ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 15f, 0f, -15f, 0f, 15f, 0f);
                    rotationAnim.setDuration(1000);

                    //让几个动画同时执行
                    animatorSet.playTogether(scaleXAnim, scaleYAnim, rotationAnim);
                    animatorSet.start();

                    //添加到Activity的内容布局中
                    final FrameLayout rootContent = VideoDetailFragment.this.requireActivity()
                            .getWindow().getDecorView().findViewById(android.R.id.content);
                    rootContent.addView(imageView);
                    //动画结束后移除点赞图标
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            rootContent.removeView(imageView);
                        }
                    });
                }
                //1.表示提供点赞功能
                viewModel.onDoubleClickLike(binding.likeParent);
            }
        });
    }

    /**
     * 初始化固定视频相关的内容
     */
    private void initVideoFixContent(ForumEntity forumEntity) {
        PubUtils.setImageUrl(binding.userIcon, forumEntity.headImage);
        binding.userName.setText("@" + forumEntity.publisher);
        // Null content is turned into "" before setContent, and the view is then hidden because
        // the text is empty.
        if (StringUtils.isEmpty(forumEntity.content)) {
            forumEntity.content = "";
        }
        binding.content.setContent(forumEntity.content);
        binding.content.setVisibility(StringUtils.isEmpty(forumEntity.content) ? View.GONE : View.VISIBLE);
        ContentProductAdapter contentProductAdapter;
        binding.recycleView.setNestedScrollingEnabled(false);
        binding.recycleView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        if (CollectionUtils.isEmpty(forumEntity.product)) {
            // A null product list is replaced with an empty one, so the size check, the adapter
            // and the visibility check all get a non-null list.
            forumEntity.product = new ArrayList<>();
        }
        // Exactly one product uses layout_content_product_item. Zero or several products use
        // layout_content_product_item1.
        if (forumEntity.product.size() == 1) {//根据数量选择显示方式
            contentProductAdapter = new ContentProductAdapter(R.layout.layout_content_product_item, forumEntity.product);
        } else {
            contentProductAdapter = new ContentProductAdapter(R.layout.layout_content_product_item1, forumEntity.product);
        }
        binding.recycleView.setAdapter(contentProductAdapter);
        //1.跳转到商品详情
        contentProductAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A tap on a row opens goods detail through the service provider, using the
                // product id and an empty lastPageName.
                ResponseGoodsEntity responseGoodsEntity = (ResponseGoodsEntity) adapter.getData().get(position);
                GoodsDetailParams goodsDetailParams = new GoodsDetailParams();
                goodsDetailParams.id = responseGoodsEntity.id;
                goodsDetailParams.lastPageName = "";
                GoodsDetailServiceProvider.INSTANCE.startGoodsDetail(goodsDetailParams);
            }
        });
        //2.查看商品详情
        contentProductAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a child view inside a row asks the view model to fetch that product's
                // detail. It is skipped when the entity or its id is empty.
                ResponseGoodsEntity responseGoodsEntity = (ResponseGoodsEntity) adapter.getData().get(position);
                if (responseGoodsEntity == null || StringUtils.isEmpty(responseGoodsEntity.id)) {
                    return;
                }
                //查看商品详情
                viewModel.requestGoodsDetail(responseGoodsEntity.id);
            }
        });
        // The product strip is hidden when the post has no products.
        binding.recycleView.setVisibility(CollectionUtils.isEmpty(forumEntity.product) ? View.GONE : View.VISIBLE);
    }

    /**
     * Counts are rendered by string concatenation, so they show as plain numbers. The follow
     * button is hidden when the user already follows the publisher or the post is the user's own.
     */
    private void setVideoDetail(ForumEntity forumEntity) {
        //1.点赞收藏气泡数等
        binding.collectNum.setText("" + forumEntity.collect);
        binding.isCollect.setSelected(forumEntity.collectFlag);
        binding.likeNum.setText("" + forumEntity.likes);
        binding.isLike.setSelected(forumEntity.likeFlag);
        binding.commentNum.setText("" + forumEntity.comment);
        //2.是否显示关注按钮
        binding.followBtn.setVisibility(forumEntity.followingFlag || forumEntity.self ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //视频点赞，关注操作
        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean status) {
                ForumEntity forumEntity = viewModel.cacheForumEntity.get();
                if (forumEntity == null) {
                    return;
                }
                setVideoDetail(forumEntity);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        int currentState = binding.videoPlayer.getCurrentState();
        // An idle player that has not started yet starts after a 500 ms delay through the handler.
        // A paused player resumes at once, and any other state is left as it is.
        if (currentState == GSYVideoPlayer.CURRENT_STATE_NORMAL) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.videoPlayer.startPlayLogic();
                }
            }, 500);
            return;
        }
        if (currentState == GSYVideoPlayer.CURRENT_STATE_PAUSE) {
            binding.videoPlayer.onVideoResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.e("onPause = " + videoDetailParams.position);
        // Dropping pending handler messages cancels a delayed start from onResume, so playback
        // cannot begin after the fragment has paused.
        handler.removeCallbacksAndMessages(null);
        binding.videoPlayer.onVideoPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.e("onStop = " + videoDetailParams.position);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.e("onDestroyView = " + videoDetailParams.position);
        // The player is released with the view, so a recreated view goes through initVideoPlayer
        // again.
        binding.videoPlayer.release();
    }
}
