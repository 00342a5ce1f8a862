package com.veltavia.coreres.widgets.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration whose offsets are chosen per adapter position. Subclasses return a Decoration
 * (or null for none) from getItemOffsets(position); the decoration's sides become the item's
 * offsets and are painted by the decoration itself.
 */
public abstract class UniversalItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The decoration for the item at this adapter position, or null for no offsets.
     */
    public abstract Decoration getItemOffsets(int position);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        Decoration decoration = position == RecyclerView.NO_POSITION ? null : getItemOffsets(position);
        if (decoration == null) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(decoration.left, decoration.top, decoration.right, decoration.bottom);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            Decoration decoration = getItemOffsets(position);
            if (decoration == null) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int childLeft = child.getLeft() - lp.leftMargin;
            int childTop = child.getTop() - lp.topMargin;
            int childRight = child.getRight() + lp.rightMargin;
            int childBottom = child.getBottom() + lp.bottomMargin;
            if (decoration.left > 0) {
                decoration.drawItemOffsets(c, childLeft - decoration.left, childTop - decoration.top, childLeft, childBottom + decoration.bottom);
            }
            if (decoration.right > 0) {
                decoration.drawItemOffsets(c, childRight, childTop - decoration.top, childRight + decoration.right, childBottom + decoration.bottom);
            }
            if (decoration.top > 0) {
                decoration.drawItemOffsets(c, childLeft, childTop - decoration.top, childRight, childTop);
            }
            if (decoration.bottom > 0) {
                decoration.drawItemOffsets(c, childLeft, childBottom, childRight, childBottom + decoration.bottom);
            }
        }
    }

    /**
     * The four offsets of one item, and how the space they open is painted.
     */
    public abstract static class Decoration {
        public int left;
        public int right;
        public int top;
        public int bottom;

        public abstract void drawItemOffsets(Canvas canvas, int left, int top, int right, int bottom);
    }

    /**
     * Fills the offsets with one colour (transparent unless decorationColor is set).
     */
    public static class ColorDecoration extends Decoration {
        public int decorationColor;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void drawItemOffsets(Canvas canvas, int left, int top, int right, int bottom) {
            if (decorationColor == 0) {
                return;
            }
            mPaint.setColor(decorationColor);
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
    }
}
