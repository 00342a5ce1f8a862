/*
 * Adds spacing around staggered-grid cells: the first position and view-type 2 rows get no offset,
 * left-column cells get extra outer left padding, right-column cells get extra outer right
 * padding, and every spaced cell gets a top gap.
 */
package com.veltavia.forum.detail.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.Utils;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 瀑布流，item 间距
 */
public class ForumDetailDecoration extends RecyclerView.ItemDecoration {
    private final int borderSpacing;
    private final int spacing;

    public ForumDetailDecoration() {
        // Both spacings are converted from dp once, at construction.
        borderSpacing = AutoSizeUtils.dp2px(Utils.getApp(), 3f);
        spacing = AutoSizeUtils.dp2px(Utils.getApp(), 9f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        int adapterPosition = parent.getChildAdapterPosition(view);
        if (adapterPosition == 0 || adapter.getItemViewType(adapterPosition) == 2) {
            return;
        }

        StaggeredGridLayoutManager.LayoutParams lp =
                (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();

        // If spacing were 9 px and borderSpacing 3 px, a left cell gets 12 left and 4 right (9/2
        // rounds down), and a right cell gets 4 left and 12 right, so the middle gutter totals 8.
        if (lp.getSpanIndex() == 0) { // 左列
            outRect.set(borderSpacing + spacing, spacing, spacing / 2, 0);
        } else { // 右列
            outRect.set(spacing / 2, spacing, borderSpacing + spacing, 0);
        }
    }
}
