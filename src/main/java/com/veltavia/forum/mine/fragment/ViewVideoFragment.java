/*
 * Plays one forum post's video and shows its publisher, text, linked products, counters and flags.
 * getInstance puts the VideoDetailParams into the arguments. initData reads them back, parses the
 * embedded post JSON into a ForumEntity, caches it in the view model and builds the player and the
 * fixed content from it. loadData asks the view model to parse the detail, and each refresh-status
 * event redraws the counts and flags from the cached entity. Lifecycle callbacks start, pause,
 * resume and release the player, and a handler holds a delayed start.
 */
package com.veltavia.forum.mine.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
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
import com.veltavia.forum.databinding.FragmentViewVideoBinding;
import com.veltavia.forum.mine.vm.ViewVideoFVM;
import com.veltavia.forum.video.video.VideoDetailPlayer;
import com.veltavia.forumservice.params.VideoDetailParams;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.GoodsDetailParams;

import java.util.ArrayList;

public class ViewVideoFragment extends BaseFragment<FragmentViewVideoBinding, ViewVideoFVM> {
  private static final String TAG = "ViewVideoFragment";
  /**
   * Filled in initData from the arguments. Its forumEntityJsonStr holds the post as JSON, and its
   * position is handed to the player.
   */
  public VideoDetailParams videoDetailParams;

  public static ViewVideoFragment getInstance(VideoDetailParams forumDetailParams) {
    ViewVideoFragment fragment = new ViewVideoFragment();
    Bundle bundle = new Bundle();
    // TAG is also the argument key, so initData must read the params back under the same key.
    bundle.putParcelable(TAG, forumDetailParams);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return R.layout.fragment_view_video;
  }

  @Override
  public int initVariableId() {
    return BR.viewModel;
  }

  @Override
  public ViewVideoFVM initViewModel() {
    return new ViewVideoFVM();
  }

  @Override
  public void initData() {
    super.initData();
    Bundle arguments = getArguments();
    if (arguments != null) {
      videoDetailParams = arguments.getParcelable(TAG);
      // fastjson turns the JSON string into a ForumEntity. If it yields null, nothing below runs
      // and the view model cache stays empty, so later refresh events draw nothing.
      ForumEntity parse = JSONObject.parseObject(videoDetailParams.forumEntityJsonStr, ForumEntity.class);
      if (parse != null) {
        // Cached so the refresh observer in initViewObservable can redraw counts and flags without
        // parsing again.
        viewModel.cacheForumEntity.set(parse);
        initVideoPlayer(parse);
        initVideoFixContent(parse);
      }
    }
  }

  private void initVideoPlayer(ForumEntity parse) {
    // Only the first media entry is used, and it supplies both the cover image URL and the video
    // URL.
    MediaEntity mediaEntity = parse.media.get(0);
    GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
    //增加封面
    ImageView imageView = new ImageView(requireContext());
    PubUtils.setImageUrl(imageView, mediaEntity.imageUrl);
    // Playback loops and caches while playing. Touch gesture control is off in normal and full
    // screen, rotation follows neither the sensor nor the system, and a tap on the cover starts
    // playback.
    gsyVideoOption
        .setThumbImageView(imageView)
        .setAutoFullWithSize(false)
        .setShowFullAnimation(false)
        .setLooping(true)
        .setRotateViewAuto(false)
        .setSoundTouch(false)
        .setHideKey(false)
        .setNeedShowWifiTip(false)
        .setIsTouchWiget(false)
        .setIsTouchWigetFull(false)
        .setNeedShowWifiTip(false)
        .setCacheWithPlay(true)
        .setRotateWithSystem(false)
        .setPlayTag(TAG)
        .setPlayPosition(videoDetailParams.position)
        .setUrl(mediaEntity.videoUrl)
        .setThumbPlay(true)
        .setNeedOrientationUtils(false)
        .build(binding.videoPlayer);

    // Runs on a double tap: it shows a short animation of the like image at the tap point, then
    // triggers the like in the view model.
    binding.videoPlayer.setDetailDoubleUpListener(new VideoDetailPlayer.VideoDetailDoubleUpListener() {
      @Override
      public void onDoubleUp(MotionEvent event) {
        if (event != null) {
          //双击动画
          ImageView iv = new ImageView(requireContext());
          iv.setImageResource(R.mipmap.ic_double_click_like);
          // The size and margins are raw pixels. The margins centre the 360-pixel image
          // horizontally on the tap and place its bottom edge on the tap. A tap at (500, 800)
          // gives leftMargin 320 and topMargin 440, so the image spans x 320–680 and y 440–800.
          FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(360, 360);
          layoutParams.leftMargin = (int) event.getX() - 180;
          layoutParams.topMargin = (int) event.getY() - 360;
          iv.setLayoutParams(layoutParams);
          AnimatorSet animatorSet = new AnimatorSet();
          // Scale goes from half size to full, overshoots to 1.3 and settles at 1 within 500 ms.
          // The rotation swings ±15 degrees over 1000 ms, so the whole set ends after 1000 ms.
          ObjectAnimator scaleX = ObjectAnimator.ofFloat(iv, "scaleX", 0.5f, 1f, 1.3f, 1f);
          ObjectAnimator scaleY = ObjectAnimator.ofFloat(iv, "scaleY", 0.5f, 1f, 1.3f, 1f);
          scaleX.setDuration(500L);
          scaleY.setDuration(500L);
          ObjectAnimator rotate = ObjectAnimator.ofFloat(iv, "rotation", 0f, 15f, 0f, -15f, 0f, 15f, 0f);
          rotate.setDuration(1000L);
          animatorSet.playTogether(scaleX, scaleY, rotate);
          animatorSet.start();
          // The image is added to the activity's content frame, not to the player, so it draws
          // over the whole screen and the FrameLayout.LayoutParams apply.
          FrameLayout rootContent = requireActivity().getWindow().getDecorView().findViewById(android.R.id.content);
          rootContent.addView(iv);
          animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
              super.onAnimationEnd(animation);
              // Removing the image when the set ends stops repeated double taps from piling images
              // up in the content frame.
              rootContent.removeView(iv);
            }
          });
        }
        // This call sits outside the null check, so the like goes to the view model even when no
        // animation is drawn.
        viewModel.onDoubleClickLike(binding.likeParent);
      }
    });
  }


  /**
   * Fills the parts that a refresh doesn't touch: the avatar, "@" plus the publisher, the text and
   * the horizontal product strip.
   */
  private void initVideoFixContent(ForumEntity parseForumEntity) {
    PubUtils.setImageUrl(binding.userIcon, parseForumEntity.headImage);
    binding.userName.setText("@" + parseForumEntity.publisher);
    // Null or empty text becomes "", so setContent never gets null, and the view is then hidden on
    // the next line.
    if (StringUtils.isEmpty(parseForumEntity.content)) {
      parseForumEntity.content = "";
    }
    binding.content.setContent(parseForumEntity.content);
    binding.content.setVisibility(StringUtils.isEmpty(parseForumEntity.content) ? View.GONE : View.VISIBLE);
    RecyclerView recycleView = binding.recycleView;
    recycleView.setNestedScrollingEnabled(false);
    recycleView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    // A null or empty product list is replaced by an empty ArrayList, so size() and the adapter
    // never see null.
    if (CollectionUtils.isEmpty(parseForumEntity.product)) {
      parseForumEntity.product = new ArrayList<>();
    }
    ContentProductAdapter contentProductAdapter;
    // Exactly one product uses layout_content_product_item. Zero products, or two or more, use
    // layout_content_product_item1.
    if (parseForumEntity.product.size() == 1) {
      contentProductAdapter = new ContentProductAdapter(
          R.layout.layout_content_product_item, parseForumEntity.product);
    } else {
      contentProductAdapter = new ContentProductAdapter(
          R.layout.layout_content_product_item1, parseForumEntity.product);
    }
    recycleView.setAdapter(contentProductAdapter);
    contentProductAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // A row tap opens goods detail by the product's id, with an empty lastPageName.
        ResponseGoodsEntity responseGoodsEntity = contentProductAdapter.getData().get(position);
        GoodsDetailParams goodsDetailParams = new GoodsDetailParams();
        goodsDetailParams.id = responseGoodsEntity.id;
        goodsDetailParams.lastPageName = "";
        GoodsDetailServiceProvider.INSTANCE.startGoodsDetail(goodsDetailParams);
      }
    });
    contentProductAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
      @Override
      public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // A tap on a child view of a row asks the view model for goods detail, but only when the
        // entity exists and its id is non-empty.
        ResponseGoodsEntity responseGoodsEntity = contentProductAdapter.getData().get(position);
        if (responseGoodsEntity != null && !StringUtils.isEmpty(responseGoodsEntity.id)) {
          viewModel.requestGoodsDetail(responseGoodsEntity.id);
        }
      }
    });
    // The strip is hidden when there are no products, which includes the empty list put in above.
    recycleView.setVisibility(CollectionUtils.isEmpty(parseForumEntity.product) ? View.GONE : View.VISIBLE);
  }

  @SuppressLint("SetTextI18n")
  private void setVideoDetail(ForumEntity parseForumEntity) {
    // Concatenating with "" turns each numeric count into text, and each selected state mirrors
    // its flag.
    binding.collectNum.setText("" + parseForumEntity.collect);
    binding.isCollect.setSelected(parseForumEntity.collectFlag);
    binding.likeNum.setText("" + parseForumEntity.likes);
    binding.isLike.setSelected(parseForumEntity.likeFlag);
    binding.commentNum.setText("" + parseForumEntity.comment);
    // The follow button is hidden when the viewer already follows the publisher or the post is
    // their own.
    binding.followBtn.setVisibility((parseForumEntity.followingFlag || parseForumEntity.self) ? View.GONE : View.VISIBLE);
  }

  @Override
  public void loadData() {
    super.loadData();
    viewModel.parseVideoDetail();
  }

  @Override
  public void initViewObservable() {
    super.initViewObservable();
    // Every refresh-status event, whatever its Boolean value, redraws from cacheForumEntity. Until
    // initData has cached an entity, the event does nothing.
    viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean aBoolean) {
        ForumEntity parseForumEntity = viewModel.cacheForumEntity.get();
        if (parseForumEntity == null) {
          return;
        }
        setVideoDetail(parseForumEntity);
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    // In the NORMAL state playback has not started, so it starts through the handler after 500 ms.
    // In the PAUSE state it resumes where it stopped. Any other state is left alone.
    int currentState = binding.videoPlayer.getCurrentState();
    if (currentState == GSYVideoPlayer.CURRENT_STATE_NORMAL) {
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          binding.videoPlayer.startPlayLogic();
        }
      }, 500L);
    } else if (currentState == GSYVideoPlayer.CURRENT_STATE_PAUSE) {
      binding.videoPlayer.onVideoResume();
    }
  }

  /**
   * Carries only the delayed start posted in onResume, which onPause clears.
   */
  private final Handler handler = new Handler();

  @Override
  public void onPause() {
    super.onPause();
    // Dropping pending callbacks stops a start queued in onResume from firing after the fragment
    // has paused.
    handler.removeCallbacksAndMessages(null);
    binding.videoPlayer.onVideoPause();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Frees the player's resources together with the view, so the player must not be used after
    // this.
    binding.videoPlayer.release();
  }
}
