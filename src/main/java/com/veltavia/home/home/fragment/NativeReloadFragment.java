/*
 * Shows a two-column staggered list through a RecommendAdapter, built from navigator JSON passed
 * in through route parameters. The view model loads header objects with requestHomeData and
 * recommendation pages with requestRecommendData, and the observed events pass them to the
 * adapter. SmartRefreshLayout handles both pull-to-refresh and load-more. Both start disabled and
 * are turned on by the first refresh status event. The first onResume does the first load, and
 * later resumes reload only when the login-change or focus-refresh flag is set.
 */
package com.veltavia.home.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.veltavia.core.base.BaseFragment;
import com.veltavia.coreres.http.entitynew.ResponseHomeNavigatorEntity;
import com.veltavia.coreres.widgets.recommend.adapter.RecommendAdapter;
import com.veltavia.home.BR;
import com.veltavia.home.R;
import com.veltavia.home.databinding.FragmentNativeReloadBinding;
import com.veltavia.home.home.vm.NativeReloadVM;
import com.veltavia.homeservice.params.NativeParams;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class NativeReloadFragment extends BaseFragment<FragmentNativeReloadBinding, NativeReloadVM> {
    /**
     * Set by ARouter injection in initParam and read in initData, so it must be non-null by then.
     */
    public NativeParams mNativeParams;
    private RecommendAdapter mRecommendAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_native_reload;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public NativeReloadVM initViewModel() {
        return new NativeReloadVM();
    }

    @Override
    public void initParam() {
        super.initParam();
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        ResponseHomeNavigatorEntity homeNavigatorEntity = JSONObject.parseObject(mNativeParams.nativeJsonStr, ResponseHomeNavigatorEntity.class);
        viewModel.homeNavigatorEntity.set(homeNavigatorEntity);

        this.initSmartRefresh();
        this.initRecycleView();
    }

    private void initSmartRefresh() {
        binding.smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the home data, and pulling up asks for another
                // recommendation page.
                viewModel.requestHomeData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                viewModel.requestRecommendData();
            }
        });
        // Both gestures stay off until the first refresh status arrives, so neither can start
        // before any data has loaded.
        binding.smartRefresh.setEnableRefresh(false);
        binding.smartRefresh.setEnableLoadMore(false);
    }

    private void initRecycleView() {
        mRecommendAdapter = new RecommendAdapter(requireContext());
        final int spacing = AutoSizeUtils.dp2px(requireContext(), 9);
        final int spacingBorder = AutoSizeUtils.dp2px(requireContext(), 12);

        binding.recycleList.addItemDecoration(new androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull android.graphics.Rect outRect, @NonNull View view, @NonNull androidx.recyclerview.widget.RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                // Position 0 of the adapter takes no spacing.
                if (childAdapterPosition == 0) {
                    return;
                }
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                if (layoutParams.getSpanIndex() == 0) {
                    // Full border on the outer side, half the item spacing on the inner side, and
                    // half the border above and below. For example, at 3x density that gives 36px
                    // outside, 13px inside and 18px vertically.
                    outRect.set(spacingBorder, spacingBorder / 2, spacing / 2, spacingBorder / 2);
                } else {
                    outRect.set(spacing / 2, spacingBorder / 2, spacingBorder, spacingBorder / 2);
                }
            }
        });

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE, items are never moved between spans to fill gaps.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        binding.recycleList.setLayoutManager(staggeredGridLayoutManager);

        binding.recycleList.setAdapter(mRecommendAdapter);
    }


    @Override
    public void initLoadData() {
        // The base initLoadData is skipped until onResume has done the first load and cleared
        // mIsFirst.
        if (!viewModel.mIsFirst.get()) {
            super.initLoadData();
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        viewModel.requestHomeData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewModel.mIsFirst.get()) {//首次进入时请求数据
            viewModel.mIsFirst.set(false);
            this.loadData();
        }
        boolean mFocusRefreshData = viewModel.getFocusRefreshData().get();
        // Unless a flag asks for it, resume stops here; otherwise it reloads and clears both
        // flags.
        if (!viewModel.loginStatusChangeRefresh.get() && !mFocusRefreshData) {
            return;
        }
        loadData();
        viewModel.loginStatusChangeRefresh.set(false);
        viewModel.getFocusRefreshData().set(false);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mUc.mHeaderObjectsEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // The null checks keep events that arrive before initRecycleView from touching a
                // missing adapter.
                if (mRecommendAdapter != null) {
                    mRecommendAdapter.setHeaderList(viewModel.getHeaderObjects());
                }

            }
        });

        viewModel.mUc.mRecommendObjectsEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // A null page becomes 0. Only page 1 replaces the recommendations; any other
                // value, including 0, is appended.
                if (integer == null) {
                    integer = 0;
                }
                if (mRecommendAdapter != null) {
                    if (integer == 1) {
                        mRecommendAdapter.setRecommendList(viewModel.getRecommendObjects(integer));
                    } else {
                        mRecommendAdapter.addRecommendList(viewModel.getRecommendObjects(integer));
                    }
                }
            }
        });

        viewModel.getUCRefresh()
                .getMRefreshStatusEvent()
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean isSuccess) {
                        // The first refresh status enables both gestures that initSmartRefresh
                        // turned off, then ends the refresh as success or failure.
                        binding.smartRefresh.setEnableRefresh(true);
                        binding.smartRefresh.setEnableLoadMore(true);
                        binding.smartRefresh.finishRefresh(isSuccess);
                    }
                });

        viewModel.getUCRefresh()
                .getMLoadMoreStatusEvent()
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean isSuccess) {
                        binding.smartRefresh.finishLoadMore(isSuccess);
                    }
                });

        viewModel.getUCRefresh()
                .getMNoMoreDataEvent()
                .observe(this, new Observer<Void>() {
                    @Override
                    public void onChanged(Void unused) {
                        // Marks the list as having no more data, so further load-more pulls show
                        // the end state.
                        binding.smartRefresh.finishLoadMoreWithNoMoreData();
                    }
                });

    }
}
