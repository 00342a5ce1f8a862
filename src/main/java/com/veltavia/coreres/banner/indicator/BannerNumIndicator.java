/*
 * Draws the banner's page counter by hand. onMeasure gives the view a fixed 40 by 20 dp size, or
 * no size at all. onDraw paints a rounded background and centred text, using the page count and
 * position from the base indicator's config.
 */
package com.veltavia.coreres.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.youth.banner.indicator.BaseIndicator;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Banner indicator that shows the page as "current/total" in white on a dark rounded label.
 */
public class BannerNumIndicator extends BaseIndicator {
    /**
     * Fixed label size in pixels, converted once in the constructor.
     */
    private final int mWidth;
    private final int mHeight;
    private final RectF mRect = new RectF();
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BannerNumIndicator(Context context) {
        this(context, null);
    }

    public BannerNumIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerNumIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mWidth = AutoSizeUtils.dp2px(context, 40);
        mHeight = AutoSizeUtils.dp2px(context, 20);
        mPaint.setTextSize(AutoSizeUtils.sp2px(context, 12));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.WHITE);
        // An alpha of 0x66 over black gives a translucent dark background behind the white text.
        mBackgroundPaint.setColor(0x66000000);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // nothing to count with one page or none
        if (config.getIndicatorSize() <= 1) {
            setMeasuredDimension(0, 0);
            return;
        }
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        mRect.set(0, 0, getWidth(), getHeight());
        // A corner radius of half the height makes both ends fully round.
        canvas.drawRoundRect(mRect, getHeight() / 2f, getHeight() / 2f, mBackgroundPaint);
        // Positions are zero-based, so the first of five pages shows "1/5".
        String text = (config.getCurrentPosition() + 1) + "/" + count;
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // ascent is negative and descent is positive, so subtracting their mean centres the
        // glyphs; e.g. ascent -11 and descent 3 on height 20 give a baseline of 10 + 4 = 14.
        float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(text, getWidth() / 2f, baseline, mPaint);
    }
}
