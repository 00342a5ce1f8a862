package com.veltavia.goodsdetail.arwatch.mlkit.detector;

import android.graphics.Bitmap;

import androidx.camera.core.ImageProxy;

import com.google.mlkit.common.MlKitException;
import com.veltavia.goodsdetail.arwatch.mlkit.graphic.FrameMetadata;
import com.veltavia.goodsdetail.arwatch.mlkit.graphic.GraphicOverlay;

import java.nio.ByteBuffer;

/**
 * Entry points for feeding frames from a bitmap, a raw buffer or a CameraX image; results are
 * drawn on the given overlay. stop releases the detector once no more frames come.
 */
public interface VisionImageProcessor {
    void processBitmap(Bitmap bitmap, GraphicOverlay graphicOverlay);

    void processByteBuffer(
            ByteBuffer data, FrameMetadata frameMetadata, GraphicOverlay graphicOverlay)
            throws MlKitException;

    void processImageProxy(ImageProxy image, GraphicOverlay graphicOverlay) throws MlKitException;

    void stop();
}
