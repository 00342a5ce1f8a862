/*
 * Sets up the refund item list. Constructing the adapter sets up the RecyclerView, registers a
 * RefundListBinder for order-item rows and attaches itself to that RecyclerView, so callers only
 * need to call setList afterwards. The view model reference is passed on to the binder, which uses
 * it for checked state and amounts.
 */
package com.veltavia.order.refund.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.veltavia.coreres.http.entitynew.OrderGoodsItemsEntity;
import com.veltavia.coreres.widgets.decoration.UniversalItemDecoration;
import com.veltavia.order.refund.vm.RefundListVM;

public class RefundListAdapter extends BaseBinderAdapter {

    private RefundListVM mViewModel;
    private RecyclerView mRefundRecycleList;

    public RefundListAdapter(RefundListVM mViewModel, RecyclerView mRefundRecycleList) {
        this.mViewModel = mViewModel;
        this.mRefundRecycleList = mRefundRecycleList;
        init();
    }

    private void init() {
        UniversalItemDecoration.ColorDecoration mDivider = new UniversalItemDecoration.ColorDecoration();
        mDivider.top = SizeUtils.dp2px(10);
        // Every row gets a 10 dp gap above and below, so adjacent rows are 20 dp apart.
        mDivider.bottom = mDivider.top;
        UniversalItemDecoration itemDecoration = new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                // The same decoration object is returned for every position, so all rows share
                // identical spacing.
                return mDivider;
            }
        };
        mRefundRecycleList.addItemDecoration(itemDecoration);

        // A one-column grid lays rows out as a plain vertical list.
        mRefundRecycleList.setLayoutManager(new GridLayoutManager(mRefundRecycleList.getContext(), 1));
        addItemBinder(OrderGoodsItemsEntity.class, new RefundListBinder(this, mViewModel));
        // Attaching comes last, once the decoration, layout manager and binder are all in place.
        mRefundRecycleList.setAdapter(this);
    }
}
