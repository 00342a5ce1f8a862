package com.veltavia.goodsdetail.arwatch.mlkit;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.veltavia.goodsdetail.arwatch.mlkit.graphic.GraphicOverlay;

/**
 * The analysed camera frame itself, drawn as the overlay's background under the stickers, so a
 * picture taken of the camera view shows the frame as well.
 */
public class CameraImageGraphic extends GraphicOverlay.Graphic {

    private final Bitmap mBitmap;

    public CameraImageGraphic(GraphicOverlay overlay, Bitmap bitmap) {
        super(overlay);
        mBitmap = bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(mBitmap, getTransformationMatrix(), null);
    }
}
