/*
 * Shows one tab of paged goods in a three-column grid for picking items. Pull-to-refresh loads the
 * first page and load-more loads later pages, and both call GoodsListVM.requestData. The tab index
 * arrives as a fragment argument and picks the empty-state image. Refresh and load-more each
 * disable the other until their result event arrives through the view model's observables. The
 * fragment registers with SelectedCacheProductManger so that selection changes rebind the grid,
 * and it unregisters in onDestroyView.
 */
package com.veltavia.forum.edits.selectproduct.fargment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.veltavia.core.base.BaseFragment;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.widgets.decoration.GridSpaceItemDecoration;
import com.veltavia.forum.BR;
import com.veltavia.forum.R;
import com.veltavia.forum.databinding.FragmentGoodsListBinding;
import com.veltavia.forum.edits.selectproduct.SelectedCacheProductManger;
import com.veltavia.forum.edits.selectproduct.fargment.adapter.GoodsListAdapter;
import com.veltavia.forum.edits.selectproduct.fargment.vm.GoodsListVM;
import com.veltavia.coreres.widgets.loadmore.LoadMoreView;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class GoodsListFragment extends BaseFragment<FragmentGoodsListBinding, GoodsListVM> implements SelectedCacheProductManger.ISelectListener {

    private static final String TAG = "GoodsListFragment";

    private GoodsListAdapter goodsListAdapter;

    private BaseLoadMoreModule loadMoreModule;

    /**
     * The tab index is stored with the TAG string as its key and read back in initData.
     */
    public static GoodsListFragment getInstance(int position) {
        GoodsListFragment fragment = new GoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TAG, position);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_goods_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public GoodsListVM initViewModel() {
        return new GoodsListVM();
    }

    @Override
    public void initData() {
        super.initData();
        // Without arguments, position keeps whatever value the view model already holds.
        Bundle arguments = getArguments();
        if (arguments != null) {
            int position = arguments.getInt(TAG);
            viewModel.position.set(position);
        }
        initSmartRefresh();
        initRecycleView();
        // Registered after initRecycleView, so a selection notification normally finds the adapter
        // already built.
        SelectedCacheProductManger.registerSelectListener(this);
        int position = viewModel.position.get();
        // Positions 0, 1 and 2 each get their own empty-state image; any other value keeps the
        // layout's default.
        if (position == 0) {
            binding.loadingLayout.setEmptyImage(R.mipmap.ic_forum_select_product_order_empty);
        } else if (position == 1) {
            binding.loadingLayout.setEmptyImage(R.mipmap.ic_forum_select_product_wishlist_empty);
        } else if (position == 2) {
            binding.loadingLayout.setEmptyImage(R.mipmap.ic_forum_select_product_viewed_empty);
        }


    }

    private void initSmartRefresh() {
        binding.smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more is switched off while page 0 is fetched, and only the refresh-status
                // observer turns it back on, after a successful refresh.
                loadMoreModule.setEnableLoadMore(false);
                viewModel.getMCurrentPageNum().set(0);
                viewModel.requestData();
            }
        });
    }


    private void initRecycleView() {
        // A 2dp gap, converted to pixels, spaces the grid cells.
        int recycleItemSpace = AutoSizeUtils.dp2px(requireContext(), 2);
        GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(recycleItemSpace, false);
        decoration.setNoShowSpace(0, 0);
        binding.recycleView.addItemDecoration(decoration);
        goodsListAdapter = new GoodsListAdapter(viewModel);
        loadMoreModule = goodsListAdapter.getLoadMoreModule();
        loadMoreModule.setLoadMoreView(new LoadMoreView());
        loadMoreModule.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pull-to-refresh is locked during a load-more; the load-more status and
                // no-more-data observers unlock it.
                binding.smartRefresh.setEnableRefresh(false);
                viewModel.requestData();
            }
        });
        // Load-more stays off until the first successful refresh, so no later page is requested
        // before page 0 has loaded.
        loadMoreModule.setEnableLoadMore(false);
        binding.recycleView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        binding.recycleView.setAdapter(goodsListAdapter);

    }


    @Override
    public void initLoadData() {
        // The base load runs only once isFirst is cleared. onResume clears it on the first resume
        // and calls back here, which defers the first fetch until the fragment is first resumed.
        if (!viewModel.isFirst.get()) {
            super.initLoadData();
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // autoRefresh drives the refresh listener, so the initial load takes the same page-0 path
        // as a manual pull.
        binding.smartRefresh.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewModel.isFirst.get()) {
            viewModel.isFirst.set(false);
            initLoadData();
        }

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getUic().updateGoodsData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer type) {
                // A null type is treated as 1, which replaces the whole list; any other type
                // appends the page.
                if (type == null) {
                    type = 1;
                }
                List<ResponseGoodsEntity> responseGoodsEntities = viewModel.getGoodsEntities(type);
                if (type == 1) {
                    goodsListAdapter.setList(responseGoodsEntities);
                } else if (responseGoodsEntities != null) {
                    // An empty later page is not stored, so it reads as null.
                    goodsListAdapter.addData(responseGoodsEntities);
                }
            }
        });
        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {

                // Only a successful refresh enables load-more; the refresh spinner finishes either
                // way, reporting the success flag.
                if (aBoolean) {
                    loadMoreModule.setEnableLoadMore(true);
                }

                binding.smartRefresh.finishRefresh(aBoolean);
            }
        });
        viewModel.getUCRefresh().getMLoadMoreStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A failed page shows the load-more failure state, which lets the user retry;
                // refresh is unlocked in both cases.
                if (aBoolean) {
                    loadMoreModule.loadMoreComplete();
                } else {
                    loadMoreModule.loadMoreFail();
                }
                binding.smartRefresh.setEnableRefresh(true);
            }
        });
        viewModel.getUCRefresh().getMNoMoreDataEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // Marks the list as exhausted; refresh is unlocked because this also ends a
                // load-more.
                loadMoreModule.loadMoreEnd();
                binding.smartRefresh.setEnableRefresh(true);
            }
        });
    }

    @Override
    public void onSelectNotify() {
        // Rebinds every row so each checkbox re-reads the selection cache; the null check covers a
        // notification that arrives before initRecycleView.
        if (goodsListAdapter != null) {
            goodsListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SelectedCacheProductManger.removeSelectListener(this);
    }


}
