/*
 * Draws a list of index strings down the middle of the view, each in a cell no taller than 18dp,
 * with the whole column centred vertically. Touches map the y position to a clamped cell index.
 * The listener hears start and change on down, change only when the cell differs on move, and end
 * on up or cancel. mTouchIndex holds the highlighted cell, and each change redraws the view.
 */
package com.veltavia.citypicker.bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical strip of index letters beside a list. Touching or sliding over it reports the letter
 * under the finger; the letters sit centred in the strip, one equal cell each.
 */
public class IndexBar extends View {

    public interface OnTouchingLetterChangeListener {
        void onTouchingLetterChanged(String letter);

        void onTouchingStart(String letter);

        void onTouchingEnd(String letter);
    }

    private final List<String> mNavigators = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mMaxCellHeight;
    private OnTouchingLetterChangeListener mListener;
    /**
     * -1 means no cell is highlighted; onDraw compares each index against it.
     */
    private int mTouchIndex = -1;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        // Caps the cell height: a short list keeps 18dp cells instead of stretching over the full
        // height.
        mMaxCellHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
    }

    public void setNavigators(List<String> navigators) {
        mNavigators.clear();
        if (navigators != null) {
            mNavigators.addAll(navigators);
        }
        // The old index could point past the end of the new list, so the highlight is cleared.
        mTouchIndex = -1;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangeListener listener) {
        mListener = listener;
    }

    private float cellHeight() {
        int size = mNavigators.size();
        if (size == 0) {
            return 0;
        }
        // Example at density 2 (cap 36px), height 600 and no padding: 26 letters give 600/26 ≈
        // 23.1px, while 10 letters give 60px, which is capped to 36px.
        return Math.min(mMaxCellHeight, (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) size);
    }

    private float top() {
        // Splits the unused height evenly above and below; with 10 cells of 36px in 600px, top =
        // (600 - 360) / 2 = 120.
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - cellHeight() * mNavigators.size()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = cellHeight();
        float top = top();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < mNavigators.size(); i++) {
            mPaint.setColor(i == mTouchIndex ? Color.parseColor("#B12704") : Color.parseColor("#333333"));
            // ascent is negative, so subtracting half of ascent + descent moves the baseline until
            // the glyphs sit centred on the cell's middle.
            float baseline = top + cell * i + cell / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(mNavigators.get(i), getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no letters, cellHeight is 0, so the index division below is skipped.
        if (mNavigators.isEmpty()) {
            return super.onTouchEvent(event);
        }
        float cell = cellHeight();
        // Example with top 120 and cell 36: y = 200 gives 2.2, which truncates to cell 2; y = 60
        // gives -1.67, which truncates to -1 and is clamped to 0 below.
        int index = (int) ((event.getY() - top()) / cell);
        index = Math.max(0, Math.min(mNavigators.size() - 1, index));
        String letter = mNavigators.get(index);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchIndex = index;
                if (mListener != null) {
                    mListener.onTouchingStart(letter);
                    mListener.onTouchingLetterChanged(letter);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Move only reports when the finger crosses into a different cell, not on every
                // pixel.
                if (index != mTouchIndex) {
                    mTouchIndex = index;
                    if (mListener != null) {
                        mListener.onTouchingLetterChanged(letter);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The end callback gets the letter under the final touch position, which may
                // differ from the last highlighted one.
                mTouchIndex = -1;
                if (mListener != null) {
                    mListener.onTouchingEnd(letter);
                }
                invalidate();
                return true;
            default:
                // Other actions are still consumed so the gesture stays with this view.
                return true;
        }
    }
}
