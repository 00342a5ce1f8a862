package com.veltavia.citypicker.bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A column of letters beside a grouped list. Touching or dragging over it reports the letter under
 * the finger, so the list can jump to that group.
 */
public class IndexBar extends View {

    public interface OnTouchingLetterChangeListener {
        /** The finger moved onto another letter (also the first letter touched). */
        void onTouchingLetterChanged(String letter);

        void onTouchingStart(String letter);

        void onTouchingEnd(String letter);
    }

    private final List<String> mNavigators = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangeListener mListener;
    private int mTouchedIndex = -1;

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
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangeListener listener) {
        mListener = listener;
    }

    /**
     * The letters to show, top to bottom.
     */
    public void setNavigators(List<String> navigators) {
        mNavigators.clear();
        if (navigators != null) {
            mNavigators.addAll(navigators);
        }
        mTouchedIndex = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mNavigators.size();
        if (count == 0) {
            return;
        }
        float cellHeight = cellHeight();
        float x = getWidth() / 2f;
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float baselineOffset = (cellHeight - metrics.bottom - metrics.top) / 2f;
        for (int i = 0; i < count; i++) {
            boolean touched = i == mTouchedIndex;
            mPaint.setColor(touched ? 0xFF333333 : 0xFF999999);
            mPaint.setTypeface(touched ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            canvas.drawText(mNavigators.get(i), x, top() + cellHeight * i + baselineOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mNavigators.isEmpty()) {
            return false;
        }
        int index = (int) Math.floor((event.getY() - top()) / cellHeight());
        index = Math.max(0, Math.min(mNavigators.size() - 1, index));
        String letter = mNavigators.get(index);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mListener != null) {
                    mListener.onTouchingStart(letter);
                }
                changeTo(index);
                return true;
            case MotionEvent.ACTION_MOVE:
                changeTo(index);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchedIndex = -1;
                invalidate();
                if (mListener != null) {
                    mListener.onTouchingEnd(letter);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void changeTo(int index) {
        if (index == mTouchedIndex) {
            return;
        }
        mTouchedIndex = index;
        invalidate();
        if (mListener != null) {
            mListener.onTouchingLetterChanged(mNavigators.get(index));
        }
    }

    /**
     * Each letter gets 16dp, less when the bar is too short for all of them.
     */
    private float cellHeight() {
        int available = getHeight() - getPaddingTop() - getPaddingBottom();
        float cell = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        return Math.max(1f, Math.min(cell, available / (float) Math.max(1, mNavigators.size())));
    }

    /**
     * The letters are centred vertically in the bar.
     */
    private float top() {
        int available = getHeight() - getPaddingTop() - getPaddingBottom();
        return getPaddingTop() + (available - cellHeight() * mNavigators.size()) / 2f;
    }
}
