/*
 * Binds one index-bar row of the country list: it inflates layout_choice_country_index_bar and
 * shows the entity's letter text in that row's letter view.
 */
package com.veltavia.main.launch.chooselanguage.country.adapter;

import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.main.R;
import com.veltavia.main.launch.chooselanguage.country.entity.IndexBarEntity;

public class IndexBarBinder extends QuickItemBinder<IndexBarEntity> {
    @Override
    public void convert(QuickViewHolder holder, IndexBarEntity mData) {
        holder.setText(R.id.letter, mData.letter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_choice_country_index_bar;
    }

}
