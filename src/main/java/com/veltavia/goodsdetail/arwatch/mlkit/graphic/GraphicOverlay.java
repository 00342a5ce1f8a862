package com.veltavia.goodsdetail.arwatch.mlkit.graphic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Layer over the camera preview that draws the graphics of the last analysed frame. The frame's
 * size (setImageSourceInfo) decides how image coordinates map onto the view: the image fills the
 * view keeping its aspect ratio (centred, the overflow cut off, as the preview shows it), and a
 * front-camera image is mirrored.
 */
public class GraphicOverlay extends View {

    private final List<Graphic> mGraphics = new ArrayList<>();
    private final Matrix mTransformationMatrix = new Matrix();
    private int mImageWidth;
    private int mImageHeight;
    private boolean mImageFlipped;
    private float mScaleFactor = 1f;
    private float mWidthOffset;
    private float mHeightOffset;

    /**
     * One drawing on the overlay, in the coordinates of the analysed image; translateX/translateY
     * and scale map them onto the view.
     */
    public abstract static class Graphic {
        private final GraphicOverlay mOverlay;

        public Graphic(GraphicOverlay overlay) {
            mOverlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        /** A length in image pixels as view pixels. */
        public float scale(float imagePixel) {
            return imagePixel * mOverlay.mScaleFactor;
        }

        /** An x of the image as an x of the view, mirrored for a front-camera image. */
        public float translateX(float x) {
            float viewX = scale(x) - mOverlay.mWidthOffset;
            return mOverlay.mImageFlipped ? mOverlay.getWidth() - viewX : viewX;
        }

        /** A y of the image as a y of the view. */
        public float translateY(float y) {
            return scale(y) - mOverlay.mHeightOffset;
        }

        /** The whole mapping from image to view, for drawing the image itself. */
        protected Matrix getTransformationMatrix() {
            return mOverlay.mTransformationMatrix;
        }
    }

    public GraphicOverlay(Context context) {
        super(context);
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clear() {
        synchronized (mGraphics) {
            mGraphics.clear();
        }
        postInvalidate();
    }

    public void add(Graphic graphic) {
        synchronized (mGraphics) {
            mGraphics.add(graphic);
        }
    }

    /**
     * The size of the analysed images, as seen upright, and whether they are mirrored.
     */
    public void setImageSourceInfo(int imageWidth, int imageHeight, boolean isFlipped) {
        if (imageWidth <= 0 || imageHeight <= 0) {
            throw new IllegalArgumentException("image size must be positive");
        }
        synchronized (mGraphics) {
            mImageWidth = imageWidth;
            mImageHeight = imageHeight;
            mImageFlipped = isFlipped;
        }
        postInvalidate();
    }

    private void updateTransformation() {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (viewWidth <= 0 || viewHeight <= 0 || mImageWidth <= 0 || mImageHeight <= 0) {
            return;
        }
        float viewAspect = (float) viewWidth / viewHeight;
        float imageAspect = (float) mImageWidth / mImageHeight;
        mWidthOffset = 0;
        mHeightOffset = 0;
        if (viewAspect > imageAspect) {
            // the view is wider: the image fills the width and its top and bottom are cut
            mScaleFactor = (float) viewWidth / mImageWidth;
            mHeightOffset = (viewWidth / imageAspect - viewHeight) / 2;
        } else {
            mScaleFactor = (float) viewHeight / mImageHeight;
            mWidthOffset = (viewHeight * imageAspect - viewWidth) / 2;
        }
        mTransformationMatrix.reset();
        mTransformationMatrix.setScale(mScaleFactor, mScaleFactor);
        mTransformationMatrix.postTranslate(-mWidthOffset, -mHeightOffset);
        if (mImageFlipped) {
            mTransformationMatrix.postScale(-1f, 1f, viewWidth / 2f, viewHeight / 2f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (mGraphics) {
            updateTransformation();
            for (Graphic graphic : mGraphics) {
                graphic.draw(canvas);
            }
        }
    }
}
