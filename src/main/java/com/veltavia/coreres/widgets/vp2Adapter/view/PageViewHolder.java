/*
 * Holds one page of the view-based pager. create wraps a new full-size FrameLayout, PagerAdapter
 * fills it with the page's inflated layout on each bind, and getView finds views inside that
 * layout by id.
 */
package com.veltavia.coreres.widgets.vp2Adapter.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class PageViewHolder extends RecyclerView.ViewHolder {

    public PageViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * The cast holds only for holders made by create, since the public constructor accepts any
     * View.
     */
    FrameLayout getContainer() {
        return (FrameLayout) itemView;
    }

    static PageViewHolder create(@NonNull ViewGroup parent) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
        );

        return new PageViewHolder(container);
    }

    public <V extends View> V getView(int id) {
        return itemView.findViewById(id);
    }
}
