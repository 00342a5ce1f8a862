/*
 * Shows forum videos as a vertical, swipeable pager with one full-page fragment per entry in the
 * view model's list, wrapped in a pull-to-refresh layout. Routing fills the params in initParam,
 * initData passes them to the view model and wires the refresh listener and the pager, and
 * loadData sends the first request. A refresh result rebuilds the pager adapter over
 * viewModel.mForumEntities, a load-more result only notifies the existing adapter, and a position
 * event jumps the pager. Resume and pause switch the video library's global show type.
 */
package com.veltavia.forum.mine;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.forum.BR;
import com.veltavia.forum.R;
import com.veltavia.forum.databinding.ActivityViewVideoBinding;
import com.veltavia.forum.mine.fragment.ViewVideoFragment;
import com.veltavia.forum.mine.vm.ViewVideoVM;
import com.veltavia.forumservice.params.VideoDetailParams;
import com.veltavia.forumservice.params.ViewVideoParams;

@Route(path = "/forum/forumViewVideo")
public class ViewVideoActivity extends BaseActivity<ActivityViewVideoBinding, ViewVideoVM> {

    /**
     * ARouter自动注入参数
     */
    public ViewVideoParams mViewVideoParams;

    /**
     * Stays null until the first successful refresh, which is why the load-more and position
     * handlers check it before use.
     */
    private FragmentStateAdapter mFragmentStateAdapter;

    @Override
    public int initContentView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_view_video;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // initData copies mViewVideoParams into the view model, so injection has to have happened
        // before that runs.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initStatusBar() {
        // The status bar is transparent with light text over the video, and the navigation bar is
        // white with dark icons.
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
        // The params are set before loadData starts any request, so the view model can build the
        // request from them.
        viewModel.mViewVideoParams.set(mViewVideoParams);
        initStartRefresh();
        initViewPager();
    }

    @Override
    public void loadData() {
        super.loadData();
        viewModel.startRequestForumVideoList();
    }

    private void initStartRefresh() {
        binding.smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting the page number to 0 makes this request start from the first page,
                // while load-more sends the same request and leaves the paging state to the view
                // model.
                viewModel.getMCurrentPageNum().set(0);
                viewModel.requestForumVideoList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                viewModel.requestForumVideoList();
            }
        });
    }

    private void initViewPager() {
        binding.viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        // Keeps up to two pages on each side of the current one attached, so swiping back and
        // forth does not recreate the neighbouring video fragments.
        binding.viewPager2.setOffscreenPageLimit(2);
        binding.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Pull-to-refresh is allowed only on the first page, so a downward swipe on any
                // later page scrolls the pager instead.
                binding.smartRefresh.setEnableRefresh(0 == position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The header is closed whether or not the request succeeded, and only a true
                // result rebuilds the pages.
                binding.smartRefresh.finishRefresh();
                if (aBoolean) {
                    onRefreshChanged();
                }
            }
        });

        viewModel.getUCRefresh().getMLoadMoreStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                binding.smartRefresh.finishLoadMore();
                if (aBoolean) {
                    onLoadMoreChanged();
                }
            }
        });

        viewModel.getUCRefresh().getMNoMoreDataEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // Shows the footer's end-of-list state, so further load-more pulls are not
                // triggered.
                binding.smartRefresh.finishLoadMoreWithNoMoreData();
            }
        });

        viewModel.getUc().mTagPositionEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer != null) {
                    if (mFragmentStateAdapter != null) {
                        // With 5 entries, index 3 jumps there at once without a smooth scroll,
                        // while index 6 is ignored.
                        if (mFragmentStateAdapter.getItemCount() >= integer) {
                            binding.viewPager2.setCurrentItem(integer, false);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The show type is a global library setting, so it is restored each time this screen comes
        // back.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing through the shared manager stops whichever video is playing when the screen
        // leaves the foreground.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        GSYVideoManager.onPause();
    }

    private void onRefreshChanged() {
        // A new adapter is set on each refresh, so every page fragment is discarded and rebuilt
        // from the refreshed list.
        FragmentStateAdapter fragmentStateAdapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                VideoDetailParams videoDetailParams = new VideoDetailParams();
                videoDetailParams.position = position;
                // Each fragment gets its index and its entry serialized to a JSON string, and
                // get(position) stays in range because getItemCount reads the same list.
                videoDetailParams.forumEntityJsonStr = JSONObject.toJSONString(viewModel.mForumEntities.get(position));
                return ViewVideoFragment.getInstance(videoDetailParams);
            }

            @Override
            public int getItemCount() {
                return viewModel.mForumEntities.size();
            }
        };
        binding.viewPager2.setAdapter(mFragmentStateAdapter = fragmentStateAdapter);
    }

    private void onLoadMoreChanged() {
        if (mFragmentStateAdapter != null) {
            // The adapter is told the list changed so the appended entries become pages.
            mFragmentStateAdapter.notifyDataSetChanged();
        }
        // Closes whichever of the header or footer is still open once the new pages have been
        // added.
        binding.smartRefresh.closeHeaderOrFooter();
    }
}
