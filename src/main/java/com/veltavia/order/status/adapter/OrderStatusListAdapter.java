/*
 * Multi-type list adapter that sets up its own RecyclerView. The constructor registers one binder
 * per data class, installs a two-span grid layout, attaches OrderStatusItemDecoration with
 * dp-converted spacings, and finally sets itself as the adapter. Add-bag taps on goods go to the
 * view model's showSpec, and onClear forwards teardown to the order binder.
 */
package com.veltavia.order.status.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.veltavia.coreres.adapter.GoodsGeneralBinder;
import com.veltavia.coreres.adapter.RecommendTitleBinder;
import com.veltavia.coreres.adapter.RecommendTitleEntity;
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.order.status.vm.OrderStatusVM;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class OrderStatusListAdapter extends BaseBinderAdapter {

    private OrderStatusVM mViewModel;
    private RecyclerView mRecyclerView;
    private OrderBinder mOrderBinder;
    private AdvertBinder mAdvertBinder;
    private GoodsGeneralBinder mGoodsGeneralBinder;
    private RecommendTitleBinder mRecommendTitleBinder;

    public OrderStatusListAdapter(RecyclerView recyclerView, OrderStatusVM viewModel) {
        this.mRecyclerView = recyclerView;
        this.mViewModel = viewModel;
        // init needs both fields set first, since it reads mRecyclerView's context and hands
        // mViewModel to the order binder and the add-bag callback.
        init();
    }

    private void init() {
        mAdvertBinder = new AdvertBinder();
        addItemBinder(ResponseAdvertEntity.class, mAdvertBinder);

        mOrderBinder = new OrderBinder(mViewModel);
        addItemBinder(ResponseOrderInfoEntity.class, mOrderBinder);


        mRecommendTitleBinder = new RecommendTitleBinder();
        addItemBinder(RecommendTitleEntity.class, mRecommendTitleBinder);

        mGoodsGeneralBinder = new GoodsGeneralBinder();
        mGoodsGeneralBinder.setLastPageName(AddBagLogModel.PageNameConstants.ORDER);
        mGoodsGeneralBinder.setAddBagInterface(new GoodsGeneralBinder.AddBagInterface() {
            @Override
            public void onAddBag(ResponseGoodsEntity goodsEntity) {
                mViewModel.showSpec(goodsEntity);
            }
        });
        addItemBinder(ResponseGoodsEntity.class, mGoodsGeneralBinder);

        Context context = mRecyclerView.getContext();

        // This is a two-span grid. Only view type 4 (recommended goods) takes one span (half
        // width); every other type fills both spans.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        // The span lookup and OrderStatusItemDecoration both branch on raw view type numbers, so
        // keep them in step with the binders registered above when adding or reordering binders.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (getItemViewType(position) != 4) {
                    return 2;
                }
                return 1;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);

        // Spacings are converted from dp to pixels for this context, e.g. 12 dp between
        // consecutive orders and a 5 dp outer border; the decoration uses them as pixel offsets.
        int orderItemSpacing = AutoSizeUtils.dp2px(context, 12);
        int titleSpacing = AutoSizeUtils.dp2px(context, 40);
        int borderSpacing = AutoSizeUtils.dp2px(context, 5);

        int itemHorizontalSpacing =AutoSizeUtils.dp2px(context, 15);
        int itemVerticalSpacing =AutoSizeUtils.dp2px(context, 15);

        mRecyclerView.addItemDecoration(new OrderStatusItemDecoration(orderItemSpacing, titleSpacing, borderSpacing,itemHorizontalSpacing, itemVerticalSpacing));
        // Set last, after the layout manager and decoration are in place.
        mRecyclerView.setAdapter(this);
    }

    /**
     * Called from the fragment's onDestroy; it only reaches the order binder.
     */
    public void onClear() {
        mOrderBinder.onClear();
    }
}
