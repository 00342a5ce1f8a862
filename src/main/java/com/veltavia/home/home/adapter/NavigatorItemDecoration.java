/*
 * Sets the spacing around the cells of a two-column staggered grid. Adapter position 0 gets no
 * spacing. Left-column cells get the border spacing on their outer left edge, right-column cells
 * get it on their outer right edge, and both get half the item spacing on the inner edge. Only the
 * last item also gets bottom spacing.
 */
package com.veltavia.home.home.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.Utils;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class NavigatorItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Both sizes are converted to pixels once, when the object is built, so the application
     * context from Utils.getApp() must already be available at that point.
     */
    private final int mBorderSpacing = AutoSizeUtils.dp2px(Utils.getApp(),12);
    private final  int mItemSpacing= AutoSizeUtils.dp2px(Utils.getApp(),9);
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // Position 0 gets an empty rect.
        if (childAdapterPosition == 0) {
            return;
        }
        // The cast means the decoration only works with a StaggeredGridLayoutManager; any other
        // layout manager makes this line throw a ClassCastException.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (layoutParams.getSpanIndex() == 0) {
            if(childAdapterPosition==(parent.getAdapter().getItemCount()-1)){
                // Each inner edge takes mItemSpacing/2, so the two columns together add about one
                // item spacing between them. For example, at 3x density 9dp is 27px, so each half
                // is 13px and the gap is 26px.
                outRect.set(mBorderSpacing,mItemSpacing,mItemSpacing/2,mItemSpacing);
            }else {
                outRect.set(mBorderSpacing,mItemSpacing, mItemSpacing/2,0);
            }
        } else {
            if(childAdapterPosition==(parent.getAdapter().getItemCount()-1)){
                outRect.set(mItemSpacing/2,mItemSpacing, mBorderSpacing,mItemSpacing);
            }else {
                outRect.set(mItemSpacing/2,mItemSpacing, mBorderSpacing,0);
            }

        }
    }
}
