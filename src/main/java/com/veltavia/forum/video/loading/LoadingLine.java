/*
 * Draws a thick white horizontal line along the top edge that grows from a centred 100 px segment
 * to the full width, over and over. start builds a 500 ms animator from 0 to 1 with an overshoot
 * interpolator. Each frame stores the value in mOffset and invalidates, and onDraw turns mOffset
 * into the line's ends. The end listener calls start again, so the loop runs until release or
 * reset strips the listeners and cancels the animator.
 */
package com.veltavia.forum.video.loading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

public class LoadingLine extends View {

    /**
     * Holds the current loop animator; it is null when stopped.
     */
    private ValueAnimator mValueAnimator;
    private Paint mPaint;
    private float mOffset = 0;
    private int startWidth = 100;

    public LoadingLine(Context context) {
        this(context, null);
    }

    public LoadingLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);
        // The 100 px stroke is centred on y = 0 in onDraw, so only its lower 50 px fall inside the
        // view.
        mPaint.setStrokeWidth(100);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // sideMargin is the margin on each side of a centred segment startWidth long. With width 500,
        // sideMargin is 200: offset 0 draws 200..300 and offset 1 draws 0..500. The overshoot takes
        // offset above 1 briefly, so the ends run past the edges.
        float sideMargin = (getWidth() - startWidth) / 2F;
        float startX = sideMargin - sideMargin * mOffset;
        float stopX = startWidth + sideMargin + sideMargin * mOffset;
        canvas.drawLine(startX, 0, stopX, 0, mPaint);
    }

    public void release() {
        if (mValueAnimator != null) {
            // Listeners are removed before cancel because cancel fires onAnimationEnd, which would
            // call start and restart the loop.
            mValueAnimator.removeAllListeners();
            mValueAnimator.removeAllUpdateListeners();
            if (mValueAnimator.isRunning()) {
                mValueAnimator.cancel();
            }
            mValueAnimator = null;
        }
    }

    public void start() {
        // Stopping first keeps a repeated start from leaving the previous animator running
        // alongside the new one.
        release();
        mValueAnimator = new ValueAnimator();
        mValueAnimator.setFloatValues(0F, 1F);
        mValueAnimator.setDuration(500);
        mValueAnimator.setInterpolator(new OvershootInterpolator());
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffset = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Restarting on end makes the loop continuous, with each cycle using a fresh
                // animator.
                start();
            }
        });
        mValueAnimator.start();
    }

    public void reset() {
        // Stops the loop the same way release does and leaves mOffset at its last value.
        if (mValueAnimator != null) {
            mValueAnimator.removeAllListeners();
            mValueAnimator.removeAllUpdateListeners();
            if (mValueAnimator.isRunning()) {
                mValueAnimator.cancel();
            }
            mValueAnimator = null;
        }
    }
}
