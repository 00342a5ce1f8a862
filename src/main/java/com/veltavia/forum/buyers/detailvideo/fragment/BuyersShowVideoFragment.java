/*
 * Plays one buyer-show video inside the vertical pager and shows its author, text, linked products
 * and like, collect and comment counts. The ForumEntity and page index arrive as an injected
 * argument. initData caches the entity in the view model, builds the player from its first media
 * item and fills in the fixed content. The interaction counts are drawn only when the view model's
 * refresh event fires after loadData calls parseVideoDetail. onResume pauses the shared player
 * manager, then starts or resumes this page's player; onPause cancels any pending start and pauses
 * the player.
 */
package com.veltavia.forum.buyers.detailvideo.fragment;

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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.veltavia.core.base.BaseFragment;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.coreres.http.entitynew.MediaEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.forum.BR;
import com.veltavia.forum.R;
import com.veltavia.forum.adapter.ContentProductAdapter;
import com.veltavia.forum.buyers.detailvideo.params.BuyersShowVideoParams;
import com.veltavia.forum.buyers.detailvideo.vm.BuyersShowVideoVM;
import com.veltavia.forum.databinding.FragmentBuyersShowVideoBinding;
import com.veltavia.forum.video.video.VideoDetailPlayer;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.GoodsDetailParams;

import java.util.ArrayList;

@Route(path = "/forum/buyersShowDetailVideoContainer")
public class BuyersShowVideoFragment extends BaseFragment<FragmentBuyersShowVideoBinding, BuyersShowVideoVM> {
    /**
     * This tag is shared by every page and is given to the player together with the page index as
     * its play position.
     */
    private final static String TAG = "BuyersShowVideoFragment";
    public BuyersShowVideoParams mBuyersShowVideoParams;

    /**
     * Holds the delayed auto-start posted in onResume; onPause clears it, so a page left within
     * 300 ms never starts playing.
     */
    private final Handler mHandler = new Handler();

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_buyers_show_video;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public BuyersShowVideoVM initViewModel() {
        //Fragment私有的ViewModel
        return new BuyersShowVideoVM();
    }

    @Override
    public void initParam() {
        super.initParam();
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        // This requires injection to have set mBuyersShowVideoParams. The entity is cached before
        // anything else because the refresh observer later reads it back.
        ForumEntity mForumEntity = mBuyersShowVideoParams.mForumEntity;
        viewModel.cacheForumEntity.set(mForumEntity);
        // 初始化视频播放器
        initVideoPlayer(mForumEntity);
        // 设置固定内容， 头像 标题
        initVideoFixContent(mForumEntity);
    }

    private void initVideoPlayer(final ForumEntity forumEntity) {
        // Only the first media item is used: its imageUrl becomes the cover and its videoUrl the
        // stream.
        MediaEntity mediaEntity = forumEntity.media.get(0);
        //增加封面
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        ImageView imageView = new ImageView(requireContext());
        PubUtils.setImageUrl(imageView, mediaEntity.imageUrl);
        // The player loops and caches while playing, with touch gestures, the Wi-Fi prompt,
        // rotation and orientation handling turned off. TAG and the page index are recorded as
        // this player's play tag and position, and the cover ImageView is shown before playback.
        gsyVideoOption.setThumbImageView(imageView)
                .setAutoFullWithSize(false)// 点击切换全频是否根据宽高比例自动横屏竖屏
                .setShowFullAnimation(false)// 是否显示全频动画
                .setLooping(true)
                .setRotateViewAuto(false)// 是否自动旋转
                .setSoundTouch(false)
                .setHideKey(false)
                .setNeedShowWifiTip(false)
                .setIsTouchWiget(false)
                .setIsTouchWigetFull(false) // 全屏下的滑动手势
                .setNeedShowWifiTip(false) // 4g播放的设置
                .setCacheWithPlay(true) // 播放缓存
                .setRotateWithSystem(false) // 跟随系统
                .setPlayTag(TAG)
                .setPlayPosition(mBuyersShowVideoParams.position)
                .setUrl(mediaEntity.videoUrl)
                .setThumbPlay(true)
                .setNeedOrientationUtils(false)
                .build(binding.videoPlayer);

        // 双击点赞
        binding.videoPlayer.setDetailDoubleUpListener(new VideoDetailPlayer.VideoDetailDoubleUpListener() {
            @Override
            public void onDoubleUp(MotionEvent event) {
                // The heart animation needs a touch event, but the like request at the end of this
                // method runs either way.
                if (event != null) {
                    ImageView likeView = new ImageView(requireContext());
                    likeView.setImageResource(R.mipmap.ic_double_click_like);
                    // The 360 px heart is centred horizontally on the tap with its bottom edge at
                    // the tap point: a tap at (500, 800) gives a left margin of 320 and a top
                    // margin of 440.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(360, 360);
                    layoutParams.leftMargin = (int) event.getX() - 180;
                    layoutParams.topMargin = (int) event.getY() - 360;
                    likeView.setLayoutParams(layoutParams);

                    //创建组合动画
                    AnimatorSet animatorSet = new AnimatorSet();
                    //添加大小缩小的动画
                    ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(likeView, "scaleX", 0.5f, 1.0f, 1.3f, 1.0f);
                    ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(likeView, "scaleY", 0.5f, 1.0f, 1.3f, 1.0f);
                    objectAnimatorX.setDuration(500);
                    objectAnimatorY.setDuration(500);
                    //添加摇动的动画
                    ObjectAnimator objectAnimatorRotation = ObjectAnimator.ofFloat(likeView, "rotation", 0, 15f, 0, -15f, 0, 15f, 0);
                    objectAnimatorRotation.setDuration(1000);
                    animatorSet.playTogether(objectAnimatorX, objectAnimatorY, objectAnimatorRotation);
                    animatorSet.start();
                    //添加到根视图
                    FrameLayout rootContent = requireActivity().getWindow().getDecorView().findViewById(android.R.id.content);
                    rootContent.addView(likeView);
                    //动画执行完成后删除该view
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Removing the view when the animation ends keeps repeated double taps
                            // from leaving hearts stacked in the content frame.
                            rootContent.removeView(likeView);
                        }
                    });
                }
                // The like container view is handed to the view model along with the like request.
                viewModel.onDoubleClickLike(binding.likeParent);
            }
        });
    }

    // 设置固定的视频内容
    private void initVideoFixContent(ForumEntity forumEntity) {
        // 头像
        PubUtils.setImageUrl(binding.userIcon, forumEntity.headImage);
        // 用户名字
        binding.userName.setText("@" + forumEntity.publisher);
        // 描述
        if (StringUtils.isEmpty(forumEntity.content)) { // 这里要注意forumEntity.content不能为null 否侧setContent 里面padding操作会出问题
            forumEntity.content = "";
        }
        binding.content.setContent(forumEntity.content);
        // After the null-to-empty replacement above, an empty description hides its view entirely.
        binding.content.setVisibility(StringUtils.isEmpty(forumEntity.content) ? View.GONE : View.VISIBLE);

        //设置商品RecycleView
        RecyclerView recycleView = binding.recycleView;
        recycleView.setNestedScrollingEnabled(false);//解决嵌套RecycleView  滑动卡顿的问题
        recycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        if (CollectionUtils.isEmpty(forumEntity.product)) {
            // A null or empty product list becomes an empty ArrayList, so the size check, the
            // adapter and the visibility check below never see null.
            forumEntity.product = new ArrayList<>();
        }
        ContentProductAdapter contentProductAdapter = null;
        // Exactly one product uses layout_content_product_item; zero products, or two or more, use
        // layout_content_product_item1.
        if (forumEntity.product.size() == 1) { //下方商品推荐
            contentProductAdapter = new ContentProductAdapter(R.layout.layout_content_product_item, forumEntity.product);
        } else {//下方商品推荐
            contentProductAdapter = new ContentProductAdapter(R.layout.layout_content_product_item1, forumEntity.product);
        }
        recycleView.setAdapter(contentProductAdapter);
        //买取同款
        final ContentProductAdapter finalContentProductAdapter = contentProductAdapter;
        contentProductAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping a product item opens goods detail for that product's id, with an empty
                // lastPageName.
                final ResponseGoodsEntity responseGoodsEntity = finalContentProductAdapter.getData().get(position);
                GoodsDetailParams goodsDetailParams = new GoodsDetailParams();
                goodsDetailParams.id = responseGoodsEntity.id;
                goodsDetailParams.lastPageName = "";
                GoodsDetailServiceProvider.INSTANCE.startGoodsDetail(goodsDetailParams);
            }
        });
        //点击查看商品详情
        contentProductAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                final ResponseGoodsEntity responseGoodsEntity = finalContentProductAdapter.getData().get(position);
                // A child-view tap asks the view model for goods detail only when the item exists
                // and has a non-empty id.
                if (responseGoodsEntity != null && !StringUtils.isEmpty(responseGoodsEntity.id)) {
                    viewModel.requestGoodsDetail(responseGoodsEntity.id);
                }
            }
        });

        //是否显示推荐商品
        recycleView.setVisibility(CollectionUtils.isEmpty(forumEntity.product) ? View.GONE : View.VISIBLE);
    }

    // 设置互动相关信息
    private void setVideoDetail(final ForumEntity entity) {
        // 收藏数量
        binding.collectNum.setText("" + entity.collect);
        // The counts above are concatenated with an empty string so setText receives text rather
        // than an int, which it would treat as a resource id.
        binding.isCollect.setSelected(entity.collectFlag);
        // 点赞
        binding.likeNum.setText("" + entity.likes);
        binding.isLike.setSelected(entity.likeFlag);
        // 评论
        binding.commentNum.setText("" + entity.comment);
        //已关注或自己发表的帖子时隐藏关注按钮
        binding.followBtn.setVisibility(entity.followingFlag || entity.self ? View.GONE : View.VISIBLE);
    }


    @Override
    public void loadData() {
        super.loadData();
        // The result of parseVideoDetail reaches the screen through the refresh event observed in
        // initViewObservable.
        viewModel.parseVideoDetail();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isLike) {
                // 获取缓存的视频数据并刷新互动信息
                ForumEntity forumEntity = viewModel.cacheForumEntity.get();
                // The Boolean payload is ignored: the counts are redrawn from the cached entity,
                // and nothing is drawn if no entity has been cached.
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
        // Pausing the shared manager first means the page being left stops before this page's
        // player starts or resumes.
        GSYVideoManager.onPause();// 防止多个player同时播放

        int currentState = binding.videoPlayer.getCurrentState();
        // A player that has never played is started after a delay, and a paused one is resumed;
        // any other state is left as it is.
        if (currentState == GSYVideoView.CURRENT_STATE_NORMAL) { // 未播放
            //自动播放  延迟300  防止滑动的时候出现加载圆形（点击播放是后者是加载圆形）
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.videoPlayer.startPlayLogic();
                }
            }, 300);
        } else if (currentState == GSYVideoView.CURRENT_STATE_PAUSE) { // 已暂停
            binding.videoPlayer.onVideoResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null token removes every pending callback, including the 300 ms auto-start, before
        // the player is paused.
        mHandler.removeCallbacksAndMessages(null);
        binding.videoPlayer.onVideoPause();
    }

}
