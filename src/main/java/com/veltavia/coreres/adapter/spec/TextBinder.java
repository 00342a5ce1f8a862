/*
 * Binds a TextEntity into layout_spec_text by putting its text into the R.id.text view, the same
 * way ColorBinder handles colors.
 */
package com.veltavia.coreres.adapter.spec;

import com.veltavia.coreres.R;
import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;

public class TextBinder extends QuickItemBinder<TextEntity> {
    @Override
    public void convert(QuickViewHolder holder, TextEntity item) {
        holder.setText(R.id.text,item.text);
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_spec_text;
    }
}
