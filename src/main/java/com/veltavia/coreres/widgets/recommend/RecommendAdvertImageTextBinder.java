/*
 * Binds a RecommendAdvertImageTextEntity row using the platform's single-line list item layout. It
 * writes the binder's class name into text1 and does not read the entity's fields.
 */
package com.veltavia.coreres.widgets.recommend;

import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.widgets.recommend.entity.RecommendAdvertImageTextEntity;

public class RecommendAdvertImageTextBinder extends QuickItemBinder<RecommendAdvertImageTextEntity> {

    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    public void convert(QuickViewHolder quickViewHolder, RecommendAdvertImageTextEntity data) {
        quickViewHolder.setText(android.R.id.text1,"RecommendAdvertImageTextBinder");
    }
}
