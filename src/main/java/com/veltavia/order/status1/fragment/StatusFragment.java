/*
 * Shows the orders for one order status, followed by adverts and recommended goods, in a
 * two-column grid with pull-to-refresh and load-more. The status arrives as a fragment argument
 * and is stored in the view model. Each resume resets paging and asks the view model for data. The
 * view model answers with events that carry a page number. The observers use that number to read
 * the matching cache map and either replace or append adapter items. Both refresh gestures stay
 * disabled until the first refresh result arrives.
 */
package com.veltavia.order.status1.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.veltavia.core.base.BaseFragment;
import com.veltavia.coreres.adapter.GoodsGeneralBinder;
import com.veltavia.coreres.adapter.RecommendTitleBinder;
import com.veltavia.coreres.adapter.RecommendTitleEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity;
import com.veltavia.order.BR;
import com.veltavia.order.R;
import com.veltavia.order.databinding.FragmentStatusBinding;
import com.veltavia.order.status.adapter.OrderStatusItemDecoration;
import com.veltavia.order.status1.adapter.AdvertBinder;
import com.veltavia.order.status1.adapter.OrderStateBinder;
import com.veltavia.order.status1.adapter.OrderStateEmptyBinder;
import com.veltavia.order.status1.adapter.OrderStateEmptyEntity;
import com.veltavia.order.status1.vm.StatusVM;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class StatusFragment extends BaseFragment<FragmentStatusBinding, StatusVM> {

    /**
     * Shared by the span lookup and by the scroll-to-top done when page 1 replaces the list.
     */
    private GridLayoutManager mLayoutManager;
    private BaseBinderAdapter mBinderAdapter;
    /**
     * Built with the view model and kept so onDestroy can call its onClear.
     */
    private OrderStateBinder mOrderStateBinder;

    /**
     * The status is stored under "/order/orderStatus", the same key initStatusParams reads back,
     * so the two strings must stay identical.
     */
    public static StatusFragment getInstance(String orderStatus) {
        StatusFragment fragment = new StatusFragment();
        Bundle bundle = new Bundle();
        bundle.putString("/order/orderStatus", orderStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_status;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public StatusVM initViewModel() {
        return new StatusVM();
    }

    /**
     * initRecycleView creates mBinderAdapter and mLayoutManager, which the event observers and the
     * span lookup dereference.
     */
    @Override
    public void initData() {
        super.initData();
        initStatusParams();
        initSmartRefresh();
        initRecycleView();
    }

    private void initStatusParams() {
        Bundle arguments = getArguments();
        // With no arguments, mOrderType is left unchanged.
        if (arguments != null) {
            String orderType = arguments.getString("/order/orderStatus");
            viewModel.mOrderType.set(orderType);
        }
    }

    private void initSmartRefresh() {
        binding.smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        // Both gestures start off. The refresh-status observer turns them on after a refresh
        // result comes back, so the user cannot pull before the first load completes.
        binding.smartRefresh.setEnableRefresh(false);
        binding.smartRefresh.setEnableLoadMore(false);
    }

    /**
     * Resets both page counters to 0 and clears both no-more flags before requesting, so the next
     * response starts the list over. loadMore requests with the counters as they stand.
     */
    private void refresh() {
        viewModel.mOrderListPageNum.set(0);
        viewModel.mRecommendPageNum.set(0);
        viewModel.mNoMoreDataOrderList = false;
        viewModel.mNoDataAdvert = false;
        viewModel.requestOrderData();
    }
    private void loadMore() {
        viewModel.requestOrderData();
    }

    private void initRecycleView() {
        // The adapter picks a binder by each item's class. An element that is itself a List is
        // drawn by AdvertBinder, so adverts travel as a nested list inside the data.
        mBinderAdapter = new BaseBinderAdapter();
        // 添加无订单样式与布局
        mBinderAdapter.addItemBinder(OrderStateEmptyEntity.class, new OrderStateEmptyBinder());
        // 添加订单布局
        mOrderStateBinder = new OrderStateBinder(viewModel);
        mBinderAdapter.addItemBinder(ResponseOrderInfoEntity.class, mOrderStateBinder);
        // 添加Advert布局
        mBinderAdapter.addItemBinder(List.class, new AdvertBinder());
        // 添加推荐商品布局
        mBinderAdapter.addItemBinder(ResponseGoodsEntity.class, new GoodsGeneralBinder(false));
        // 添加推荐数据标题布局
        mBinderAdapter.addItemBinder(RecommendTitleEntity.class, new RecommendTitleBinder());
        // 条目类型为4时占一列，其余占满两列
        mLayoutManager = new GridLayoutManager(requireContext(), 2);
        // The grid is two spans wide. A position whose view type is 4 returns 1, so two such items
        // share a row. Every other type returns 2 and fills the row.
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mBinderAdapter.getItemViewType(position) == 4) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });

        // dp sizes are converted to pixels for the current screen. They are passed as top gap,
        // order bottom gap, goods gap, then left and right goods margins.
        int topSpace = AutoSizeUtils.dp2px(requireContext(), 12);
        int orderBottomSpace = AutoSizeUtils.dp2px(requireContext(), 40);
        int goodsItemSpace = AutoSizeUtils.dp2px(requireContext(), 5);
        int goodsLeftSpace = AutoSizeUtils.dp2px(requireContext(), 15);
        int goodsRightSpace = AutoSizeUtils.dp2px(requireContext(), 15);
        binding.recycleView.addItemDecoration(new OrderStatusItemDecoration(topSpace, orderBottomSpace, goodsItemSpace, goodsLeftSpace, goodsRightSpace));
        binding.recycleView.setLayoutManager(mLayoutManager);
        binding.recycleView.setAdapter(mBinderAdapter);
    }

    /**
     * Runs refresh on every resume, so returning to this screen reloads from the first page.
     */
    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // 订单列表变化时：第1页替换整个列表并回到顶部，其余页追加数据
        viewModel.mUc.mNotifyOrderListEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // A null page number is treated as page 1, which means a full replace. A missing
                // cache entry becomes an empty list, so page 1 with no data clears the adapter.
                if (integer == null) integer = 1;
                List<Object> data = viewModel.mCacheOrderListMap.get(integer);
                if (data == null) data = new ArrayList<>();
                if (integer == 1) {
                    mBinderAdapter.setList(data);
                    // Jumps back to the top after the whole list has been replaced.
                    mLayoutManager.scrollToPositionWithOffset(0, 0);
                } else {
                    mBinderAdapter.addData(data);
                }
            }
        });
        // 广告列表加载完毕时
        viewModel.mUc.mNotifyAdvertEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // 取出缓存的广告数据，追加到列表底部
                List<Object> data = viewModel.mCacheAdvertMap.get(integer);
                // With no cached entry for this page, nothing is appended.
                if (data == null) {
                    data = new ArrayList<>();
                }
                List<Object> finalData = data;
                mBinderAdapter.addData(finalData);
            }
        });
        // 推荐列表加载完毕时
        viewModel.mUc.mNotifyRecommendEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // 追加推荐列表，第1页前插入标题
                List<Object> data = viewModel.mCacheRecommendMap.get(integer);
                if (data == null) data = new ArrayList<>();
                List<Object> finalData = data;
                // On page 1 the title is inserted at index 0 of the list taken from the cache, so
                // the heading appears just above the first recommended goods.
                if (integer == 1) {
                    finalData.add(0, new RecommendTitleEntity());
                }
                mBinderAdapter.addData(finalData);
            }
        });

        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Closes the refresh animation with the success flag. This is the only place where
                // refresh and load-more become enabled.
                binding.smartRefresh.finishRefresh(aBoolean);
                binding.smartRefresh.setEnableRefresh(true);
                binding.smartRefresh.setEnableLoadMore(true);
            }
        });

        viewModel.getUCRefresh().getMLoadMoreStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Ends the load-more animation, passing whether the page request succeeded.
                binding.smartRefresh.finishLoadMore(aBoolean);
            }
        });
        viewModel.getUCRefresh().getMNoMoreDataEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Marks the footer as having no more data, so further load-more gestures stop.
                binding.smartRefresh.finishLoadMoreWithNoMoreData();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initRecycleView has created the binder.
        if (mOrderStateBinder != null) mOrderStateBinder.onClear();
    }
}
