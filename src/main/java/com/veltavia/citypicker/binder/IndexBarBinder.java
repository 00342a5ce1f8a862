/*
 * Renders an IndexEntity as a list row: convert writes its firstLetter into the indexBar TextView
 * of the layout_item_bar layout that getLayoutId hands to the adapter.
 */
package com.veltavia.citypicker.binder;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veltavia.citypicker.R;
import com.veltavia.citypicker.entity.IndexEntity;

public class IndexBarBinder extends QuickItemBinder<IndexEntity> {

    @Override
    public void convert(BaseViewHolder baseViewHolder, IndexEntity indexEntity) {
        baseViewHolder.setText(R.id.indexBar, indexEntity.firstLetter);
        TextView tv = baseViewHolder.getView(R.id.indexBar);
        // The semibold typeface is loaded from the app assets on every bind, so each reused row
        // view gets the font set again.
        tv.setTypeface(Typeface.createFromAsset(tv.getContext().getAssets() ,"fonts/Mulish-SemiBold.ttf"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_item_bar;
    }
}
