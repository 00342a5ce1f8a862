/*
 * Turns a RecyclerView into a horizontal strip of mixed spec items, picking a binder by each
 * item's class (ColorEntity, HttpImgEntity or TextEntity). The constructor does all the wiring, so
 * creating the adapter also attaches it to the view.
 */
package com.veltavia.coreres.adapter.spec;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;

import java.util.List;

public class SpecAdapter extends BaseBinderAdapter {


    private RecyclerView mRecyclerView;

    public SpecAdapter(RecyclerView recyclerView, List<Object> list) {
        super(list);
        mRecyclerView = recyclerView;
        init();
    }

    private void init() {
        // Binders are registered before setAdapter at the end, so the first layout pass already
        // finds a binder for each class.
        addItemBinder(ColorEntity.class, new ColorBinder());
        addItemBinder(HttpImgEntity.class, new HttpImgBinder());
        addItemBinder(TextEntity.class, new TextBinder());

        // Remove from the end so indices stay valid while the list shrinks
        int itemDecorationCount = mRecyclerView.getItemDecorationCount();
        for (int index = itemDecorationCount - 1; index >= 0; index--) {
            mRecyclerView.removeItemDecorationAt(index);
        }
        // The old decorations are cleared above so that a second SpecAdapter built on the same
        // view does not add another 20 px gap to each item.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.Adapter adapter = parent.getAdapter();
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                // Every item but the last gets a 20 px right gap; with 3 items, positions 0 and 1
                // are padded and position 2 is not.
                if (childAdapterPosition < adapter.getItemCount() - 1) {
                    outRect.set(0, 0,  20, 0);
                }
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext(),RecyclerView.HORIZONTAL,false));
        mRecyclerView.setAdapter(this);
    }
}
