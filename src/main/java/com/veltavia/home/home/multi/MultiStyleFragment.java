/*
 * Hosts a multi-style list with pull-to-refresh and load-more, forwards those gestures to
 * MultiStyleVM, and turns the view model's events back into refresh-layout state and list updates.
 * ARouter fills mNativeParams in initParam, initData wires the refresh layout, loadData requests
 * page 1, and initViewObservable subscribes to the view model's events. Page 1 data replaces the
 * header and recommend lists, and later pages are appended. Video playback through
 * HomeVideoPlayerManager follows the fragment's resume, pause and destroy calls.
 */
package com.veltavia.home.home.multi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.veltavia.core.base.BaseFragment;
import com.veltavia.home.BR;
import com.veltavia.home.R;
import com.veltavia.home.databinding.FragmentMultiStyleBinding;
import com.veltavia.home.home.multi.adapter.recommend.entity.RecommendGoodsEntity;
import com.veltavia.home.home.multi.manager.HomeVideoPlayerManager;
import com.veltavia.home.home.multi.presenter.MultiListPresenter;
import com.veltavia.home.home.multi.presenter.MultiListView;
import com.veltavia.homeservice.params.NativeParams;

import java.util.Collection;

// 多样式页面fragment
public class MultiStyleFragment extends BaseFragment<FragmentMultiStyleBinding, MultiStyleVM> implements MultiListView {

    // 由ARouter注入的native参数
    public NativeParams mNativeParams;

    /**
     * Every use of the presenter is guarded by a null check, so list updates, scroll-to-top and
     * release are skipped while it is unset.
     */
    private MultiListPresenter mMultiListPresenter;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layout whose binding provides the rvMultiStyleList and smartRefresh views used below.
        return R.layout.fragment_multi_style;
    }

    @Override
    public int initVariableId() {
        // BR id of the layout variable that receives the view model.
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Fills mNativeParams from the fragment arguments through
        // MultiStyleFragment$$ARouter$$Autowired.
        ARouter.getInstance().inject(this);
    }

    @Override
    public RecyclerView getMultiList() {
        // Exposes the RecyclerView through MultiListView so a presenter can drive it.
        return binding.rvMultiStyleList;
    }

    // 初始化列表和刷新控件
    @Override
    public void initData() {
        super.initData();
        initMultiList();
        initRefresh();
    }

    private void initMultiList() {
    }


    private void initRefresh() {
        // Load-more asks for the next recommend page, while pull-to-refresh requests page 1 again,
        // which also resets the page counter in the view model.
        binding.smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                viewModel.requestMultiStyleRecommendMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                viewModel.requestMultiStyle();
            }
        });
        // Both gestures are enabled, and their spinners are stopped by the status events observed
        // in initViewObservable.
        binding.smartRefresh.setEnableRefresh(true);
        binding.smartRefresh.setEnableLoadMore(true);
    }

    // 请求一级多样式第一页数据
    @Override
    public void loadData() {
        super.loadData();
        // Same request as pull-to-refresh, so its refresh-status event also closes the refresh
        // header.
        viewModel.requestMultiStyle();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // 刷新状态
        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                // A false value makes the layout finish the refresh as failed rather than as
                // successful.
                binding.smartRefresh.finishRefresh(success);
            }
        });

        // 加载更多状态
        viewModel.getUCRefresh().getMLoadMoreStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                binding.smartRefresh.finishLoadMore(success);
            }
        });

        // 没有更多数据
        viewModel.getUCRefresh().getMNoMoreDataEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // Puts load-more into the no-more-data state; the view model raises this when a
                // requested page comes back empty.
                binding.smartRefresh.finishLoadMoreWithNoMoreData();
            }
        });

        // 第一页数据获取完成更新Header数据
        viewModel.mUc.mUpdateHeaderMultiStyleObjectsEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                if (mMultiListPresenter != null) {
                    // Videos are cleared before the header is rebuilt, because the header items
                    // that held them are replaced.
                    HomeVideoPlayerManager.clearAllVideo();
                    mMultiListPresenter.setListHeaderMultiObjects(viewModel.mHeaderMultiStyleObjects);
                }
            }
        });

        // 更新推荐：第一页替换列表，其余页追加
        viewModel.mUc.mUpdateRecommendMultiStyleObjectsEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer pageIndex) {
                // A null page index is treated as page 1, so the observer replaces the list rather
                // than appending to it.
                if (pageIndex == null) {
                    pageIndex = 1;
                }
                // For load-more, the view model stores page n under key n before emitting n, so
                // for example pageIndex 3 reads the items of the third page.
                Collection<RecommendGoodsEntity> objects = viewModel.mRecommendMultiStyleObjects.get(pageIndex);
                if (pageIndex == 1) {   // 刷新列表
                    if (mMultiListPresenter != null) {
                        mMultiListPresenter.setListRecommendMultiObjects(objects);
                    }
                } else {    // 加载更多列表
                    if (mMultiListPresenter != null) {
                        mMultiListPresenter.addList(objects);
                    }
                }
            }
        });

        viewModel.mUc.mAutoRefreshOrTopEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // A repeated tab tap first tries to scroll the list up; only when nothing
                // scrolled, or there is no presenter, does it start a refresh.
                if (mMultiListPresenter == null || !mMultiListPresenter.scrollToTop()) {// 没有滚动（已在顶部）时自动刷新
                    // Skipping while a refresh is running avoids starting a second request on top
                    // of the one in flight.
                    if (!binding.smartRefresh.isRefreshing()) { // 是否在刷新中。
                        binding.smartRefresh.autoRefresh(200);    // 延迟200ms
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 进入页面恢复所有视频
        HomeVideoPlayerManager.onResumeAll();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 离开页面暂停所有视频
        HomeVideoPlayerManager.onPauseAll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放presenter资源
        if (mMultiListPresenter != null) {
            mMultiListPresenter.release();
        }
        // 清除所有视频
        HomeVideoPlayerManager.clearAllVideo();
    }


}
