/*
 * Draws a horizontal scrollbar thumb, half the view wide and filled with one color, shifted along
 * the view by a scroll percentage.
 */
package com.veltavia.mine.mine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ColorUtils;
import com.veltavia.mine.R;

public class CustomHorizontalScrollbarView extends View {
    private float mScrollPercentage;
    private Paint mPaint;

    public CustomHorizontalScrollbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScrollPercentage = 0;
        mPaint = new Paint();
        mPaint.setColor(ColorUtils.getColor(R.color.c_96BD2C));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int scrollbarWidth = getWidth() / 2;
        int scrollbarHeight = getHeight();
        // The thumb travels across the other half: with width 400 the thumb is 200 wide, and 0.5
        // draws it from x 100 to 300; 0 and 1 pin it to the left and right halves.
        float scrollbarX = mScrollPercentage * scrollbarWidth;
        canvas.drawRect(scrollbarX, 0, scrollbarX + scrollbarWidth, scrollbarHeight, mPaint);
    }

    public void setScrollPercentage(float scrollPercentage) {
        mScrollPercentage = scrollPercentage;
        // postInvalidate lets this be called from any thread.
        postInvalidate(); // 刷新视图
    }
}
