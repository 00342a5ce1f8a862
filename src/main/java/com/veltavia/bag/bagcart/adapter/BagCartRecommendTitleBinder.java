/*
 * Renders the heading row above the recommended goods in the bag cart list. All of its content
 * comes from its fixed layout, and no data is bound.
 */
package com.veltavia.bag.bagcart.adapter;

import androidx.annotation.NonNull;

import com.veltavia.bag.R;
import com.veltavia.bag.bagcart.entity.BagCartRecommendTitleEntity;
import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;

public class BagCartRecommendTitleBinder extends QuickItemBinder<BagCartRecommendTitleEntity> {

    
    @Override
    public int getLayoutId() {
        return R.layout.bag_layout_bag_cart_recommend_title_item;
    }

    @Override
    public void convert(@NonNull QuickViewHolder holder, @NonNull BagCartRecommendTitleEntity info) {
    }

}
