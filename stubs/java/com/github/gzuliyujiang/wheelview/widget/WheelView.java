// Stand-in for AndroidPicker's WheelView (com.github.gzuliyujiang.wheelview, not served): a vertical wheel
// of items, dragged and flung by touch, settling with one item in the middle (the current item), with the
// look set by its setters (sizes, colours, indicator lines, curtain, fading, curved rows, cycling).
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller mScroller;
    private List<?> mData = new ArrayList<>();
    private int mCurrentPosition;
    private float mOffset;
    private int mVisibleItemCount = 5;
    private int mItemSpace;
    private float mTextSize;
    private float mSelectedTextSize;
    private int mTextColor = 0xFF888888;
    private int mSelectedTextColor = Color.BLACK;
    private boolean mIndicatorEnabled = true;
    private int mIndicatorColor = 0xFFC9C9C9;
    private float mIndicatorSize;
    private boolean mCurtainEnabled;
    private int mCurtainColor = 0x11000000;
    private boolean mAtmosphericEnabled;
    private boolean mCurvedEnabled;
    private int mCurvedMaxAngle = 90;
    private boolean mCyclicEnabled;
    private float mLastY;
    private VelocityTracker mVelocityTracker;
    private OnWheelChangedListener mListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        float scaled = context.getResources().getDisplayMetrics().scaledDensity;
        mTextSize = 15 * scaled;
        mSelectedTextSize = 15 * scaled;
        mItemSpace = (int) (20 * density);
        mIndicatorSize = density;
        mScroller = new Scroller(context);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<?> data) {
        mData = data == null ? new ArrayList<>() : data;
        setDefaultPosition(Math.min(mCurrentPosition, Math.max(0, mData.size() - 1)));
        requestLayout();
    }

    public List<?> getData() {
        return mData;
    }

    public void setDefaultPosition(int position) {
        mScroller.forceFinished(true);
        mCurrentPosition = Math.max(0, Math.min(position, Math.max(0, mData.size() - 1)));
        mOffset = mCurrentPosition * itemHeight();
        invalidate();
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    /** The item in the middle of the wheel, or null when the wheel is empty. */
    @SuppressWarnings("unchecked")
    public <T> T getCurrentItem() {
        if (mData.isEmpty()) {
            return null;
        }
        return (T) mData.get(mCurrentPosition);
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        mListener = listener;
    }

    public void setVisibleItemCount(int count) {
        // odd, so one item sits in the middle
        mVisibleItemCount = Math.max(1, count % 2 == 0 ? count + 1 : count);
        requestLayout();
    }

    public void setItemSpace(int space) {
        mItemSpace = space;
        setDefaultPosition(mCurrentPosition);
        requestLayout();
    }

    public void setTextSize(float size) {
        mTextSize = size;
        setDefaultPosition(mCurrentPosition);
        requestLayout();
    }

    public void setSelectedTextSize(float size) {
        mSelectedTextSize = size;
        setDefaultPosition(mCurrentPosition);
        requestLayout();
    }

    public void setTextColor(int color) {
        mTextColor = color;
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        mSelectedTextColor = color;
        invalidate();
    }

    public void setIndicatorEnabled(boolean enabled) {
        mIndicatorEnabled = enabled;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
        invalidate();
    }

    public void setIndicatorSize(float size) {
        mIndicatorSize = size;
        invalidate();
    }

    public void setCurtainEnabled(boolean enabled) {
        mCurtainEnabled = enabled;
        invalidate();
    }

    public void setAtmosphericEnabled(boolean enabled) {
        mAtmosphericEnabled = enabled;
        invalidate();
    }

    public void setCurvedEnabled(boolean enabled) {
        mCurvedEnabled = enabled;
        invalidate();
    }

    public void setCurvedMaxAngle(int angle) {
        mCurvedMaxAngle = Math.max(1, Math.min(90, angle));
        invalidate();
    }

    public void setCyclicEnabled(boolean enabled) {
        mCyclicEnabled = enabled;
        invalidate();
    }

    private float itemHeight() {
        return Math.max(mTextSize, mSelectedTextSize) + mItemSpace;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mPaint.setTextSize(Math.max(mTextSize, mSelectedTextSize));
        float widest = 0;
        for (Object item : mData) {
            widest = Math.max(widest, mPaint.measureText(String.valueOf(item)));
        }
        int width = (int) widest + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemHeight() * mVisibleItemCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float half = mVisibleItemCount / 2f;
        if (mCurtainEnabled) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mCurtainColor);
            canvas.drawRect(0, centerY - itemHeight / 2, getWidth(), centerY + itemHeight / 2, mPaint);
        }
        if (mIndicatorEnabled) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mIndicatorColor);
            canvas.drawRect(0, centerY - itemHeight / 2 - mIndicatorSize / 2, getWidth(), centerY - itemHeight / 2 + mIndicatorSize / 2, mPaint);
            canvas.drawRect(0, centerY + itemHeight / 2 - mIndicatorSize / 2, getWidth(), centerY + itemHeight / 2 + mIndicatorSize / 2, mPaint);
        }
        int size = mData.size();
        if (size == 0) {
            return;
        }
        int first = (int) Math.floor(mOffset / itemHeight - half) - 1;
        int last = (int) Math.ceil(mOffset / itemHeight + half) + 1;
        for (int i = first; i <= last; i++) {
            int index = i;
            if (mCyclicEnabled) {
                index = ((i % size) + size) % size;
            } else if (i < 0 || i >= size) {
                continue;
            }
            float distance = (i * itemHeight - mOffset) / itemHeight;  // rows from the middle
            if (Math.abs(distance) > half + 0.5f) {
                continue;
            }
            float closeness = Math.max(0f, 1f - Math.abs(distance));
            float y = centerY + distance * itemHeight;
            float scaleY = 1f;
            if (mCurvedEnabled) {
                double angle = Math.toRadians(Math.max(-90, Math.min(90, distance / half * mCurvedMaxAngle)));
                y = centerY + (float) Math.sin(angle) * itemHeight * half;
                scaleY = (float) Math.cos(angle);
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mTextSize + (mSelectedTextSize - mTextSize) * closeness);
            mPaint.setColor(closeness > 0.5f ? mSelectedTextColor : mTextColor);
            if (mAtmosphericEnabled) {
                mPaint.setAlpha((int) (255 * Math.max(0.2f, 1f - Math.abs(distance) / (half + 0.5f))));
            }
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            canvas.save();
            canvas.scale(1f, scaleY, centerX, y);
            // Each item is drawn as String.valueOf(item) in this stub, whereas AndroidPicker's
            // WheelView formats an item through TextProvider or a set formatter before it falls
            // back to toString.
            canvas.drawText(String.valueOf(mData.get(index)), centerX, y - (fm.ascent + fm.descent) / 2, mPaint);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mData.isEmpty()) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                getParent().requestDisallowInterceptTouchEvent(true);
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset = bound(mOffset + mLastY - event.getY());
                mLastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                getParent().requestDisallowInterceptTouchEvent(false);
                // a fling carries on for a quarter of a second's travel, then snaps to an item
                float target = bound(mOffset - velocity / 4f);
                float snapped = Math.round(target / itemHeight()) * itemHeight();
                mScroller.startScroll(0, (int) mOffset, 0, (int) (snapped - mOffset), 300);
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float bound(float offset) {
        if (mCyclicEnabled) {
            return offset;
        }
        return Math.max(0f, Math.min(offset, (mData.size() - 1) * itemHeight()));
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mOffset = mScroller.getCurrY();
            invalidate();
            if (mScroller.isFinished()) {
                settle();
            }
        }
    }

    private void settle() {
        int size = mData.size();
        if (size == 0) {
            return;
        }
        int row = Math.round(mOffset / itemHeight());
        int position = ((row % size) + size) % size;
        mOffset = (mCyclicEnabled ? row : position) * itemHeight();
        if (position != mCurrentPosition) {
            mCurrentPosition = position;
            if (mListener != null) {
                mListener.onWheelSelected(this, position);
            }
        }
        invalidate();
    }

    /**
     * This stub's listener has only onWheelSelected, called only when a scroll settles on a new
     * position, whereas AndroidPicker's OnWheelChangedListener also reports scrolling,
     * scroll-state changes and loop finishes.
     */
    public interface OnWheelChangedListener {
        void onWheelSelected(WheelView view, int position);
    }
}
