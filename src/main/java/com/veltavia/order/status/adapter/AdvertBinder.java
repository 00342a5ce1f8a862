/*
 * Binds advert entries to Android's one-line list item layout; convert sets no data, so the row
 * shows the layout as inflated.
 */
package com.veltavia.order.status.adapter;

import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity;

public class AdvertBinder extends QuickItemBinder<ResponseAdvertEntity> {

    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    public void convert(QuickViewHolder holder, ResponseAdvertEntity responseAdvertEntity) {

    }

}
