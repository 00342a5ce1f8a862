/*
 * Draws a row of page dots for the banner: the current page as a filled circle and the others as
 * outlined rings with a one-dp stroke. onMeasure refreshes the radii and sizes the view from the
 * config's widths, spacing and stroke. onDraw lays the circles out left to right from those
 * values. With at most one page, nothing is sized or drawn.
 */
package com.veltavia.coreres.widgets.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.youth.banner.indicator.BaseIndicator;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class RectangleBorderIndicator extends BaseIndicator {
    private int mNormalRadius;
    private int mSelectedRadius;
    /**
     * Larger of the two radii, used as the y of every circle's centre; set only in onMeasure.
     */
    private int maxRadius;
    private int mStrokeWidth;

    public RectangleBorderIndicator(Context context) {
        this(context, null);
    }

    public RectangleBorderIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectangleBorderIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mNormalRadius = config.getNormalWidth() / 2;
        mSelectedRadius = config.getSelectedWidth() / 2;
        mStrokeWidth = AutoSizeUtils.dp2px(context, 1);
        mPaint.setStrokeWidth(mStrokeWidth);
    }

    /**
     * 设置测量尺寸
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int pointCount = config.getIndicatorSize();
        if (pointCount <= 1) {
            return;
        }
        mNormalRadius = config.getNormalWidth() / 2;
        mSelectedRadius = config.getSelectedWidth() / 2;
        maxRadius = Math.max(mSelectedRadius, mNormalRadius);

        // 最大值 实际上就是得出控件宽高
        int maxWidth = (pointCount - 1) * config.getIndicatorSpace()
                + config.getSelectedWidth()
                + config.getNormalWidth() * (pointCount - 1)
                + mStrokeWidth * 2;
        int maxHeight = Math.max(
                config.getNormalWidth() + mStrokeWidth * 2,
                config.getSelectedWidth() + mStrokeWidth * 2
        );
        // Example with 3 dots, normal width 10, selected width 16, spacing 8 and stroke 2: width
        // 2*8+16+2*10+4 = 56, height max(14, 20) = 20.
        setMeasuredDimension(maxWidth, maxHeight);
    }

    /**
     * 绘制圆
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int pointCount = config.getIndicatorSize();
        if (pointCount <= 1) {
            return;
        }
        // Traced with the numbers above and dot 0 selected: offset starts at 4, and centres fall
        // at x = 12, 32 and 50 as offset steps by 16+8, then 10+8.
        float offset = mStrokeWidth * 2;
        for (int i = 0; i < pointCount; i++) {
            // 选中与未选中的颜色不同
             mPaint.setColor(config.getCurrentPosition() == i ?
                     config.getSelectedColor() : config.getNormalColor()
             );
            // The selected dot is filled at the selected radius; the others are stroked at the
            // normal radius less half the stroke, so each ring's outer edge stays at the normal
            // radius.
            mPaint.setStyle(i == config.getCurrentPosition() ? Paint.Style.FILL : Paint.Style.STROKE);
            // 根据当前索引计算半径 (未选中时减去半个描边宽度)
            int radius = config.getCurrentPosition() == i ? mSelectedRadius : mNormalRadius - mStrokeWidth / 2;
            // 圆心x轴坐标 = offset累加值 + 半径
            canvas.drawCircle(offset + radius, maxRadius, radius, mPaint);
            // 更新累加移动的宽度
            offset += (
                    (config.getCurrentPosition() == i ? config.getSelectedWidth() : config.getNormalWidth()) +
                            config.getIndicatorSpace()
            );
        }
    }
}
