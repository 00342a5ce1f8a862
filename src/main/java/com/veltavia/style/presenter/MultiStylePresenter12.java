/*
 * Binds no views for this style; it only casts the item to MultiStyleEntity.
 */
package com.veltavia.style.presenter;

import android.content.Context;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.style.adapter.MultiStyleAdapter;
import com.veltavia.style.entity.MultiStyleEntity;

public class MultiStylePresenter12 {
    public static void convert(MultiStyleAdapter adapter, Context context, QuickViewHolder holder, MultiItemEntity item) {
        // The cast throws ClassCastException if the adapter passes an item of another type.
        MultiStyleEntity entity = (MultiStyleEntity) item;

    }
}
