/*
 * Binds a letter header row of the region list, writing the entity's letter into the letter text
 * view of the index bar layout.
 */
package com.veltavia.mine.choiceregion.adapter;

import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.mine.R;
import com.veltavia.mine.choiceregion.entity.IndexBarEntity;

public class IndexBarBinder extends QuickItemBinder<IndexBarEntity> {
    @Override
    public void convert(QuickViewHolder holder, IndexBarEntity data) {
        holder.setText(R.id.letter, data.letter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_choice_index_bar;
    }
}
