/*
 * Image view that reads a placeholder resource and an optional placeholder size from XML
 * attributes, then decodes the bitmap once when the view is built. Each draw paints that bitmap
 * centered in the measured bounds, then the normal image, then a full-size rectangle in the
 * foreground color. onMeasure stores the size that onDraw uses, so drawing depends on a measure
 * pass having run.
 */
package com.veltavia.coreres.widgets.imageView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.veltavia.coreres.R;

public class YImageView extends AppCompatImageView {
    private int mWidth;
    private int mHeight;
    private float mPlaceholderWidth;
    private float mPlaceholderHeight;
    private Paint mPaintBitmap;
    private Bitmap mPlaceholder;
    private Paint mPaint;

    public YImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public YImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs,defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr){
        // Reads the YImageView attributes; unset dimensions come back as 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.YImageView);
        float placeholderHeight = typedArray.getDimension(R.styleable.YImageView_placeholder_height, 0);
        float placeholderWidth = typedArray.getDimension(R.styleable.YImageView_placeholder_width, 0);
        // Only positive sizes are kept, so a missing or zero attribute leaves the field at 0.
        if(placeholderHeight > 0) mPlaceholderHeight = placeholderHeight;
        if(placeholderWidth > 0) mPlaceholderWidth = placeholderWidth;
        // 占位图资源，未指定时使用默认占位图
        int resourceId = typedArray.getResourceId(R.styleable.YImageView_placeholder, R.mipmap.ic_pic_placeholder);
        // Recycled once all three attributes have been read; everything after this works on the
        // copied values.
        typedArray.recycle();
        // The given size goes to the decode only when both width and height are set. Otherwise the
        // resource is decoded at its natural size, for example when only a width is given.
        if(mPlaceholderHeight > 0 && mPlaceholderWidth > 0){
            mPlaceholder = ImageUtils.getBitmap(resourceId, (int)mPlaceholderWidth, (int)mPlaceholderHeight);
        } else{
            mPlaceholder = ImageUtils.getBitmap(resourceId);
        }
        // Overwritten with the decoded bitmap's size, so centering uses its real dimensions
        // whichever branch ran.
        mPlaceholderHeight = mPlaceholder.getHeight();
        mPlaceholderWidth = mPlaceholder.getWidth();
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
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Any exception while drawing is swallowed, leaving whatever was already drawn.
        try {
            if(mPaintBitmap == null){
                mPaintBitmap = new Paint();
                mPaintBitmap.setAntiAlias(true);
            }
            // Example: a 120x80 view and a 48x48 placeholder put the bitmap at left 60-24=36 and
            // top 40-24=16.
            canvas.drawBitmap(mPlaceholder, mWidth * 1.0f/2 - mPlaceholderWidth * 1.0f/2, mHeight * 1.0f/2 - mPlaceholderHeight * 1.0f/2, mPaintBitmap);

            // 绘制前景
            super.onDraw(canvas);
            if(mPaint == null){
                mPaint = new Paint();
                mPaint.setAntiAlias(true);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(ColorUtils.getColor(R.color.c_image_foreground));
            }
            // Drawn last, so the foreground fill lies over the placeholder and the image.
            canvas.drawRect(0, 0, mWidth, mHeight, mPaint);
        } catch (Exception e) { }
    }

}
