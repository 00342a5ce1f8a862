/*
 * Prepares the list inside this card style by fixing its size and turning off nested scrolling; no
 * data, adapter or click handling is bound here.
 */
package com.veltavia.style.presenter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.TypeStyleExpandsEntity;
import com.veltavia.style.R;
import com.veltavia.style.adapter.MultiStyleAdapter;
import com.veltavia.style.entity.MultiStyleEntity;

public class MultiStylePresenter7 {
    public static void convert(MultiStyleAdapter adapter, Context context, QuickViewHolder holder, MultiItemEntity item) {
        MultiStyleEntity entity = (MultiStyleEntity) item;
        final TypeStyleExpandsEntity expand = entity.expand;
        RecyclerView recyclerView = holder.getView(R.id.recycleList);
        // With nested scrolling off, scrolling this list is not passed on to the outer list.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }
}
