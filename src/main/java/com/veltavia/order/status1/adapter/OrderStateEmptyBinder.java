/*
 * Binds OrderStateEmptyEntity rows to the empty-state layout; convert sets nothing, so the row
 * shows the layout as inflated.
 */
package com.veltavia.order.status1.adapter;

import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.order.R;

public class OrderStateEmptyBinder extends QuickItemBinder<OrderStateEmptyEntity> {

    @Override
    public int getLayoutId() {
        return R.layout.layout_order_state_empty;
    }

    @Override
    public void convert(QuickViewHolder quickViewHolder, OrderStateEmptyEntity orderStateEmptyEntity) {

    }
}
