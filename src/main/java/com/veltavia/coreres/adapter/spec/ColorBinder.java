/*
 * Binds a ColorEntity into layout_spec_color by writing its color string into the R.id.color view;
 * SpecAdapter uses this binder for every ColorEntity item.
 */
package com.veltavia.coreres.adapter.spec;

import com.veltavia.coreres.R;
import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;

public class ColorBinder extends QuickItemBinder<ColorEntity> {
    @Override
    public void convert(QuickViewHolder holder, ColorEntity item) {
        holder.setText(R.id.color,item.color);
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_spec_color;
    }
}
