/*
 * Declares the QuickItemBinder hooks for MultiCheckEntity items: getLayoutId returns a layout id
 * of 0 and convert leaves the holder untouched.
 */
package com.veltavia.coreres.widgets.filter.adapter;

import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.widgets.filter.entity.MultiCheckEntity;

public class MultiCheckBinder extends QuickItemBinder<MultiCheckEntity> {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void convert(QuickViewHolder holder, MultiCheckEntity data) {

    }
}
