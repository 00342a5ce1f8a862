/*
 * Shows one full-screen video page from the forum feed. The page's parameters arrive as a
 * parcelable argument that carries a JSON string. That string is parsed into a ForumEntity, which
 * is cached in the view model. From that entity the fragment pre-downloads the first media URL
 * through a proxy cache, configures the player with that URL and its thumbnail, and fills the
 * author, text and product views. loadData asks the view model to parse details, and each refresh
 * event rebinds the counts and flags from the cached entity. Playback starts 200 ms after each
 * resume and is cancelled and paused on pause; the proxy is shut down with the view.
 */
package com.veltavia.forum.forumvideo;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.StorageUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager;
import com.veltavia.core.base.BaseFragment;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.coreres.http.entitynew.MediaEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.forum.BR;
import com.veltavia.forum.R;
import com.veltavia.forum.adapter.ContentProductAdapter;
import com.veltavia.forum.databinding.FragmentForumVideoContainerBinding;
import com.veltavia.forum.forumvideo.vm.ForumVideoContainerVM;
import com.veltavia.forum.video.video.VideoDetailPlayer;
import com.veltavia.forumservice.params.VideoDetailParams;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.GoodsDetailParams;

import java.io.File;
import java.util.ArrayList;

public class ForumVideoContainerFragment extends BaseFragment<FragmentForumVideoContainerBinding, ForumVideoContainerVM> {

    private final static String TAG = ForumVideoContainerFragment.class.getSimpleName();

    public VideoDetailParams videoDetailParams;

    /**
     * The parameters are stored under TAG as the bundle key, so initData must read them back with
     * that same key.
     */
    public static ForumVideoContainerFragment getInstance(VideoDetailParams videoDetailParams){
        ForumVideoContainerFragment fragment = new ForumVideoContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(TAG, videoDetailParams);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_forum_video_container;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @NonNull
    @Override
    public ForumVideoContainerVM initViewModel() {
        return new ForumVideoContainerVM();
    }

    @Override
    public void initData() {
        super.initData();

        Bundle arguments = getArguments();
        if(arguments != null){
            // The parameters passed to getInstance are restored here and also mirrored into the
            // view model's observable field.
            videoDetailParams = arguments.getParcelable(TAG);
            viewModel.videoDetailParams.set(videoDetailParams);
        }

        // The string comes from ForumVideoFragment's adapter via JSONObject.toJSONString, so
        // parsing it gives this page its own entity object rather than sharing the list's
        // instance.
        ForumEntity entity = JSONObject.parseObject(videoDetailParams.forumEntityJsonStr, ForumEntity.class);

        // An entity without media returns before the cache, player and fixed views are set up;
        // every later step reads media.get(0), and this guard keeps that call from throwing.
        if(entity == null || CollectionUtils.isEmpty(entity.media)){
            return;
        }
        // Cached so that the refresh observer in initViewObservable can bind the counts from it
        // later.
        viewModel.cacheForumEntity.set(entity);

        // 预加载缓存
        initCache(entity);

        // 视频播放
        initVideoPlayer(entity);

        // 视频固定内容
        initVideoFixContent(entity);

    }

    @Override
    public void loadData() {
        super.loadData();
        viewModel.parseVideoDetail();
    }

    /**
     * Created in initCache and shut down in onDestroyView; it stays null when initCache returns
     * early.
     */
    private HttpProxyCacheServer proxy;

    // ------------------预加载缓存---------------------------
    private void initCache(ForumEntity entity){
        if(entity == null || CollectionUtils.isEmpty(entity.media)){
            return;
        }
        // Only the first media item is pre-cached, matching the single item that initVideoPlayer
        // plays.
        String url = entity.media.get(0).videoUrl;
        File externalCacheDirectory = StorageUtils.getIndividualCacheDirectory(requireContext());
        // Each page builds its own proxy rooted in the app's individual cache directory; the
        // download is skipped when the URL is empty or the proxy reports it already cached.
        proxy = ProxyCacheManager.instance().newProxy(requireContext(), externalCacheDirectory);
        if(!StringUtils.isEmpty(url) && !proxy.isCached(url)){
            viewModel.startDownload(externalCacheDirectory, url, proxy);
        }
    }

    // -------------------视频播放-------------------
    private void initVideoPlayer(ForumEntity entity){

        // Safe to index because initData has already returned when media is empty.
        MediaEntity mediaEntity = entity.media.get(0);

        // 播放器配置
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        ImageView imageView = new ImageView(requireContext());
        PubUtils.setImageUrl(imageView, mediaEntity.imageUrl);
        // The clip loops, gesture controls are off in both normal and full-screen mode, playback
        // goes through the cache, and the player is tagged with TAG and this page's index from the
        // parameters.
        gsyVideoOption.setThumbImageView(imageView)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setLooping(true)
                .setRotateViewAuto(false)
                .setSoundTouch(false)
                .setHideKey(false)
                .setNeedShowWifiTip(false)
                .setIsTouchWiget(false)// 禁止手势滑动
                .setIsTouchWigetFull(false)
                .setNeedShowWifiTip(false) // 关闭提示
                .setCacheWithPlay(true)
                .setRotateWithSystem(false)
                .setPlayTag(TAG)
                .setPlayPosition(videoDetailParams.position)
                .setUrl(mediaEntity.videoUrl)
                .setThumbPlay(true)
                .setNeedOrientationUtils(false)
                .build(binding.videoPlayer);

        // 双击点赞效果
        binding.videoPlayer.setDetailDoubleUpListener(new VideoDetailPlayer.VideoDetailDoubleUpListener() {
            @Override
            public void onDoubleUp(MotionEvent event) {
                // A null event only skips the heart animation; the like call after this block
                // still runs.
                if(event != null){
                    // 实例化要放大消失的图片
                    ImageView imageView = new ImageView(requireContext());
                    // 设置图片资源
                    imageView.setImageResource(R.mipmap.ic_double_click_like);
                    // 图片大小为360 px
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(360, 360);
                    // 图片水平居中于点击位置，显示在点击位置上方
                    params.leftMargin = (int) event.getX() - 180;
                    // Worked example: a tap at (500, 800) gives leftMargin 320 and topMargin 440,
                    // so the 360 px heart is centred horizontally on the tap and its bottom edge
                    // sits at y 800.
                    params.topMargin = (int) event.getY() - 360;
                    imageView.setLayoutParams(params);

                    // 图片的放大缩小消失动画
                    AnimatorSet animatorSet = new AnimatorSet();
                    ObjectAnimator animator1 = ObjectAnimator.ofFloat(imageView, "scaleX",
                            new float[]{
                                    0.5f, 1.0f, 1.3f, 1.0f
                            });

                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(imageView, "scaleY",
                            new float[]{
                                    0.5f, 1.0f, 1.3f, 1.0f
                            });

                    // Scaling takes 500 ms while the rotation wobble takes 1000 ms; playTogether
                    // ends the set when the longest animator finishes, so the heart lives about
                    // one second.
                    animator1.setDuration(500);
                    animator2.setDuration(500);
                    ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(imageView,
                            "rotation",
                            new float[]{
                                    0f, 15f, 0f, -15f, 0f, 15f, 0f
                            });
                    objectAnimator3.setDuration(1000);

                    animatorSet.playTogether(animator1, animator2, objectAnimator3);
                    animatorSet.start();

                    // The heart goes into the activity's content FrameLayout, which is why its
                    // size and margins are given as FrameLayout.LayoutParams.
                    FrameLayout rootContent = requireActivity().getWindow().getDecorView().findViewById(android.R.id.content);
                    rootContent.addView(imageView);

                    // The set runs asynchronously, so a listener added after start() still
                    // receives the end callback. Removing the view there keeps repeated
                    // double-taps from piling up hearts in the content root.
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            rootContent.removeView(imageView);
                        }
                    });
                }
                // 双击，点赞
                viewModel.onDoubleClickLike(binding.likeParent);
            }
        });
    }

    /**
     * Holds the delayed play start posted in onResume; onPause removes all of its callbacks.
     */
    private final Handler handler = new Handler();

    // ------------------视频固定内容----------------------
    private void initVideoFixContent(ForumEntity entity){

        // 头像
        PubUtils.setImageUrl(binding.userIcon, entity.headImage);

        // The publisher name is shown with an "@" prefix.
        binding.userName.setText("@" + entity.publisher);

        // Null or empty content becomes "" before it is passed to the view, and the view is hidden
        // in that case.
        if(StringUtils.isEmpty(entity.content)){
            entity.content = "";
        }
        binding.content.setContent(entity.content);
        binding.content.setVisibility(StringUtils.isEmpty(entity.content) ? View.GONE : View.VISIBLE);

        RecyclerView recycleView = binding.recycleView;
        recycleView.setNestedScrollingEnabled(false);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // A null or empty product list is replaced with an empty list so the adapter never gets
        // null; the list is hidden at the end of this method.
        if(CollectionUtils.isEmpty(entity.product)){
            entity.product = new ArrayList<>();
        }
        final ContentProductAdapter contentProductAdapter;
        // Exactly one product uses layout_content_product_item; zero or several use
        // layout_content_product_item1.
        if(entity.product.size() == 1){
            contentProductAdapter = new ContentProductAdapter(R.layout.layout_content_product_item, entity.product);
        }else {
            contentProductAdapter = new ContentProductAdapter(R.layout.layout_content_product_item1, entity.product);
        }
        recycleView.setAdapter(contentProductAdapter);
        contentProductAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping a row opens goods detail with the item's id and an empty last page name.
                ResponseGoodsEntity item = contentProductAdapter.getData().get(position);
                GoodsDetailParams goodsDetailParams = new GoodsDetailParams();
                goodsDetailParams.id = item.id;
                goodsDetailParams.lastPageName = "";
                GoodsDetailServiceProvider.INSTANCE.startGoodsDetail(goodsDetailParams);
            }
        });

        contentProductAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                ResponseGoodsEntity item = contentProductAdapter.getData().get(position);
                // A child-view click skips null items and items with empty ids; otherwise the view
                // model requests that goods detail.
                if(item == null || StringUtils.isEmpty(item.id)){
                    return;
                }
                viewModel.requestGoodsDetail(item.id);
            }
        });

        recycleView.setVisibility(CollectionUtils.isEmpty(entity.product) ? View.GONE : View.VISIBLE);
    }

    // 设置视频详情信息
    private void setVideoDetail(ForumEntity entity){

        // 收藏数
        binding.collectNum.setText("" + entity.collect);
        // The selected state of each icon shows whether the current user has collected or liked
        // the post.
        binding.isCollect.setSelected(entity.collectFlag);

        // 点赞数
        binding.likeNum.setText("" + entity.likes);
        binding.isLike.setSelected(entity.likeFlag);

        // 评论数
        binding.commentNum.setText("" + entity.comment);

        // 关注按钮： 已关注， 自己，不显示关注按钮
        binding.followBtn.setVisibility(entity.followingFlag || entity.self ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // 数据加载成功
        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The Boolean value is ignored; on every event the counts are rebound from
                // cacheForumEntity, and nothing happens if initData never set it.
                ForumEntity entity = viewModel.cacheForumEntity.get();
                if(entity == null){
                    return;
                }
                setVideoDetail(entity);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared manager pauses whatever it is playing, possibly another page's video. This
        // page's player starts 200 ms later.
        GSYVideoManager.onPause();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.videoPlayer.startPlayLogic();
            }
        }, 200);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.e("onPause = " + videoDetailParams.position);
        // Clearing all callbacks cancels a start that is still pending when the page is paused
        // within 200 ms of resuming.
        handler.removeCallbacksAndMessages(null);
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.e("onDestroyView = " + videoDetailParams.position);
        // Releases the proxy built in initCache; setting it to null stops a second shutdown on a
        // later call.
        if(proxy != null){
            proxy.shutdown();
            proxy = null;
        }
    }
}
