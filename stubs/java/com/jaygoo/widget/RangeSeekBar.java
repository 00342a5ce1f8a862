// Stand-in for RangeSeekBar (com.jaygoo.widget, not served): a track with two thumbs choosing a range
// between min and max (or one thumb, from min, after setProgress(value)), optional steps the thumbs snap
// to, the chosen part painted in colour or with a drawable, and a listener told of every change and of the
// start and end of each drag.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

public class RangeSeekBar extends View {
    private static final int TRACK_COLOR = 0xFFD7D7D7;
    private static final int PROGRESS_COLOR = 0xFF4BD962;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mMin = 0f;
    private float mMax = 100f;
    private float mLeft = 0f;
    private float mRight = 100f;
    private boolean mSingle;
    private int mSteps;
    private float mStepsWidth;
    private float mStepsHeight;
    private int mStepsColor = Color.GRAY;
    private boolean mStepsAutoBonding;
    private int mProgressHeight;
    private Drawable mProgressDrawable;
    private final float mThumbRadius;
    private OnRangeChangedListener mListener;
    private int mDragging = -1;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    /**
     * The attrs go only to View. None of the library's rsb_* layout attributes, such as its mode,
     * min, max or steps, are read here, so a layout's settings for the bar have no effect and the
     * range stays 0 to 100 until code sets it.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // The thumbs are fixed 10dp white circles with a grey outline, where the library draws its
        // thumb drawables in sizes set through attributes. The bar also has no value indicator
        // above the thumbs.
        mThumbRadius = 10 * density;
        mProgressHeight = (int) (2 * density);
    }

    public void setRange(float min, float max) {
        mMin = Math.min(min, max);
        mMax = Math.max(min, max);
        // the thumbs start at the ends of the new range
        update(mMin, mSingle ? mMin : mMax, false);
    }

    public void setProgress(float leftValue, float rightValue) {
        mSingle = false;
        update(leftValue, rightValue, false);
    }

    /** The single thumb's value (Kotlin's "progress" property needs the getter). */
    public float getProgress() {
        return mRight;
    }

    /** One thumb: the range runs from min to this value. */
    public void setProgress(float value) {
        mSingle = true;
        update(value, value, false);
    }

    public void setSteps(int steps) {
        mSteps = steps;
        invalidate();
    }

    public void setStepsWidth(float width) {
        mStepsWidth = width;
        invalidate();
    }

    public void setStepsHeight(float height) {
        mStepsHeight = height;
        invalidate();
    }

    public void setStepsColor(int color) {
        mStepsColor = color;
        invalidate();
    }

    /** The thumbs snap to the nearest step. */
    public void setStepsAutoBonding(boolean autoBonding) {
        mStepsAutoBonding = autoBonding;
    }

    public void setProgressHeight(int height) {
        mProgressHeight = height;
        invalidate();
    }

    public void setProgressDrawableId(int drawableId) {
        mProgressDrawable = ContextCompat.getDrawable(getContext(), drawableId);
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        mListener = listener;
    }

    private void update(float left, float right, boolean fromUser) {
        left = snap(clamp(left));
        right = snap(clamp(right));
        if (!mSingle && left > right) {
            float t = left;
            left = right;
            right = t;
        }
        mLeft = left;
        mRight = right;
        invalidate();
        if (mListener != null) {
            if (mSingle) {
                mListener.onRangeChanged(this, mLeft, mLeft, fromUser);
            } else {
                mListener.onRangeChanged(this, mLeft, mRight, fromUser);
            }
        }
    }

    private float clamp(float value) {
        return Math.max(mMin, Math.min(mMax, value));
    }

    private float snap(float value) {
        if (!mStepsAutoBonding || mSteps <= 0 || mMax <= mMin) {
            return value;
        }
        float step = (mMax - mMin) / mSteps;
        return mMin + Math.round((value - mMin) / step) * step;
    }

    private float trackLeft() {
        return getPaddingLeft() + mThumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - mThumbRadius;
    }

    private float xOf(float value) {
        float fraction = mMax > mMin ? (value - mMin) / (mMax - mMin) : 0f;
        return trackLeft() + fraction * (trackRight() - trackLeft());
    }

    private float valueAt(float x) {
        float width = trackRight() - trackLeft();
        float fraction = width > 0 ? (x - trackLeft()) / width : 0f;
        return mMin + fraction * (mMax - mMin);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (mThumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float half = mProgressHeight / 2f;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(TRACK_COLOR);
        canvas.drawRoundRect(trackLeft(), cy - half, trackRight(), cy + half, half, half, mPaint);
        float from = mSingle ? xOf(mMin) : xOf(mLeft);
        float to = xOf(mSingle ? mLeft : mRight);
        if (mProgressDrawable != null) {
            mProgressDrawable.setBounds((int) from, (int) (cy - half), (int) to, (int) (cy + half));
            mProgressDrawable.draw(canvas);
        } else {
            mPaint.setColor(PROGRESS_COLOR);
            canvas.drawRoundRect(from, cy - half, to, cy + half, half, half, mPaint);
        }
        if (mSteps > 0 && mStepsWidth > 0 && mStepsHeight > 0) {
            mPaint.setColor(mStepsColor);
            for (int i = 0; i <= mSteps; i++) {
                float x = xOf(mMin + (mMax - mMin) * i / mSteps);
                canvas.drawRect(x - mStepsWidth / 2, cy - mStepsHeight / 2, x + mStepsWidth / 2, cy + mStepsHeight / 2, mPaint);
            }
        }
        if (!isEnabled()) {
            return;
        }
        drawThumb(canvas, xOf(mLeft), cy);
        if (!mSingle) {
            drawThumb(canvas, xOf(mRight), cy);
        }
    }

    private void drawThumb(Canvas canvas, float x, float cy) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(x, cy, mThumbRadius - 1, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1);
        mPaint.setColor(TRACK_COLOR);
        canvas.drawCircle(x, cy, mThumbRadius - 1, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // the nearer thumb; on a tie the left one unless it already sits at the right end
                float dl = Math.abs(x - xOf(mLeft));
                float dr = mSingle ? Float.MAX_VALUE : Math.abs(x - xOf(mRight));
                mDragging = dl < dr || (dl == dr && mLeft < mMax) ? 0 : 1;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this, mDragging == 0);
                }
                drag(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                drag(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                drag(x);
                getParent().requestDisallowInterceptTouchEvent(false);
                if (mListener != null) {
                    mListener.onStopTrackingTouch(this, mDragging == 0);
                }
                mDragging = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void drag(float x) {
        float value = valueAt(x);
        if (mSingle) {
            update(value, value, true);
        } else if (mDragging == 0) {
            update(Math.min(value, mRight), mRight, true);
        } else {
            update(mLeft, Math.max(value, mLeft), true);
        }
    }
}
