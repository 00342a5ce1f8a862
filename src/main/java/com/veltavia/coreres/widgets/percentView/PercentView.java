/*
 * Draws a pill-shaped light track across the padded area and, over it, a dark bar whose width is
 * the stored percentage of that track; setPercent clamps the value and redraws.
 */
package com.veltavia.coreres.widgets.percentView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ColorUtils;
import com.veltavia.coreres.R;

/**
 * A rounded horizontal bar filled to a percentage (the share of reviews with a star rating).
 */
public class PercentView extends View {
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Always within 0..100 as set by setPercent.
     */
    private int mPercent;

    public PercentView(Context context) {
        this(context, null);
    }

    public PercentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PercentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTrackPaint.setColor(ColorUtils.getColor(R.color.c_E5E5E5));
        mFillPaint.setColor(ColorUtils.getColor(R.color.c_333333));
    }

    /**
     * @param percent 0 to 100; values outside are clamped
     */
    public void setPercent(int percent) {
        mPercent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    public int getPercent() {
        return mPercent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Half the height makes the ends fully round.
        float radius = (bottom - top) / 2f;
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);
        // At 0 no fill is drawn, leaving only the track.
        if (mPercent > 0) {
            // For example, a 200 px track starting at left 0 with 25 percent fills to 50.
            mRect.set(left, top, left + (right - left) * mPercent / 100f, bottom);
            canvas.drawRoundRect(mRect, radius, radius, mFillPaint);
        }
    }
}
