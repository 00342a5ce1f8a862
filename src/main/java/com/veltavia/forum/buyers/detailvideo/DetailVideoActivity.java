/*
 * Shows a vertically paged feed of buyer-show videos, with one fragment per forum entry. The route
 * params arrive through ARouter injection in initParam and are copied into the view model in
 * initData. Both loadData and pull-to-refresh reset the view model's page counter to one below the
 * requested page and then call requestForumSearch. The view model reports back through refresh,
 * load-more and no-more-data events. A successful refresh builds a new FragmentStateAdapter over
 * viewModel.mForumEntities, while a successful load-more only notifies the existing one.
 */
package com.veltavia.forum.buyers.detailvideo;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.forum.BR;
import com.veltavia.forum.R;
import com.veltavia.forum.buyers.detailvideo.params.BuyersShowVideoParams;
import com.veltavia.forum.buyers.detailvideo.vm.DetailVideoVM;
import com.veltavia.forum.databinding.ActivityDetailVideoBinding;
import com.veltavia.forumservice.params.BuyerShowDetailVideoParams;

/**
 * @description 达人秀列表页面
 */
@Route(path = "/forum/buyersShowDetailVideo")
public class DetailVideoActivity extends BaseActivity<ActivityDetailVideoBinding, DetailVideoVM> {

    /**
     * Replaced on each successful refresh and null until the first one, which is why
     * onLoadMoreChanged checks it before notifying.
     */
    private FragmentStateAdapter mFragmentStateAdapter;

    /**
     * Set from the intent extra by the injector; initData copies it into the view model, and every
     * later read goes through the view model's copy.
     */
    public BuyerShowDetailVideoParams mBuyerShowDetailVideoParams;

    @Override
    public int initContentView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_detail_video;
    }

    //ViewModel id
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Runs the activity's injector class, filling mBuyerShowDetailVideoParams before initData
        // reads it.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.mBuyerShowDetailVideoParams.set(mBuyerShowDetailVideoParams);
        initStartRefresh();
        initViewPager();
    }

    private void initStartRefresh() {
        binding.smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                BuyerShowDetailVideoParams buyerShowDetailVideoParams = viewModel.mBuyerShowDetailVideoParams.get();
                // 将当前页码 缓存，之后重新获取网络数据使用
                viewModel.getMCurrentPageNum().set(buyerShowDetailVideoParams.pageNum - 1);
                viewModel.requestForumSearch();

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more leaves the page counter alone, so requestForumSearch continues from
                // whatever value the view model holds at that moment.
                viewModel.requestForumSearch();

            }
        });
    }

    private void initViewPager() {
        binding.viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        // Two pages on each side stay attached, so neighbouring video fragments are created before
        // the user swipes to them.
        binding.viewPager2.setOffscreenPageLimit(2);

        binding.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The refresh header is enabled only on the first item, so on any later item a
                // downward swipe moves the pager instead of starting pull-to-refresh.
                binding.smartRefresh.setEnableRefresh(position == 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    public void initStatusBar() {
        // Draws content under a transparent status bar with light status text, and uses a white
        // navigation bar with dark icons.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarColor(R.color.c_white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // 请求数据后返回

        // 下拉刷新
        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean success) {
                // The header is closed on failure too; only a true result rebuilds the pager's
                // adapter.
                binding.smartRefresh.finishRefresh();
                if (success) {
                    onRefreshChanged();
                }
            }
        });

        // 上拉加载更多
        viewModel.getUCRefresh().getMLoadMoreStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean success) {
                // Only the footer is closed here; no new adapter is built for appended items, the
                // current one is told of them.
                binding.smartRefresh.finishLoadMore();
                if (success) {
                    onLoadMoreChanged();
                }
            }
        });

        viewModel.getUCRefresh().getMNoMoreDataEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void unused) {
                // Puts the footer into its no-more-data state, so further pull-ups no longer reach
                // onLoadMore.
                binding.smartRefresh.finishLoadMoreWithNoMoreData();
            }
        });

    }

    @Override
    public void loadData() {
        super.loadData();
        // This first fetch uses the same page reset as onRefresh and reads the params from the
        // view model, so initData must already have stored them.
        BuyerShowDetailVideoParams params = viewModel.mBuyerShowDetailVideoParams.get();
        // 将当前页码 缓存，之后重新获取网络数据使用
        viewModel.getMCurrentPageNum().set(params.pageNum - 1);
        viewModel.requestForumSearch();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The show type is a global GSY setting, and it is restored here because onPause changes
        // it for every player in the process.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 全屏显示类型
        GSYVideoType.setShowType(4);
        // Pauses the shared player manager, which holds the video of whichever page is currently
        // playing.
        GSYVideoManager.onPause();
    }

    private void onRefreshChanged() {
        // 设置适配器
        mFragmentStateAdapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Each page receives its ForumEntity and its index, passed as a Parcelable under
                // the container route path; BuyersShowVideoFragment's injector reads this back.
                BuyersShowVideoParams buyersShowVideoParams = new BuyersShowVideoParams();
                buyersShowVideoParams.mForumEntity = viewModel.mForumEntities.get(position);
                buyersShowVideoParams.position = position;
                return (Fragment) ARouter.getInstance().build("/forum/buyersShowDetailVideoContainer")
                        .withParcelable("/forum/buyersShowDetailVideoContainer", buyersShowVideoParams)
                        .navigation();
            }

            @Override
            public int getItemCount() {
                // Reads the live list, so entries appended by load-more appear after
                // notifyDataSetChanged without the adapter being rebuilt.
                return viewModel.mForumEntities.size();
            }
        };

        binding.viewPager2.setAdapter(mFragmentStateAdapter);
    }

    private void onLoadMoreChanged() {
        // Closes whichever header or footer is still open before the pager is told about the new
        // items.
        binding.smartRefresh.closeHeaderOrFooter();
        if (mFragmentStateAdapter != null) {
            mFragmentStateAdapter.notifyDataSetChanged();
        }
    }

}
