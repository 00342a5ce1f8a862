/*
 * Binds a RecommendActivityAreaEntity row using the platform's single-line list item layout. It
 * writes the binder's own class name into text1 and does not read the entity.
 */
package com.veltavia.coreres.widgets.recommend;

import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.widgets.recommend.entity.RecommendActivityAreaEntity;

public class RecommendActivityAreaBinder  extends QuickItemBinder<RecommendActivityAreaEntity> {

    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    public void convert(QuickViewHolder quickViewHolder, RecommendActivityAreaEntity data) {
        quickViewHolder.setText(android.R.id.text1,"RecommendActivityAreaBinder");
    }
}
