/*
 * Order-tab base like BaseOrderFragment, but it inflates fragment_order_status1 and builds the
 * recommendation part without adverts. Subclasses return the order status. Requests run on first
 * resume, on pull-to-refresh, on load-more and on the notify-refresh event. LiveData events from
 * OrderStatusVM replace or append to the single OrderStatusListAdapter, while refresh events close
 * the SmartRefreshLayout indicators. initOrderList must create the adapter before any observer
 * fires.
 */
package com.veltavia.order.status.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.veltavia.core.base.BaseFragment;
import com.veltavia.order.BR;
import com.veltavia.order.R;
import com.veltavia.order.databinding.FragmentOrderStatusBinding;
import com.veltavia.order.enums.OrderTypeEnum;
import com.veltavia.order.status.adapter.OrderStatusListAdapter;
import com.veltavia.order.status.vm.OrderStatusVM;

/**
 * 订单页面的基类
 */
 public abstract class BaseOrderFragment1 extends BaseFragment<FragmentOrderStatusBinding, OrderStatusVM> {
    private OrderStatusListAdapter mOrderStatusListAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_order_status1;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public OrderStatusVM initViewModel() {
        return new OrderStatusVM();
    }


    @Override
    public void initData() {
        super.initData();
        initOrderList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A request is sent only while mIsFirstRequest is set; with no connection the page-error
        // event is raised instead.
        if (viewModel.mIsFirstRequest.get()) {
            if (NetworkUtils.isConnected()) {
                showLoading();
                viewModel.requestFlowData(getOrderStatus());
            } else {
                viewModel.getUCPageStatus().getMPageErrorEvent().call();
            }
        }


    }


    /**
     * 初始化订单列表
     */
    private void initOrderList() {
        binding.smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number and mRequestOrderData are left untouched here, so the view model
                // chooses the next page itself.
                viewModel.requestFlowData(getOrderStatus());

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 0 and a fresh order-data request are set before calling, so the list starts
                // over from its first page.
                viewModel.mRequestOrderData.set(true);
                viewModel.getMCurrentPageNum().set(0);
                viewModel.requestFlowData(getOrderStatus());

            }
        });
        mOrderStatusListAdapter = new OrderStatusListAdapter(binding.orderStatusRecycleList, viewModel);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mUc.mOrderListEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {

                // A value of 1 replaces the list with the first page of orders; other values
                // append the next page.
                if (integer == 1) {
                    mOrderStatusListAdapter.setList(viewModel.mOrderListEntities);
                } else {
                    mOrderStatusListAdapter.addData(viewModel.mOrderListEntities);
                }
            }
        });

        viewModel.mUc.mRecommendListEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {



                // Adverts are never shown here. The title entities are added only for the first
                // page (value 1), and with no orders they replace the whole list then.
                if (integer != null && integer == 1 && CollectionUtils.isNotEmpty(viewModel.mOrderListEntities)) {

                        // Example: orders present and value 1 gives orders, titles, then goods; no
                        // orders and value 1 gives titles, then goods; a null or other value only
                        // appends goods.
                        mOrderStatusListAdapter.addData(viewModel.getRecommendTitleEntities());
                } else if (integer != null && integer == 1) {
                        mOrderStatusListAdapter.setList(viewModel.getRecommendTitleEntities());

                }
                // Recommended goods are appended whatever the event value was.
                mOrderStatusListAdapter.addData(viewModel.mRecommendListEntities);

            }
        });


        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Null is read as failure, and only a successful refresh shows the content view.
                if (aBoolean == null) {
                    aBoolean = false;
                }
                if (aBoolean) {
                    showContent();
                }
                binding.smartRefresh.finishRefresh(aBoolean);

            }
        });
        viewModel.getUCRefresh().getMLoadMoreStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean == null) {
                    aBoolean = false;
                }
                binding.smartRefresh.finishLoadMore(aBoolean);
            }
        });
        viewModel.getUCRefresh().getMNoMoreDataEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void unused) {
                binding.smartRefresh.finishLoadMoreWithNoMoreData();
            }
        });
        viewModel.mUc.mNotifyRefreshEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void unused) {
                // Resets like pull-to-refresh: page 0, with order data requested again.
                viewModel.mRequestOrderData.set(true);
                viewModel.getMCurrentPageNum().set(0);
                viewModel.requestFlowData(getOrderStatus());

            }
        });
    }

    /**
     * 要显示什么状态的订单
     */
    public abstract OrderTypeEnum getOrderStatus();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Forwards teardown through the adapter to the order binder.
        mOrderStatusListAdapter.onClear();
    }
}
