/*
 * Draws a "current/total" page counter for the review picture banner as centered white text in a
 * fixed 50dp by 30dp box, and draws nothing when there is one page or fewer.
 */
package com.veltavia.goodsdetail.goodsreviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;
import com.youth.banner.util.BannerUtils;

public class ReviewNumIndicator extends BaseIndicator {

    /**
     * Fixed size set in the constructor, used both to measure the view and to place the text.
     */
    private int height;
    private int width;

    public ReviewNumIndicator(Context context) {
        this(context, null);
    }

    public ReviewNumIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReviewNumIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextSize(BannerUtils.dp2px(10));
        // Centered alignment lets onDraw pass the horizontal middle, width / 2, as the x
        // coordinate.
        mPaint.setTextAlign(Paint.Align.CENTER);
        width = BannerUtils.dp2px(50);
        height = BannerUtils.dp2px(30);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With one page or fewer, the size from the base measure is kept instead of the fixed box.
        if (config.getIndicatorSize() <= 1) return;
        //设置高度宽度
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        //只有一个个数，不显示指示器
        if (count <= 1) return;
        // Positions are zero-based, so position 2 of 5 pages draws "3/5".
        int selected = config.getCurrentPosition() + 1;
        String text = selected + "/" + count;
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(BannerUtils.dp2px(18));
        // The baseline sits at 70% of the height, which is 21dp in the 30dp box, so the 18dp text
        // sits roughly centered.
        canvas.drawText(text, width / 2, (float) (height * 0.7), mPaint);
    }
}
