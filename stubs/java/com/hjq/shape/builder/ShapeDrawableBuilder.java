// Stand-in for ShapeView's ShapeDrawableBuilder (com.hjq.shape, not served): builds the view's background
// as one GradientDrawable (corner radius, solid colour or gradient, stroke). The view shows that drawable,
// so a rebuild after a change shows at once.
package com.hjq.shape.builder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

public class ShapeDrawableBuilder {
    private static final String[] ATTRS = {"shape_radius", "shape_solidColor", "shape_strokeColor", "shape_strokeWidth"};

    private final View mView;
    private final GradientDrawable mDrawable = new GradientDrawable();
    private float mRadius;
    private int mSolidColor;
    private int[] mSolidGradientColors;
    private int mStrokeColor;
    private int mStrokeWidth;

    /** Reads the shape_* attributes of the view's layout and shows the shape as its background. */
    public ShapeDrawableBuilder(View view, AttributeSet attrs) {
        mView = view;
        boolean given = attrs != null && readAttributes(view.getContext(), attrs);
        if (given || view.getBackground() == null) {
            intoBackground();
        }
    }

    private boolean readAttributes(Context context, AttributeSet attrs) {
        // The attributes are the app's own resources (stubs/res): looked up by name, in id order.
        Integer[] order = new Integer[ATTRS.length];
        int[] ids = new int[ATTRS.length];
        String pkg = context.getPackageName();
        for (int i = 0; i < ATTRS.length; i++) {
            order[i] = i;
            ids[i] = context.getResources().getIdentifier(ATTRS[i], "attr", pkg);
            if (ids[i] == 0) {
                return false;
            }
        }
        java.util.Arrays.sort(order, (a, b) -> Integer.compare(ids[a], ids[b]));
        int[] sorted = new int[ids.length];
        int[] index = new int[ids.length];
        for (int i = 0; i < order.length; i++) {
            sorted[i] = ids[order[i]];
            index[order[i]] = i;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, sorted);
        boolean given = false;
        for (int i = 0; i < ATTRS.length; i++) {
            given |= a.hasValue(index[i]);
        }
        mRadius = a.getDimension(index[0], 0);
        mSolidColor = a.getColor(index[1], 0);
        mStrokeColor = a.getColor(index[2], 0);
        mStrokeWidth = a.getDimensionPixelSize(index[3], 0);
        a.recycle();
        return given;
    }

    public ShapeDrawableBuilder setRadius(float radius) {
        mRadius = radius;
        return this;
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        mSolidColor = color;
        mSolidGradientColors = null;
        return this;
    }

    /** A left-to-right gradient through these colours, in place of the solid colour. */
    public ShapeDrawableBuilder setSolidGradientColors(int... colors) {
        mSolidGradientColors = colors;
        return this;
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        mStrokeColor = color;
        return this;
    }

    public ShapeDrawableBuilder setStrokeWidth(int width) {
        mStrokeWidth = width;
        return this;
    }

    /** Brings the drawable up to date with the settings and returns it. */
    public Drawable buildBackgroundDrawable() {
        mDrawable.setShape(GradientDrawable.RECTANGLE);
        mDrawable.setCornerRadius(mRadius);
        if (mSolidGradientColors != null && mSolidGradientColors.length > 1) {
            mDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            mDrawable.setColors(mSolidGradientColors);
        } else {
            mDrawable.setColor(mSolidGradientColors != null && mSolidGradientColors.length == 1
                    ? mSolidGradientColors[0] : mSolidColor);
        }
        mDrawable.setStroke(mStrokeWidth, mStrokeColor);
        mDrawable.invalidateSelf();
        return mDrawable;
    }

    /** Builds the drawable and shows it as the view's background. */
    public void intoBackground() {
        Drawable drawable = buildBackgroundDrawable();
        if (mView.getBackground() != drawable) {
            mView.setBackground(drawable);
        }
    }
}
