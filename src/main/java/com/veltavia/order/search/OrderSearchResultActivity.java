/*
 * Shows paged order results for the injected search params. The initial load, refresh and
 * load-more all call the view model's searchUserOrder. The view model answers through refresh,
 * load-more and no-more-data events, which this screen turns into adapter updates and
 * refresh-layout state. The right title icon reopens the search screen with the current params and
 * closes this one.
 */
package com.veltavia.order.search;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity;
import com.veltavia.coreres.widgets.decoration.UniversalItemDecoration;
import com.veltavia.order.BR;
import com.veltavia.order.R;
import com.veltavia.order.databinding.ActivityOrderSearchResultBinding;
import com.veltavia.order.search.adapter.OrderSearchResultBinder;
import com.veltavia.order.search.vm.OrderSearchResultVM;
import com.veltavia.orderservice.OrderServiceProvider;
import com.veltavia.orderservice.params.OrderSearchParams;

import java.util.ArrayList;

@Route(path = "/order/orderSearchResult")
public class OrderSearchResultActivity extends BaseActivity<ActivityOrderSearchResultBinding, OrderSearchResultVM> {

    public OrderSearchParams mOrderSearchParams;

    private BaseBinderAdapter mBaseBinderAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_order_search_result;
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
    public void initData() {
        super.initData();
        viewModel.mOrderSearchParams.set(mOrderSearchParams);
        setRightTitleDrawable(R.mipmap.ic_order_search);
        initRefresh();
        initOrderList();
    }

    @Override
    public void onClickRightText(View view) {
        super.onClickRightText(view);
        OrderSearchParams orderSearchParams = viewModel.mOrderSearchParams.get();
        OrderServiceProvider.INSTANCE.startOrderSearch(orderSearchParams);
        // Finishing here replaces the result screen instead of leaving it underneath the new
        // search.
        finish();
    }

    private void initRefresh() {
        binding.smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page counter is left untouched, so the view model decides which page comes
                // next.
                viewModel.searchUserOrder();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the page to 0 first makes a refresh fetch the first page again.
                viewModel.getMCurrentPageNum().set(0);
                viewModel.searchUserOrder();
            }
        });
    }

    private void initOrderList() {
        mBaseBinderAdapter = new BaseBinderAdapter();
        // Only ResponseOrderInfoEntity items have a binder, so the list must contain just those.
        mBaseBinderAdapter.addItemBinder(ResponseOrderInfoEntity.class, new OrderSearchResultBinder(viewModel));
        binding.orderRecycleList.setLayoutManager(new LinearLayoutManager(this));
        UniversalItemDecoration.ColorDecoration decoration = new UniversalItemDecoration.ColorDecoration();
        // Every position gets the same decoration: a 12dp bottom gap in color c_FAFAFA below each
        // order.
        decoration.bottom = SizeUtils.dp2px(12);
        decoration.decorationColor = ColorUtils.getColor(R.color.c_FAFAFA);
        binding.orderRecycleList.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                return decoration;
            }
        });
        binding.orderRecycleList.setAdapter(mBaseBinderAdapter);
    }

    @Override
    public void loadData() {
        super.loadData();
        // The first load uses whatever page number the view model starts with.
        viewModel.searchUserOrder();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                // The success flag is passed on so the refresh header ends in a finished or failed
                // state.
                binding.smartRefresh.finishRefresh(success);
                if (success) {
                    // On success the adapter takes the view model's list as its full content. On
                    // failure the adapter is emptied and the error state is shown.
                    mBaseBinderAdapter.setList(viewModel.mOrderListEntities);
                    showContent();
                } else {
                    mBaseBinderAdapter.setList(new ArrayList<ResponseOrderInfoEntity>());
                    showError();
                }
            }
        });
        viewModel.getUCRefresh().getMLoadMoreStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                // Appends whatever the view model's list currently holds, whether or not loading
                // succeeded.
                mBaseBinderAdapter.addData(viewModel.mOrderListEntities);
                binding.smartRefresh.finishLoadMore(success);
            }
        });
        viewModel.getUCRefresh().getMNoMoreDataEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Puts the layout into its no-more-data state, so further load-more is no longer
                // triggered.
                binding.smartRefresh.finishLoadMoreWithNoMoreData();
            }
        });
    }

}
