/*
 * Binds EmptyEntity, the add-item cell of the media grid, to layout_select_pic_click_item; convert
 * sets nothing because the cell carries no data.
 */
package com.veltavia.forum.edits.adapter;

import androidx.annotation.NonNull;

import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.forum.R;

public class EmptyBinder extends QuickItemBinder<EmptyEntity> {
    @Override
    public int getLayoutId() {
        return R.layout.layout_select_pic_click_item;
    }

    @Override
    public void convert(@NonNull QuickViewHolder holder, @NonNull EmptyEntity emptyEntity) {

    }
}
