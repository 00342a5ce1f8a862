/*
 * Image view that draws a fixed placeholder bitmap centered in its bounds, then the normal image,
 * then a rectangle in a foreground color over the whole view. onMeasure keeps the measured size,
 * and onDraw uses it for centering and for the overlay. The paints are created in init, and onDraw
 * creates them again if they are missing.
 */
package com.veltavia.coreres.widgets.imageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.veltavia.coreres.R;

public class ProductImageView extends AppCompatImageView {
    private int mWidth;
    private int mHeight;
    private Paint mPaintBitmap;
    private Paint mPaint;

    /**
     * This constructor skips init, so the null checks in onDraw create the paints on the first
     * draw.
     */
    public ProductImageView(Context context) {
        super(context);
    }

    public ProductImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProductImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(ColorUtils.getColor(R.color.c_image_foreground));

        mPaintBitmap = new Paint();
        mPaintBitmap.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes come from the measured result, not from the measure specs.
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Any exception while drawing is caught and ignored, so whatever was drawn before the
        // failure stays on screen.
        try {
            // 居中绘制占位图
            Bitmap bitmap = ImageUtils.drawable2Bitmap(ResourceUtils.getDrawable(R.mipmap.ic_pic_placeholder));
            // The placeholder drawable is turned into a new bitmap on every draw.
            int iHeight = bitmap.getHeight();
            int iWidth = bitmap.getWidth();
            if(mPaintBitmap == null){
                mPaintBitmap = new Paint();
                mPaintBitmap.setAntiAlias(true);
            }
            // Centers the bitmap. Example: a 200x100 view and a 40x40 bitmap give a left edge of
            // 100-20=80 and a top edge of 50-20=30.
            canvas.drawBitmap(bitmap, mWidth * 1.0f/2 - iWidth * 1.0f/2, mHeight * 1.0f/2 - iHeight * 1.0f/2, mPaintBitmap);

            // 绘制前景
            super.onDraw(canvas);
            if(mPaint == null){
                mPaint = new Paint();
                mPaint.setAntiAlias(true);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(ColorUtils.getColor(R.color.c_image_foreground));
            }
            // Drawn after the image, so this fill lies over both the placeholder and the image.
            canvas.drawRect(0, 0, mWidth, mHeight, mPaint);
        } catch (Exception e) { }
    }

}
