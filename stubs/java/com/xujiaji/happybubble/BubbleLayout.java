// Stand-in for HappyBubble's BubbleLayout (com.xujiaji.happybubble, not served): a frame drawn as a rounded
// bubble with an arrow ("look") on one side, its content padded inside the bubble.
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    /** The side the arrow points out of. */
    public enum Look { LEFT, TOP, RIGHT, BOTTOM }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private Look mLook = Look.BOTTOM;
    private int mLookPosition = -1;
    private int mLookWidth;
    private int mLookLength;
    private int mBubbleColor = Color.WHITE;
    private int mBubbleRadius;
    private int mBubblePadding;
    private int mArrowTopLeftRadius;
    private int mArrowTopRightRadius;
    private int mShadowColor = Color.GRAY;
    private int mShadowRadius;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    /**
     * The bubble attributes a layout may set in XML, such as lookAt, lookLength, bubbleColor or
     * shadowRadius, are ignored here, unlike in the library, which reads them; only the coded
     * defaults and the setters apply.
     */
    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mLookWidth = (int) (13 * density);
        mLookLength = (int) (12 * density);
        mBubbleRadius = (int) (8 * density);
        mBubblePadding = (int) (8 * density);
        mShadowRadius = (int) (3 * density);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        updatePadding();
    }

    public void setLook(Look look) {
        mLook = look;
        updatePadding();
    }

    public Look getLook() {
        return mLook;
    }

    /** The arrow's centre along its side, in pixels from the side's start; negative: the middle. */
    public void setLookPosition(int lookPosition) {
        mLookPosition = lookPosition;
        invalidate();
    }

    public void setLookWidth(int lookWidth) {
        mLookWidth = lookWidth;
        invalidate();
    }

    public void setLookLength(int lookLength) {
        mLookLength = lookLength;
        updatePadding();
    }

    public int getLookLength() {
        return mLookLength;
    }

    public void setBubbleColor(int bubbleColor) {
        mBubbleColor = bubbleColor;
        invalidate();
    }

    public void setBubbleRadius(int bubbleRadius) {
        mBubbleRadius = bubbleRadius;
        invalidate();
    }

    public void setBubblePadding(int bubblePadding) {
        mBubblePadding = bubblePadding;
        updatePadding();
    }

    public void setArrowTopLeftRadius(int radius) {
        mArrowTopLeftRadius = radius;
        invalidate();
    }

    public void setArrowTopRightRadius(int radius) {
        mArrowTopRightRadius = radius;
        invalidate();
    }

    public void setShadowColor(int shadowColor) {
        mShadowColor = shadowColor;
        invalidate();
    }

    public void setShadowRadius(int shadowRadius) {
        mShadowRadius = shadowRadius;
        updatePadding();
    }

    private void updatePadding() {
        int edge = mBubblePadding + mShadowRadius;
        setPadding(edge + (mLook == Look.LEFT ? mLookLength : 0), edge + (mLook == Look.TOP ? mLookLength : 0),
                edge + (mLook == Look.RIGHT ? mLookLength : 0), edge + (mLook == Look.BOTTOM ? mLookLength : 0));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float s = mShadowRadius;
        RectF body = new RectF(s + (mLook == Look.LEFT ? mLookLength : 0), s + (mLook == Look.TOP ? mLookLength : 0),
                getWidth() - s - (mLook == Look.RIGHT ? mLookLength : 0),
                getHeight() - s - (mLook == Look.BOTTOM ? mLookLength : 0));
        mPath.reset();
        mPath.addRoundRect(body, mBubbleRadius, mBubbleRadius, Path.Direction.CW);
        boolean horizontal = mLook == Look.TOP || mLook == Look.BOTTOM;
        float sideLength = horizontal ? getWidth() : getHeight();
        float min = mBubbleRadius + s + mLookWidth / 2f;
        float center = mLookPosition < 0 ? sideLength / 2f : Math.max(min, Math.min(sideLength - min, mLookPosition));
        float half = mLookWidth / 2f;
        // the arrow: a triangle from the body's edge to its tip, its base corners softened by the arrow radii
        Path arrow = new Path();
        switch (mLook) {
            case TOP:
                // The arrow radii only move the triangle's base corners outward along the body's
                // edge, and no curve is drawn, whereas the library rounds those corners.
                arrow.moveTo(center - half - mArrowTopLeftRadius, body.top);
                arrow.lineTo(center, s);
                arrow.lineTo(center + half + mArrowTopRightRadius, body.top);
                break;
            case BOTTOM:
                arrow.moveTo(center - half - mArrowTopLeftRadius, body.bottom);
                arrow.lineTo(center, getHeight() - s);
                arrow.lineTo(center + half + mArrowTopRightRadius, body.bottom);
                break;
            case LEFT:
                arrow.moveTo(body.left, center - half - mArrowTopLeftRadius);
                arrow.lineTo(s, center);
                arrow.lineTo(body.left, center + half + mArrowTopRightRadius);
                break;
            default:
                arrow.moveTo(body.right, center - half - mArrowTopLeftRadius);
                arrow.lineTo(getWidth() - s, center);
                arrow.lineTo(body.right, center + half + mArrowTopRightRadius);
                break;
        }
        arrow.close();
        mPath.op(arrow, Path.Op.UNION);
        mPaint.setColor(mBubbleColor);
        mPaint.setShadowLayer(mShadowRadius, 0, 0, mShadowColor);
        canvas.drawPath(mPath, mPaint);
    }
}
