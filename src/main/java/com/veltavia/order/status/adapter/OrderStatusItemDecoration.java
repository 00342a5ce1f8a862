/*
 * Spaces and paints the grid built by OrderStatusListAdapter. getItemOffsets gives each view type
 * 4 item padding that depends on its column, and puts a gap below each view type 2 item that is
 * followed by another type 2 item. onDraw fills that same gap with a solid color. Both methods
 * test the next adapter position the same way, so the painted strip and the reserved space line
 * up.
 */
package com.veltavia.order.status.adapter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.veltavia.order.R;

public class OrderStatusItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * 订单条目之间的间距
     */
    private  int mOrderItemSpacing;

    /**
     * 边界尺寸
     */
    private int mBorderSpacing;

    /**
     * 推荐商品标题尺寸
     */
    private int mTitleSpacing;


    /**
     * 商品左右间距
     */
   private   int mItemHorizontalSpacing;

    /**
     * 商品上下间距
     */
   private int mItemVerticalSpacing;
    /**
     * Fill paint for the gaps, built once in the constructor with anti-aliasing and a color
     * resource.
     */
    private Paint mPaint;


    public OrderStatusItemDecoration(int orderItemSpacing, int titleSpacing,int borderSpacing,int itemHorizontalSpacing,int itemVerticalSpacing) {
        this.mOrderItemSpacing = orderItemSpacing;
        this.mBorderSpacing = borderSpacing;
        this.mTitleSpacing =titleSpacing;
        this.mItemHorizontalSpacing=itemHorizontalSpacing;
        this.mItemVerticalSpacing = itemVerticalSpacing;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(ColorUtils.getColor(R.color.c_FAFAFA));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Only attached children are visited; a child reporting RecyclerView.NO_POSITION has no
        // current adapter position and is skipped.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.Adapter adapter = parent.getAdapter();

            //只在两个相邻的同类条目之间绘制，最后一个不绘制
            int nextPosition = position + 1;
            int type = adapter.getItemViewType(position);

            if (type == 2) {
                int count = adapter.getItemCount();
                if (nextPosition < count && adapter.getItemViewType(nextPosition) == 2) {
                    // The strip runs from x 0 to the view's right edge, and from its bottom down
                    // by mOrderItemSpacing, which is the bottom offset getItemOffsets reserved.
                    c.drawRect(0, view.getBottom(), view.getRight(), view.getBottom() + mOrderItemSpacing, mPaint);
                }
            }
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        int type = adapter.getItemViewType(position);

        if (type == 4) {

            int pos = parent.getChildAdapterPosition(view);
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
            int spanCount = layoutManager.getSpanCount();
            int spanSize = spanSizeLookup.getSpanSize(pos);
            int spanIndex = spanSizeLookup.getSpanIndex(pos, spanCount);
            // Column comes from the span index: with two spans and span size 1, span index 0 gives
            // column 0 and span index 1 gives column 1.
            int column = spanIndex / spanSize;
            // 左侧条目
            if (column == 0) {
                // The left column gets the outer border plus a full horizontal gap on its left and
                // half the gap on its right, and the right column mirrors this, so two neighbours
                // meet with about one full gap between them. Integer halving drops a pixel on odd
                // values: 15 px gives 7 + 7 = 14 px between columns.
                outRect.set(mBorderSpacing  + mItemHorizontalSpacing, mItemVerticalSpacing, mItemHorizontalSpacing/2, 0);
            } else {
                outRect.set(mItemHorizontalSpacing/2, mItemVerticalSpacing, mBorderSpacing + mItemHorizontalSpacing, 0);
            }
            // Type 4 items return here, so the type 2 rule below never applies to them.
            return;
        }

        if (type == 2) {
            int nextPosition = position + 1;

            int count = adapter.getItemCount();
            if (nextPosition < count && adapter.getItemViewType(nextPosition) == 2) {
                outRect.set(0, 0, 0, mOrderItemSpacing);
            }
        }

    }
}
