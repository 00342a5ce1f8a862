/*
 * Draws a red ring that fills clockwise from the top while a recording runs. recordingStart starts
 * a countdown over mMaxDuration. Each tick turns the remaining time into a sweep angle and reports
 * elapsed milliseconds to the CaptureTimeListener. recordingEnd, or the end of the timer, resets
 * the ring to empty.
 */
package com.veltavia.coreres.widgets.picture.takeMedia;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ColorUtils;
import com.veltavia.coreres.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * <pre>
 *     desc  : 录像时间进度条
 * </pre>
 */
public class CaptureTimeLayout extends View {


    private RecordCountDownTimer timer;
    /**
     * In milliseconds; the default is 60 seconds plus the same 500ms margin that setMaxDuration
     * adds.
     */
    private int mMaxDuration = 60500;
    private float progress;
    private RectF mRectF;
    private Paint mPaint;
    private CaptureTimeListener mCaptureTimeListener;
    private Context mContext;

    public CaptureTimeLayout(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public CaptureTimeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public CaptureTimeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private void init() {
        int strokeWidth = AutoSizeUtils.dp2px(mContext, 2);
        int width = AutoSizeUtils.dp2px(mContext, 60);
        // The width terms cancel, so the oval runs from strokeWidth to 2×width−strokeWidth on both
        // axes. That is a 120dp circle pulled in by the stroke width, which keeps the stroke
        // inside the view bounds.
        mRectF = new RectF(width - width + strokeWidth, width - width + strokeWidth, width + width - strokeWidth, width + width - strokeWidth);
        mPaint = new Paint();
        mPaint.setColor(ColorUtils.getColor(R.color.c_red));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setAntiAlias(true);
        progress = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(mRectF, -90f, progress, false, mPaint);
    }

    public void setMaxDuration(int duration) {
        // Takes seconds; setMaxDuration(15) gives 15500ms. It applies to the next recordingStart,
        // not to a timer already running.
        this.mMaxDuration = duration * 1000 + 500;
    }

    public void setCaptureTimeListener(CaptureTimeListener captureTimeListener) {
        this.mCaptureTimeListener = captureTimeListener;
    }

    public void recordingStart() {
        progress = 0;
        invalidate();
        if (timer != null) {
            timer.cancel();
        }
        // The tick interval splits the duration into about 360 steps, one per degree; 60500/360
        // gives 168ms by integer division.
        timer = new RecordCountDownTimer(mMaxDuration, mMaxDuration / 360);
        timer.start();
    }

    public void recordingEnd() {
        progress = 0;
        invalidate();
        if (timer != null) {
            timer.cancel();
        }
    }

    private void updateProgress(long millisUntilFinished) {
        int duration = (int) (mMaxDuration - millisUntilFinished);
        // The sweep grows as time runs out. With 30250ms of 60500 left, progress is 180 degrees
        // and the listener gets 30250ms elapsed.
        progress = 360 - ((float) millisUntilFinished / (float) mMaxDuration * 360f);
        invalidate();
        if (mCaptureTimeListener != null) {
            mCaptureTimeListener.changeTime(duration);
        }
    }


    private class RecordCountDownTimer extends CountDownTimer {
        RecordCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            updateProgress(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            // Completion only empties the ring; the listener gets no final call.
            progress = 0;
            invalidate();
        }
    }
}
