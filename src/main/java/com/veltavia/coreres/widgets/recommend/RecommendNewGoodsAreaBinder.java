package com.veltavia.coreres.widgets.recommend;

import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.widgets.recommend.entity.RecommendNewGoodsAreaEntity;

/**
 * Binds a RecommendNewGoodsAreaEntity row using the platform's single-line list item layout. It
 * writes the binder's own class name into text1 and does not read the entity.
 */
public class RecommendNewGoodsAreaBinder  extends QuickItemBinder<RecommendNewGoodsAreaEntity> {

    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    public void convert(QuickViewHolder quickViewHolder, RecommendNewGoodsAreaEntity data) {
        quickViewHolder.setText(android.R.id.text1,"RecommendNewGoodsAreaBinder");
    }
}
