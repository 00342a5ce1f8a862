/*
 * Places children in rows, for tag-like layouts. onMeasure and onLayout run the same rule over the
 * visible children in order: start a new row when the child plus spacing would pass the width
 * inside the padding. Because the rule matches, the rows onLayout draws fit the size onMeasure
 * reported. GONE children take no space. Each setter requests a layout, so a change applies on the
 * next pass.
 */
package com.veltavia.coreres.widgets.spec.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and, when flow is on, wraps them onto new rows. Children
 * are childSpacing apart, rows rowSpacing apart; rows past maxRows are not shown. With flow off
 * everything stays on one row, which may be wider than the layout (for a horizontal scroller).
 */
public class FlowLayout extends ViewGroup {
    /**
     * On by default; with flow off, children never wrap.
     */
    private boolean mFlow = true;
    private int mChildSpacing;
    private int mRowSpacing;
    /**
     * No real limit until setMaxRows is called.
     */
    private int mMaxRows = Integer.MAX_VALUE;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlow(boolean flow) {
        mFlow = flow;
        requestLayout();
    }

    public void setChildSpacing(int childSpacing) {
        mChildSpacing = childSpacing;
        requestLayout();
    }

    public void setRowSpacing(int rowSpacing) {
        mRowSpacing = rowSpacing;
        requestLayout();
    }

    public void setMaxRows(int maxRows) {
        mMaxRows = maxRows;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int available = widthSize - getPaddingLeft() - getPaddingRight();
        // An UNSPECIFIED width gives no limit to wrap against, so everything stays on one row even
        // with flow on.
        boolean wrap = mFlow && widthMode != MeasureSpec.UNSPECIFIED;
        int rows = 0;
        int rowWidth = 0;
        int rowHeight = 0;
        int maxWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The first visible child opens row one whatever its width, so a child wider than the
            // space still gets a row.
            if (rows == 0) {
                rows = 1;
            } else if (wrap && rowWidth + mChildSpacing + w > available) {
                // At the row limit measuring stops; the remaining children are neither measured
                // nor counted in the height.
                if (rows == mMaxRows) {
                    break;
                }
                totalHeight += rowHeight + mRowSpacing;
                maxWidth = Math.max(maxWidth, rowWidth);
                rows++;
                rowWidth = 0;
                rowHeight = 0;
            }
            // Spacing goes only between children, never before the first child of a row.
            rowWidth += (rowWidth == 0 ? 0 : mChildSpacing) + w;
            rowHeight = Math.max(rowHeight, h);
        }
        // Adds the last row, which the loop never closes itself.
        totalHeight += rowHeight;
        maxWidth = Math.max(maxWidth, rowWidth);
        // EXACTLY keeps the given width; otherwise the widest row plus padding is used.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : maxWidth + getPaddingLeft() + getPaddingRight();
        // With flow off an AT_MOST width is not capped, so one long row can report a width past
        // its parent, as a horizontal scroller needs.
        if (widthMode == MeasureSpec.AT_MOST && mFlow) {
            width = Math.min(width, widthSize);
        }
        // resolveSize then fits this height to the height spec's mode.
        int height = Math.max(totalHeight + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int rows = 1;
        boolean rowEmpty = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same break test as onMeasure, with x minus the left padding as the row width so far;
            // rowEmpty keeps a row's first child from wrapping.
            if (!rowEmpty && mFlow && x - getPaddingLeft() + mChildSpacing + w > available) {
                rows++;
                x = getPaddingLeft();
                y += rowHeight + mRowSpacing;
                rowHeight = 0;
                rowEmpty = true;
            }
            // Children on rows past mMaxRows get a zero-size frame at the origin, which hides them
            // without changing their visibility.
            if (rows > mMaxRows) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            if (!rowEmpty) {
                x += mChildSpacing;
            }
            child.layout(x, y, x + w, y + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
            rowEmpty = false;
        }
    }
}
