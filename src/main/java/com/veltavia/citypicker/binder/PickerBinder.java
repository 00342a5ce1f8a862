/*
 * Renders PickerEntity rows and marks the one matching the current selection. The owner calls
 * setCurrentPickerEntity, which stores the entity and asks the shared adapter to redraw. convert
 * then compares each row's name with it, giving the match a semibold font and a visible pic view,
 * and every other row a regular font with pic hidden.
 */
package com.veltavia.citypicker.binder;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veltavia.citypicker.R;
import com.veltavia.citypicker.entity.PickerEntity;

public class PickerBinder extends QuickItemBinder<PickerEntity> {
    /**
     * Stays null until setCurrentPickerEntity is called; while null, no row is highlighted.
     */
    private PickerEntity mCurrentPickerEntity;
    private BaseBinderAdapter mBinderAdapter;

    public PickerBinder(BaseBinderAdapter binderAdapter) {
        this.mBinderAdapter = binderAdapter;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, PickerEntity entity) {
        baseViewHolder.setText(R.id.name, entity.name);
        TextView name = baseViewHolder.getView(R.id.name);

        Boolean currentFlag = false;
        // The match ignores case, so "Paris" and "PARIS" count as the same. Once a selection
        // exists, entity.name must not be null, or equalsIgnoreCase throws.
        if (mCurrentPickerEntity != null && entity.name.equalsIgnoreCase(mCurrentPickerEntity.name)) {
            currentFlag = true;
        }
        if (currentFlag) {
            name.setTypeface(Typeface.createFromAsset(name.getContext().getAssets() ,"fonts/Mulish-SemiBold.ttf"));
        } else {
            name.setTypeface(Typeface.createFromAsset(name.getContext().getAssets() ,"fonts/Mulish-Regular.ttf"));
        }

        if (currentFlag) {
            baseViewHolder.setVisible(R.id.pic, true);
        } else {
            baseViewHolder.setVisible(R.id.pic, false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_item_picker;
    }

    public void setCurrentPickerEntity(PickerEntity currentPickerEntity) {
        this.mCurrentPickerEntity = currentPickerEntity;
        // When the adapter holds no rows, the refresh is skipped, but the selection is still kept
        // for later binds.
        if (mBinderAdapter.getData().size() > 0) {
            mBinderAdapter.notifyDataSetChanged();
        }
    }
}
