/*
 * Shows forum videos in a vertical full-screen pager with pull-to-refresh and load-more. ARouter
 * injection fills videoDetailParams. initData hands these to VideoDetailVM and wires the refresh
 * layout and the pager, and loadData issues the first list request. The view model's refresh and
 * load-more events then rebuild or update the pager adapter, which builds one VideoDetailFragment
 * per entry in viewModel.forumEntities. Resume and pause switch the GSY player display type and
 * pause playback, and a swipe-up hint is shown on the first resume ever.
 */
package com.veltavia.forum.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.forum.BR;
import com.veltavia.forum.R;
import com.veltavia.forum.databinding.ActivityVideoDetailBinding;
import com.veltavia.forum.video.fragment.VideoDetailFragment;
import com.veltavia.forum.video.vm.VideoDetailVM;
import com.veltavia.forumservice.params.VideoDetailParams;

@Route(path = "/forum/videoDetail")
public class VideoDetailActivity extends BaseActivity<ActivityVideoDetailBinding, VideoDetailVM> {
	/**
	 * Set by VideoDetailActivity$$ARouter$$Autowired.inject from the intent extra.
	 */
	public VideoDetailParams videoDetailParams;
	/**
	 * Also used as the SharedPreferences key for the first-visit flag read in isFirstEnter.
	 */
	private final String TAG = "VideoDetailActivity";
	/**
	 * Null until the first refresh event rebuilds the pager; onLoadMoreChanged checks for this.
	 */
	private FragmentStateAdapter fragmentStateAdapter;

	@Override
	public int initContentView(Bundle savedInstanceState) {
		return R.layout.activity_video_detail;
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
	public void initStatusBar() {
		ImmersionBar.with(this)
				.transparentStatusBar()
				.navigationBarColor(R.color.c_white)
				.navigationBarDarkIcon(true)
				.statusBarDarkFont(false)
				.init();
	}


	@Override
	public void initData() {
		super.initData();
		viewModel.videoDetailParams.set(videoDetailParams);
		initSmartRefresh();
		initViewPager2();
	}

	private void initSmartRefresh() {
		binding.smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				// The page counter in the view model goes back to 0 before the request; onLoadMore
				// leaves the counter as it is.
				viewModel.getMCurrentPageNum().set(0);
				viewModel.requestForumVideoList(false);
			}

			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				viewModel.requestForumVideoList(false);
			}
		});
	}

	private void initViewPager2() {
		binding.viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
		// Keeps two pages on each side of the current one alive, so neighbouring fragments exist
		// before the user reaches them.
		binding.viewPager2.setOffscreenPageLimit(2);
		binding.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				super.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}

			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				// Pull-to-refresh is enabled only on the first page, so on later pages a downward
				// swipe goes to the pager.
				binding.smartRefresh.setEnableRefresh(position == 0);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				super.onPageScrollStateChanged(state);
			}
		});
	}

	@Override
	public void loadData() {
		super.loadData();
		// The initial load passes true, while refresh and load-more both pass false.
		viewModel.requestForumVideoList(true);
	}

	@Override
	public void initViewObservable() {
		super.initViewObservable();
		viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean isEntity2Ui) {
				// The refresh animation always stops, but the pager is rebuilt only when the event
				// carries true.
				binding.smartRefresh.finishRefresh();
				if (isEntity2Ui) {
					onRefreshChanged();
				}
			}
		});
		viewModel.getUCRefresh().getMLoadMoreStatusEvent().observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean isEntity2Ui) {
				binding.smartRefresh.finishLoadMore();
				if (isEntity2Ui) {
					onLoadMoreChanged();
				}
			}
		});
		viewModel.getUCRefresh().getMNoMoreDataEvent().observe(this, new Observer<Void>() {
			@Override
			public void onChanged(Void unused) {
				showToast(StringUtils.getString(R.string.str_video_detail_no_more_data));
			}
		});
	}

	/**
	 * Installs a new adapter, so each fragment is created again from the current forumEntities
	 * list.
	 */
	private void onRefreshChanged() {
		binding.viewPager2.setAdapter(fragmentStateAdapter = new FragmentStateAdapter(this) {
			@NonNull
			@Override
			public Fragment createFragment(int position) {
				VideoDetailParams videoDetailParams = new VideoDetailParams();
				videoDetailParams.position = position;
				// Each fragment receives its index and its entry as a JSON string; for example,
				// page 3 gets position 3 and forumEntities.get(3) serialised.
				videoDetailParams.forumEntityJsonStr = JSONObject.toJSONString(viewModel.forumEntities.get(position));
				return VideoDetailFragment.getInstance(videoDetailParams);
			}

			@Override
			public int getItemCount() {
				// The size is read live, so entries appended to forumEntities count as soon as the
				// pager asks again.
				return viewModel.forumEntities.size();
			}
		});
	}

	private void onLoadMoreChanged() {
		if (fragmentStateAdapter != null) {
			// Only the page after the current one is notified; for example, with current item 4,
			// item 5 is notified.
			int position = binding.viewPager2.getCurrentItem() + 1;
			fragmentStateAdapter.notifyItemChanged(position);
		}
		binding.smartRefresh.closeHeaderOrFooter();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restores display type 0 each time the screen resumes, because onPause switches it to 4.
		GSYVideoType.setShowType(0);
		// The hint shows only on the first resume, because isFirstEnter stores false on its first
		// call and the flag persists across launches.
		if (isFirstEnter()) {
			fakeDragBy();
		}
	}

	private void fakeDragBy() {
		PubUtils.setImageRes(binding.swipeUpToViewMore, R.drawable.ic_swipe_view_more);
		// A tap on the hint hides it before the animation finishes.
		binding.swipeUpToViewMoreParent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				binding.swipeUpToViewMoreParent.setVisibility(View.GONE);
			}
		});
		// The animator's 0 to 100 values are never read. It only times the hint through a 3000 ms
		// delay and a 3500 ms run, and its end listener hides the hint.
		ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 100);
		valueAnimator.setDuration(3500)
				.setStartDelay(3000);
		valueAnimator.start();
		valueAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				binding.swipeUpToViewMoreParent.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				binding.swipeUpToViewMoreParent.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		GSYVideoType.setShowType(4);
		// Playback is paused whenever the screen leaves the foreground, and the display type is
		// switched to 4 for that time.
		GSYVideoManager.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private boolean isFirstEnter() {
		// Defaults to true when no value is stored, then writes false, so later calls return
		// false.
		boolean isFirst = SPStaticUtils.getBoolean(TAG, true);
		if (isFirst) {
			SPStaticUtils.put(TAG, false);
		}
		return isFirst;
	}

	@Override
	public void onBackPressed() {
		// Back first hides the hint if it is showing, and it leaves the screen only once the hint
		// is GONE.
		if (binding.swipeUpToViewMoreParent.getVisibility() == View.GONE) {
			super.onBackPressed();
		} else {
			binding.swipeUpToViewMoreParent.setVisibility(View.GONE);
		}
	}
}
