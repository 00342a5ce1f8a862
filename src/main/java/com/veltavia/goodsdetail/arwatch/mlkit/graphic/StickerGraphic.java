/*
 * Draws a sticker bitmap just below one detected face, sized from the face's bounding box. The box
 * values pass through the inherited translateX, translateY and scale before use. Each call to draw
 * places the bitmap by resetting and reusing one Matrix.
 */
package com.veltavia.goodsdetail.arwatch.mlkit.graphic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.TypedValue;

import com.google.mlkit.vision.face.Face;

/**
 * 自定义ARSticker图层
 */
public class StickerGraphic extends GraphicOverlay.Graphic {

    private final String TAG = "StickerGraphic";

    private final Face mFace;
    private final Bitmap mBitmap;
    private final Matrix mMatrix;
    private Context mContext;

    public StickerGraphic(GraphicOverlay overlay, Face face, Bitmap bitmap) {
        super(overlay);
        mContext = overlay.getContext();

        mFace = face;
        mBitmap = bitmap;
        mMatrix = new Matrix();
    }

    @Override
    public void draw(Canvas canvas) {
        if (mFace == null) {
            return;
        }

        // 分别获取脸部的中心点坐标
        float x = translateX(mFace.getBoundingBox().centerX());
        float y = translateY(mFace.getBoundingBox().centerY());

        // 宽高
        float faceWidth = scale(mFace.getBoundingBox().width());
        float faceHeight = scale(mFace.getBoundingBox().height());

        scale(mFace.getBoundingBox().width() / 2.0f);
        scale(mFace.getBoundingBox().height() / 2.0f);
        scale(mFace.getBoundingBox().width() / 2.0f);
        // Bottom edge of the face box: the center y plus half the scaled height.
        float faceBottomMidY = y + scale(mFace.getBoundingBox().height() / 2.0f);

        // 开始加载贴纸，原始图片像素和脸部的像素比例大小
        if (mBitmap != null) {
            // The scale is face size over bitmap size plus 0.05. A 200px face and a 400px bitmap
            // give 0.55, so the sticker is 220px wide; bagX then centers it on x, and its top sits
            // 30dp below the face.
            float gapX = faceWidth / mBitmap.getWidth() + 0.05f;
            float gapY = faceHeight / mBitmap.getHeight() + 0.05f;

            mMatrix.reset();
            mMatrix.postScale(gapX, gapY);
            float bagX = x - gapX * mBitmap.getWidth() / 2;
            mMatrix.postTranslate(bagX, faceBottomMidY + dp2px(mContext, 30));
            canvas.drawBitmap(mBitmap, mMatrix, null);
        }
    }

    /**
     * 将dp转为为px
     */
    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 30dp at density 2.625 is
        // 78.75, which gives 79.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
