/*
 * Binds List-typed items in the order list to the order advert layout. convert looks up the banner
 * view, and child clicks read the tapped view id after the base binder handles them.
 */
package com.veltavia.order.status1.adapter;

import android.view.View;

import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.order.R;

import java.util.List;

public class AdvertBinder extends QuickItemBinder<List> {

    @Override
    public int getLayoutId() {
        // Layout resource the base binder inflates for each advert row.
        return R.layout.layout_order_advert;
    }

    @Override
    public void convert(QuickViewHolder quickViewHolder, List orderGoodsItemsEntity) {
        quickViewHolder.getView(R.id.banner);
    }

    @Override
    public void onChildClick(QuickViewHolder viewHolder, View view, List data, int position) {
        super.onChildClick(viewHolder, view, data, position);
        int id = view.getId();
    }
}
