/*
 * Builds the page holders for a fragment pager. Each holder wraps a new full-size MyFramLayout
 * container, which gets a generated id so that no two holders' containers share an id, and has
 * saving turned off for its own state. MyFramLayout measures half-width pages square from the
 * height, and every other page width the usual way.
 */
package com.veltavia.coreres.widgets.vp2Adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class FragmentViewHolder extends RecyclerView.ViewHolder {
    private FragmentViewHolder(@NonNull FrameLayout container) {
        super(container);
    }

    /**
     * The cast holds because the constructor is private and create builds every holder around a
     * FrameLayout.
     */
    FrameLayout getContainer() {
        return (FrameLayout) itemView;
    }

    static FragmentViewHolder create(@NonNull ViewGroup parent, float pageWidthPerPage) {
        FrameLayout container = new MyFramLayout(parent.getContext(),pageWidthPerPage);
        container.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
        );
        // Each container needs its own id so that content placed into it by id lands in the right
        // page.
        container.setId(ViewCompat.generateViewId());
        container.setSaveEnabled(false);

        return new FragmentViewHolder(container);
    }


    public static class MyFramLayout extends FrameLayout{
        /**
         * Stays 1 for layouts inflated from XML; only the float constructor sets another value.
         */
        float pageWidthPerPage = 1.0f;

        public MyFramLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        public MyFramLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        public MyFramLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }


        public MyFramLayout(@NonNull Context context, float pageWidthPerPage) {
            super(context);
            this.pageWidthPerPage = pageWidthPerPage;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // These are exact float comparisons; any value other than 0.5 measures normally.
            if(pageWidthPerPage == 1.0f){
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }else if(pageWidthPerPage == 0.5f){
                // Half-width pages are measured square, using the height spec for both sides
                super.onMeasure(heightMeasureSpec, heightMeasureSpec);
            }else{
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }
}
